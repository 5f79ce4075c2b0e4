/*
 * Hosts the export screen and hands its lifecycle events, picker results and status-box clicks to
 * an ExportCoordinator, which onCreate builds from the launching intent's action code and title.
 * The coordinator calls back through the Host methods to launch the PDF or text picker or to close
 * the activity. Start runs before setContent because it returns the banner AdView, possibly null,
 * that the screen shows.
 */
package word.text.editor.wordpad.ui.compose.export

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.gms.ads.AdView
import word.text.editor.wordpad.service.ExportCoordinator
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.viewmodel.ExportViewModel

/** Compose host for the export flow; the work itself is driven by [ExportCoordinator]. */
class ExportActivity : WordpadComposeActivity(), ExportCoordinator.Host {

  companion object {
    const val EXTRA_ACTION_CODE = "action_code"
    const val EXTRA_TITLE = "title"
  }

  private val viewModel: ExportViewModel by viewModels()

  private lateinit var coordinator: ExportCoordinator

  private var bannerAd: AdView? = null

  /**
   * Both launchers are registered as field initializers because the Activity Result API needs
   * registration before the activity is started; their callbacks rely on coordinator having been
   * set in onCreate.
   */
  private val pdfPicker: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    coordinator.OnPdfPickerResult(result.resultCode, result.data)
  }

  private val txtPicker: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    coordinator.OnTxtPickerResult(result.resultCode, result.data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing action code becomes 0 and a missing title stays null.
    coordinator =
        ExportCoordinator(
            this,
            viewModel,
            this,
            intent.getIntExtra(EXTRA_ACTION_CODE, 0),
            intent.getStringExtra(EXTRA_TITLE))

    bannerAd = coordinator.Start()

    setContent {
      WordpadTheme {
        ExportScreen(
            viewModel,
            bannerAd,
            { finish() },
            { coordinator.OnStatusBoxClicked() })
      }
    }
  }

  override fun onStart() {
    super.onStart()
    coordinator.OnStart()
  }

  override fun onStop() {
    super.onStop()
    coordinator.OnStop()
  }

  override fun onDestroy() {
    coordinator.OnDestroy()
    super.onDestroy()
  }

  override fun LaunchPdfPicker(intent: Intent) {
    pdfPicker.launch(intent)
  }

  override fun LaunchTxtPicker(intent: Intent) {
    txtPicker.launch(intent)
  }

  override fun Close() {
    finish()
  }
}
