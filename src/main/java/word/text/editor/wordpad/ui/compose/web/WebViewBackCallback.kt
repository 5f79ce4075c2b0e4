package word.text.editor.wordpad.ui.compose.web

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * [OnBackPressedCallback] for the in-app web viewer.
 *
 * Walks the WebView's internal back stack while pages remain, and once the
 * stack is empty clears [isEnabled] and re-dispatches so the dispatcher resolves
 * to the next handler.
 */
class WebViewBackCallback(
    private val webView: WebView,
    private val dispatcher: OnBackPressedDispatcher,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // Nothing here re-enables it, so after this press the callback stays inactive and no
            // longer walks the WebView history.
            isEnabled = false
            dispatcher.onBackPressed()
        }
    }
}
