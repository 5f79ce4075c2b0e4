package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/**
 * A minimal keyframe curve sampled off a single timeline. Times are fractions of the
 * timeline; the value between two stops runs along [easing].
 */
class Keyframes(private vararg val stops: Pair<Float, Float>) {
    init {
        require(stops.size >= 2) { "a keyframe rule needs at least two stops" }
    }

    fun valueAt(t: Float, easing: Easing = LinearEasing): Float {
        // Out-of-range times clamp, so the curve holds its first value before the first stop and
        // its last value after the last stop.
        val clamped = t.coerceIn(0f, 1f)
        for (i in 0 until stops.size - 1) {
            val (t0, v0) = stops[i]
            val (t1, v1) = stops[i + 1]
            if (clamped <= t1) {
                // A zero-width or backwards segment jumps straight to its later value instead of
                // dividing by zero.
                if (t1 <= t0) return v1
                val fraction = ((clamped - t0) / (t1 - t0)).coerceIn(0f, 1f)
                // With stops (0,0),(0.5,10) and linear easing, t=0.25 gives 5.
                return v0 + (v1 - v0) * easing.transform(fraction)
            }
        }
        // Reached only when the last stop's time is below the clamped t.
        return stops.last().second
    }
}
