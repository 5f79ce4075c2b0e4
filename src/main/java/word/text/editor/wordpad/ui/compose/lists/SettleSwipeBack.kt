/*
 * Suspends while animating the offset back to 0, the closed position.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleSwipeBack(offset:Animatable<Float,AnimationVector1D>) {
    offset.animateTo(0f)
}
