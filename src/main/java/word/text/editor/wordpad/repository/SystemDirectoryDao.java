package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import word.text.editor.wordpad.models.Directory;

/**
 * Queries and writes on the dirs table for directories found by role or by parent and name. Both
 * lookups return null when no row matches. LIMIT 1 without ORDER BY leaves the pick among
 * duplicates unspecified.
 */
@Dao
public interface SystemDirectoryDao {

    /** Fetch a system directory by role. */
    @Query("SELECT * FROM dirs WHERE role=:role LIMIT 1")
    Directory GetByRole(String role);

    /** Fetch a directory by parent + name. */
    @Query("SELECT * FROM dirs WHERE parent_id=:parentId AND name=:name COLLATE NOCASE LIMIT 1")
    Directory GetByParentAndName(long parentId, String name);

    /** Insert a directory, returns the new row ID. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long Insert(Directory directory);

    /** Restore a system capability (doc_id=NULL, is_deleted=0, is_protected=1, etc.). */
    @Query("UPDATE dirs SET parent_id=:parentId, path=:path, dir_type='FOLDER', "
         + "doc_id=NULL, is_deleted=0, is_hidden=:isHidden, is_protected=1, "
         + "entry_type='NORMAL' WHERE id=:id")
    void RestoreSystemCapabilities(long id, long parentId, String path,
                                   boolean isHidden);
}
