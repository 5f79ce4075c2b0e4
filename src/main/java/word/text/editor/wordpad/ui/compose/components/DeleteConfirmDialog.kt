/*
 * Shows a dialog titled with the delete prompt, offering a cancel and a confirm button.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R

/**
 * Modal deletion guard.
 */
@Composable
fun DeleteConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Buttons are passed by position, pairing cancel with onDismiss and confirm with onConfirm,
    // styled in the destructive tone.
    WordpadDialog(
        title = stringResource(R.string.home_delete_confirm),
        onDismiss = onDismiss,
        content = {
            WordpadDialogButtons(
                R.string.cancel,
                R.string.viewer_confirm,
                onDismiss,
                onConfirm,
                tone = WordpadDialogTone.Destructive,
            )
        },
    )
}
