package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Must be assigned before PhoneAndBadges first composes, because reading an unassigned lateinit
 * throws UninitializedPropertyAccessException.
 */
private lateinit var FLOAT_KEYFRAMES: Keyframes

// ─── Phone + floating badges ─────────────────────────────────────────────────────────────────────

@Composable
internal fun PhoneAndBadges() {
    val colors = WordpadTokens.colors
    // Light themes draw the bezel in the tile surface colour and dark themes in the ink colour.
    val bezelColor = if (colors.isLight) colors.surfaceTile else colors.qrInk

    // The phone floats up and down on a looping clock, shaped by FLOAT_KEYFRAMES
    // and eased with onboardingEaseInOut.
    val float by rememberLoopClock(durationMs = 4000, animationLabel = "onboarding_browser_float")
    // floatT is the keyframe value at the eased clock position. It scales bobPx below, so its
    // range sets how far the phone rises.
    val floatT = FLOAT_KEYFRAMES.valueAt(float, onboardingEaseInOut)
    val density = LocalDensity.current
    // graphicsLayer translation is in pixels, so the dp distance is converted with the current
    // density. With 8dp at density 2.0, bobPx is 16, and a floatT of 0.5 lifts the phone 8px. The
    // product is negated because a negative translationY moves content up.
    val bobPx = with(density) { WordpadMetrics.onboardingFloatDistance.toPx() }

    // Only the inner phone Box is translated. The badge Column is a sibling aligned to this
    // full-width Box's end, so the badges do not move with the float and are placed against this
    // Box, not the phone.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The translation is applied at draw time, so the bob never changes layout or shifts the
        // badges.
        Box(
            modifier = Modifier
                .width(WordpadMetrics.onboardingPhoneWidth)
                .height(WordpadMetrics.onboardingPhoneHeight)
                .graphicsLayer { translationY = -floatT * bobPx },
            contentAlignment = Alignment.TopStart,
        ) {
            // Device bezel.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(WordpadMetrics.onboardingPhoneWidth)
                    .height(WordpadMetrics.onboardingPhoneHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneBezelRadius))
                    .background(bezelColor)
                    .border(
                        WordpadMetrics.onboardingHairline,
                        colors.fieldBorder,
                        RoundedCornerShape(WordpadMetrics.onboardingPhoneBezelRadius),
                    )
                    .padding(WordpadMetrics.onboardingDeviceBezelPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // Screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneScreenRadius))
                        .background(colors.background)
                        .padding(horizontal = WordpadMetrics.onboardingPhonePadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Camera punch-hole.
                    Box(
                        modifier = Modifier
                            .padding(top = WordpadMetrics.onboardingPhoneCameraPaddingTop, bottom = WordpadMetrics.onboardingPhoneCameraPaddingTop)
                            .size(WordpadMetrics.onboardingPhonePunchHoleSize)
                            .background(colors.qrInk, CircleShape),
                    )

                    // These two rows keep their own heights. The body below takes the remaining
                    // height through weight(1f), which holds the home indicator at the bottom of
                    // the screen.
                    EditorBar()
                    EditorToolRow()

                    // Document body — typing line.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(top = WordpadMetrics.onboardingPhoneBodyPaddingTop),
                        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPhoneGap),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_browser_document_body),
                            color = colors.iconAction,
                            style = WordpadTypeTokens.onboardingPhoneDocBody,
                        )
                        // Shares the style and colour of the body text above so the typed line
                        // matches the document text.
                        TypedLine(
                            stringResource(R.string.onboarding_browser_typing_short),
                            1f,
                            WordpadTypeTokens.onboardingPhoneDocBody,
                            colors.iconAction,
                            WordpadMetrics.onboardingPhoneCaretHeight,
                        )
                    }

                    // Home indicator.
                    Box(
                        modifier = Modifier
                            .padding(bottom = WordpadMetrics.onboardingPhoneIndicatorPaddingBottom)
                            .width(WordpadMetrics.onboardingPhoneIndicatorWidth)
                            .height(WordpadMetrics.onboardingPhoneIndicatorHeight)
                            .background(colors.textSecondary, CircleShape),
                    )
                }
            }
        }

        // Floating status badges, stacked at the trailing edge of the phone.
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBadgeStackGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only this badge is emphasised and uses the brand colours. The second uses the
            // neutral tile colours.
            Badge(
                label = stringResource(R.string.onboarding_browser_no_cloud),
                icon = WordpadIcons.onboardingCloudOff,
                containerColor = colors.tintTeal,
                contentColor = colors.brand,
                emphasised = true,
            )
            Badge(
                label = stringResource(R.string.onboarding_browser_local_only),
                icon = WordpadIcons.shield,
                containerColor = colors.surfaceTile,
                contentColor = colors.iconAction,
                emphasised = false,
            )
        }
    }
}
