package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * The editor bar at the top of the onboarding phone mock-up, with its back icon,
 * document title and done button.
 */
@Composable
private fun EditorBar() {
    val t = WordpadTokens.colors
    // The fixed bar height and vertical centring keep the three children aligned.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingPhoneBarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPhoneBarGap),
    ) {
        // The description is null because this mock-up icon has no click action.
        Icon(
            imageVector = WordpadIcons.chevronLeft,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.onboardingPhoneBackIcon),
            tint = t.textPrimary,
        )
        // Weight 1f gives the title all the width left after the icon and done button. Clip comes
        // before background so the tint is rounded, and padding comes after so it sits inside the
        // tint.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(WordpadMetrics.onboardingPhoneTitleHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneTitleRadius))
                    .background(t.surfaceTile)
                    .padding(horizontal = WordpadMetrics.onboardingPhoneTitlePadding),
            contentAlignment = Alignment.CenterStart,
        ) {
            // One line with an ellipsis keeps a long title inside the fixed-height box instead of
            // letting it grow taller.
            Text(
                text = stringResource(R.string.onboarding_browser_document),
                style = WordpadTypeTokens.onboardingPhoneDocTitle,
                color = t.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // With no weight, this button is measured to its label and keeps that width. The title
        // absorbs any shortfall.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneDoneRadius))
                    .background(t.brand)
                    .padding(
                        horizontal = WordpadMetrics.onboardingPhoneDonePaddingHorizontal,
                        vertical = WordpadMetrics.onboardingPhoneDonePaddingVertical,
                    ),
        ) {
            Text(
                text = stringResource(R.string.editor_done),
                style = WordpadTypeTokens.onboardingPhoneDone,
                color = t.onBrand,
                maxLines = 1,
            )
        }
    }
}
