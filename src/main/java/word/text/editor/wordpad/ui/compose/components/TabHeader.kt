/*
 * Draws a screen header bar: a fixed-height row holding an optional leading slot, a one-line title
 * that takes the leftover width, and caller-supplied trailing actions, with a thin divider below,
 * all on the theme background. TabHeaderAction is a circular icon button meant for that actions
 * slot. Sizes, colors and text style come from the Wordpad theme tokens, so both pieces follow the
 * theme.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

@Composable
fun TabHeader(
    title: String,
    modifier: Modifier = Modifier,
    leading: (@Composable RowScope.() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    val colors = WordpadTokens.colors

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.tabHeaderHeight)
                .padding(
                    start = if (leading == null) WordpadMetrics.tabHeaderPaddingStart
                    else WordpadMetrics.tabHeaderPaddingStartLeading,
                    end = WordpadMetrics.tabHeaderPaddingEnd,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (leading != null) leading()

            // weight(1f) gives the title whatever width is left after the leading and action
            // content are measured, so a long title is cut with an ellipsis instead of pushing the
            // actions off screen.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colors.textPrimary,
                style = WordpadTypeTokens.screenTitle,
            )

            // Actions run in RowScope, so several TabHeaderAction calls line up after the title;
            // the default empty lambda adds nothing.
            actions()
        }

        // The divider is a full-width box, dividerThickness tall, filled with the divider color
        // and drawn under the row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.divider),
        )
    }
}

/**
 * Single tappable action shown on the right side of [TabHeader].
 */
@Composable
fun TabHeaderAction(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = WordpadMetrics.tabHeaderActionIcon,
    tint: Color? = null,
) {
    val colors = WordpadTokens.colors
    // The clip comes before wordpadClickable, so anything that modifier draws is confined to the
    // circle.
    Box(
        modifier = modifier
            .size(WordpadMetrics.tabHeaderActionSize)
            .clip(CircleShape)
            .wordpadClickable(onClick = onClick)
            .semanticsLabel(contentDescription),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null, // handled by parent semantics
            modifier = Modifier.size(iconSize),
            tint = tint ?: colors.iconAction,
        )
    }
}
