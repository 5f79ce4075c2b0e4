/*
 * Turns each TemplateManagerEvent into an Android action on the given activity. A message becomes
 * a toast, a preview opens the viewer, an edit opens the journal or document editor, and a created
 * entry goes to DocumentOpenRouter. If the payload an event needs is null, it is dropped with no
 * action. Each destination uses its own extra keys, so the intents are built separately for each
 * target.
 */
package word.text.editor.wordpad.ui.compose.templates

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import word.text.editor.wordpad.models.TemplateDocument
import word.text.editor.wordpad.service.DocumentOpenRouter
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity
import word.text.editor.wordpad.ui.compose.viewer.ViewerActivity
import word.text.editor.wordpad.viewmodel.TemplateManagerEvent

object TemplateEventRouter {

    fun route(
        activity: Activity,
        event: TemplateManagerEvent
    ) {
        when (event.EventType) {
            TemplateManagerEvent.Type.MESSAGE -> {
                // A null message still shows a toast, with empty text.
                Toast.makeText(activity, event.Message ?: "", Toast.LENGTH_SHORT).show()
            }

            TemplateManagerEvent.Type.PREVIEW_TEMPLATE -> {
                event.Template?.let { openPreview(activity, it) }
            }

            TemplateManagerEvent.Type.EDIT_TEMPLATE -> {
                // return exits route when no template is attached, and since nothing follows the
                // when, this only skips the launch.
                val template = event.Template ?: return
                activity.startActivity(editIntent(activity, template))
            }

            TemplateManagerEvent.Type.OPEN_DOCUMENT -> {
                val entry = event.CreatedEntry ?: return
                // A created entry opens through DocumentOpenRouter by its document and directory
                // ids, not through the template intents below.
                DocumentOpenRouter.Open(
                    activity,
                    entry.DocumentId,
                    entry.DirectoryId
                )
            }
        }
    }

    private fun openPreview(activity: Activity, template: TemplateDocument) {
        val intent = Intent(activity, ViewerActivity::class.java).apply {
            // The viewer gets the template's directory id twice, as dir_id and as
            // template_directory_id, along with a preview flag and whether the template is a
            // system template.
            putExtra("doc_id", template.Document.id)
            putExtra("dir_id", template.Directory.id)
            putExtra("template_preview", true)
            putExtra("template_directory_id", template.Directory.id)
            putExtra("template_is_system", template.IsSystemTemplate())
        }
        activity.startActivity(intent)
    }

    // Journal templates open in the journal editor, everything else in the document editor.
    private fun editIntent(activity: Activity, template: TemplateDocument): Intent {
        return if (template.Document.documentType == "JOURNAL") {
            Intent(activity, JournalEntryActivity::class.java).apply {
                // The journal intent uses the keys "document_id" and "directory_id", while the
                // document editor intent uses "documentId", so the two key sets are not
                // interchangeable.
                putExtra("document_id", template.Document.id)
                putExtra("directory_id", template.Directory.id)
                putExtra("template_directory_id", template.Directory.id)
                putExtra("start_editing", true)
            }
        } else {
            Intent(activity, DocumentEditorActivity::class.java).apply {
                putExtra("isExisting", true)
                putExtra("documentId", template.Document.id)
                putExtra("template_directory_id", template.Directory.id)
                // The document editor receives the template's own type string, which here is any
                // value other than "JOURNAL".
                putExtra("template_document_type", template.Document.documentType)
            }
        }
    }
}
