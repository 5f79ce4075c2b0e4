/*
 * Adapts MainActivity.applyDefaultFolderVisibility into a one-argument Boolean function,
 * forwarding the hidden flag unchanged and returning Unit.
 */
package word.text.editor.wordpad.ui.compose.home

internal class ApplyDefaultFolderVisibilityRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    override fun invoke(hidden: kotlin.Boolean) {
        receiver.applyDefaultFolderVisibility(hidden)
    }
}
