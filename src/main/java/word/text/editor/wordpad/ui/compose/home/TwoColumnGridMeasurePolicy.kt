/*
 * Arranges children in a two-column grid: each child is forced to half the available width minus
 * one horizontal gap, each row is as tall as its tallest child, and rows are stacked top to bottom
 * with a vertical gap between them.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

private class TwoColumnGridMeasurePolicy(
    private val horizontalGap: Dp,
    private val verticalGap: Dp
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children the layout is zero-sized, so nothing below runs on an empty list.
        if (measurables.isEmpty()) {
            return layout(0, 0) {}
        }

        val horizontalGapPx = horizontalGap.roundToPx()
        val verticalGapPx = verticalGap.roundToPx()
        // For example, maxWidth 1000 and a 16px gap give 492px per item, so the second column
        // starts at x = 508.
        val itemWidth = (constraints.maxWidth - horizontalGapPx) / 2
        val childConstraints = constraints.copy(
            minWidth = itemWidth,
            maxWidth = itemWidth,
            minHeight = 0
        )
        val placeables = measurables.map { it.measure(childConstraints) }
        val rowHeights = placeables.chunked(2).map { rowItems ->
            rowItems.maxOf { it.height }
        }
        // Gaps fall only between rows, so three rows get two vertical gaps.
        val totalHeight = rowHeights.sum() +
            (rowHeights.size - 1).coerceAtLeast(0) * verticalGapPx

        return layout(constraints.maxWidth, totalHeight) {
            var y = 0
            placeables.chunked(2).forEachIndexed { rowIndex, rowItems ->
                rowItems.forEachIndexed { columnIndex, placeable ->
                    placeable.placeRelative(
                        x = columnIndex * (itemWidth + horizontalGapPx),
                        y = y
                    )
                }
                // Advances past the whole row even if it holds one child.
                y += rowHeights[rowIndex] + verticalGapPx
            }
        }
    }
}
