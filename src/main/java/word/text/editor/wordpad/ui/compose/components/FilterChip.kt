/*
 * Draws a fixed-height rounded pill with a centered localized label that calls onClick when
 * tapped. Selected chips get the brand fill, onBrand text and no border. Unselected chips stay
 * transparent, with a thin chipBorder outline and iconAction text.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Stateless pill selector.  [isSelected] flips the fill and ink to the
 * brand treatment.
 */
@Composable
fun WordpadFilterChip(
    @StringRes labelRes: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors are read from the theme tokens on each composition.
    val colors = WordpadTokens.colors
    // One shape serves both the clip and the border, so the outline follows the rounded corners.
    val shape = RoundedCornerShape(WordpadMetrics.filterChipRadius)

    // Clip comes before background so the fill is rounded. Click handling comes before padding so
    // the padded area is tappable too.
    Box(
        modifier = modifier
            .height(WordpadMetrics.filterChipHeight)
            .clip(shape)
            .background(if (isSelected) colors.brand else Color.Transparent)
            .then(
                if (isSelected) Modifier
                else Modifier.border(
                    width = WordpadMetrics.dividerThickness,
                    color = colors.chipBorder,
                    shape = shape,
                ),
            )
            .wordpadClickable(onClick)
            .padding(horizontal = WordpadMetrics.filterChipPaddingHorizontal),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(labelRes),
            color = if (isSelected) colors.onBrand else colors.iconAction,
            style = WordpadTypeTokens.chipLabel,
        )
    }
}
