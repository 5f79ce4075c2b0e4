/*
 * Hosts the recycle bin screen: it turns message resource ids from the view model into toasts,
 * sets the themed Compose content, and reloads the data on each resume.
 */
package word.text.editor.wordpad.ui.compose.bin

import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.utils.ShowToast
import word.text.editor.wordpad.viewmodel.RecycleBinViewModel

class RecycleBinActivity : WordpadComposeActivity() {
    private val viewModel by viewModels<RecycleBinViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.GetMessage().observe(this) { message ->
            if (message != null && message != 0) {
                ShowToast.show(this, getString(message), Toast.LENGTH_SHORT)
                viewModel.ClearMessage()
            }
        }
        setContent {
            WordpadTheme {
                RecycleBinScreen(
                    viewModel = viewModel,
                    onFinish = ::finish
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs here rather than in onCreate, so the list reloads each time the screen
        // comes back to the foreground.
        viewModel.Refresh()
    }
}
