package word.text.editor.wordpad.ui.compose.editor

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

/**
 * One selectable chip in an editor sheet: its label, whether it is selected, and its click handler.
 */
@Stable
internal data class EditorSheetChip(
    @StringRes val label: Int,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
