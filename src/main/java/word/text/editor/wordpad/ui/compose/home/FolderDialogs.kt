package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogField
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage

/* Dialog to name a new folder. Reports the trimmed name on confirm. */
@Composable
fun NewFolderDialog(onDismiss: () -> Unit, onCreate: (name: String) -> Unit) {
    FolderNameDialog(
        title = stringResource(R.string.folder_new_title),
        initialName = "",
        confirmLabel = R.string.create,
        onDismiss = onDismiss,
        onConfirm = onCreate,
    )
}

/* Dialog to rename a folder, pre-filled with its [currentName]. */
@Composable
fun RenameFolderDialog(currentName: String, onDismiss: () -> Unit, onRename: (name: String) -> Unit) {
    FolderNameDialog(
        title = stringResource(R.string.folder_rename_title),
        initialName = currentName,
        confirmLabel = R.string.folder_rename_action,
        onDismiss = onDismiss,
        onConfirm = onRename,
    )
}

/**
 * Shared name-entry dialog. The confirm action is enabled only for a name
 * that passes [DirectoryService.IsDirNameValid]; a non-empty invalid name
 * shows an inline error note.
 */
@Composable
private fun FolderNameDialog(
    title: String,
    initialName: String,
    confirmLabel: Int,
    onDismiss: () -> Unit,
    onConfirm: (name: String) -> Unit,
) {
    // Keyed on initialName, so a different initial name resets the text, while the typed text
    // survives recreation such as rotation.
    var name by rememberSaveable(initialName) { mutableStateOf(initialName) }
    val trimmed = name.trim()
    // Validates the trimmed name, which is the same value later handed to onConfirm.
    val isValid = DirectoryService.IsDirNameValid(trimmed)

    WordpadDialog(title = title, onDismiss = onDismiss, scrollable = false) {
        WordpadDialogField(
            value = name,
            onValueChange = { name = it },
            placeholder = R.string.folder_name_hint,
        )
        /* Show an inline error only once something is typed and still invalid. */
        if (trimmed.isNotEmpty() && !isValid) {
            WordpadDialogMessage(text = stringResource(R.string.folder_name_invalid))
        }
        WordpadDialogButtons(
            dismissLabel = R.string.cancel,
            confirmLabel = confirmLabel,
            onDismiss = onDismiss,
            onConfirm = { onConfirm(trimmed) },
            confirmEnabled = isValid,
        )
    }
}
