package word.text.editor.wordpad.ui.compose.editor

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Example: a tap at x=150 on a 300 px wide bar passes 0.5 to stepFor, and the result replaces the
 * step outright.
 */
internal class TextSizeTapHandler(private val step: MutableIntState) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The tap's horizontal position as a fraction of the width picks the size step.
        detectTapGestures(
            onTap = { offset -> step.intValue = stepFor(offset.x / size.width) },
        )
    }
}
