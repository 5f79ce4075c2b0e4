package word.text.editor.wordpad.ui.compose.export

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import word.text.editor.wordpad.service.ExportSheetAdController

/**
 * State holder + controls for the Export sheet.
 *
 * Tracks whether the sheet is shown and notifies [onDismissed] when a visible sheet is closed.
 */
class ExportSheetHost(
    val Actions: ExportSheetActions,
    val Ad: ExportSheetAdController,
    private val onDismissed: () -> Unit,
) {

  /**
   * Backed by Compose state so readers recompose. Only Show and Dismiss change it.
   */
  var IsVisible: Boolean by mutableStateOf(false)
    private set

  fun Show() {
    IsVisible = true
  }

  fun Dismiss() {
    // Repeated calls do nothing, so onDismissed fires at most once per Show().
    if (!IsVisible) return
    IsVisible = false
    onDismissed()
  }

  /** Dismisses the sheet when the user is taken away from it; currently the same as [Dismiss]. */
  fun DismissForPause() {
    Dismiss()
  }
}
