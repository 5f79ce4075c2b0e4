/*
 * Runs the article-import screen. onCreate reads the target directory id from the launching intent
 * and passes it to the ViewModel. It then observes the ViewModel's one-shot events before setting
 * the Compose content. An OPEN_DOCUMENT event carrying a created entry opens the viewer and closes
 * this screen, while a PAYWALL event opens the paywall. The screen's exit callback goes through
 * exitArticleImport, which checks the ViewModel's current state.
 */
package word.text.editor.wordpad.ui.compose.article

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.ui.compose.viewer.ViewerActivity
import word.text.editor.wordpad.viewmodel.ArticleImportEvent
import word.text.editor.wordpad.viewmodel.ArticleImportViewModel

/**
 * Hosts the full-screen Compose article-import flow.
 *
 * Bridges [ArticleImportViewModel]'s one-shot [ArticleImportEvent]s into the
 * app's ordinary Activity navigation and the shared [PaywallLauncher].
 */
class ArticleImportActivity : WordpadComposeActivity() {

    private val viewModel: ArticleImportViewModel by viewModels()
    private val paywall = PaywallLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the intent lacks the extra, the root directory's id is used, or -1 when no root
        // directory is set.
        val defaultDirId = ApplicationClass.rootDirectory?.id ?: -1L
        val currentDirectoryId = intent.getLongExtra(EXTRA_CURRENT_DIRECTORY_ID, defaultDirId)
        viewModel.Initialize(currentDirectoryId)

        viewModel.GetEvents().observe(this) { event ->
            if (event == null) return@observe
            // The event is consumed by its id before it is handled, so this runs ahead of the
            // finish() call below.
            viewModel.ConsumeEvent(event.Id)
            when (event.EventType) {
                ArticleImportEvent.Type.OPEN_DOCUMENT -> {
                    // An OPEN_DOCUMENT event with no created entry does nothing.
                    event.CreatedEntry?.let { created ->
                        val intent = Intent(this, ViewerActivity::class.java)
                        intent.putExtra("doc_id", created.DocumentId)
                        intent.putExtra("dir_id", created.DirectoryId)
                        startActivity(intent)
                        // Finishing means Back from the viewer does not return to this import
                        // screen.
                        finish()
                    }
                }

                ArticleImportEvent.Type.PAYWALL -> paywall.Open()
            }
        }

        setContent {
            WordpadTheme {
                ArticleImportScreen(
                    model = viewModel,
                    onExit = { exitArticleImport() },
                )
            }
        }
    }

    /**
     * On exit: cancels a still-running extraction and asks the ViewModel to
     * discard any unsaved preview -- except while a save is in progress, in
     * which case the exit request is ignored.
     */
    fun exitArticleImport() {
        val state = viewModel.GetState().value
        // A null state counts as neither saving nor importing, so the exit goes on to discard the
        // preview and finish.
        if (state?.IsSaving == true) return
        if (state?.IsImporting == true) {
            viewModel.CancelExtraction()
        }
        viewModel.DiscardPreview()
        finish()
    }

    companion object {
        /**
         * Read in onCreate as a long.
         */
        const val EXTRA_CURRENT_DIRECTORY_ID = "current_directory_id"
    }
}
