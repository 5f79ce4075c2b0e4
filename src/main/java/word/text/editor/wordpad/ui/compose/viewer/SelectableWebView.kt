package word.text.editor.wordpad.ui.compose.viewer

import android.content.Context
import android.view.ActionMode
import android.webkit.WebView

/** Read-only WebView for the viewer whose text selection can be cleared from outside. */
class SelectableWebView(context: Context) : WebView(context) {

    /** The selection's action mode while text is selected; null otherwise. */
    private var selectionMode: ActionMode? = null

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return track(super.startActionMode(callback, type))
    }

    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        return track(super.startActionMode(callback))
    }

    /**
     * Ends the selection, if any: finishing the selection's action mode makes the WebView drop
     * its selection handles and highlight, and clearing focus keeps it from coming back.
     */
    fun ClearTextSelection() {
        val mode = selectionMode
        selectionMode = null
        mode?.finish()
        clearFocus()
    }

    private fun track(mode: ActionMode?): ActionMode? {
        selectionMode = mode
        return mode
    }
}
