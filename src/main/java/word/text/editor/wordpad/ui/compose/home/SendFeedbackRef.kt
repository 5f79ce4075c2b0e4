/*
 * Wraps MainActivity.sendFeedback as a no-argument function that callers can hold and invoke.
 */
package word.text.editor.wordpad.ui.compose.home

internal class SendFeedbackRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.sendFeedback()
    }
}
