/*
 * Hosts the lock settings screen in Compose. LockSettingsScreen gets the ad controller and
 * callbacks: setting a PIN opens LockActivity with a create flag, and removing one first asks for
 * confirmation, then clears the stored PIN-enabled flag. The ad controller is created in onCreate,
 * loaded on each resume, and destroyed and dropped in onDestroy.
 */
package word.text.editor.wordpad.ui.compose.lock

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.LockSettingsAdController
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.utils.ShowToast

class LockSettingsActivity : WordpadComposeActivity() {

    private var adController: LockSettingsAdController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept both as a local for the composition and in the field so onResume and onDestroy can
        // reach it; onCreate runs before onResume, so the first Load sees a non-null controller.
        val adController = LockSettingsAdController(this).also { this.adController = it }
        setContent {
            WordpadTheme {
                // Plain remember keeps the dialog flag across recomposition but not across
                // activity recreation, which resets it to hidden.
                var showRemoveConfirm by remember { mutableStateOf(false) }
                LockSettingsScreen(
                    adController = adController,
                    onBack = ::finish,
                    onSetPin = ::setPin,
                    onRemovePin = { showRemoveConfirm = true },
                )
                if (showRemoveConfirm) {
                    WordpadDialog(
                        title = stringResource(R.string.lock_settings_remove_confirm_title),
                        onDismiss = { showRemoveConfirm = false },
                    ) {
                        // Confirm hides the dialog before calling removePin, which also finishes
                        // the activity.
                        WordpadDialogButtons(
                            dismissLabel = R.string.cancel,
                            confirmLabel = R.string.lock_settings_remove_pin,
                            onDismiss = { showRemoveConfirm = false },
                            onConfirm = {
                                showRemoveConfirm = false
                                removePin()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from LockActivity, so Load can be called
        // several times per instance.
        adController?.Load()
    }

    override fun onDestroy() {
        adController?.Destroy()
        // Clearing the field after Destroy makes any later ?. call skip the destroyed controller.
        adController = null
        super.onDestroy()
    }

    private fun setPin() {
        startActivity(Intent(this, LockActivity::class.java).putExtra(EXTRA_CREATE_NEW_PIN, true))
    }


    private fun removePin() {
        // Only this boolean is written; nothing else stored for the PIN is changed by this method.
        ApplicationClass.getTinyDBInstance(this).putBoolean(PREF_IS_PIN_ENABLED, false)
        ShowToast.show(this, getString(R.string.lock_settings_pin_removed), Toast.LENGTH_SHORT)
        finish()
    }

    private companion object {
        /**
         * These keys must match whatever reads the LockActivity extra and the stored preference.
         */
        const val EXTRA_CREATE_NEW_PIN = "CREATE_NEW_PIN"
        const val PREF_IS_PIN_ENABLED = "isPinEnabled"
    }
}
