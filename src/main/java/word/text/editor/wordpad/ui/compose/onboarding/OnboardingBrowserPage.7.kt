package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import kotlin.math.min

private const val TRAVEL_LOOP_MS = 3_800

/**
 * The dot waits 280 ms, travels top to bottom over 2,000 ms, then holds at the bottom until 2,920
 * ms of the 3,800 ms loop.
 */
private val TRAVEL_POSITION = keyframes {
    durationMillis = TRAVEL_LOOP_MS
    0f at 280 using onboardingTravelEasing
    1f at 2_280 using onboardingTravelEasing
    1f at 2_920
}

/**
 * The dot fades in between 110 and 280 ms, so it is fully visible as travel starts, and it begins
 * fading out at 2,820 ms while still held at the bottom.
 */
private val TRAVEL_OPACITY = keyframes {
    durationMillis = TRAVEL_LOOP_MS
    0f at 110 using LinearEasing
    1f at 280 using LinearEasing
    1f at 2_820 using LinearEasing
    0f at 3_000 using LinearEasing
}

/** A full-width hairline rule in the divider colour. */
@Composable
private fun PaneDivider() {
    val colors = WordpadTokens.colors
    Box(
        Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingHairline)
            .background(colors.divider),
    )
}

/**
 * A dashed vertical link with a dot that travels along it on a loop.
 * The dashed wire remains static; the dot moves and fades in and out.
 */
@Composable
internal fun LocalWire(
    modifier: Modifier,
) {
    val colors = WordpadTokens.colors
    val travel = rememberLoopClock(
        durationMs = TRAVEL_LOOP_MS,
        tag = "onboarding_browser_travel",
    )
    val dotOffset = TRAVEL_POSITION.valueAt(travel.value, onboardingTravelEasing)
    val dotOpacity = TRAVEL_OPACITY.valueAt(travel.value)
    BoxWithConstraints(
        modifier = modifier
            .heightIn(min = WordpadMetrics.onboardingLinkMinHeight)
            .width(WordpadMetrics.onboardingLinkDot),
        contentAlignment = Alignment.TopCenter,
    ) {
        val trackHeight = maxHeight
        Box(
            Modifier
                .fillMaxHeight()
                .width(WordpadMetrics.onboardingLinkWidth)
                .drawBehind {
                    val dash = WordpadMetrics.onboardingLinkDashOn.toPx()
                    val gap = WordpadMetrics.onboardingLinkDashOff.toPx()
                    var y = 0f
                    // This loop ends only while dash plus gap is above zero.
                    while (y < size.height) {
                        drawRect(
                            color = colors.chipBorder,
                            topLeft = Offset(0f, y),
                            size = Size(size.width, min(dash, size.height - y)),
                        )
                        y += dash + gap
                    }
                },
        )
        Box(
            Modifier
                .size(WordpadMetrics.onboardingLinkDot)
                .offset(
                    y = trackHeight * dotOffset -
                        WordpadMetrics.onboardingLinkDot / 2,
                )
                .alpha(dotOpacity)
                .background(colors.brand, CircleShape),
        )
    }
}
