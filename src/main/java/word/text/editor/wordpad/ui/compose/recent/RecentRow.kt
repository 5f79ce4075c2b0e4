/*
 * Renders one recent item as a shared entry row, classifying it as a checklist, journal or
 * document. The marker, the kind label and the detail text all use the same order of tests. The
 * checklist test comes first, so an item that passes both tests is treated as a checklist. The
 * detail shows checklist progress or the parent folder, and the item's completion is passed
 * separately as isDetailComplete.
 */
package word.text.editor.wordpad.ui.compose.recent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.EntryMarker
import word.text.editor.wordpad.ui.compose.components.EntryRow
import word.text.editor.wordpad.ui.compose.components.systemFolderLabel
import word.text.editor.wordpad.viewmodel.RecentItem

@Composable
fun RecentRow(
    item: RecentItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = EntryRow(
    title = item.Title,
    marker = when {
        // The checklist marker carries the done and total counts, for example 3 of 5. The journal
        // marker carries the creation time instead.
        item.IsChecklist() -> EntryMarker.Checklist(item.Done, item.Total)
        item.IsJournal() -> EntryMarker.Journal(item.CreatedAtMillis)
        else -> EntryMarker.Document
    },
    kind = kindLabel(item),
    detail = metaDetail(item),
    updatedAtMillis = item.UpdatedAtMillis,
    modifier = modifier,
    mood = item.Mood,
    isDetailComplete = item.IsComplete(),
    onClick = onClick,
)

/**
 * ReadOnlyComposable fits here because the body only reads string resources and writes no
 * composition state.
 */
@Composable
@ReadOnlyComposable
private fun kindLabel(item: RecentItem): String = when {
    item.IsChecklist() -> stringResource(R.string.recent_kind_list)
    item.IsJournal() -> stringResource(R.string.recent_kind_journal)
    else -> stringResource(R.string.recent_kind_document)
}

// Checklist row: its own completion/progress. Otherwise the owning folder,
// resolving a system-folder role to its fixed display label.
@Composable
private fun metaDetail(item: RecentItem): String? {
    if (item.IsChecklist()) {
        // A complete checklist gets the fixed completed label. Otherwise the progress string is
        // formatted with the done and total counts, for example 2 and 5.
        return if (item.IsComplete()) stringResource(R.string.home_checklist_completed)
        else stringResource(R.string.home_checklist_progress, item.Done, item.Total)
    }
    // A system-folder role label takes priority over the stored folder name. If the chosen text is
    // empty, null is returned instead of an empty string.
    return (systemFolderLabel(item.ParentRole) ?: item.ParentName).ifEmpty { null }
}
