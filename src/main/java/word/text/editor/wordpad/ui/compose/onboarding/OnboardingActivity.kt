package word.text.editor.wordpad.ui.compose.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.WindowCompat
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.viewmodel.OnboardingState
import word.text.editor.wordpad.viewmodel.OnboardingViewModel

/**
 * Host for the first-run onboarding flow driven by [OnboardingViewModel]. Owns the
 * system-bar appearance (kept in lockstep with the in-compose theme), back handling, and
 * the paywall→app exit; everything visual lives in [OnboardingScreen].
 */
class OnboardingActivity : WordpadComposeActivity() {

    private val viewModel: OnboardingViewModel by viewModels()
    private val paywall = PaywallLauncher(this) { openApp() }

    override fun recreatesOnThemeChange(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.Initialize()

        setContent {
            // Initial() fills in until the LiveData first emits, so the first frame always has a
            // state.
            val state by viewModel.GetState().observeAsState(OnboardingState.Initial())
            val dark = state.PaintsDark()
            // SideEffect runs after every successful composition, so bar icons follow `dark` each
            // time the state changes.
            SideEffect {
                val insets = WindowCompat.getInsetsController(window, window.decorView)
                // Light-appearance bars mean dark icons, hence the inversion for a dark
                // background.
                insets.isAppearanceLightStatusBars = !dark
                insets.isAppearanceLightNavigationBars = !dark
            }

            // Steps back within the flow while possible; otherwise leaves the activity.
            BackHandler(enabled = true) {
                // Uses the latest observed state, so back leaves only when the flow cannot step
                // back.
                if (state.CanGoBack()) viewModel.Back() else finish()
            }

            WordpadTheme(dark) {
                OnboardingScreen(
                    state = state,
                    onBack = viewModel::Back,
                    onSkip = viewModel::Skip,
                    onNext = viewModel::Next,
                    onGoTo = viewModel::GoTo,
                    onFinish = ::Finish,
                    onToggleInterest = viewModel::ToggleInterest,
                    onChooseTheme = viewModel::ChooseTheme,
                )
            }
        }
    }

    /**
     * The flow's exit: marks onboarding complete, then hands off to the paywall (whose
     * callback reaches [openApp]) or opens the app directly.
     */
    fun Finish() {
        // Completion is recorded before either exit branch, so both paths share it.
        viewModel.Complete()
        if (viewModel.ShouldOpenPaywall()) {
            paywall.Open()
        } else {
            openApp()
        }
    }

    private fun openApp() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps onboarding off the back stack beneath MainActivity.
        finish()
    }
}
