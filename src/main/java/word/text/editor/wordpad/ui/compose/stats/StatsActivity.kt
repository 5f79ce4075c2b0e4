/*
 * Hosts the statistics screen and begins loading a StatsAdController when it is created. It passes
 * a creation timestamp from the launching intent to StatsViewModel and renders StatsScreen inside
 * the app theme. The same controller instance goes to the screen and is kept in a field so
 * onDestroy can release it. Back simply finishes the activity.
 */
package word.text.editor.wordpad.ui.compose.stats

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels

import word.text.editor.wordpad.service.StatsAdController
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.viewmodel.StatsViewModel

class StatsActivity : WordpadComposeActivity() {

  private val viewModel: StatsViewModel by viewModels()
  private var adController: StatsAdController? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val ad = StatsAdController(this).apply { Load() }
    adController = ad
    // If the intent has no EXTRA_CREATED_AT, the current time is used as the timestamp.
    viewModel.Initialize(intent.getLongExtra(EXTRA_CREATED_AT, System.currentTimeMillis()))
    setContent {
      WordpadTheme {
        StatsScreen(
            viewModel = viewModel,
            adController = ad,
            onBack = ::finish,
        )
      }
    }
  }

  override fun onDestroy() {
    adController?.Destroy()
    adController = null
    super.onDestroy()
  }

  companion object {
    /**
     * Intent extra key under which callers pass the creation time as a Long.
     */
    const val EXTRA_CREATED_AT: String = "created_at"
  }
}
