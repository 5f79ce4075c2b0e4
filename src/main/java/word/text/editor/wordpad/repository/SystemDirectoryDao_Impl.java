/*
 * Reads and writes rows of the dirs table for the SystemDirectoryDao interface through one
 * RoomDatabase. Inserts go through an EntityInsertionAdapter that binds every Directory field to a
 * fixed 15-column INSERT OR ABORT. The restore update runs as a reusable SharedSQLiteStatement,
 * and both writes are wrapped in a transaction. The two lookups bind their arguments into pooled
 * RoomSQLiteQuery objects, read at most one row and build a Directory from it, or return null when
 * nothing matches. The insert binds by position and the lookups call the Directory constructor
 * positionally, so both must stay in step with the columns named in their SQL.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.Directory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemDirectoryDao_Impl implements SystemDirectoryDao {
  // Shared database; the insertion adapter and prepared statement below are built against it in
  // the constructor.
  private final RoomDatabase __db;

  // Built once and reused for every Insert call; it prepares its SQL against __db and binds each
  // Directory it is given.
  private final EntityInsertionAdapter<Directory> __insertionAdapterOfDirectory;

  // Holds one compiled UPDATE that acquire hands out and release must give back after each use.
  private final SharedSQLiteStatement __preparedStmtOfRestoreSystemCapabilities;

  public SystemDirectoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<Directory>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n is filled by bind with the n-th listed column, so reordering this column
        // list requires the same reorder in bind.
        return "INSERT OR ABORT INTO `dirs` (`id`,`parent_id`,`name`,`path`,`dir_type`,`doc_id`,`created_at`,`last_updated_at`,`is_deleted`,`locked`,`starred`,`role`,`is_hidden`,`is_protected`,`entry_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Directory value) {
        // A null id is bound as NULL rather than skipped, keeping every later position in place.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.ParentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.ParentId);
        }
        if (value.Name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Name);
        }
        if (value.Path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Path);
        }
        if (value.DirectoryType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DirectoryType);
        }
        if (value.DocumentId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.DocumentId);
        }
        if (value.CreatedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.CreatedAt);
        }
        if (value.LastUpdatedAt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.LastUpdatedAt);
        }
        // Nullable Boolean flags use a three-way mapping: true to 1, false to 0, null to SQL NULL.
        // For example, Locked=true binds 1 at position 10 and Starred=null binds NULL at 11.
        final Integer _tmp;
        if (value.IsDeleted == null) {
          _tmp = null;
        } else {
          _tmp = value.IsDeleted ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.Locked == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.Locked ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.Starred == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.Starred ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.Role == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.Role);
        }
        // IsHidden and IsProtected are primitive booleans, so they are always written as 1 or 0
        // and never as NULL.
        final int _tmp_3;
        _tmp_3 = value.IsHidden ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.IsProtected ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        if (value.EntryType == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.EntryType);
        }
      }
    };
    // The literal values in the SET clause are fixed; only parent_id, path, is_hidden and the
    // target id come from the caller, in that placeholder order.
    this.__preparedStmtOfRestoreSystemCapabilities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET parent_id=?, path=?, dir_type='FOLDER', doc_id=NULL, is_deleted=0, is_hidden=?, is_protected=1, entry_type='NORMAL' WHERE id=?";
        return _query;
      }
    };
  }

  // Runs the single insert in its own transaction. With ABORT, a constraint clash makes the insert
  // throw, so setTransactionSuccessful is skipped and endTransaction rolls back; no row ID is
  // returned in that case.
  @Override
  public long Insert(final Directory directory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDirectory.insertAndReturnId(directory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one dirs row chosen by id. An id that matches no row changes nothing and raises no
  // error, since the affected-row count from executeUpdateDelete is not checked.
  @Override
  public void RestoreSystemCapabilities(final long id, final long parentId, final String path,
      final boolean isHidden) {
    __db.assertNotSuspendingTransaction();
    // Borrowed shared statement; its earlier bindings are overwritten below before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreSystemCapabilities.acquire();
    // Bind positions follow the placeholders in the SQL: parentId at 1, path at 2, the hidden flag
    // at 3 and id at 4. isHidden true binds 1, false binds 0.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    _argIndex = 2;
    // A null path is bound as NULL, so the update stores NULL in path.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 3;
    final int _tmp;
    _tmp = isHidden ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits after endTransaction in the same finally block, so the statement is returned
      // for reuse whether the update succeeded or threw.
      __preparedStmtOfRestoreSystemCapabilities.release(_stmt);
    }
  }

  // Finds a row whose role equals the argument and returns null when none does. A null role binds
  // NULL, and role=NULL is never true in SQL, so a null argument always returns null. If several
  // rows share a role, LIMIT 1 without ORDER BY leaves unspecified which one comes back.
  @Override
  public Directory GetByRole(final String role) {
    final String _sql = "SELECT * FROM dirs WHERE role=? LIMIT 1";
    // Takes a query object from Room's pool with one argument slot; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike getColumnIndex, OrThrow throws when SELECT * lacks any of these columns, so a table
      // missing one of them makes both lookups fail.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDirectoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_type");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
      final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_protected");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
      final Directory _result;
      // moveToFirst is false for an empty result, which takes the else branch and returns null.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpDirectoryType;
        if (_cursor.isNull(_cursorIndexOfDirectoryType)) {
          _tmpDirectoryType = null;
        } else {
          _tmpDirectoryType = _cursor.getString(_cursorIndexOfDirectoryType);
        }
        final Long _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Long _tmpLastUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmpLastUpdatedAt = null;
        } else {
          _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        }
        // Nullable flags: NULL stays null, 0 reads as false and any other integer reads as true.
        final Boolean _tmpIsDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpLocked;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocked)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        }
        _tmpLocked = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpStarred;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStarred)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfStarred);
        }
        _tmpStarred = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        // Read straight into primitive booleans with no NULL check.
        final boolean _tmpIsHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_3 != 0;
        final boolean _tmpIsProtected;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsProtected);
        _tmpIsProtected = _tmp_4 != 0;
        final String _tmpEntryType;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntryType = null;
        } else {
          _tmpEntryType = _cursor.getString(_cursorIndexOfEntryType);
        }
        // Arguments go to the constructor by position in this exact order; any reordering of the
        // Directory constructor must be matched here.
        _result = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirectoryType,_tmpDocumentId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on every exit path including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as GetByRole, filtered by parent and name. COLLATE NOCASE applies to the name
  // comparison, so a stored name Docs matches a request for docs. SQLite's NOCASE folds only ASCII
  // letters, so names with non-ASCII letters still compare case-sensitively. A null name never
  // matches.
  @Override
  public Directory GetByParentAndName(final long parentId, final String name) {
    final String _sql = "SELECT * FROM dirs WHERE parent_id=? AND name=? COLLATE NOCASE LIMIT 1";
    // Two argument slots: parentId at 1 and name at 2, matching the placeholder order in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDirectoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_type");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hidden");
      final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_protected");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
      final Directory _result;
      // Only the first row is mapped; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpDirectoryType;
        if (_cursor.isNull(_cursorIndexOfDirectoryType)) {
          _tmpDirectoryType = null;
        } else {
          _tmpDirectoryType = _cursor.getString(_cursorIndexOfDirectoryType);
        }
        final Long _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Long _tmpLastUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmpLastUpdatedAt = null;
        } else {
          _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpLocked;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocked)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        }
        _tmpLocked = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpStarred;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStarred)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfStarred);
        }
        _tmpStarred = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        final boolean _tmpIsHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_3 != 0;
        final boolean _tmpIsProtected;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsProtected);
        _tmpIsProtected = _tmp_4 != 0;
        final String _tmpEntryType;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntryType = null;
        } else {
          _tmpEntryType = _cursor.getString(_cursorIndexOfEntryType);
        }
        _result = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirectoryType,_tmpDocumentId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty list: every column conversion here is written inline, with no custom type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
