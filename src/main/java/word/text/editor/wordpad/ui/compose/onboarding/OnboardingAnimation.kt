/*
 * Holds the onboarding easing curves and the looping clocks that animations read.
 * rememberStageClock passes a fixed label to rememberLoopClock. That function drives one infinite
 * transition from 0 to 1 with linear easing, restarting after each cycle, with the first cycle
 * delayed by delayMillis. steps turns such a continuous value into stair-stepped frames: with
 * count 4, 0.7 gives floor(2.8)/4 = 0.5, and only an input of exactly 1 reaches 1.
 */
package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.math.floor

internal val onboardingPagerEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

internal val onboardingWipeEasing: Easing = CubicBezierEasing(0.5f, 0.0f, 0.3f, 1.0f)

internal val onboardingTravelEasing: Easing = CubicBezierEasing(0.5f, 0.0f, 0.5f, 1.0f)

/**
 * These control points are the standard CSS ease-in-out curve, symmetric so acceleration and
 * deceleration mirror each other.
 */
internal val onboardingEaseInOut: Easing = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f)

/**
 * FastOutSlowInEasing is Compose's cubic curve with control points 0.4, 0.0, 0.2, 1.0, the same
 * points as onboardingPagerEasing above.
 */
internal val onboardingEntranceEasing: Easing = FastOutSlowInEasing

/** A value that runs linearly from 0 to 1 over [durationMillis] and restarts forever. */
@Composable
internal fun rememberLoopClock(durationMillis: Int, delayMillis: Int = 0, label: String): State<Float> =
    rememberInfiniteTransition(label = label).animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delayMillis),
        ),
        label = label,
    )

/** Quantizes [value] (clamped to 0..1) down to one of [count] discrete steps. */
internal fun steps(value: Float, count: Int): Float =
    ((floor(value.coerceIn(0f, 1f) * count) / count).coerceIn(0f, 1f))

/** The shared clock of one onboarding stage: runs from 0 to 1 over [durationMillis] and restarts forever. */
@Composable
internal fun rememberStageClock(durationMillis: Int): State<Float> =
    rememberLoopClock(durationMillis, label = "onboarding_stage")
