/*
 * Reads and saves journal documents through Room. Three lookups each fetch one row by id, and
 * SaveNormalJournal runs as a single transaction. It first updates the docs row and the dirs row,
 * and writes the settings row only if each update changed exactly one row. If either update fails,
 * the method throws, and the transaction is not committed.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.service.DocumentContent;

@Dao
public abstract class JournalDocumentDao {
    /**
     * LIMIT 1 keeps the mapping to a single settings row for the document.
     */
    @Query("SELECT * FROM journal_document_settings WHERE doc_id = :documentId LIMIT 1")
    public abstract JournalDocumentSettings GetSettings(long documentId);

    @Query("SELECT * FROM docs WHERE id = :documentId LIMIT 1")
    public abstract Document GetDocument(long documentId);

    @Query("SELECT * FROM dirs WHERE id = :directoryId LIMIT 1")
    public abstract Directory GetDirectory(long directoryId);

    /**
     * Because || short-circuits, if the docs update changes 0 rows (for example, a deleted or
     * non-NORMAL document), UpdateDirectory is never called and the method throws.
     */
    @Transaction
    public void SaveNormalJournal(
        final long documentId,
        final long directoryId,
        final String title,
        final String html,
        final DocumentContent.Summary summary,
        final JournalDocumentSettings settings,
        final long lastUpdatedAt
    ) {
        if (
            UpdateDocument(
                documentId,
                title,
                html,
                summary.PreviewText,
                summary.WordCount,
                lastUpdatedAt
            ) != 1 ||
            UpdateDirectory(directoryId, title, lastUpdatedAt) != 1
        ) {
            throw new IllegalStateException(
                "Journal document and directory must update together"
            );
        }
        // The caller's settings object is stamped with this document id and the same timestamp as
        // the doc and dir rows before it is stored.
        settings.DocumentId = documentId;
        settings.LastUpdatedAt = lastUpdatedAt;
        UpsertSettings(settings);
    }

    /**
     * With REPLACE, a conflicting existing settings row is deleted and the new one is inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract void UpsertSettings(JournalDocumentSettings settings);

    /**
     * Changes only a non-deleted NORMAL document and returns the number of rows changed, which the
     * save checks for exactly 1.
     */
    @Query(
        "UPDATE docs SET title = :title, html_content = :html, preview_text = :previewText, word_count = :wordCount, "
            + "last_updated_at = :lastUpdatedAt WHERE id = :documentId AND doc_type = 'NORMAL' "
            + "AND is_deleted = 0"
    )
    protected abstract int UpdateDocument(
        long documentId,
        String title,
        String html,
        String previewText,
        int wordCount,
        long lastUpdatedAt
    );

    /**
     * Renames the directory to the document title, only for a non-deleted NORMAL entry, and
     * returns the number of rows changed.
     */
    @Query("UPDATE dirs SET name = :name, last_updated_at = :lastUpdatedAt " +
        "WHERE id = :directoryId AND entry_type = 'NORMAL' AND is_deleted = 0")
    protected abstract int UpdateDirectory(
        long directoryId,
        String name,
        long lastUpdatedAt
    );
}
