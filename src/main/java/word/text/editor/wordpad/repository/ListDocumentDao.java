/*
 * Saves checklist documents by updating the docs row and its dirs entry together. Room supplies
 * the query methods, and SaveNormalList runs both updates in one transaction. The method demands
 * that exactly one row changes in each table and throws otherwise, which rolls back both writes.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.service.DocumentContent;

/**
 * Atomically owns checklist document and directory updates.
 */
@Dao
public abstract class ListDocumentDao {

    /**
     * Returns null when the id is missing or the entry is deleted.
     */
    @Query("SELECT * FROM dirs WHERE id=:id AND is_deleted=0 LIMIT 1")
    public abstract Directory GetDirectory(long id);

    /**
     * Returns null unless the row is a live LIST document.
     */
    @Query("SELECT * FROM docs WHERE id=:id AND doc_type='LIST' AND is_deleted=0 LIMIT 1")
    public abstract Document GetDocument(long id);

    /**
     * Unconditional write with no timestamp guard: any live LIST row with this id is overwritten.
     */
    @Query("UPDATE docs SET title=:title, content=:jsonContent, content_format='JSON', "
            + "preview_text=:previewText, word_count=:wordCount, item_total_count=:totalCount, "
            + "item_done_count=:doneCount, last_updated_at=:updatedAt "
            + "WHERE id=:id AND doc_type='LIST' AND is_deleted=0")
    protected abstract int UpdateDocument(long id, String title, String jsonContent,
        String previewText, int wordCount, int totalCount, int doneCount, long updatedAt);

    /**
     * The path is rebuilt from the parent's path, as parent path + "/" + title.
     */
    @Query("UPDATE dirs SET name=:title, path=(SELECT p.path || '/' || :title FROM dirs p "
            + "WHERE p.id=dirs.parent_id), last_updated_at=:updatedAt "
            + "WHERE id=:id AND entry_type='NORMAL' AND is_deleted=0")
    protected abstract int UpdateDirectory(long id, String title, long updatedAt);

    @Transaction
    public boolean SaveNormalList(long documentId, long directoryId, String title,
        String jsonContent, DocumentContent.Summary summary, long updatedAt) {
        // summary must be non-null, since its fields are read before any update runs.
        int rows = UpdateDocument(documentId, title, jsonContent, summary.PreviewText,
            summary.WordCount, summary.ItemTotalCount, summary.ItemDoneCount, updatedAt);
        int directoryRows = UpdateDirectory(directoryId, title, updatedAt);
        // Both counts must be exactly 1. Throwing here makes the transaction roll back the
        // document update as well. The method returns true whenever it returns at all.
        if (rows != 1 || directoryRows != 1) {
            throw new IllegalStateException("List document and directory must update together");
        }
        return true;
    }
}
