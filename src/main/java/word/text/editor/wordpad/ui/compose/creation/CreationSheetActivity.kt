/*
 * Runs the Create sheet: a Compose screen whose buttons either call into CreationSheetViewModel or
 * launch pickers and other activities directly. The view model publishes state, which
 * CreationSheetScreen renders, and one-shot events, which onCreate consumes and passes to route to
 * start the matching editor and close the sheet. The file and image pickers are registered as
 * fields, and their results go back into the view model as imports. Local Compose state tracks
 * whether the folder dialog is shown and whether the sheet should play its exit and then finish.
 */
package word.text.editor.wordpad.ui.compose.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import com.github.dhaval2404.imagepicker.ImagePicker
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.service.FolderCreationEntitlement
import word.text.editor.wordpad.service.ThemePreference
import word.text.editor.wordpad.ui.compose.article.ArticleImportActivity
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity
import word.text.editor.wordpad.ui.compose.home.NewFolderDialog
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity
import word.text.editor.wordpad.ui.compose.lists.ListEditorActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.viewmodel.CreationSheetEvent
import word.text.editor.wordpad.viewmodel.CreationSheetState
import word.text.editor.wordpad.viewmodel.CreationSheetViewModel

/**
 * The "Create" sheet: a Compose screen that routes every document creation path.
 */
class CreationSheetActivity : ComponentActivity() {

    companion object {
        /** Intent extra: id of the current directory. */
        const val EXTRA_CURRENT_DIRECTORY_ID = "current_directory_id"

        /**
         * MIME types handed to the OpenDocument picker; application/octet-stream widens the choice
         * to files a provider reports only as generic binary.
         */
        private val IMPORT_MIME_TYPES = arrayOf(
            "text/plain", "text/markdown", "application/octet-stream",
        )
    }

