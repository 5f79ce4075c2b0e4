/*
 * Hosts the backup and restore settings screen in Compose and drives the system document picker
 * for both tasks. A backup asks for a destination through a create-document request with a
 * suggested title, then writes the file on a background thread. A restore first shows a
 * confirmation dialog controlled by restorePromptVisible. Only confirming opens the file picker,
 * and the chosen file is restored on a background thread before the root directory is initialized
 * again.
 */
package word.text.editor.wordpad.ui.compose.backup

import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_CREATE_DOCUMENT
import android.content.Intent.ACTION_OPEN_DOCUMENT
import android.content.Intent.CATEGORY_OPENABLE
import android.content.Intent.EXTRA_TITLE
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.text.DateFormat.getDateTimeInstance
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.BackupService
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.components.WordpadPromptDialog
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.utils.AnalyticsEvents
import word.text.editor.wordpad.utils.ShowToast
import word.text.editor.wordpad.viewmodel.BackupSettingsViewModel

class BackupSettingsActivity : WordpadComposeActivity() {
  /**
   * Shared with BackupSettingsScreen, and used by showProgress and hideProgress.
   */
  private val viewModel: BackupSettingsViewModel by viewModels()
  /**
   * Held as Compose state so the dialog and the BackHandler recompose when it changes.
   */
  private var restorePromptVisible by mutableStateOf(false)

  /**
   * Registered as a property initializer because activity result launchers must be registered
   * before the activity is started. A cancelled picker or a result with no uri falls through to
   * the toast.
   */
  private val backupLauncher = registerForActivityResult(StartActivityForResult()) { result ->
    val uri = result.data?.data
    if (result.resultCode == Activity.RESULT_OK && uri != null) {
      // Runs off the main thread, and nothing here waits for it or reports its result.
      Thread(Runnable { BackupService.CreateBackupFile(this, uri) }).start()
    } else {
      ShowToast.show(this, this.getString(R.string.backup_no_file_selected), 0)
    }
  }

  private val restoreLauncher = registerForActivityResult(StartActivityForResult()) { result ->
    val uri = result.data?.data
    if (result.resultCode == Activity.RESULT_OK && uri != null) {
      // Existing documents are wiped as the backup is unpacked, and kept if it can't be
      Thread(Runnable {
        BackupService.RestoreFromBackupFile(this, uri)
        // Runs on the same thread after the restore, so the root directory is re-initialized only
        // once the restored files are in place.
        ApplicationClass.InitializeRootDirectory()
      }).start()
    } else {
      ShowToast.show(this, this.getString(R.string.backup_no_file_selected), 0)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      WordpadTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
          BackupSettingsScreen(
              viewModel = viewModel,
              onBack = ::finish,
              onCreateBackup = ::createBackup,
              onRestore = ::restore,
          )
          if (restorePromptVisible) {
            WordpadPromptDialog(
                title = getString(R.string.backup_restore_prompt),
                onConfirm = ::selectRestoreFile,
                onDismiss = { restorePromptVisible = false })
          }
        }
        // Back closes only the dialog while it is shown. Otherwise the default back handling
        // applies.
        BackHandler(enabled = restorePromptVisible) { restorePromptVisible = false }
      }
    }
  }

  fun createBackup() {
    AnalyticsEvents.logToolClickEvent(this, "action_backup")
    // The current date and time, in the default locale format, goes into the suggested name, so
    // backups made at different times get different suggested names.
    val fileName =
        getString(
            R.string.backup_file_name,
            getDateTimeInstance().format(System.currentTimeMillis()))
    val createFile = Intent(ACTION_CREATE_DOCUMENT)
    createFile.addCategory(CATEGORY_OPENABLE)
    createFile.type = MIME_ANY
    createFile.putExtra(EXTRA_TITLE, fileName)
    backupLauncher.launch(createFile)
  }

  fun restore() {
    // The picker is not opened here; it waits for the user to confirm the prompt.
    promptRestore()
    AnalyticsEvents.logToolClickEvent(this, "action_restore")
  }

  private fun promptRestore() { restorePromptVisible = true }

  /**
   * Called as the dialog's confirm action.
   */
  fun selectRestoreFile() {
    val pickFile = Intent(ACTION_OPEN_DOCUMENT)
    pickFile.addCategory(CATEGORY_OPENABLE)
    pickFile.type = MIME_ANY
    restoreLauncher.launch(pickFile)
  }

  fun showProgress() { viewModel.ShowProgress() }

  fun hideProgress() { viewModel.HideProgress() }

  private companion object {
    /**
     * Matches any file type, so the picker does not filter by extension.
     */
    const val MIME_ANY: String = "*/*"
  }
}
