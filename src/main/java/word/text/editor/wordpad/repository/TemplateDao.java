/*
 * Declares the persistence operations for template workflows: lookups of documents, directories,
 * templates and journal settings, plus writes that return an int. Two default methods build on
 * these. UpdateJournalTemplate runs the document update, then the directory update, then the
 * settings upsert, and stops with an exception when either update does not return 1.
 * DeleteTemplate removes the directory entry before the document.
 */
package word.text.editor.wordpad.repository;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.service.DocumentContent;

/** Directory and document persistence operations used for template workflows. */
public interface TemplateDao {
    Document GetDocumentById(final long documentId);

    Directory GetDirectoryById(final long directoryId);

    TemplateDocument GetTemplate(final long templateId);

    JournalDocumentSettings GetJournalSettings(final long documentId);

    Directory GetDirectoryByRole(final String directoryRole);

    void UpsertJournalSettings(final JournalDocumentSettings settings);

    /**
     * Copies the preview text and the three counts out of the summary. Because of the
     * short-circuiting ||, a document result other than 1 throws before UpdateDirectory is called.
     * A directory result other than 1 throws after the document write has already run. In both
     * cases the settings are left unchanged.
     */
    default void UpdateJournalTemplate(
            final long documentId,
            final long directoryId,
            final String title,
            final String content,
            final String contentFormat,
            final DocumentContent.Summary summary,
            final String directoryPath,
            final JournalDocumentSettings settings,
            final long updatedAt) {
        // The directory is only updated once the document update succeeded.
        if (UpdateDocument(
                        documentId,
                        title,
                        content,
                        contentFormat,
                        summary.PreviewText,
                        summary.WordCount,
                        summary.ItemTotalCount,
                        summary.ItemDoneCount,
                        updatedAt) != 1
                || UpdateDirectory(directoryId, title, directoryPath, updatedAt) != 1) {
            throw new IllegalStateException("Journal template and directory must update together");
        }
        // Overwrites the caller's settings object in place, so the upserted row is tied to this
        // document and carries the same updatedAt as the document and directory writes.
        settings.DocumentId = documentId;
        settings.LastUpdatedAt = updatedAt;
        UpsertJournalSettings(settings);
    }

    ListenableFuture<List<TemplateDocument>> GetTemplates(final long directoryId);

    /**
     * UpdateJournalTemplate treats a return of exactly 1 as success for this method and for
     * UpdateDocument.
     */
    int UpdateDirectory(
            final long directoryId,
            final String title,
            final String directoryPath,
            final long updatedAt);

    int RestoreBuiltInDirectory(
            final long directoryId,
            final long parentId,
            final String title,
            final String directoryPath,
            final String directoryRole,
            final long updatedAt);

    int RestoreBuiltInDocument(
            final long documentId,
            final String title,
            final String content,
            final String documentType,
            final long updatedAt);

    int UpdateDocument(
            final long documentId,
            final String title,
            final String content,
            final String contentFormat,
            final String previewText,
            final int wordCount,
            final int itemTotalCount,
            final int itemDoneCount,
            final long updatedAt);

    void DeleteDirectory(final long directoryId);

    void DeleteDocument(final long documentId);

    int ConvertTemplateToDocument(
            final long directoryId,
            final long parentId,
            final String title,
            final String directoryPath,
            final long updatedAt);

    /**
     * Both deletes return void, so no result is checked here. If DeleteDirectory throws,
     * DeleteDocument is never reached.
     */
    default void DeleteTemplate(final long directoryId, final long documentId) {
        DeleteDirectory(directoryId);
        DeleteDocument(documentId);
    }
}
