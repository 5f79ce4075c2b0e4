package word.text.editor.wordpad.service;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.bin.BinEntryRow;
import word.text.editor.wordpad.utils.DbUtils;
import word.text.editor.wordpad.viewmodel.RecycleBinItem;

/**
 * The recycle bin. Deleting marks an entry and everything below it deleted (stamped with the time,
 * which orders the bin); the bin lists the deleted document entries. Blocking calls.
 */
public final class BinService {
    private BinService() {
    }

    public static final class BinContents {
        public final List<RecycleBinItem> Today;
        public final List<RecycleBinItem> Yesterday;
        public final List<RecycleBinItem> Earlier;

        BinContents(List<RecycleBinItem> today, List<RecycleBinItem> yesterday, List<RecycleBinItem> earlier) {
            Today = today;
            Yesterday = yesterday;
            Earlier = earlier;
        }
    }

    /** System folders are never deleted. */
    public static void MoveDirToRecycleBin(Directory directory) {
        if (directory == null || directory.IsProtected) return;
        SetDeleted(directory.getId(), true, System.currentTimeMillis());
    }

    /** Restores the document entry; one whose folder is gone or deleted goes back to the root. */
    public static void RestoreDocDirFromRecycleBin(Directory directory) {
        if (directory == null) return;
        Directory parent = directory.ParentId == null ? null : DirectoryService.GetDirectoryById(directory.ParentId);
        if (parent == null || Boolean.TRUE.equals(parent.IsDeleted)) {
            DirectoryService.MoveDir(directory, ApplicationClass.rootDirectory.getId());
        }
        SetDeleted(directory.getId(), false, System.currentTimeMillis());
    }

    /** Deletes the entry, its document (and so its journal settings) and its search row for good. */
    public static void PermanentlyDeleteDocDir(Directory directory) {
        if (directory == null) return;
        SupportSQLiteDatabase db = Database();
        db.execSQL("DELETE FROM dirs WHERE id=?", new Object[] {directory.getId()});
        if (directory.DocumentId != null) {
            db.execSQL("DELETE FROM docs WHERE id=?", new Object[] {directory.DocumentId});
            SearchIndexService.deleteAsync(directory.DocumentId);
        }
    }

    /** The deleted documents, newest first, grouped by the day they were deleted. */
    public static BinContents LoadSync() {
        List<RecycleBinItem> today = new ArrayList<>();
        List<RecycleBinItem> yesterday = new ArrayList<>();
        List<RecycleBinItem> earlier = new ArrayList<>();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate todayDate = LocalDate.now(zone);
        for (BinEntryRow row : DbUtils.GetAppDb().binDao().GetBinEntries()) {
            if (row.DocumentId == null) continue;
            RecycleBinItem item = new RecycleBinItem(row.Id, row.DocumentId, row.Name == null ? "" : row.Name,
                    row.DocumentType,
                    row.DocumentCreatedAt != null ? row.DocumentCreatedAt : row.DirectoryUpdatedAt,
                    row.DirectoryUpdatedAt, row.ItemDoneCount, row.ItemTotalCount, row.Mood);
            LocalDate deleted = Instant.ofEpochMilli(row.DirectoryUpdatedAt).atZone(zone).toLocalDate();
            if (deleted.isEqual(todayDate)) {
                today.add(item);
            } else if (deleted.isEqual(todayDate.minusDays(1))) {
                yesterday.add(item);
            } else {
                earlier.add(item);
            }
        }
        return new BinContents(today, yesterday, earlier);
    }

    // Flags the entry and, recursively, the entries below it, with their documents.
    private static void SetDeleted(long directoryId, boolean deleted, long now) {
        SupportSQLiteDatabase db = Database();
        int flag = deleted ? 1 : 0;
        db.execSQL("UPDATE dirs SET is_deleted=?, last_updated_at=? WHERE id=?", new Object[] {flag, now, directoryId});
        db.execSQL("UPDATE docs SET is_deleted=? WHERE id=(SELECT doc_id FROM dirs WHERE id=?)", new Object[] {flag, directoryId});
        if (!deleted) return;
        List<Long> children = new ArrayList<>();
        try (android.database.Cursor cursor = db.query("SELECT id FROM dirs WHERE parent_id=?", new Object[] {directoryId})) {
            while (cursor.moveToNext()) children.add(cursor.getLong(0));
        }
        for (long child : children) SetDeleted(child, true, now);
    }

    private static SupportSQLiteDatabase Database() {
        return DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
    }
}
