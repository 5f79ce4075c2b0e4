package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.FindInPage
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * List order is the left-to-right icon order; SpaceBetween pins the first and last icons to the
 * row edges.
 */
private val PHONE_TOOLS: List<ImageVector> = listOf(
    Icons.Outlined.Description,
    Icons.Outlined.Share,
    Icons.Outlined.Language,
    Icons.Outlined.Save,
    Icons.Outlined.FindInPage,
)

@Composable
private fun EditorToolRow() {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingPhoneToolbarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PHONE_TOOLS.forEach { vector ->
            Icon(
                imageVector = vector,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.onboardingPhoneToolIcon),
                tint = colors.iconAction,
            )
        }
    }
}

@Composable
private fun Badge(label: String, icon: ImageVector, background: Color, ink: Color, isStrong: Boolean) {
    // Modifier order matters here: clip comes before background so the fill takes the rounded
    // corners, and padding comes after background so the fill also covers the padded area.
    Row(
        modifier = Modifier
            .height(WordpadMetrics.onboardingBadgeHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingBadgeRadius))
            .background(background)
            .padding(horizontal = WordpadMetrics.onboardingBadgePadding),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBadgeGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon and label share the ink color so the badge reads as one unit.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.onboardingBadgeIcon),
            tint = ink,
        )
        Text(
            text = label,
            color = ink,
            style = if (isStrong) WordpadTypeTokens.onboardingBadge
            else WordpadTypeTokens.onboardingBadgeMuted,
        )
    }
}
