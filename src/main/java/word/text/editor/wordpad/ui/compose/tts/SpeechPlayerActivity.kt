/*
 * Shows a text-to-speech player for one document and closes at once when the launch intent carries
 * no positive document id. onCreate asks TtsViewModel to select the document, then draws from its
 * observed LiveData state: a spinner until a selection exists, then the player page plus at most
 * one bottom sheet. User actions go to the ViewModel as method references, except the speed button
 * and the voice sheet's paywall action, which can open PaywallLauncher instead. Every pause asks
 * the ViewModel to pause playback.
 */
package word.text.editor.wordpad.ui.compose.tts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.viewmodel.TtsState
import word.text.editor.wordpad.viewmodel.TtsViewModel

/**
 * Host activity for the text-to-speech player. It is launched with a document id in
 * [EXTRA_DOCUMENT_ID] and displays [TtsViewModel]'s state; a fresh open (savedInstanceState == null)
 * is what triggers loading that document. Playback is paused when the activity goes to the background.
 */
class SpeechPlayerActivity : WordpadComposeActivity() {

    private val viewModel: TtsViewModel by viewModels()
    /**
     * Created once per activity instance, so the speed button and the voice sheet share the same
     * launcher.
     */
    private val paywall = PaywallLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1 default makes a missing extra fail the check below; for example, an intent
        // without the extra gives -1 and the activity finishes, and an id of 0 is rejected the
        // same way.
        val documentId = intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L)
        if (documentId <= 0L) {
            finish()
            // Returning here keeps setContent from running for an activity that is already
            // finishing.
            return
        }
        // Load only on a fresh open; after a recreation the ViewModel still holds the selection.
        if (savedInstanceState == null) viewModel.SelectDocument(documentId)

        setContent {
            WordpadTheme {
                // The Initial state is used until the LiveData emits, so the first frame has no
                // selection and shows the spinner.
                val state by viewModel.GetState().observeAsState(TtsState.Initial())
                val errorRes = state.ErrorRes
                val isSelected = state.Selected
                val isLoading = state.IsLoading
                // A selection/load error with nothing to show is terminal — surface it and close.
                LaunchedEffect(errorRes, isSelected, isLoading) {
                    val s = state
                    // For example, no selection, not loading and a non-zero ErrorRes gives a toast
                    // and finish; while loading, or once a document is shown, the error is left to
                    // the page, which can clear it through onClearError.
                    if (s.Selected == null && !s.IsLoading && s.ErrorRes != 0) {
                        Toast.makeText(this@SpeechPlayerActivity, s.ErrorRes, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
                val selectedState = state

                Box(
                    modifier = Modifier.fillMaxSize().background(WordpadTokens.colors.background),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (selectedState.Selected == null) {
                        // Loading spinner while the document loads (or before an error closes us).
                        Loading()
                    } else {
                        Player(selectedState)
                    }
                }
            }
        }
    }

    /**
     * Draws the page first, then the sheet chosen by state.Sheet on top of it.
     */
    @Composable
    private fun Player(state: TtsState) {
        SpeechPlayerPage(
            state = state,
            onBack = ::finish,
            onTogglePlayback = viewModel::TogglePlayback,
            onPlayFromWord = viewModel::PlayFromWord,
            onSeek = viewModel::SeekToFraction,
            onSkipBack = viewModel::SkipBackward,
            onSkipForward = viewModel::SkipForward,
            onVoice = viewModel::OpenVoiceSheet,
            onSpeed = { if (PremiumFeatures.AllowsSpeechSettings()) viewModel.OpenSpeedSheet() else paywall.Open() },
            onClearError = viewModel::ClearError
        )
        // Sheet 1 is the speed/pitch sheet, 2 the voice picker; anything else shows no sheet.
        when (state.Sheet) {
            TtsState.SHEET_SPEED -> SpeedPitchSheet(
                state = state,
                onSpeed = viewModel::SetSpeechRate,
                onPitch = viewModel::SetPitch,
                onReset = viewModel::ResetSpeechSettings,
                onPreview = viewModel::PreviewSpeech,
                onDismiss = viewModel::CloseSheet
            )
            TtsState.SHEET_VOICE -> VoicePickerSheet(
                state = state,
                onSelect = viewModel::SetVoice,
                onPreview = viewModel::PreviewVoice,
                onPaywall = paywall::Open,
                onDismiss = viewModel::CloseSheet
            )
            else -> Unit
        }
    }

    @Composable
    private fun Loading() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = WordpadTokens.colors.brand)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after super on every pause, including the pause before a configuration change, so
        // playback is paused across a rotation too.
        viewModel.PauseForBackground()
    }

    companion object {
        const val EXTRA_DOCUMENT_ID = "doc_id"

        /**
         * Keeps the extra key in one place; a caller must pass a positive id, or the activity
         * closes immediately.
         */
        fun intent(context: Context, documentId: Long): Intent =
            Intent(context, SpeechPlayerActivity::class.java).putExtra(EXTRA_DOCUMENT_ID, documentId)
    }
}
