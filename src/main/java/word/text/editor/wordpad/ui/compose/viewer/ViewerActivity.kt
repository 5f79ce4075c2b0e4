/*
 * Shows one document or template preview and routes its edit, delete, listen, local web editor and
 * export actions. onCreate reads ids and flags from the intent into ViewerViewModel and finishes
 * at once if the loaded state is missing. Otherwise it builds an export bottom sheet whose ad slot
 * is fed by ViewerAdController, then renders ViewerScreen from the observed state. Export, print,
 * share and stats actions first place the document text in ContentSingleton, then start the target
 * activity. onPause dismisses the sheet, and onDestroy releases both ad holders.
 */
package word.text.editor.wordpad.ui.compose.viewer

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState

import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.DocumentOpenRouter
import word.text.editor.wordpad.service.ExportSheetAdController
import word.text.editor.wordpad.service.ViewerAdController
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.components.DeleteConfirmDialog
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.ui.compose.export.ExportSheetActions
import word.text.editor.wordpad.ui.compose.export.ExportSheetHost
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity
import word.text.editor.wordpad.ui.compose.lan.LanServerActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.stats.StatsActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.ui.compose.tts.SpeechPlayerActivity
import word.text.editor.wordpad.utils.AnalyticsEvents
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.viewmodel.ViewerState
import word.text.editor.wordpad.viewmodel.ViewerViewModel

/**
 * Compose viewer for a single document. Hosts [ViewerScreen] and the export
 * bottom sheet with its native ad, and routes share / edit actions.
 */
class ViewerActivity : WordpadComposeActivity() {

