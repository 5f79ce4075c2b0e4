package word.text.editor.wordpad.ui.compose.editor

/**
 * Presentation model for one editor action row: its icon, its label and its click handler.
 */
data class EditorActionRow(
    val icon: Int,
    val label: Int,
    val onClick: () -> Unit,
)
