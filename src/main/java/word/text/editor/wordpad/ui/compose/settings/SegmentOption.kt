/*
 * Describes one selectable segment: its string-resource label, selection state and select
 * callback.
 */
package word.text.editor.wordpad.ui.compose.settings

import androidx.annotation.StringRes

internal class SegmentOption(
    @param:StringRes
    val labelRes: Int,
    val isSelected: Boolean,
    val onSelect: () -> Unit,
)
