/*
 * Room data access for the dirs table, where each method returns a ListenableFuture so callers
 * receive results asynchronously. The queries list entries by parent, path, id or document id,
 * rename and move entries, set the soft-delete flag is_deleted, delete rows outright and fetch a
 * short list of recent documents.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import word.text.editor.wordpad.models.Directory;

@Dao
public interface DirectoryDao {
    @Query("SELECT * FROM dirs")
    public ListenableFuture<List<Directory>> GetAllDirectories();

    /**
     * A null parent_id matches no rows, because SQL = is never true against NULL.
     */
    @Query("SELECT * FROM dirs WHERE parent_id = :parent_id")
    public ListenableFuture<List<Directory>> GetAllDirectoriesByParentId(Long parent_id);

    /**
     * Rows whose key already exists are skipped, not replaced, and they do not fail the batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public ListenableFuture<Void> InsertDirectories(List<Directory> dirs);

    /**
     * Plain insert: the future carries the new row id, and a conflict fails it.
     */
    @Insert
    public ListenableFuture<Long> InsertDirectory(Directory directory);

    /**
     * Matches by doc_id, so every directory linked to that document is renamed and stamped.
     */
    @Query("UPDATE dirs SET name = :name, last_updated_at = :last_updated_at WHERE doc_id = :doc_id")
    public ListenableFuture<Integer> UpdateDirNameByDocId(Long doc_id, String name, Long last_updated_at);

    @Query("UPDATE dirs SET name = :name WHERE id = :id")
    public ListenableFuture<Integer> UpdateDirNameByDirId(Long id, String name);

    @Query("UPDATE dirs SET full_path = :full_path WHERE id = :id")
    public ListenableFuture<Integer> UpdateDirPathByDirId(Long id, String full_path);

    /**
     * Soft delete: the row stays in the table and moves into or out of the queries that filter on
     * is_deleted.
     */
    @Query("UPDATE dirs SET is_deleted = :is_deleted WHERE id = :id")
    public ListenableFuture<Void> UpdateIsDeletedById(Long id, Boolean is_deleted);

    @Query("DELETE FROM dirs WHERE id = :id")
    public ListenableFuture<Void> DeleteDirById(Long id);

    /**
     * Removes every directory row unconditionally.
     */
    @Query("DELETE FROM dirs")
    public ListenableFuture<Void> DeleteAllDirectories();

    @Query("UPDATE dirs SET parent_id = :parent_id WHERE id = :id")
    public ListenableFuture<Void> UpdateParentIdById(Long id, Long parent_id);

    /**
     * LIMIT 1 keeps a single row when several share a path.
     */
    @Query("SELECT * FROM dirs WHERE full_path = :full_path LIMIT 1")
    public ListenableFuture<Directory> GetDirectoryByPath(String full_path);

    /**
     * Same NULL rule as the unfiltered parent query; results follow order_index.
     */
    @Query("SELECT * FROM dirs WHERE is_deleted = 0 AND parent_id = :parent_id ORDER BY order_index ASC;")
    public ListenableFuture<List<Directory>> GetUndeletedDirectoriesByParentId(Long parent_id);

    @Query("SELECT * FROM dirs WHERE id = :id")
    public ListenableFuture<Directory> GetDirectoryById(Long id);

    @Query("SELECT * FROM dirs WHERE doc_id = :docId LIMIT 1")
    public ListenableFuture<Directory> GetDirectoryByDocId(Long docId);

    @Query("SELECT * FROM dirs WHERE is_deleted = 1 ORDER BY last_updated_at DESC;")
    public ListenableFuture<List<Directory>> GetRecycleBinItems();

    /**
     * The five most recently updated non-deleted documents other than FLASHCARDS; rows with a null
     * doc_type are dropped as well, since != is never true against NULL.
     */
    @Query("""
        SELECT * FROM dirs
        WHERE is_deleted = 0 AND dir_type = 'DOCUMENT' AND doc_type != 'FLASHCARDS'
        ORDER BY last_updated_at DESC LIMIT 5;
    """)
        public ListenableFuture<List<Directory>> GetLatestUpdatedItems();
}
