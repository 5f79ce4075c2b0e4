/*
 * Springs the row back, then for a committed swipe picks delete or restore by direction.
 */
package word.text.editor.wordpad.ui.compose.bin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleSwipe(
    offset: Animatable<Float, AnimationVector1D>,
    committed: Boolean,
    travelled: Float,
    onDelete: () -> Unit,
    onRestore: () -> Unit
) {
    // If this animation is cancelled, neither callback runs.
    offset.animateTo(0f)
    if (committed) {
        // Zero travel counts as restore.
        if (travelled < 0f) {
            onDelete()
        } else {
            onRestore()
        }
    }
}
