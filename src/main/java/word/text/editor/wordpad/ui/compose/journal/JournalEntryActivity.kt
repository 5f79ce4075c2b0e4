/*
 * Hosts the Compose screen for one journal entry. On create it reads the document, directory and
 * template ids and the start-editing flag from the intent, and passes them to the view model. It
 * then renders JournalEntryScreen, whose callbacks lead back to this activity for image insert,
 * export, delete, listening and sharing. The live RichEditor is handed over by the screen and used
 * when it is present. Pending edits are saved on pause and before each export.
 */
package word.text.editor.wordpad.ui.compose.journal

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.BinService
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.ImageService
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.WordpadDialogTone
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.ui.compose.lan.LanServerActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.ui.compose.tts.SpeechPlayerActivity
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.viewmodel.JournalEditorViewModel

class JournalEntryActivity : WordpadComposeActivity() {

    private val viewModel: JournalEditorViewModel by viewModels()
    private val paywall = PaywallLauncher(this)
    /**
     * Set while the screen reports an editor as ready. The release callback clears it only if the
     * released editor is the one held, so a newer editor is never dropped by an older one's
     * release.
     */
    private var editor: RichEditor? = null

    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri == null) return@registerForActivityResult
        // The copy finishes asynchronously, so the activity may already be finishing or destroyed
        // when the callback runs. The check above skips any work in that case.
        ImageService.CopyImageToAppStorageAsync(uri, this) { stored ->
            if (isFinishing || isDestroyed) return@CopyImageToAppStorageAsync
            if (stored == null) {
                Toast.makeText(this, R.string.journal_image_error, Toast.LENGTH_LONG).show()
            } else {
                // If the editor was released while the image was being copied, the copied image is
                // simply not inserted.
                editor?.insertImage(stored.toString(), getString(R.string.journal_image_alt))
            }
        }
    }

    private fun pickImage() {
        // Without the premium feature, the paywall opens and the picker is never launched.
        if (!PremiumFeatures.AllowsImageInsert()) {
            paywall.Open()
            return
        }
        // Called on the editor before the system picker takes over the screen.
        editor?.prepareInsert()
        imagePicker.launch("image/*")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra defaults to false, which makes the screen start in view mode.
        val startEditing = intent.getBooleanExtra(EXTRA_START_EDITING, false)
        // Any missing id extra reaches the view model as -1.
        viewModel.Initialize(
            intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L),
            intent.getLongExtra(EXTRA_DIRECTORY_ID, -1L),
            intent.getLongExtra(EXTRA_TEMPLATE_DIRECTORY_ID, -1L),
            startEditing
        )
        // Each non-null message is shown as a short toast, and then the view model is told it was
        // consumed. Null values are ignored.
        viewModel.GetEvents().observe(this) { message ->
            if (message == null) return@observe
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            viewModel.ConsumeEvent()
        }

        setContent {
            WordpadTheme {
                // Kept in the composition, so the dialog shows only after onDelete sets it. It
                // closes on confirm or dismiss.
                var confirmDelete by remember { mutableStateOf(false) }
                // The export callbacks pass action codes to ExportActivity: 10 for PDF and 20 for
                // text.
                JournalEntryScreen(
                    viewModel = viewModel,
                    onBack = ::finish,
                    onEditorReady = { editor = it },
                    onEditorReleased = { if (editor === it) editor = null },
                    onPickImage = ::pickImage,
                    onExportPdf = { export(10) },
                    onExportText = { export(20) },
                    onDelete = { confirmDelete = true },
                    onListen = ::listenToEntry,
                    onLocalWebEditor = ::shareToLocalWebEditor,
                    onPaywall = paywall::Open,
                    startedInViewMode = !startEditing
                )
                if (confirmDelete) {
                    WordpadDialog(
                        title = stringResource(R.string.journal_delete_entry),
                        onDismiss = { confirmDelete = false }
                    ) {
                        WordpadDialogMessage(stringResource(R.string.journal_delete_confirm))
                        WordpadDialogButtons(
                            confirmLabel = R.string.journal_delete,
                            dismissLabel = R.string.cancel,
                            tone = WordpadDialogTone.Destructive,
                            onConfirm = {
                                confirmDelete = false
                                deleteEntry()
                            },
                            onDismiss = { confirmDelete = false }
                        )
                    }
                }
            }
        }
    }

    /** Opens the speech player for the current entry. */
    private fun listenToEntry() {
        val documentId = viewModel.GetDocumentId()
        // An id of zero or below, including the -1 default, means there is no saved document, so
        // nothing opens.
        if (documentId <= 0L) return
        startActivity(SpeechPlayerActivity.intent(this, documentId))
    }

    /** Serve the current entry to a browser editor on the local network. */
    private fun shareToLocalWebEditor() {
        val documentId = viewModel.GetDocumentId()
        if (documentId <= 0L) return
        startActivity(LanServerActivity.forDocument(this, documentId))
    }

    private fun deleteEntry() {
        val directoryId = viewModel.GetDirectoryId()
        // An entry with no directory is not moved to the bin; the activity just closes.
        if (directoryId <= 0L) {
            finish()
            return
        }
        // Moves the entry's whole directory to the recycle bin, then closes the screen.
        BinService.MoveDirToRecycleBin(DirectoryService.GetDirectoryById(directoryId))
        finish()
    }

    private fun export(actionCode: Int) {
        // Saves the entry and places its export HTML in the shared ContentSingleton rather than in
        // the intent. ExportActivity is then started with only the action code and title as
        // extras.
        val go = {
            viewModel.SaveNow()
            ContentSingleton.getInstance().setString(viewModel.GetExportHtml())
            val intent = Intent(this, ExportActivity::class.java)
            intent.putExtra("action_code", actionCode)
            intent.putExtra("title", viewModel.GetExportTitle())
            startActivity(intent)
        }
        // Pull the latest HTML from the live editor before exporting, if there is one.
        val current = editor
        // With a live editor, its HTML is fetched asynchronously and pushed into the view model
        // before go runs. This way the export includes edits not yet synced. Without an editor, go
        // runs at once.
        if (current == null) go() else current.getHtmlAsync { html ->
            viewModel.UpdateHtml(html)
            go()
        }
    }

    /**
     * The save runs before super.onPause, while the activity is still fully active.
     */
    override fun onPause() {
        // Save pending edits when the activity leaves the foreground.
        viewModel.SaveNow()
        super.onPause()
    }

    /**
     * Intent extra keys that callers use to open this activity.
     */
    companion object {
        const val EXTRA_DOCUMENT_ID = "document_id"
        const val EXTRA_DIRECTORY_ID = "directory_id"
        const val EXTRA_TEMPLATE_DIRECTORY_ID = "template_directory_id"
        const val EXTRA_START_EDITING = "start_editing"
    }
}
