/*
 * Wraps MainActivity.dismissExitDialog as a no-argument function that callers can store and
 * invoke.
 */
package word.text.editor.wordpad.ui.compose.home

internal class DismissExitDialogRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.dismissExitDialog()
    }
}
