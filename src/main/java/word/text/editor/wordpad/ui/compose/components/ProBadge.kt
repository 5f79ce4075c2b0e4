package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/** Wash alpha for the PRO badge background. */
private const val BADGE_WASH_ALPHA = 0.18f

/**
 * The PRO marker: crown glyph in `pro` gold on an 18% wash of the same gold.
 *
 * Decorative (`contentDescription = null`).
 */
@Composable
fun ProBadge(
    modifier: Modifier = Modifier,
    size: Dp = WordpadMetrics.proBadgeSize,
    iconSize: Dp = WordpadMetrics.proBadgeIcon,
) {
    // Read once so the wash and the crown tint come from the same gold.
    val pro = WordpadTokens.colors.pro
    // The clip comes before background so the 18% wash fills only the circle rather than the
    // square bounds.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(pro.copy(alpha = BADGE_WASH_ALPHA)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = WordpadIcons.crown,
            contentDescription = null,
            Modifier.size(iconSize),
            tint = pro,
        )
    }
}

/**
 * A bare `pro`-gold crown glyph without the wash disc; the tint defaults to the `pro` color.
 */
@Composable
fun ProCrown(
    modifier: Modifier = Modifier,
    size: Dp = WordpadMetrics.proCrownIcon,
    tint: Color? = null,
) {
    // A null tint falls back to the theme's pro gold, so callers override it only by passing a
    // color.
    Icon(
        imageVector = WordpadIcons.crown,
        contentDescription = null,
        modifier = modifier.size(size),
        tint = tint ?: WordpadTokens.colors.pro,
    )
}
