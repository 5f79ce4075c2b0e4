/*
 * Declares the Room query behind the recent-documents list. It returns one flattened
 * RecentEntryRow per visible document entry, combining directory, parent, document and
 * journal-mood columns.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import word.text.editor.wordpad.models.recent.RecentEntryRow;

@Dao
public interface RecentDao {

    /**
     * The LEFT JOINs keep an entry even when it has no matching `docs`, journal-settings or parent
     * row; the columns from the missing table then come back as NULL. The parent condition lets
     * through top-level entries and entries whose parent is neither hidden nor deleted. Rows are
     * sorted by the directory entry's update time, newest first, and cut off at `limit`.
     */
    @Query("SELECT "
            + "d.id AS id, "
            + "d.name AS name, "
            + "d.doc_id AS doc_id, "
            + "d.last_updated_at AS dir_updated_at, "
            + "d.parent_id AS parent_id, "
            + "p.name AS parent_name, "
            + "p.role AS parent_role, "
            + "doc.doc_type AS doc_type, "
            + "doc.item_total_count AS item_total_count, "
            + "doc.item_done_count AS item_done_count, "
            + "doc.created_at AS doc_created_at, "
            + "doc.last_updated_at AS doc_updated_at, "
            + "js.mood AS mood "
            + "FROM dirs d "
            + "LEFT JOIN docs doc ON doc.id = d.doc_id "
            + "LEFT JOIN journal_document_settings js ON js.doc_id = d.doc_id "
            + "LEFT JOIN dirs p ON p.id = d.parent_id "
            + "WHERE d.dir_type = 'DOCUMENT' "
            + "AND d.is_deleted = 0 "
            + "AND d.is_hidden = 0 "
            + "AND d.entry_type = 'NORMAL' "
            + "AND (p.id IS NULL OR (p.is_hidden = 0 AND p.is_deleted = 0)) "
            + "ORDER BY d.last_updated_at DESC "
            + "LIMIT :limit")
    List<RecentEntryRow> GetRecent(int limit);
}
