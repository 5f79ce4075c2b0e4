/*
 * Declares asynchronous operations on per-document journal settings, each returning a Guava
 * ListenableFuture rather than blocking.
 */
package word.text.editor.wordpad.repository;

import com.google.common.util.concurrent.ListenableFuture;

import word.text.editor.wordpad.models.JournalDocumentSettings;

/**
 * DAO for per-document journal settings.
 */
public interface JournalDocumentSettingsDao {
    ListenableFuture<Void> Upsert(JournalDocumentSettings settings);

    ListenableFuture<JournalDocumentSettings> GetByDocumentId(long documentId);

    ListenableFuture<Void> DeleteByDocumentId(long documentId);
}
