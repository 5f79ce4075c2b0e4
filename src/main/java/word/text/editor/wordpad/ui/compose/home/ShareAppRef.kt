/*
 * Wraps MainActivity.shareApp as a storable no-argument function.
 */
package word.text.editor.wordpad.ui.compose.home

internal class ShareAppRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.shareApp()
    }
}
