package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/** Laptop mock: a bezel lid holding the browser screen, above a base with a trackpad. */
@Composable
private fun LaptopCard() {
    val colors = WordpadTokens.colors
    val deviceShape = RoundedCornerShape(
        topStart = WordpadMetrics.onboardingBrowserBezelRadius,
        topEnd = WordpadMetrics.onboardingBrowserBezelRadius,
        bottomStart = WordpadMetrics.onboardingBrowserBezelCornerBottom,
        bottomEnd = WordpadMetrics.onboardingBrowserBezelCornerBottom,
    )
    val baseShape = RoundedCornerShape(
        topStart = WordpadMetrics.onboardingBrowserBaseRadius,
        topEnd = WordpadMetrics.onboardingBrowserBaseRadius,
        bottomStart = WordpadMetrics.onboardingBrowserBaseRadius,
        bottomEnd = WordpadMetrics.onboardingBrowserBaseRadius,
    )
    // The same colour fills both the lid and the base: surfaceTile in light theme, qrInk
    // otherwise.
    val device = if (colors.isLight) colors.surfaceTile else colors.qrInk
    Column(
        modifier = Modifier.fillMaxWidth().rise(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The lid's height is the screen height plus the bezel padding on both sides, so the final
        // padding leaves the screen area at exactly onboardingBrowserScreenHeight. Modifier order
        // matters: clip comes before background so the fill follows the shape, border is drawn
        // over it, and padding comes last so the bezel colour and border span the full lid.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WordpadMetrics.onboardingBrowserLidInset)
                .height(
                    WordpadMetrics.onboardingBrowserScreenHeight +
                        WordpadMetrics.onboardingDeviceBezelPadding * 2
                )
                .clip(deviceShape)
                .background(device)
                .border(WordpadMetrics.onboardingHairline, colors.fieldBorder, deviceShape)
                .padding(WordpadMetrics.onboardingDeviceBezelPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The screen is clipped to its own radius so the chrome and rail corners stay inside
            // the rounded bezel opening.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingBrowserScreenRadius))
                    .background(colors.background),
            ) {
                BrowserChrome()
                // weight(1f) gives this row whatever height BrowserChrome leaves.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    LibraryRail()
                    Box(
                        modifier = Modifier
                            .width(WordpadMetrics.onboardingHairline)
                            .fillMaxHeight()
                            .background(colors.divider),
                    )
                    // The workspace takes the width left after the rail and the hairline divider.
                    Workspace(modifier = Modifier.weight(1f))
                }
            }
        }
        // The base has no horizontal inset, so it is wider than the lid above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingBrowserBaseHeight)
                .clip(baseShape)
                .background(device),
            contentAlignment = Alignment.Center,
        ) {
            // The trackpad is an outline only, so the base colour shows through it.
            Box(
                modifier = Modifier
                    .width(WordpadMetrics.onboardingBrowserTrackpadWidth)
                    .height(WordpadMetrics.onboardingBrowserHingeHeight)
                    .border(
                        WordpadMetrics.onboardingHairline,
                        colors.fieldBorder,
                        RoundedCornerShape(WordpadMetrics.onboardingBrowserTrackpadRadius),
                    ),
            )
        }
    }
}
