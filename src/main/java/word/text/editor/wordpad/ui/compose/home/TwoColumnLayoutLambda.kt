/*
 * Placement block for a layout: holds left and right lists, their widths and a spacing value, and
 * passes them with the PlacementScope to twoColumnLayout.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.ui.layout.Placeable

class TwoColumnLayoutLambda(
    private val left: List<*>,
    private val right: List<*>,
    private val leftWidth: Int,
    private val rightWidth: Int,
    private val spacing: Int
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Both lists are untyped, so their elements are not checked here.
     */
    override fun invoke(it: Placeable.PlacementScope) =
        twoColumnLayout(left, right, leftWidth, rightWidth, spacing, it)
}
