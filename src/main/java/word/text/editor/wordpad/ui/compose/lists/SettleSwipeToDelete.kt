/*
 * Animates the offset back to 0 and afterwards deletes only when committed.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleSwipeToDelete(offset:Animatable<Float,AnimationVector1D>,committed:Boolean,onDelete:()->Unit) {
    offset.animateTo(0f)
    // A cancelled animateTo throws, so onDelete then never runs.
    if(committed)onDelete()
}
