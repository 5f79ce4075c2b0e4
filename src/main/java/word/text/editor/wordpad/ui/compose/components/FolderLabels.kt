package word.text.editor.wordpad.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R

/**
 * Maps a system folder role name to a localized directory label.
 * Roles without a special name return null.
 */
@Composable
fun systemFolderLabel(role: String): String? = when (role) {
    "TEMPLATE_ROOT" -> stringResource(R.string.system_directory_templates)
    "SAVED_PAGES_ROOT" -> stringResource(R.string.system_directory_saved_pages)
    "IMPORTS_ROOT" -> stringResource(R.string.system_directory_imports)
    "LIST_ROOT" -> stringResource(R.string.system_directory_lists)
    "JOURNAL_ROOT" -> stringResource(R.string.system_directory_journal)
    else -> null
}
