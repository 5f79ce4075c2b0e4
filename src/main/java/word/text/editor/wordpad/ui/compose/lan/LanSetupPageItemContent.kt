package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import word.text.editor.wordpad.models.lan.LanDocumentRow
import word.text.editor.wordpad.viewmodel.LanServerState

/**
 * The item-content lambda used by the [LanSetupPage] document list: renders a selectable [DocumentRow] for [items].
 *
 * @param items The current document rows, indexed by the row index the lazy list supplies.
 * @param state Active server state used to mark per-row selection.
 * @param onToggle Callback invoked with a document id when its row is tapped.
 */
internal class LanSetupPageItemContent(
    private val items: List<LanDocumentRow>,
    private val state: LanServerState,
    private val onToggle: (Long) -> Unit,
) {

    @Composable
    operator fun invoke(_scope: LazyItemScope, index: Int) {
        // Throws if the lazy list asks for an index past the end of items, so the list's item
        // count must come from the same items list.
        val row = items[index]

        // Selection is looked up by document id rather than position, so a row keeps its selection
        // when the list is reordered.
        val isSelected = row.DocumentId in state.SelectedIds
        DocumentRow(row = row, isSelected = isSelected, onToggle = { onToggle(row.DocumentId) })
    }
}
