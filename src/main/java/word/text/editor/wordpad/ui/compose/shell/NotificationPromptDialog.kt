/*
 * Shows a dialog asking the user to allow notifications, with a not-now button wired to onDismiss
 * and an allow button wired to onAllow.
 */
package word.text.editor.wordpad.ui.compose.shell

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage

@Composable
fun NotificationPromptDialog(
    onAllow: () -> Unit,
    onDismiss: () -> Unit,
) {
  WordpadDialog(
      onDismiss = onDismiss,
      title = stringResource(R.string.push_prompt_title),
      dismissOnClickOutside = false,
  ) {
    WordpadDialogMessage(text = stringResource(R.string.push_prompt_message))
    // The not-now button and the dialog's own dismiss share the onDismiss callback, so both ways
    // of declining are handled the same way.
    WordpadDialogButtons(
        dismissLabel = R.string.push_prompt_not_now,
        confirmLabel = R.string.push_prompt_allow,
        onDismiss = onDismiss,
        onConfirm = onAllow,
    )
  }
}
