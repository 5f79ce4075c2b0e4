package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

// Browser-style top bar: three window dots followed by an address pill.
@Composable
private fun BrowserChrome() {
    val c = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.onboardingAddressRadius)
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .height(WordpadMetrics.onboardingBrowserChromeHeight)
                .background(c.surfaceTile)
                .padding(horizontal = WordpadMetrics.onboardingBrowserChromePadding, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBrowserChromeGap),
    ) {
        // The nested Row keeps the dot spacing separate, so the outer gap applies only between the
        // dot group and the pill.
        Row(
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBrowserDotGap),
        ) {
            repeat(3) { WindowDot(size = WordpadMetrics.onboardingWebDotSize) }
        }
        // weight(1f) gives the pill all width left after the dots and gap. Clip comes before
        // background so the fill follows the rounded shape.
        Row(
            modifier =
                Modifier.weight(1f)
                    .height(WordpadMetrics.onboardingAddressHeight)
                    .clip(shape)
                    .background(c.cardSurface)
                    .padding(horizontal = WordpadMetrics.onboardingAddressPadding, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingAddressGap),
        ) {
            // The null description leaves the lock icon to screen readers as decoration; the
            // address text carries the meaning.
            Icon(
                imageVector = WordpadIcons.onboardingAddressLock,
                contentDescription = null,
                tint = c.brand,
                modifier = Modifier.size(WordpadMetrics.onboardingAddressIcon),
            )
            // One line with Clip: a long address is cut at the pill edge without an ellipsis and
            // never wraps, so the fixed pill height holds.
            Text(
                text = stringResource(R.string.onboarding_browser_address),
                style = WordpadTypeTokens.onboardingAddress,
                color = c.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Clip,
            )
        }
    }
}
