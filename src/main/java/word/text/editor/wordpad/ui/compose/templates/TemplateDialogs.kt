/*
 * Provides the two template dialogs: one collects a name and a document type for a new template,
 * and the other confirms a deletion. The create dialog keeps its name and type in saveable state
 * and switches the type with two chips. Its description text changes to match the chosen type, and
 * it passes the trimmed name and the type to onCreate. The delete dialog shows a message and
 * passes confirm and dismiss to the caller, using the destructive button tone.
 */
package word.text.editor.wordpad.ui.compose.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.constants.DocumentTypes
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogField
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.WordpadDialogTone
import word.text.editor.wordpad.ui.compose.components.WordpadFilterChip
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics

@Composable
fun CreateTemplateDialog(
    initialDocumentType: String,
    onDismiss: () -> Unit,
    onCreate: (String, String) -> Unit
) {
    // rememberSaveable keeps the typed name and the chosen type when the activity is recreated,
    // such as on a rotation.
    var templateName by rememberSaveable { mutableStateOf("") }
    var selectedDocumentType by rememberSaveable {
        // DocumentTypes.Normalize is applied only to the initial value, while chip taps later
        // store the raw strings "STANDARD" or "JOURNAL" directly.
        mutableStateOf(DocumentTypes.Normalize(initialDocumentType))
    }
    // Any type other than "JOURNAL" counts as standard, so the documents chip is selected and the
    // document description is shown.
    val isJournalSelected = selectedDocumentType == "JOURNAL"

    WordpadDialog(
        title = stringResource(R.string.template_manager_create_title),
        onDismiss = onDismiss,
        dismissOnClickOutside = false
    ) {
        WordpadDialogMessage(text = stringResource(R.string.templates_create_type))
        Row(
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.templateChipGap)
        ) {
            WordpadFilterChip(
                isSelected = !isJournalSelected,
                onClick = { selectedDocumentType = "STANDARD" },
                labelRes = R.string.templates_filter_documents
            )
            WordpadFilterChip(
                isSelected = isJournalSelected,
                onClick = { selectedDocumentType = "JOURNAL" },
                labelRes = R.string.templates_filter_journal
            )
        }
        Spacer(Modifier.height(WordpadMetrics.dialogMessageBottomGap))
        WordpadDialogMessage(
            text = stringResource(
                if (isJournalSelected) {
                    R.string.template_manager_create_journal_description
                } else {
                    R.string.template_manager_create_document_description
                }
            )
        )
        WordpadDialogField(
            value = templateName,
            onValueChange = { templateName = it },
            placeholder = R.string.template_manager_name_hint
        )
        WordpadDialogButtons(
            dismissLabel = R.string.cancel,
            confirmLabel = R.string.create,
            onDismiss = onDismiss,
            onConfirm = { onCreate(templateName.trim(), selectedDocumentType) },
            confirmEnabled = templateName.isNotBlank()
        )
    }
}

@Composable
fun DeleteTemplateDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    WordpadDialog(
        title = stringResource(R.string.template_manager_delete_title),
        onDismiss = onDismiss
    ) {
        WordpadDialogMessage(text = stringResource(R.string.template_manager_delete_message))
        WordpadDialogButtons(
            dismissLabel = R.string.cancel,
            confirmLabel = R.string.template_manager_delete,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            tone = WordpadDialogTone.Destructive
        )
    }
}
