/*
 * Hosts the copy/move flow. It reads the operation code and the selected ids from the launching
 * intent and hands them to the view model, then renders the Compose screen. The view model is
 * refreshed on each resume, and confirming runs the operation before the activity finishes.
 */
package word.text.editor.wordpad.ui.compose.copymove

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.viewmodel.CopyMoveViewModel

/**
 * Copy/Move host activity. Sets its own Compose root via [WordpadTheme] +
 * [CopyMoveScreen]. State lives on [CopyMoveViewModel].
 */
class CopyMoveActivity : WordpadComposeActivity() {

  private val viewModel: CopyMoveViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing type extra defaults to copy (100). No check limits the value to 100 or 200.
    val operation = intent.getIntExtra(EXTRA_TYPE, OPERATION_COPY)
    viewModel.Initialize(operation, selectedIds())
    setContent {
      WordpadTheme {
        CopyMoveScreen(
          viewModel = viewModel,
          onClose = ::finish,
          onConfirm = {
            viewModel.PerformOperation()
            finish()
          },
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // This also runs after onCreate on first start, so Refresh always follows Initialize.
    viewModel.Refresh()
  }

  /**
   * Null when the list extra is absent or is not an ArrayList.
   */
  @Suppress("UNCHECKED_CAST")
  private fun selectedIds(): List<Long>? =
    intent.getSerializableExtra(EXTRA_LIST) as? ArrayList<Long>

  companion object {
    private const val EXTRA_LIST = "list"
    private const val EXTRA_TYPE = "type"
    const val OPERATION_COPY = 100
    const val OPERATION_MOVE = 200
  }
}
