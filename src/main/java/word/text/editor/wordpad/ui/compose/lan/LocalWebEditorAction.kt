package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.lan.LanServerRuntime
import word.text.editor.wordpad.ui.compose.components.TabHeaderAction
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * Tracks whether the LAN server is currently running.
 *
 * @return True while the server is active; false once stopped or never started.
 */
@Composable
fun rememberLanHosting(): Boolean {
    // The value is null until the LiveData holds a state.
    val state = LanServerRuntime.Observe().observeAsState().value

    // Comparing with true makes both a null state and a stopped server read as not running.
    return state?.IsRunning == true
}

/**
 * Header action that opens the Local Web Editor. It is tinted with the brand colour while the LAN server is running.
 *
 * @param onClick Invoked when the action is tapped.
 * @param modifier Layout modifier for the action.
 */
@Composable
internal fun LocalWebEditorAction(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = WordpadTokens.Colors

    // The tint reads rememberLanHosting, so the action recomposes with the new colour whenever the
    // server starts or stops.
    TabHeaderAction(
        icon = WordpadIcons.Monitor,
        contentDescription = stringResource(R.string.home_action_local_web_editor),
        onClick = onClick,
        modifier = modifier,
        iconSize = WordpadMetrics.TabHeaderActionIconDense,
        tint = if (rememberLanHosting()) colors.Brand else colors.IconAction,
    )
}
