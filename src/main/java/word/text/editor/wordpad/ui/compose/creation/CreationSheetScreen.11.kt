package word.text.editor.wordpad.ui.compose.creation

import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.CreationDestination
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons

/**
 * Every Kind other than HOME and TYPE_FOLDER shows the open-folder icon.
 */
private fun destinationIcon(destination: CreationDestination) = when (destination.Kind) {
    "HOME" -> WordpadIcons.home
    "TYPE_FOLDER" -> WordpadIcons.sortRules
    else -> WordpadIcons.folderOpen
}

/**
 * Any page name not listed, including an empty one, falls back to the generic creation title.
 */
private fun pageTitle(page: String): Int = when (page) {
    "TEMPLATES" -> R.string.creation_templates_title
    "IMPORT" -> R.string.creation_import_title
    "JOURNAL" -> R.string.creation_journal_title
    "OCR" -> R.string.creation_ocr_title
    else -> R.string.creation_title
}
