/*
 * Runs the lock screen by passing the PIN-creation flag from the launching intent to LockViewModel
 * before any content is set, then reacting to the message and action LiveData it exposes. Messages
 * are shown as toasts. Actions either move on to onboarding or the home screen, or just close this
 * activity. Each handled value is cleared right away, because LiveData replays its latest value to
 * a new observer and would otherwise repeat the toast or navigation.
 */
package word.text.editor.wordpad.ui.compose.lock

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.onboarding.OnboardingActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.utils.ShowToast
import word.text.editor.wordpad.viewmodel.LockViewModel

class LockActivity : WordpadComposeActivity() {
    private val viewModel: LockViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing, the flag falls back to false.
        viewModel.Initialize(intent.getBooleanExtra(EXTRA_CREATE_NEW_PIN, false))

        // Null and the NO_MESSAGE value mean there is nothing to show, so they are skipped.
        viewModel.GetMessage().observe(this) { resId ->
            if (resId != null && resId != LockViewModel.NO_MESSAGE) {
                ShowToast.show(this, getString(resId), 0)
                viewModel.ClearMessage()
            }
        }
        viewModel.GetAction().observe(this) { action ->
            when (action) {
                // Continue into the app.
                LockViewModel.ACTION_OPEN_MAIN -> {
                    viewModel.ClearAction()
                    // A pending onboarding takes precedence over the home screen.
                    val destination =
                        if (OnboardingPreference.IsPending(this)) {
                            OnboardingActivity::class.java
                        } else {
                            MainActivity::class.java
                        }
                    // Finishing after the start takes the lock screen out of the back stack, so
                    // pressing Back cannot return to it.
                    startActivity(Intent(this, destination))
                    finish()
                }
                // Close the lock screen.
                LockViewModel.ACTION_FINISH -> {
                    viewModel.ClearAction()
                    finish()
                }
            }
        }
        setContent {
            WordpadTheme {
                LockScreen(viewModel)
            }
        }
    }

    companion object {
        /**
         * Intent extra key read in onCreate to choose the PIN-creation flow.
         */
        const val EXTRA_CREATE_NEW_PIN = "CREATE_NEW_PIN"
    }
}
