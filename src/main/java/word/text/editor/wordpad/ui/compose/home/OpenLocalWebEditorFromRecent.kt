/*
 * Wraps MainActivity.openLocalWebEditor so it can be passed around as a no-argument function.
 */
package word.text.editor.wordpad.ui.compose.home

internal class OpenLocalWebEditorFromRecent(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.openLocalWebEditor()
    }
}
