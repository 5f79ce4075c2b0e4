/*
 * Wraps MainActivity.confirmDelete as a no-argument function so callers can hold it and invoke it
 * later.
 */
package word.text.editor.wordpad.ui.compose.home

internal class ConfirmDeleteRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.confirmDelete()
    }
}