    private val viewModel: CreationSheetViewModel by viewModels()
    /**
     * Shared by the folder button, when folder creation is not allowed, and by the PAYWALL event
     * in route.
     */
    private val paywall = PaywallLauncher(this)

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. A null uri, as on cancel, imports nothing; the second argument is
     * computed from the URI's string form.
     */
    private val filePicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri -> uri?.let { viewModel.ImportFile(it, FileNameSuggestsMarkdown(it.toString())) } }

    /**
     * Only RESULT_OK with a data URI starts an OCR import, and ImagePicker errors show a toast;
     * any other result code, such as a cancel, is ignored.
     */
    private val ocrPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { viewModel.ImportOcr(it) }
        } else if (result.resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(result.data), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // System bar contrast follows the app's theme preference.
        val darkFloat = ThemePreference.IsDark(this)
        // Called before super.onCreate; darkFloat is read once, so both bar styles keep the
        // preference from creation time rather than following the system night mode.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ) { darkFloat },
            navigationBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ) { darkFloat },
        )
        super.onCreate(savedInstanceState)

        // Used when the intent lacks the extra: the root directory id, or -1 when no root
        // directory is loaded.
        val fallbackDirectoryId = ApplicationClass.rootDirectory?.id ?: -1L
        viewModel.Initialize(
            intent.getLongExtra(EXTRA_CURRENT_DIRECTORY_ID, fallbackDirectoryId)
        )

        // Null values are skipped, and each event is marked consumed before routing, so the view
        // model hears of it even when route finishes the activity.
        viewModel.GetEvents().observe(this) { event ->
            if (event == null) return@observe
            viewModel.ConsumeEvent(event.Id)
            route(event)
        }

        setContent {
            WordpadTheme {
                // Initial() is shown until the LiveData emits its first state.
                val stateHolder = viewModel.GetState().observeAsState(CreationSheetState.Initial())
                val state by stateHolder
                var showFolderDialog by remember { mutableStateOf(false) }
                // Set once the idle sheet is dismissed by cancel or back.
                var canPop by remember { mutableStateOf(false) }
                // Keyed on stateHolder, so the remembered lambda reads state through the delegate
                // at call time and sees current values. A load with a nonzero progress resource is
                // cancelled, a load without one is left alone, and an idle sheet sets canPop to
                // start its exit.
                val onCancel: () -> Unit = remember(stateHolder, this@CreationSheetActivity) {
                    {
                        when {
                            state.IsLoading && state.ProgressRes != 0 -> viewModel.CancelImport()
                            !state.IsLoading -> { canPop = true }
                        }
                    }
                }
                // Back closes the folder dialog, cancels a running import, returns to the
                // main page, or dismisses the sheet, in that order.
                val onBackPressed: () -> Unit = remember(stateHolder, onCancel, this@CreationSheetActivity) {
                    {
                        // Branches are checked top to bottom; for example, a running import on the
                        // templates page is cancelled first, and a second back then returns to
                        // MAIN.
                        when {
                            showFolderDialog -> showFolderDialog = false
                            state.IsLoading -> onCancel()
                            state.Page != "MAIN" -> viewModel.ShowMain()
                            else -> { canPop = true }
                        }
                    }
                }
                BackHandler(onBack = onBackPressed)

                // The sheet and the folder dialog are never composed together; while the dialog
                // shows, the sheet leaves composition and its remembered callbacks are rebuilt on
                // return.
                if (!showFolderDialog) {
                    // Remember the callbacks so their identity survives recompositions.
                    val onSelectDestination = remember(viewModel) { viewModel::SelectDestination }
                    val onCreateBlank = remember(viewModel) { viewModel::CreateBlank }
                    val onShowTemplates = remember(viewModel) { viewModel::ShowTemplates }
                    val onShowJournal = remember(viewModel) { viewModel::ShowJournal }
                    val onCreateJournal = remember(viewModel) { viewModel::CreateJournal }
                    val onCreateList = remember(viewModel) { viewModel::CreateList }
                    // The entitlement is checked at click time against the state's folder parent
                    // directory, so a change of destination is honoured without recomposition.
                    val onFolderOrPaywall = remember(stateHolder, this@CreationSheetActivity) {
                        {
                            if (FolderCreationEntitlement.AllowsFolderIn(state.FolderParentDirectoryId())) {
                                showFolderDialog = true
                            } else {
                                paywall.Open()
                            }
                        }
                    }
                    val onShowOcr = remember(viewModel) { viewModel::ShowOcr }
                    val onArticleImport = remember(this@CreationSheetActivity) {
                        this@CreationSheetActivity::launchArticleImport
                    }
                    val onShowFileImport = remember(viewModel) { viewModel::ShowFileImport }
                    val onFilePick = remember(this@CreationSheetActivity) {
                        { filePicker.launch(IMPORT_MIME_TYPES) }
                    }
                    val onOcrCamera = remember(this@CreationSheetActivity) {
                        { launchOcrPicker(true) }
                    }
                    val onOcrGallery = remember(this@CreationSheetActivity) {
                        { launchOcrPicker(false) }
                    }
                    val onCreateFromTemplate = remember(viewModel) { viewModel::CreateFromTemplate }
                    val onCancelImport = remember(viewModel) { viewModel::CancelImport }
                    val onClearError = remember(viewModel) { viewModel::ClearError }
                    // Passed as onExited; the screen calls it after exiting becomes true through
                    // canPop, so the activity finishes only once the exit has played.
                    val onFinish = remember(this@CreationSheetActivity) { this@CreationSheetActivity::finish }
                    CreationSheetScreen(
                        state = state,
                        onDismiss = onCancel,
                        onBack = onBackPressed,
                        onSelectDestination = onSelectDestination,
                        onBlank = onCreateBlank,
                        onTemplates = onShowTemplates,
                        onJournal = onShowJournal,
                        onBlankJournal = onCreateJournal,
                        onChecklist = onCreateList,
                        onNewFolder = onFolderOrPaywall,
                        onOcr = onShowOcr,
                        onArticle = onArticleImport,
                        onImportFile = onShowFileImport,
                        onChooseFile = onFilePick,
                        onOcrCamera = onOcrCamera,
                        onOcrGallery = onOcrGallery,
                        onUseTemplate = onCreateFromTemplate,
                        onCancelImport = onCancelImport,
                        onClearError = onClearError,
                        exiting = canPop,
                        onExited = onFinish,
                    )
                }

                if (showFolderDialog) {
                    val onDismissFolderDialog = remember { { showFolderDialog = false } }
                    // Hides the dialog before asking the view model; the sheet closes later, when
                    // the FOLDER_CREATED event arrives.
                    val onCreateFolder = remember(this@CreationSheetActivity) {
                        { name: String ->
                            showFolderDialog = false
                            viewModel.CreateFolder(name)
                        }
                    }
                    NewFolderDialog(
                        onDismiss = onDismissFolderDialog,
                        onCreate = onCreateFolder,
                    )
                }
            }
        }
    }

    /**
     * Maps each view model event to a navigation step; every branch that launches an activity also
     * finishes this one, so back from the editor does not return to the sheet.
     */
    private fun route(event: CreationSheetEvent) {
        when (event.EventType) {
            CreationSheetEvent.Type.OPEN_NEW_EDITOR -> {
                val destination = event.Destination
                if (destination != null) {
                    // A null destination leaves the sheet open with nothing launched.
                    startActivity(
                        Intent(this, DocumentEditorActivity::class.java)
                            .putExtra("isExisting", false)
                            .putExtra("parent", destination)
                    )
                    finish()
                }
            }

            CreationSheetEvent.Type.OPEN_EXISTING_EDITOR -> {
                val entry = event.CreatedEntry
                if (entry != null) {
                    // An explicit message wins; a resource id of 0 is treated as no message, so
                    // nothing is shown.
                    val message = event.Message
                        ?: event.MessageRes?.takeIf { it != 0 }?.let(::getString)
                    if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    // The type string picks the editor: LIST and JOURNAL get their own activities,
                    // and any other value, null included, opens the general editor on the existing
                    // document.
                    when (event.DocumentType) {
                        "LIST" -> startActivity(
                            Intent(this, ListEditorActivity::class.java)
                                .putExtra("document_id", entry.DocumentId)
                                .putExtra("directory_id", entry.DirectoryId)
                                .putExtra("select_title", true)
                        )
                        "JOURNAL" -> startActivity(
                            Intent(this, JournalEntryActivity::class.java)
                                .putExtra("document_id", entry.DocumentId)
                                .putExtra("directory_id", entry.DirectoryId)
                                .putExtra("start_editing", true)
                        )
                        else -> startActivity(
                            Intent(this, DocumentEditorActivity::class.java)
                                .putExtra("isExisting", true)
                                .putExtra("documentId", entry.DocumentId)
                        )
                    }
                    finish()
                }
            }

            // The sheet simply closes after a folder is made; nothing new is opened.
            CreationSheetEvent.Type.FOLDER_CREATED -> finish()
            // Opens the paywall without finishing, so the sheet is still there when the user comes
            // back.
            CreationSheetEvent.Type.PAYWALL -> paywall.Open()
        }
    }

    /**
     * Cropping is always on, and the flag picks camera or gallery. The intent arrives in a
     * callback and is launched through ocrPicker, so its result lands in that handler.
     */
    private fun launchOcrPicker(camera: Boolean) {
        ImagePicker.with(this)
            .crop()
            .apply { if (camera) cameraOnly() else galleryOnly() }
            .createIntent { ocrPicker.launch(it) }
    }

    /**
     * Forwards the directory this sheet was given, with the same root-or-minus-one fallback as
     * onCreate, then finishes so the article screen replaces the sheet.
     */
    private fun launchArticleImport() {
        val fallbackDirectoryId = ApplicationClass.rootDirectory?.id ?: -1L
        startActivity(
            Intent(this, ArticleImportActivity::class.java).putExtra(
                EXTRA_CURRENT_DIRECTORY_ID,
                intent.getLongExtra(EXTRA_CURRENT_DIRECTORY_ID, fallbackDirectoryId),
            ),
        )
        finish()
    }
}
