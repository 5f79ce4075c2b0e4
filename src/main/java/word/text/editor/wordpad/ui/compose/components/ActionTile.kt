/*
 * Draws a rounded, clickable grid tile with a tinted icon badge above a centred label, and the
 * small badge composable it reuses. ActionTile lays out a column of badge, a fixed gap and a label
 * slot, taking all colours and sizes from the Wordpad theme tokens. The label slot can stack an
 * invisible copy of the label under the visible one so that tiles in a row share a minimum label
 * height.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/** Tinted rounded badge with a centred icon. Decorative. */
@Composable
fun TintBadge(
    icon: ImageVector, tint: Color, ink: Color,
    size: Dp, radius: Dp, iconSize: Dp, modifier: Modifier = Modifier,
) {
    // Clipping comes before the background, so the tint fills only the rounded shape given by
    // radius.
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(radius))
            .background(tint),
        contentAlignment = Alignment.Center,
    ) {
        // The null content description keeps screen readers from announcing the icon.
        Icon(icon, null, tint = ink, modifier = Modifier.size(iconSize))
    }
}

/**
 * Centred grid tile with a tinted badge and a label. [minLabelLines] reserves the height
 * of that many label lines.
 */
@Composable
fun ActionTile(
    icon: ImageVector, label: String, tint: Color, ink: Color, tag: String,
    onClick: () -> Unit, modifier: Modifier = Modifier, minLabelLines: Int = 1,
) {
    // Card colours come from the theme, while the badge colours come from the caller's tint and
    // ink.
    val c = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.createTileRadius)
    // Modifier order matters: clip, then background and border, share one shape. The click handler
    // sits before padding, so the padded area also responds. The test tag marks this column node.
    Column(
        modifier = modifier
            .clip(shape)
            .background(c.cardSurface)
            .border(WordpadMetrics.dividerThickness, c.cardBorder, shape)
            .wordpadClickable(onClick)
            .padding(
                start = WordpadMetrics.createTilePaddingHorizontal,
                top = WordpadMetrics.createTilePaddingTop,
                end = WordpadMetrics.createTilePaddingHorizontal,
                bottom = WordpadMetrics.createTilePaddingBottom,
            )
            .testTag(tag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge takes the caller's tint and ink but always uses the tile's own badge metrics.
        TintBadge(
            icon, tint, ink,
            size = WordpadMetrics.createTileBadge,
            radius = WordpadMetrics.createTileBadgeRadius,
            iconSize = WordpadMetrics.createTileBadgeIcon,
        )
        // This fixed gap separates the badge from the label slot.
        Spacer(Modifier.height(WordpadMetrics.createTileBadgeGap))
        // Reserved-height slot: an invisible copy of the label (semantics cleared) keeps the
        // label block at least minLabelLines tall.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Both texts sit in one Box, so the slot is as tall as the taller one. With
            // minLabelLines = 2 and a one-line label, the hidden copy is two lines tall and the
            // visible line is centred within it. With 1, no copy is drawn. Cleared semantics stop
            // the label being read twice.
            if (minLabelLines > 1) Text(
                label,
                color = Color.Transparent,
                style = WordpadTypeTokens.createTileLabel,
                textAlign = TextAlign.Center,
                maxLines = minLabelLines,
                minLines = minLabelLines,
                modifier = Modifier.clearAndSetSemantics {},
            )
            // The visible label wraps to at most two lines and overflows with the theme's ellipsis
            // setting.
            Text(
                label,
                color = c.paperText,
                style = WordpadTypeTokens.createTileLabel,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = WordpadTypeTokens.ellipsis,
            )
        }
    }
}
