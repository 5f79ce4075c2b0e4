/*
 * Shows a Compose search screen whose query edits go to SearchViewModel and whose LiveData state
 * is observed to redraw the results. Tapping a result hands its document and directory ids to
 * DocumentOpenRouter, or shows a long toast when the document id is missing. Back simply finishes
 * the activity.
 */
package word.text.editor.wordpad.ui.compose.search

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.DocumentOpenRouter
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.utils.ShowToast
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.SearchResultItem
import word.text.editor.wordpad.viewmodel.SearchState
import word.text.editor.wordpad.viewmodel.SearchViewModel

public class SearchActivity : WordpadComposeActivity() {
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared Utility flag is cleared on every creation, before any content is set.
        Utility.isContextMenuModeExplorer = false
        setContent {
            WordpadTheme {
                // SearchState.Initial() is the value used until the LiveData first emits; each
                // later emission recomposes SearchScreen.
                val state by viewModel.GetState().observeAsState(SearchState.Initial())
                SearchScreen(
                    state = state,
                    onQueryChanged = viewModel::OnQueryChanged,
                    onBack = ::finish,
                    onResultClick = ::openDocument,
                )
            }
        }
    }


    public fun openDocument(item: SearchResultItem) {
        val documentId = item.DocumentId
        // A result with no document id cannot be routed, so the method warns the user and returns
        // without opening anything.
        if (documentId == null) {
            ShowToast.show(
                this,
                getString(R.string.home_error_invalid_document),
                Toast.LENGTH_LONG,
            )
            return
        }
        DocumentOpenRouter.Open(this, documentId, item.DirectoryId)
    }
}
