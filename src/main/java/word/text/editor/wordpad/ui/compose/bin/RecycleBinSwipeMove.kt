/*
 * Moves a swipe offset instantly by a drag amount, kept within one row width either side.
 */
package word.text.editor.wordpad.ui.compose.bin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState

internal suspend fun moveSwipe(
    offset: Animatable<Float, AnimationVector1D>,
    amount: Float,
    width: MutableIntState
) {
    val limit = width.intValue.toFloat()
    // Example: width 300, offset 250, amount 80 gives 330, which is clamped to 300.
    offset.snapTo((offset.value + amount).coerceIn(-limit, limit))
}
