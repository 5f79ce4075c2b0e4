/*
 * Room query for the recycle bin; each result row maps by column alias onto a BinEntryRow.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import word.text.editor.wordpad.models.bin.BinEntryRow;

@Dao
public interface BinDao {
    /**
     * Lists deleted NORMAL document entries, newest first; the LEFT JOINs keep entries that lack a
     * document or journal settings row and leave those columns null.
     */
    @Query("SELECT d.id AS id, d.name AS name, d.doc_id AS doc_id, d.last_updated_at AS dir_updated_at, doc.doc_type AS doc_type, doc.item_total_count AS item_total_count, doc.item_done_count AS item_done_count, doc.created_at AS doc_created_at, doc.last_updated_at AS doc_updated_at, js.mood AS mood FROM dirs d LEFT JOIN docs doc ON doc.id = d.doc_id LEFT JOIN journal_document_settings js ON js.doc_id = d.doc_id WHERE d.dir_type = 'DOCUMENT' AND d.is_deleted = 1 AND d.entry_type = 'NORMAL' ORDER BY d.last_updated_at DESC")
    List<BinEntryRow> GetBinEntries();
}
