/*
 * Picks the screen for a stored document and builds the intent that opens it. Resolve loads the
 * document and its directory, asks DocumentTypeRouter for a route, and fills the extras that
 * screen reads. It then hands the intent to a caller-supplied gate, which decides whether and when
 * it starts. Open is the shortcut that never asks for editing and starts the intent at once.
 */
package word.text.editor.wordpad.service;

import android.app.Activity;
import android.content.Intent;

import java.util.function.Consumer;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.routing.DocumentTypeRouter;
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity;
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity;
import word.text.editor.wordpad.ui.compose.lists.ListEditorActivity;
import word.text.editor.wordpad.ui.compose.viewer.ViewerActivity;

/**
 * Opens a document in the screen its type needs (DocumentTypeRouter): checklists in the list
 * editor, journals in the journal editor, everything else in the viewer, or in the document
 * editor when editing. Each target reads its own extra keys.
 */
public final class DocumentOpenRouter {
    private DocumentOpenRouter() {
    }

    public static void Open(Activity activity, long documentId, long directoryId) {
        // With edit false, standard documents and templates go to the viewer, and journals get
        // EXTRA_START_EDITING set to false.
        Resolve(activity, documentId, directoryId, false, activity::startActivity);
    }

    /** Builds the intent and hands it to the gate, which decides when to start it. */
    public static void Resolve(Activity activity, long documentId, long directoryId, boolean edit,
                               Consumer<Intent> gate) {
        // Both lookups run on the calling thread before any intent exists, because the route
        // depends on what they return.
        Document document = DocumentService.GetDocumentById(documentId);
        Directory directory = DirectoryService.GetDirectoryById(directoryId);
        Intent intent;
        switch (DocumentTypeRouter.Resolve(document, directory)) {
            case LIST_DOCUMENT:
                intent = new Intent(activity, ListEditorActivity.class)
                        .putExtra(ListEditorActivity.EXTRA_DOCUMENT_ID, documentId)
                        .putExtra(ListEditorActivity.EXTRA_DIRECTORY_ID, directoryId);
                break;
            case JOURNAL_TEMPLATE:
                intent = new Intent(activity, JournalEntryActivity.class)
                        .putExtra(JournalEntryActivity.EXTRA_DOCUMENT_ID, documentId)
                        .putExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, directoryId)
                        .putExtra(JournalEntryActivity.EXTRA_TEMPLATE_DIRECTORY_ID, directoryId)
                        .putExtra(JournalEntryActivity.EXTRA_START_EDITING, edit);
                break;
            case JOURNAL_DOCUMENT:
                intent = new Intent(activity, JournalEntryActivity.class)
                        .putExtra(JournalEntryActivity.EXTRA_DOCUMENT_ID, documentId)
                        .putExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, directoryId)
                        .putExtra(JournalEntryActivity.EXTRA_START_EDITING, edit);
                break;
            case STANDARD_TEMPLATE:
                // Editing a template goes to the document editor with string keys rather than
                // class constants. Its document type comes from the loaded Document.
                intent = edit
                        ? new Intent(activity, DocumentEditorActivity.class)
                                .putExtra("isExisting", true)
                                .putExtra("documentId", documentId)
                                .putExtra("template_directory_id", directoryId)
                                .putExtra("template_document_type", document.getDocumentType())
                        : new Intent(activity, ViewerActivity.class)
                                .putExtra(ViewerActivity.EXTRA_DOCUMENT_ID, documentId)
                                .putExtra(ViewerActivity.EXTRA_DIRECTORY_ID, directoryId)
                                .putExtra(ViewerActivity.EXTRA_TEMPLATE_PREVIEW, true)
                                .putExtra(ViewerActivity.EXTRA_TEMPLATE_DIRECTORY_ID, directoryId)
                                .putExtra(ViewerActivity.EXTRA_TEMPLATE_IS_SYSTEM,
                                        directory != null && !"NONE".equals(directory.Role));
                break;
            default:
                // Any other route lands here. When editing, only the document id reaches the
                // editor and directoryId is not passed.
                intent = edit
                        ? new Intent(activity, DocumentEditorActivity.class)
                                .putExtra("isExisting", true)
                                .putExtra("documentId", documentId)
                        : new Intent(activity, ViewerActivity.class)
                                .putExtra(ViewerActivity.EXTRA_DOCUMENT_ID, documentId)
                                .putExtra(ViewerActivity.EXTRA_DIRECTORY_ID, directoryId);
                break;
        }
        // Starting the intent belongs to the gate. Open passes startActivity, and other callers
        // can defer or wrap the launch.
        gate.accept(intent);
    }
}
