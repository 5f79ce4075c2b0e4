/*
 * Runs the screen for the local web editor server. It reads an optional folder or document id from
 * the launching intent and hands both to the view model. It then draws a Compose screen whose
 * callbacks lead back into this activity. A server start first passes a premium check, which opens
 * the paywall if it fails. On Android 13 and later it may then ask for notification permission,
 * and the startAfterPermission flag carries that pending start across the permission result.
 */
package word.text.editor.wordpad.ui.compose.lan

import android.Manifest
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.viewmodel.LanServerViewModel

/** Entry point for the local Web Editor server screen. */
class LanServerActivity : WordpadComposeActivity() {

    private val viewModel: LanServerViewModel by viewModels()
    private val paywall = PaywallLauncher(this)
    /**
     * Only startServer sets this before it asks for permission. It is cleared before the server
     * starts, so a later permission result does not start the server again.
     */
    private var startAfterPermission = false

    // The server is started whatever the user answers; the permission only affects its notification.
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (startAfterPermission) {
            startAfterPermission = false
            viewModel.StartServer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as -1L. forFolder and forDocument each set only one id, so the
        // other one arrives as -1.
        viewModel.Initialize(
            intent.getLongExtra(EXTRA_DIRECTORY_ID, -1L),
            intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L)
        )
        setContent {
            WordpadTheme {
                LanServerScreen(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onCopy = ::copyText,
                    onShare = ::shareUrl,
                    onStartServer = ::startServer,
                    onTroubleshoot = ::openTroubleshooting
                )
            }
        }
    }

    private fun startServer() {
        // The premium check runs before the permission prompt, so users without access see the
        // paywall and are never asked about notifications.
        if (!PremiumFeatures.AllowsLocalWebEditor()) {
            paywall.Open()
            return
        }
        // Below API 33, POST_NOTIFICATIONS is not a runtime permission. The version test
        // short-circuits there, and the server starts at once.
        val needsNotifications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        if (needsNotifications) {
            startAfterPermission = true
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            return
        }
        viewModel.StartServer()
    }

    private fun copyText(value: String, label: String) {
        val clip = ClipData.newPlainText(label, value)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Marking the clip as sensitive tells the system to hide its contents in the clipboard
            // preview on API 33 and later.
            clip.description.extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
            }
        }
        // The safe call skips the copy when no clipboard service is returned.
        getSystemService(ClipboardManager::class.java)?.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.lan_copied), Toast.LENGTH_SHORT).show()
    }

    private fun shareUrl(url: String) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
        // The chooser lets the user pick the target app each time, with lan_share as its title.
        startActivity(Intent.createChooser(share, getString(R.string.lan_share)))
    }

    private fun openTroubleshooting() {
        startActivity(LanTroubleshootingActivity.intent(this))
    }

    companion object {
        const val EXTRA_DIRECTORY_ID = "lan_directory_id"
        const val EXTRA_DOCUMENT_ID = "lan_document_id"

        /**
         * This gives a bare intent with no ids, so both ids reach the view model as -1.
         */
        fun intent(context: Context) = Intent(context, LanServerActivity::class.java)
        fun forFolder(context: Context, directoryId: Long) =
            intent(context).putExtra(EXTRA_DIRECTORY_ID, directoryId)
        fun forDocument(context: Context, documentId: Long) =
            intent(context).putExtra(EXTRA_DOCUMENT_ID, documentId)
    }
}
