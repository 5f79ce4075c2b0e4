/*
 * Animates a swipe offset back to zero, suspending until the animation finishes.
 */
package word.text.editor.wordpad.ui.compose.bin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetSwipe(offset: Animatable<Float, AnimationVector1D>) {
    offset.animateTo(0f)
}
