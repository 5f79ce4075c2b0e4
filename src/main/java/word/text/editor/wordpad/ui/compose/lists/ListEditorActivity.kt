/*
 * Hosts the list editor screen and sends its actions on to other activities. onCreate passes the
 * launching intent's extras to the view model, then sets the Compose content with the navigation
 * callbacks. Listening, the local web editor and export each call SaveNow before starting the next
 * activity. onPause saves too, so the stored items stay current when this screen leaves the
 * foreground. Export places its HTML in a shared singleton rather than in the intent.
 */
package word.text.editor.wordpad.ui.compose.lists

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.ui.compose.lan.LanServerActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.ui.compose.tts.SpeechPlayerActivity
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.viewmodel.ListEditorViewModel

/**
 * A dedicated editor for LIST documents. It hosts only [ListEditorScreen], wiring up
 * navigation back, export, listening and sharing to the local web editor.
 */
class ListEditorActivity : WordpadComposeActivity() {

    private val viewModel: ListEditorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Absent extras fall back to -1 for both ids and false for the title flag.
        viewModel.Initialize(
            intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L),
            intent.getLongExtra(EXTRA_DIRECTORY_ID, -1L),
            intent.getBooleanExtra(EXTRA_SELECT_TITLE, false),
        )

        setContent {
            WordpadTheme(dynamicColor = false) {
                ListEditorScreen(
                    viewModel = viewModel,
                    onBack = ::finish,
                    onExportPdf = { launchExport(10) },
                    onExportText = { launchExport(20) },
                    onListen = ::listenToList,
                    onLocalWebEditor = ::shareToLocalWebEditor,
                )
            }
        }
    }

    /**
     * Hands the list to the speech-player screen. Saves first so the latest items are read.
     */
    private fun listenToList() {
        val id = viewModel.GetDocumentId()
        // A non-positive id, including the -1 default, returns here without saving or navigating.
        if (id <= 0L) return

        viewModel.SaveNow()
        startActivity(SpeechPlayerActivity.intent(this, id))
    }

    /**
     * Saves the current items first, then opens the local web editor server for this list.
     */
    private fun shareToLocalWebEditor() {
        val id = viewModel.GetDocumentId()
        if (id <= 0L) return
        viewModel.SaveNow()
        startActivity(LanServerActivity.forDocument(this, id))
    }

    private fun launchExport(actionCode: Int) {
        viewModel.SaveNow()
        // Stores the HTML before ExportActivity starts.
        ContentSingleton.getInstance().setString(viewModel.GetExportHtml())

        val intent = Intent(this, ExportActivity::class.java).apply {
            putExtra("action_code", actionCode)
            putExtra("title", viewModel.GetExportTitle())
        }
        startActivity(intent)
    }

    override fun onPause() {
        viewModel.SaveNow()
        super.onPause()
    }

    companion object {
        /**
         * Callers must put extras under these keys for onCreate to read them.
         */
        const val EXTRA_DOCUMENT_ID = "document_id"
        const val EXTRA_DIRECTORY_ID = "directory_id"
        const val EXTRA_SELECT_TITLE = "select_title"
    }
}
