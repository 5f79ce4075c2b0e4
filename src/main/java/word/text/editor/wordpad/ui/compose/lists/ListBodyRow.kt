package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.runtime.Composable
import word.text.editor.wordpad.models.lists.ListEditorRow

/** One LazyColumn entry of the list body: the row at [index] of [rows], drawn by [ListRow]. */
@Composable
internal fun ListBodyRow(
    rows: List<ListEditorRow>,
    index: Int,
    onToggle: (itemId: String) -> Unit,
    onExpand: (itemId: String) -> Unit,
    onEdit: (itemId: String) -> Unit,
    onAddSubitem: (parentId: String) -> Unit,
    onDelete: (row: ListEditorRow) -> Unit,
) {
    ListRow(rows[index], onToggle, onExpand, onEdit, onAddSubitem, onDelete)
}
