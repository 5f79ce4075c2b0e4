package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState

// Keeps the drag offset between fully swiped (-width) and closed (0).
internal suspend fun snapSwipeOffset(offset:Animatable<Float,AnimationVector1D>,amount:Float,widthState:MutableIntState) {
    // Width 300, value -250, amount -100 gives -300, not -350.
    offset.snapTo((offset.value + amount).coerceIn(-(widthState.intValue).toFloat(),0f))
}
