package word.text.editor.wordpad.ui.compose.web

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme

/** In-app web viewer: shows the page named by the "url" extra in [WebViewScreen]. */
class WebViewActivity : WordpadComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        // Without an address there is nothing to show, so the screen closes with a notice.
        if (url.isNullOrBlank()) {
            Toast.makeText(this, R.string.web_view_no_address, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        setContent {
            WordpadTheme {
                WebViewScreen(
                    url = url,
                    // The screen hides the failed page; the user is told why and can go back.
                    onError = {
                        Toast.makeText(this, R.string.failed_check_connection, Toast.LENGTH_SHORT).show()
                    },
                )
            }
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
