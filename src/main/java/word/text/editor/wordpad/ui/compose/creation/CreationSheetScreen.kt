package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.viewmodel.CreationSheetState

/**
 * Test tags looked up by value, so renaming one breaks tests that find nodes by it; TAG_SHEET
 * marks the sheet content.
 */
const val TAG_SHEET = "creation_sheet"
const val TAG_BLANK = "create_blank"
const val TAG_TEMPLATE = "create_template_document"
const val TAG_JOURNAL = "create_journal"
const val TAG_JOURNAL_BLANK = "journal_blank"
const val TAG_JOURNAL_TEMPLATE = "journal_template"
const val TAG_CHECKLIST = "create_list"
const val TAG_NEW_FOLDER = "create_new_folder"
const val TAG_IMPORT = "create_file_import"
const val TAG_CHOOSE_FILE = "choose_file"
const val TAG_OCR = "create_ocr"
const val TAG_OCR_CAMERA = "ocr_camera"
const val TAG_OCR_GALLERY = "ocr_gallery"
const val TAG_ARTICLE = "create_save_article"
const val TAG_DESTINATION = "destination_control"
const val TAG_DESTINATION_MENU = "destination_menu"
private const val ERROR_TINT_ALPHA = 0.12f
private const val TEMPLATE_COLUMNS = 2

/**
 * Bottom sheet for creating documents, journals, checklists, folders and imports.
 */
@Composable
fun CreationSheetScreen(
    state: CreationSheetState,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
    onSelectDestination: (String) -> Unit,
    onBlank: () -> Unit,
    onTemplates: () -> Unit,
    onJournal: () -> Unit,
    onBlankJournal: () -> Unit,
    onChecklist: () -> Unit,
    onNewFolder: () -> Unit,
    onOcr: () -> Unit,
    onArticle: () -> Unit,
    onImportFile: () -> Unit,
    onChooseFile: () -> Unit,
    onOcrCamera: () -> Unit,
    onOcrGallery: () -> Unit,
    onUseTemplate: (Long) -> Unit,
    onCancelImport: () -> Unit,
    onClearError: () -> Unit,
    exiting: Boolean = false,
    onExited: () -> Unit = {}
) {
    val colors = WordpadTokens.colors
    // Exact, case-sensitive match; any other Page value, including a lowercase "main", is treated
    // as a sub-page.
    val isMainPage = state.Page == "MAIN"
    val title = stringResource(R.string.creation_title)
    // Remembered so the count survives recomposition; it starts at 0 only when the sheet first
    // enters composition.
    val counter = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    WordpadBottomSheet(
        onExited = onExited,
        contentTestTag = TAG_SHEET,
        dismissWhenSwipedDown = false,
        onDismiss = onDismiss,
        exiting = exiting
    ) {
        // Arguments are positional and many share the type () -> Unit, so a swapped callback still
        // compiles but fires the wrong action; keep this order in step with CreationSheetContent's
        // parameters. The trailing this passes the sheet's content scope.
        CreationSheetContent(
            isMainPage,
            state,
            density,
            colors,
            title,
            counter,
            onBack,
            onDismiss,
            onSelectDestination,
            onClearError,
            onCancelImport,
            onOcrCamera,
            onOcrGallery,
            onChooseFile,
            onBlankJournal,
            onUseTemplate,
            onBlank,
            onTemplates,
            onJournal,
            onChecklist,
            onNewFolder,
            onOcr,
            onArticle,
            onImportFile,
            this
        )
    }
}
