/*
 * Runs a caller-built raw SQLite query through Room and turns each result row into a
 * SearchResultRow. The single search method looks up every expected column by name once, then
 * walks the cursor row by row. For each row it copies only the columns the query actually returned
 * into the new object's public fields. Columns are matched by the aliases dir_*, file_snippet and
 * content_snippet, so the caller's SELECT must name its output columns that way for them to be
 * filled. The cursor is closed before the method returns or throws.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.SearchResultRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl implements SearchDao {
  // Database every query runs against; supplied once by the constructor.
  private final RoomDatabase __db;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty list when the query yields no rows; the read is not wrapped in a transaction.
  @Override
  public List<SearchResultRow> search(final SupportSQLiteQuery query) {
    // Room throws here when this blocking call is made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned rather than copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex yields -1 for a column the query did not select instead of throwing, so one
      // method serves queries that return only some of these columns.
      final int _cursorIndexOfDirId = CursorUtil.getColumnIndex(_cursor, "dir_id");
      final int _cursorIndexOfDirParentId = CursorUtil.getColumnIndex(_cursor, "dir_parent_id");
      final int _cursorIndexOfDirName = CursorUtil.getColumnIndex(_cursor, "dir_name");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndex(_cursor, "dir_path");
      final int _cursorIndexOfDirType = CursorUtil.getColumnIndex(_cursor, "dir_type");
      final int _cursorIndexOfDirDocId = CursorUtil.getColumnIndex(_cursor, "dir_doc_id");
      final int _cursorIndexOfDirCreatedAt = CursorUtil.getColumnIndex(_cursor, "dir_created_at");
      final int _cursorIndexOfDirLastUpdatedAt = CursorUtil.getColumnIndex(_cursor, "dir_last_updated_at");
      final int _cursorIndexOfDirIsDeleted = CursorUtil.getColumnIndex(_cursor, "dir_is_deleted");
      final int _cursorIndexOfDirLocked = CursorUtil.getColumnIndex(_cursor, "dir_locked");
      final int _cursorIndexOfDirStarred = CursorUtil.getColumnIndex(_cursor, "dir_starred");
      final int _cursorIndexOfDirRole = CursorUtil.getColumnIndex(_cursor, "dir_role");
      final int _cursorIndexOfDirIsHidden = CursorUtil.getColumnIndex(_cursor, "dir_is_hidden");
      final int _cursorIndexOfDirIsProtected = CursorUtil.getColumnIndex(_cursor, "dir_is_protected");
      final int _cursorIndexOfDirEntryType = CursorUtil.getColumnIndex(_cursor, "dir_entry_type");
      final int _cursorIndexOfFileSnippet = CursorUtil.getColumnIndex(_cursor, "file_snippet");
      final int _cursorIndexOfContentSnippet = CursorUtil.getColumnIndex(_cursor, "content_snippet");
      // Sized to the row count up front, so adding rows never regrows the list.
      final List<SearchResultRow> _result = new ArrayList<SearchResultRow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchResultRow _item;
        _item = new SearchResultRow();
        // Each field is set only when its column exists; for an absent column the object keeps
        // whatever value SearchResultRow gives it. SQL NULL is kept as Java null rather than read
        // as 0.
        if (_cursorIndexOfDirId != -1) {
          if (_cursor.isNull(_cursorIndexOfDirId)) {
            _item.dirId = null;
          } else {
            _item.dirId = _cursor.getLong(_cursorIndexOfDirId);
          }
        }
        if (_cursorIndexOfDirParentId != -1) {
          if (_cursor.isNull(_cursorIndexOfDirParentId)) {
            _item.dirParentId = null;
          } else {
            _item.dirParentId = _cursor.getLong(_cursorIndexOfDirParentId);
          }
        }
        if (_cursorIndexOfDirName != -1) {
          if (_cursor.isNull(_cursorIndexOfDirName)) {
            _item.dirName = null;
          } else {
            _item.dirName = _cursor.getString(_cursorIndexOfDirName);
          }
        }
        if (_cursorIndexOfDirPath != -1) {
          if (_cursor.isNull(_cursorIndexOfDirPath)) {
            _item.dirPath = null;
          } else {
            _item.dirPath = _cursor.getString(_cursorIndexOfDirPath);
          }
        }
        if (_cursorIndexOfDirType != -1) {
          if (_cursor.isNull(_cursorIndexOfDirType)) {
            _item.dirType = null;
          } else {
            _item.dirType = _cursor.getString(_cursorIndexOfDirType);
          }
        }
        if (_cursorIndexOfDirDocId != -1) {
          if (_cursor.isNull(_cursorIndexOfDirDocId)) {
            _item.dirDocId = null;
          } else {
            _item.dirDocId = _cursor.getLong(_cursorIndexOfDirDocId);
          }
        }
        if (_cursorIndexOfDirCreatedAt != -1) {
          if (_cursor.isNull(_cursorIndexOfDirCreatedAt)) {
            _item.dirCreatedAt = null;
          } else {
            _item.dirCreatedAt = _cursor.getLong(_cursorIndexOfDirCreatedAt);
          }
        }
        if (_cursorIndexOfDirLastUpdatedAt != -1) {
          if (_cursor.isNull(_cursorIndexOfDirLastUpdatedAt)) {
            _item.dirLastUpdatedAt = null;
          } else {
            _item.dirLastUpdatedAt = _cursor.getLong(_cursorIndexOfDirLastUpdatedAt);
          }
        }
        // Flags are stored as integers: NULL stays null, 0 becomes false and any other number
        // becomes true, so 2 or -1 also read as true.
        if (_cursorIndexOfDirIsDeleted != -1) {
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfDirIsDeleted)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDirIsDeleted);
          }
          _item.dirIsDeleted = _tmp == null ? null : _tmp != 0;
        }
        if (_cursorIndexOfDirLocked != -1) {
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDirLocked)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirLocked);
          }
          _item.dirLocked = _tmp_1 == null ? null : _tmp_1 != 0;
        }
        if (_cursorIndexOfDirStarred != -1) {
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDirStarred)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfDirStarred);
          }
          _item.dirStarred = _tmp_2 == null ? null : _tmp_2 != 0;
        }
        if (_cursorIndexOfDirRole != -1) {
          if (_cursor.isNull(_cursorIndexOfDirRole)) {
            _item.dirRole = null;
          } else {
            _item.dirRole = _cursor.getString(_cursorIndexOfDirRole);
          }
        }
        // Unlike the other flags, hidden and protected are read without a NULL check into plain
        // true/false, so a NULL in either column turns into whatever getInt returns for it.
        if (_cursorIndexOfDirIsHidden != -1) {
          _item.dirIsHidden = _cursor.getInt(_cursorIndexOfDirIsHidden) != 0;
        }
        if (_cursorIndexOfDirIsProtected != -1) {
          _item.dirIsProtected = _cursor.getInt(_cursorIndexOfDirIsProtected) != 0;
        }
        if (_cursorIndexOfDirEntryType != -1) {
          if (_cursor.isNull(_cursorIndexOfDirEntryType)) {
            _item.dirEntryType = null;
          } else {
            _item.dirEntryType = _cursor.getString(_cursorIndexOfDirEntryType);
          }
        }
        // The two snippet columns are copied as text in the same way as the dir_ strings, with SQL
        // NULL kept as null.
        if (_cursorIndexOfFileSnippet != -1) {
          if (_cursor.isNull(_cursorIndexOfFileSnippet)) {
            _item.fileSnippet = null;
          } else {
            _item.fileSnippet = _cursor.getString(_cursorIndexOfFileSnippet);
          }
        }
        if (_cursorIndexOfContentSnippet != -1) {
          if (_cursor.isNull(_cursorIndexOfContentSnippet)) {
            _item.contentSnippet = null;
          } else {
            _item.contentSnippet = _cursor.getString(_cursorIndexOfContentSnippet);
          }
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when a read throws mid-loop; the rows gathered
      // so far are then discarded.
      _cursor.close();
    }
  }

  // Empty list: the mapping above uses only built-in cursor getters and no custom type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