    private val viewModel: ViewerViewModel by viewModels()
    private val paywall = PaywallLauncher(this)
    /**
     * Assigned only after the missing-state check in onCreate, so onPause and onDestroy must test
     * isInitialized before touching it.
     */
    private lateinit var exportSheet: ExportSheetHost
    /**
     * Nullable so onDestroy can drop it. The sheet's reload callback is created before this is
     * assigned, and the safe call makes an early call a no-op.
     */
    private var adController: ViewerAdController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent extras fall back to -1L for ids and false for both template flags.
        viewModel.Initialize(
            intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L),
            intent.getLongExtra(EXTRA_DIRECTORY_ID, -1L),
            intent.getLongExtra(EXTRA_TEMPLATE_DIRECTORY_ID, -1L),
            intent.getBooleanExtra(EXTRA_TEMPLATE_PREVIEW, false),
            intent.getBooleanExtra(EXTRA_TEMPLATE_IS_SYSTEM, false),
        )
        // Comparing with `!= false` treats a null state the same as IsMissing == true. The return
        // skips all ad and UI setup for a viewer that is closing.
        if (viewModel.GetState().value?.IsMissing != false) {
            finish()
            return
        }
        val exportAdController = ExportSheetAdController()
        // The trailing lambda is the sheet's request for a fresh ad. It only reloads if the viewer
        // controller reports itself idle.
        exportSheet = ExportSheetHost(exportActions(), exportAdController) {
            adController?.ReloadIfIdle()
        }
        // Each native ad loaded here is handed to the export sheet's controller, so the sheet
        // shows the viewer's ad. Loading starts immediately.
        adController = ViewerAdController(this) { ad ->
            exportAdController.SetNativeAd(ad)
        }.apply { Load() }
        setContent {
            WordpadTheme {
                // Held with remember, so a pending delete confirmation is not kept across activity
                // recreation.
                var confirmDelete by remember { mutableStateOf(false) }
                // ViewerState.Initial() is rendered until the LiveData first emits.
                val state by viewModel.GetState().observeAsState(ViewerState.Initial())
                ViewerScreen(
                    viewModel = viewModel,
                    onBack = ::finish,
                    onListen = ::listenToDocument,
                    onLocalWebEditor = ::shareToLocalWebEditor,
                    onEdit = ::editDocument,
                    onDelete = {
                        AnalyticsEvents.logToolClickEvent(this, "action_delete_viewer")
                        confirmDelete = true
                    },
                    onExport = ::showExportDialog,
                    exportSheet = exportSheet,
                )
                // Template previews never show the dialog even if the flag was set. Confirming
                // deletes through the view model and then closes the viewer.
                if (confirmDelete && !state.IsTemplatePreview) {
                    DeleteConfirmDialog(
                        onConfirm = {
                            confirmDelete = false
                            viewModel.Delete()
                            finish()
                        },
                        onDismiss = { confirmDelete = false },
                    )
                }
            }
        }
    }

    /** Opens the speech player for the current document. */
    private fun listenToDocument() {
        startActivity(SpeechPlayerActivity.intent(this, viewModel.GetDocumentId()))
    }

    private fun shareToLocalWebEditor() {
        startActivity(LanServerActivity.forDocument(this, viewModel.GetDocumentId()))
    }

    private fun editDocument() {
        AnalyticsEvents.logToolClickEvent(this, "action_edit_viewer")
        // With no state yet, the edit tap does nothing beyond the analytics event.
        val state = viewModel.GetState().value ?: return
        if (!state.IsTemplatePreview) {
            // Ordinary documents go through DocumentOpenRouter, and the viewer finishes only
            // inside the callback once the editor intent is started.
            DocumentOpenRouter.Resolve(
                this, viewModel.GetDocumentId(), viewModel.GetDirectoryId(), true,
            ) { intent ->
                startActivity(intent)
                finish()
            }
            return
        }
        // Editing a system template requires the template-authoring premium feature; without it
        // the paywall opens instead.
        if (state.IsSystemTemplate && !PremiumFeatures.AllowsTemplateAuthoring()) {
            paywall.Open()
            return
        }
        viewModel.PrepareTemplateEdit(object : ViewerViewModel.TemplateEditListener {
            override fun OnResolved(documentId: Long, directoryId: Long, documentType: String) {
                // The result may arrive after the user has left, so no activity is started or
                // toast shown from a finishing or destroyed viewer.
                if (!isFinishing && !isDestroyed) {
                    startActivity(templateEditIntent(documentId, directoryId, documentType))
                    finish()
                }
            }

            override fun OnFailed(errorRes: Int) {
                if (!isFinishing && !isDestroyed) {
                    Toast.makeText(this@ViewerActivity, errorRes, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun templateEditIntent(
        documentId: Long, directoryId: Long, documentType: String,
    ): Intent = if ("JOURNAL" == documentType) {
        Intent(this, JournalEntryActivity::class.java).apply {
            putExtra("document_id", documentId)
            putExtra("directory_id", directoryId)
            putExtra("template_directory_id", directoryId)
            putExtra("start_editing", true)
        }
    } else {
        Intent(this, DocumentEditorActivity::class.java).apply {
            putExtra("isExisting", true)
            putExtra("documentId", documentId)
            putExtra("template_directory_id", directoryId)
            putExtra("template_document_type", documentType)
        }
    }

    private fun showExportDialog() {
        AnalyticsEvents.logToolClickEvent(this, "export_from_viewer")
        exportSheet.Show()
    }

    /**
     * Maps sheet buttons to ExportActivity action codes: PDF 10, TXT 20, share PDF 30, print 40.
     * For example, OnExportTxt calls initiateEnding(20), which sends action_code 20 with the
     * export title.
     */
    private fun exportActions(): ExportSheetActions = ExportSheetActions(
        OnExportPdf = {
            AnalyticsEvents.logToolClickEvent(this, "action_pdf_viewer")
            initiateEnding(10)
        },
        OnExportTxt = {
            AnalyticsEvents.logToolClickEvent(this, "action_txt_viewer")
            initiateEnding(20)
        },
        OnSharePdf = {
            AnalyticsEvents.logToolClickEvent(this, "action_share_viewer")
            initiateEnding(30)
        },
        OnStats = {
            AnalyticsEvents.logToolClickEvent(this, "action_info_viewer")
            val state = viewModel.GetState().value
            if (state == null || !state.HasContent) {
                showNoContent()
            } else {
                // The text travels through the shared singleton rather than the intent, and it
                // must be set before StatsActivity starts.
                ContentSingleton.getInstance().setString(viewModel.GetExportContent())
                val intent = Intent(this, StatsActivity::class.java)
                intent.putExtra("created_at", viewModel.GetCreatedAt())
                startActivity(intent)
            }
        },
        OnSaveAndExit = { finish() },
        OnPrint = {
            AnalyticsEvents.logToolClickEvent(this, "action_print_viewer")
            initiateEnding(40)
        },
    )

    /**
     * A null state or one without content only shows the no-content toast, so ExportActivity never
     * opens with empty text.
     */
    private fun initiateEnding(actionCode: Int) {
        val state = viewModel.GetState().value
        if (state == null || !state.HasContent) {
            showNoContent()
            return
        }
        // Same hand-off as for stats: the content is stored before startActivity so the export
        // screen can read it.
        ContentSingleton.getInstance().setString(viewModel.GetExportContent())
        val intent = Intent(this, ExportActivity::class.java)
        intent.putExtra("action_code", actionCode)
        intent.putExtra("title", viewModel.GetExportTitle())
        startActivity(intent)
    }

    private fun showNoContent() {
        Toast.makeText(this, R.string.viewer_no_content, Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        // onCreate can finish before the sheet exists, hence the guard.
        if (::exportSheet.isInitialized) {
            exportSheet.DismissForPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The sheet's ad is released before the viewer controller is destroyed and cleared, so no
        // later callback reaches a dead controller.
        if (::exportSheet.isInitialized) exportSheet.Ad.Release()
        adController?.Destroy()
        adController = null
        super.onDestroy()
    }

    companion object {
        /**
         * Intent keys that callers must use to open this viewer, read once in onCreate.
         */
        const val EXTRA_DOCUMENT_ID = "doc_id"
        const val EXTRA_DIRECTORY_ID = "dir_id"
        const val EXTRA_TEMPLATE_DIRECTORY_ID = "template_directory_id"
        const val EXTRA_TEMPLATE_PREVIEW = "template_preview"
        const val EXTRA_TEMPLATE_IS_SYSTEM = "template_is_system"
    }
}
