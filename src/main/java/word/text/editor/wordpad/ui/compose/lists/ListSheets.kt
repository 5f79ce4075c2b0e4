/*
 * Shows the bottom sheet picked by the ListSheet value: nothing, an actions sheet with optional
 * undo and PDF or text export, or a sort sheet with A–Z and Z–A rows. Every row calls onDismiss
 * before its own callback, so the sheet closes first and the caller only has to reset the sheet
 * state in onDismiss.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.runtime.Composable
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.journal.ActionRow
import word.text.editor.wordpad.ui.compose.journal.JournalSheetSurface

/**
 * Test tag set on the actions sheet surface so UI tests can find it.
 */
internal const val TAG_LIST_ACTIONS_SHEET = "list_actions_sheet"

internal const val TAG_LIST_SORT_SHEET = "list_sort_sheet"

@Composable
internal fun ListSheets(
    sheet: ListSheet,
    canUndo: Boolean,
    onDismiss: () -> Unit,
    onUndo: () -> Unit,
    onSort: (Boolean) -> Unit,
    onExportPdf: () -> Unit,
    onExportText: () -> Unit,
) {
    when (sheet) {
        // No sheet is open, so nothing is drawn.
        ListSheet.None -> Unit
        ListSheet.Actions -> JournalSheetSurface(
            titleRes = R.string.more_options,
            onDismiss = onDismiss,
            testTag = TAG_LIST_ACTIONS_SHEET,
        ) {
            // The undo row is left out entirely, not shown disabled, when there is nothing to
            // undo.
            if (canUndo) {
                ActionRow(WordpadIcons.Undo, R.string.undo, onClick = { onDismiss(); onUndo() })
            }
            ActionRow(
                WordpadIcons.FileLines,
                R.string.list_export_pdf,
                onClick = { onDismiss(); onExportPdf() },
            )
            ActionRow(
                WordpadIcons.FilePlain,
                R.string.list_export_text,
                false,
                onClick = { onDismiss(); onExportText() },
            )
        }

        ListSheet.Sort -> JournalSheetSurface(
            titleRes = R.string.list_sort,
            onDismiss = onDismiss,
            descriptionRes = R.string.list_sort_description,
            testTag = TAG_LIST_SORT_SHEET,
        ) {
            // The A–Z row passes true to onSort and the Z–A row below passes false, so the flag
            // means ascending order.
            ActionRow(
                WordpadIcons.SortAlphabetical,
                R.string.list_sort_a_z,
                onClick = { onDismiss(); onSort(true) },
            )
            ActionRow(
                WordpadIcons.SortAlphabetical,
                R.string.list_sort_z_a,
                false,
                onClick = { onDismiss(); onSort(false) },
            )
        }
    }
}
