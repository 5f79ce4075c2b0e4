package word.text.editor.wordpad.ui.compose.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * [WebViewClient] that drives the Compose loading spinner and notice and routes
 * in-page navigation back through the host WebView.
 *
 * [onPageStarted] bumps [loadingNonce] (the notice keys off it to re-show and
 * keep a full dwell per load), while [onPageFinished] hides the spinner once
 * page-load progress reaches 100.
 */
class LoadingWebViewClient(
    private val loadingNonce: MutableIntState,
    private val showProgress: MutableState<Boolean>,
    private val onError: () -> Unit,
) : WebViewClient() {

    // Show the WebView once a page starts and bump the nonce so the bottom
    // loading snackbar re-shows (and dwells) on each page load.
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view.visibility = View.VISIBLE
        loadingNonce.intValue += 1
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Only a finish at full progress hides the spinner; nothing in this client sets
        // showProgress back to true.
        if (view.progress == 100) {
            showProgress.value = false
        }
    }

    // Keep every navigation inside this WebView instead of handing it to
    // another app.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning true marks the request as handled here; the new load then passes through
        // onPageStarted, which bumps the nonce again.
        view.loadUrl(request.url.toString())
        return true
    }

    // Hide the WebView and report the failure to the host.
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        if (!request.isForMainFrame) return
        // A later load that reaches onPageStarted makes the view visible again.
        view.visibility = View.GONE
        onError()
    }
}
