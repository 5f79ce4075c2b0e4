/*
 * Exposes MainActivity.applyToolbar as a Boolean-to-Unit function, and forwards the bottom flag
 * without any checks.
 */
package word.text.editor.wordpad.ui.compose.home

internal class ApplyToolbarRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    override fun invoke(bottom: kotlin.Boolean) {
        receiver.applyToolbar(bottom)
    }
}
