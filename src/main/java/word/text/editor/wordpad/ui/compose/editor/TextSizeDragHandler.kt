package word.text.editor.wordpad.ui.compose.editor

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The step is rewritten on every drag move, not only on release. Positions past either edge give
 * fractions below 0 or above 1.
 */
internal class TextSizeDragHandler(private val step: MutableIntState) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The pointer's horizontal position as a fraction of the width picks the size step.
        detectHorizontalDragGestures(
            onHorizontalDrag = { change, _ ->
                step.intValue = stepFor(change.position.x / size.width)
            },
        )
    }
}
