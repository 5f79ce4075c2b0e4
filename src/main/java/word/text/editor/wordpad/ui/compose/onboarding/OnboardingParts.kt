package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

private val RISE_DISTANCE = 12.dp
private const val RISE_MILLIS = 500

private const val CARET_BLINK_MILLIS = 900

private const val HALF = 0.5f

// Caret opacity over one blink cycle: off, fully on at the midpoint, off again.
private val CARET_PULSE = Keyframes(
    0f to 0f,
    0.5f to 1f,
    1f to 0f,
)

private val CARET_GAP = 2.dp

/**
 * Fades and slides the receiver up into place after [delayMillis], once. Opacity and translation
 * are driven by the same progress and use [onboardingEntranceEasing].
 */
@Composable
fun Modifier.rise(delayMillis: Int = 0): Modifier {
    // Remembered so recomposition keeps the current progress instead of restarting the entrance
    // from 0.
    val progress = remember { Animatable(0f) }
    val distancePx = with(LocalDensity.current) { RISE_DISTANCE.toPx() }

    // The Unit key runs this once per entry into composition; later changes to delayMillis do not
    // replay it.
    LaunchedEffect(Unit) {
        // Zero or negative delays start the animation immediately.
        if (delayMillis > 0) delay(delayMillis.toLong())
        progress.animateTo(1f, tween(durationMillis = RISE_MILLIS, easing = onboardingEntranceEasing))
    }

    // Only alpha and translation change here, so the receiver's layout size and position stay
    // fixed while it rises.
    return graphicsLayer {
        alpha = progress.value
        // Offset shrinks with progress: 0 gives 12dp below, 0.5 gives 6dp, 1 rests in place.
        translationY = (1f - progress.value) * distancePx
    }
}

/**
 * Types [text] out into a single line that is clipped rather than wrapped, followed by a blinking
 * caret. The caret is only ever faded, never removed, so its blinking does not change the layout.
 */
@Composable
fun TypedLine(
    text: String,
    revealed: Float,
    style: TextStyle,
    color: Color,
    caretHeight: Dp,
    caretWidth: Dp = WordpadMetrics.onboardingCaretWidth,
) {
    val colors = WordpadTokens.colors
    val shown = remember(text, revealed) {
        // Clamped so out-of-range values show nothing or everything; 10 chars at 0.45 shows 4,
        // since toInt truncates.
        text.take((text.length * revealed.coerceIn(0f, 1f)).toInt())
    }
    val caretLoop by rememberLoopClock(CARET_BLINK_MILLIS, label = "onboarding_caret")

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(CARET_GAP)) {
        Text(
            text = shown,
            color = color,
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Clip,
            softWrap = false,
        )
        // One accent stroke, never a character block.
        Box(
            modifier = Modifier
                .width(caretWidth)
                .height(caretHeight)
                .alpha(if (CARET_PULSE.valueAt(caretLoop) >= HALF) 1f else 0f)
                .background(colors.brand),
        )
    }
}

/** A muted, circular window-control dot. */
@Composable
fun WindowDot(size: Dp) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .size(size)
            .background(colors.textSecondary.copy(alpha = HALF), CircleShape),
    )
}
