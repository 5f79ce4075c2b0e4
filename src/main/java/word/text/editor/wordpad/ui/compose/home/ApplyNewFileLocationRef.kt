/*
 * Adapts MainActivity.applyNewFileLocation into a one-argument Boolean function that forwards its
 * byType flag unchanged.
 */
package word.text.editor.wordpad.ui.compose.home

internal class ApplyNewFileLocationRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    override fun invoke(byType: kotlin.Boolean) {
        receiver.applyNewFileLocation(byType)
    }
}
