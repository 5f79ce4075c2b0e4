package word.text.editor.wordpad.ui.compose.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Scope given to sheet content: the dismiss action, the drag modifier and the
 * window height.
 */
class WordpadSheetScope internal constructor(
    val dismiss: () -> Unit,
    val dragModifier: Modifier,
    val windowHeight: Dp,
)
