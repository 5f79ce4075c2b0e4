/*
 * Shows either the document list or the speech player for the TTS view model, depending on whether
 * a document is selected in the observed state. Player actions pass straight to view-model
 * methods, except speed, which first checks the premium flag. A sheet chosen by state.Sheet is
 * drawn over the player inside the same Box.
 */
package word.text.editor.wordpad.ui.compose.tts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.listen.ListenScreen
import word.text.editor.wordpad.viewmodel.TtsState
import word.text.editor.wordpad.viewmodel.TtsViewModel

@Composable
fun TtsScreen(
    viewModel: TtsViewModel,
    onLocalWebEditor: () -> Unit,
    onPaywall: () -> Unit
) {
    // The TtsState.Initial() default gives the first composition a state before the LiveData
    // emits; each new emission recomposes the screen.
    val state by viewModel.GetState().observeAsState(TtsState.Initial())
    // No selected document means the list screen is shown, and the early return skips the player
    // and any sheet.
    if (state.Selected == null) {
        ListenScreen(
            state = state,
            onQueryChange = viewModel::SetQuery,
            onSelect = viewModel::SelectDocument,
            onLocalWebEditor = onLocalWebEditor
        )
        return
    }

    // Sheets are composed after the player in this Box, so they draw on top of it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        SpeechPlayerPage(
            state = state,
            onBack = viewModel::ClosePlayer,
            onTogglePlayback = viewModel::TogglePlayback,
            onPlayFromWord = viewModel::PlayFromWord,
            onSeek = viewModel::SeekToFraction,
            onSkipBack = viewModel::SkipBackward,
            onSkipForward = viewModel::SkipForward,
            onVoice = viewModel::OpenVoiceSheet,
            onSpeed = {
                if (PremiumFeatures.AllowsSpeechSettings()) {
                    // The speed sheet opens only when the premium check passes; otherwise the
                    // paywall callback runs and the state is not changed.
                    viewModel.OpenSpeedSheet()
                } else {
                    onPaywall()
                }
            },
            onClearError = viewModel::ClearError
        )

        // Sheet: 1 = speed/pitch sheet, 2 = voice picker sheet, anything else = no sheet
        when (state.Sheet) {
            TtsState.SHEET_SPEED -> {
                SpeedPitchSheet(
                    state = state,
                    onSpeed = viewModel::SetSpeechRate,
                    onPitch = viewModel::SetPitch,
                    onReset = viewModel::ResetSpeechSettings,
                    onPreview = viewModel::PreviewSpeech,
                    onDismiss = viewModel::CloseSheet
                )
            }
            TtsState.SHEET_VOICE -> {
                // The voice picker gets the paywall callback itself instead of being gated here
                // like the speed sheet.
                VoicePickerSheet(
                    state = state,
                    onSelect = viewModel::SetVoice,
                    onPreview = viewModel::PreviewVoice,
                    onPaywall = onPaywall,
                    onDismiss = viewModel::CloseSheet
                )
            }
            else -> Unit
        }
    }
}
