/*
 * Maps rows of the SQLite table dirs to Directory objects and back through Room, and returns every
 * read and write as a Guava ListenableFuture. Writes use one insertion adapter or one of seven
 * reusable single-statement objects, all built in the constructor and held for the DAO's lifetime,
 * and each write runs inside a transaction on the database's transaction executor. Reads build a
 * one-off RoomSQLiteQuery and bind its arguments on the caller's thread. The cursor work and
 * row-to-object mapping happen later, when the query executor calls the Callable. Nullable Boolean
 * fields are stored as 0, 1 or NULL integers, and the two primitive flags as 0 or 1.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import word.text.editor.wordpad.models.Directory;

/**
 * The annotation only silences unchecked and deprecation warnings across the class; it does not
 * change how any query runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectoryDao_Impl implements DirectoryDao {
  // Database shared by every adapter, statement and query below. The insertion adapter and each
  // SharedSQLiteStatement are bound to it at construction, and every future is scheduled on one of
  // its executors.
  private final RoomDatabase __db;

  // One adapter serves both InsertDirectory and InsertDirectories, so the column list in its
  // createQuery and the index order in its bind must stay in step.
  private final EntityInsertionAdapter<Directory> __insertionAdapterOfDirectory;

  // Each SharedSQLiteStatement field holds one UPDATE or DELETE that is compiled once and reused
  // across calls. acquire hands out the cached statement, and release must follow so the next
  // caller can reuse it instead of compiling a new one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateParentIdById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsDeletedById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDirNameByDirId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDirPathByDirId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDirNameByDocId;

  // Deletes only rows whose id equals the bound value. A NULL binding matches nothing, because in
  // SQL the test NULL = NULL is not true.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirById;

  // Takes no arguments, so callers acquire and execute it without binding anything. It removes
  // every row of dirs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDirectories;

  // Each adapter and statement is created here, but its SQL is compiled only when it is first
  // acquired, so the constructor itself runs no SQL.
  public DirectoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter. createQuery supplies the SQL, and bind fills its fifteen placeholders
    // from one Directory each time a row is written.
    this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<Directory>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that conflicts with an existing row on a unique or
        // primary key constraint removes the old row first. Re-inserting a Directory with an
        // existing key therefore overwrites all its columns instead of failing. The fifteen column
        // names line up one for one with placeholder indices 1 to 15 used in bind.
        return "INSERT OR REPLACE INTO `dirs` (`id`,`parent_id`,`name`,`path`,`dir_type`,`doc_id`,`created_at`,`last_updated_at`,`is_deleted`,`locked`,`starred`,`role`,`is_hidden`,`is_protected`,`entry_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nullable field is checked before binding. Passing a null Long straight to bindLong
      // would unbox it into the primitive parameter and throw a NullPointerException.
      @Override
      public void bind(SupportSQLiteStatement stmt, Directory value) {
        // A null id is bound as NULL, which leaves the stored value to the table's definition of
        // the id column; insertAndReturnId then reports the row id SQLite used.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // ParentId, DocumentId, CreatedAt and LastUpdatedAt follow the same pattern as id at
        // positions 2, 6, 7 and 8: a present Long is bound as an integer and a null as NULL.
        if (value.ParentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.ParentId);
        }
        // Name, Path, DirectoryType, Role and EntryType are bound as text exactly as given, and a
        // null becomes NULL.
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
        // Nullable Boolean flags pass through a temporary Integer so that all three states
        // survive: true becomes 1, false becomes 0, and null stays NULL. For example, IsDeleted =
        // true binds 1 at position 9, and Starred = null binds NULL at position 11.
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
        // Locked uses the same three-state mapping, into position 10.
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
        // IsHidden and IsProtected are primitive booleans, so there is no null branch and they
        // always bind 0 or 1 at positions 13 and 14. The reads below decode them with getInt and
        // no isNull check, which matches this encoding.
        final int _tmp_3;
        _tmp_3 = value.IsHidden ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.IsProtected ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        // EntryType fills the last placeholder. The listing queries that filter on
        // entry_type='NORMAL' match only rows whose stored text equals NORMAL.
        if (value.EntryType == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.EntryType);
        }
      }
    };
    // parent_id is the first placeholder and id the second, and UpdateParentIdById binds them in
    // that order.
    this.__preparedStmtOfUpdateParentIdById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET parent_id=? WHERE id=?";
        return _query;
      }
    };
    // Sets is_deleted to the bound 0, 1 or NULL. Queries that filter on is_deleted=0 or
    // is_deleted=1 then include or exclude the row, and a NULL value matches neither filter.
    this.__preparedStmtOfUpdateIsDeletedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET is_deleted=? WHERE id=?";
        return _query;
      }
    };
    // Renames the row with the given id but leaves last_updated_at unchanged, unlike the doc_id
    // rename below, which also stamps the time.
    this.__preparedStmtOfUpdateDirNameByDirId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET name=? WHERE id=?";
        return _query;
      }
    };
    // Replaces the path text of the matching row only; this statement touches no other row.
    this.__preparedStmtOfUpdateDirPathByDirId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET path=? WHERE id=?";
        return _query;
      }
    };
    // The three placeholders come in the order name, last_updated_at, doc_id. The statement
    // changes every row that shares the doc_id, so one call can update several rows.
    this.__preparedStmtOfUpdateDirNameByDocId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET name=?, last_updated_at=? WHERE doc_id=?";
        return _query;
      }
    };
    // Hard delete, as opposed to the soft delete done by setting is_deleted. A removed row no
    // longer appears in any query below, including GetRecycleBinItems.
    this.__preparedStmtOfDeleteDirById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dirs WHERE id=?";
        return _query;
      }
    };
    // There is no WHERE clause, so every row is removed, including rows marked deleted or hidden.
    this.__preparedStmtOfDeleteAllDirectories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dirs";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and completes with the row id SQLite reports for it. Passing true
  // to GuavaRoom runs the Callable on the database's transaction executor, not on the caller's
  // thread.
  @Override
  public ListenableFuture<Long> InsertDirectory(final Directory directory) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction works together with setTransactionSuccessful. If the insert
        // throws, endTransaction in finally runs without the success mark, so the insert is rolled
        // back and the future fails with that exception.
        __db.beginTransaction();
        try {
          // Binds the entity through the adapter's bind and executes the INSERT OR REPLACE.
          final Long _result = __insertionAdapterOfDirectory.insertAndReturnId(directory);
          // Marks the transaction for commit; this line is reached only when the insert did not
          // throw.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Writes the whole list inside one transaction, so either every element is stored or, after a
  // failure, none are. An empty list runs no insert and commits an empty transaction. If two
  // elements in the list share a key, REPLACE applies in list order and the later element wins.
  @Override
  public ListenableFuture<Void> InsertDirectories(final List<Directory> dirs) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its statement once, binds and executes it for each element in
          // turn, then releases it.
          __insertionAdapterOfDirectory.insert(dirs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Moves a row under a new parent and completes with null once the change is committed. It
  // reports nothing about whether any row matched.
  @Override
  public ListenableFuture<Void> UpdateParentIdById(final Long id, final Long parentId) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction, and release sits in the finally block,
        // so the cached statement is handed back even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParentIdById.acquire();
        int _argIndex = 1;
        // Index 1 is the SET value and index 2 the WHERE id, as in the statement's SQL; swapping
        // them would write the id into parent_id. A null parentId stores NULL in parent_id, and a
        // null id matches no row.
        if (parentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, parentId);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // Bindings are set before the transaction begins; the statement keeps them until
        // executeUpdateDelete runs.
        __db.beginTransaction();
        try {
          // The affected-row count is thrown away here, so a call with an id that matches no row
          // still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // endTransaction runs before release, and both run whether or not the update succeeded.
          __preparedStmtOfUpdateParentIdById.release(_stmt);
        }
      }
    });
  }

  // Soft delete or restore: changes is_deleted and keeps the row. For example, isDeleted = true
  // binds 1. If the row is a NORMAL DOCUMENT, GetRecycleBinItems will then list it, and the
  // queries that require is_deleted=0 will skip it.
  @Override
  public ListenableFuture<Void> UpdateIsDeletedById(final Long id, final Boolean isDeleted) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsDeletedById.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        // Same three-state conversion as the adapter. A null argument binds NULL, and such a row
        // then matches neither is_deleted=0 nor is_deleted=1.
        if (isDeleted == null) {
          _tmp = null;
        } else {
          _tmp = isDeleted ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateIsDeletedById.release(_stmt);
        }
      }
    });
  }

  // Completes with the number of rows whose id matched and were renamed. The count is 0 when no
  // row matches or when id is null, so callers can use it to tell whether anything changed.
  @Override
  public ListenableFuture<Integer> UpdateDirNameByDirId(final Long id, final String newName) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirNameByDirId.acquire();
        int _argIndex = 1;
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newName);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns an int that is boxed into the Integer result. The count is
          // taken before commit, so it covers this statement alone.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDirNameByDirId.release(_stmt);
        }
      }
    });
  }

  // Same shape and return rule as UpdateDirNameByDirId, but for the path column. A call with an
  // unknown id completes with 0 and changes nothing.
  @Override
  public ListenableFuture<Integer> UpdateDirPathByDirId(final Long id, final String newPath) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirPathByDirId.acquire();
        int _argIndex = 1;
        if (newPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newPath);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDirPathByDirId.release(_stmt);
        }
      }
    });
  }

  // Every row carrying that doc_id is renamed and stamped with lastUpdatedAt, and the future yields
  // how many rows changed. If no row matches, it yields 0.
  @Override
  public ListenableFuture<Integer> UpdateDirNameByDocId(final Long docId, final String newName,
      final Long lastUpdatedAt) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirNameByDocId.acquire();
        // Binding follows the SQL's placeholder order: name at 1, last_updated_at at 2, doc_id at
        // 3. A null lastUpdatedAt clears the stored timestamp, and rows with a NULL timestamp sort
        // after all dated rows in GetLatestUpdatedItems' descending order.
        int _argIndex = 1;
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newName);
        }
        _argIndex = 2;
        if (lastUpdatedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, lastUpdatedAt);
        }
        _argIndex = 3;
        if (docId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, docId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDirNameByDocId.release(_stmt);
        }
      }
    });
  }

  // Permanently removes the row with the given id. The future completes with null whether or not a
  // row matched.
  @Override
  public ListenableFuture<Void> DeleteDirById(final Long id) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and since NULL never equals anything in SQL, nothing is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDirById.release(_stmt);
        }
      }
    });
  }

  // Empties the table inside one transaction. If the delete fails, the transaction rolls back and
  // every row stays.
  @Override
  public ListenableFuture<Void> DeleteAllDirectories() {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There is nothing to bind, so the statement goes straight from acquire to execution.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDirectories.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDirectories.release(_stmt);
        }
      }
    });
  }

  // Looks up a live row by exact path. The future completes with null when no row matches, when
  // path is null, or when the only matching row has is_deleted set to 1 or NULL.
  @Override
  public ListenableFuture<Directory> GetDirectoryByPath(final String path) {
    // The columns are listed in the same order as the Directory constructor's parameters, which is
    // why the mapping below can read them at fixed positions 0 to 14. If two live rows share a
    // path, only the first row from the cursor is used, and with no ORDER BY that choice is not
    // defined.
    final String _sql = "SELECT id, parent_id, name, path, dir_type, doc_id, created_at, last_updated_at, is_deleted, locked, starred, role, is_hidden, is_protected, entry_type FROM dirs WHERE path=? AND is_deleted=0";
    // The 1 is the number of bind arguments. acquire takes a pooled query object, and it goes back
    // to the pool when the future completes because releaseQuery is passed as true below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Created on the calling thread and passed to both the future and the query, so that
    // cancelling the future can signal the running query to stop.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, and the Callable runs on the database's query
    // executor. Binding has already happened above, so only the cursor work is deferred.
    return GuavaRoom.createListenableFuture(__db, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor, so rows are read from it
        // directly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Directory _result;
          // moveToFirst returns false on an empty result, and that is the only path that yields a
          // null Directory.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            // Each nullable column is checked with isNull before it is read, because getLong
            // returns a primitive long and has no way to return null.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            // The _1 temporary only carries the value into the final local; together the pair acts
            // like a single assignment.
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(1)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(1);
            }
            _tmpParentId = _tmpParentId_1;
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final String _tmpPath;
            if (_cursor.isNull(3)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(3);
            }
            final String _tmpDirType;
            if (_cursor.isNull(4)) {
              _tmpDirType = null;
            } else {
              _tmpDirType = _cursor.getString(4);
            }
            final Long _tmpDocId;
            final Long _tmpDocId_1;
            if (_cursor.isNull(5)) {
              _tmpDocId_1 = null;
            } else {
              _tmpDocId_1 = _cursor.getLong(5);
            }
            _tmpDocId = _tmpDocId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(6)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(6);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(7)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(7);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            // Stored integers become a Boolean through the != 0 test, so any non-zero value counts
            // as true. A stored 2 reads back as true, 0 as false, and NULL as null.
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(8);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(10);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
            final String _tmpRole;
            if (_cursor.isNull(11)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(11);
            }
            // is_hidden and is_protected are read with getInt and no isNull check, and become
            // primitive booleans by the same != 0 rule.
            final boolean _tmpIsHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsHidden = _tmp_3 != 0;
            final boolean _tmpIsProtected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpIsProtected = _tmp_4 != 0;
            final String _tmpEntryType;
            if (_cursor.isNull(14)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getString(14);
            }
            // The argument order must match the constructor's parameter order exactly. Several
            // neighbouring parameters share a type, so swapping two of them would still compile
            // and would mix up the fields.
            _result = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when the mapping throws.
          // GuavaRoom releases the query object separately.
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Looks up one row by id whatever its is_deleted or is_hidden value, so soft-deleted and hidden
  // rows are returned too. A missing or null id completes with null.
  @Override
  public ListenableFuture<Directory> GetDirectoryById(final Long id) {
    final String _sql = "SELECT id, parent_id, name, path, dir_type, doc_id, created_at, last_updated_at, is_deleted, locked, starred, role, is_hidden, is_protected, entry_type FROM dirs WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Directory _result;
          // Uses the same positional mapping as GetDirectoryByPath and reads only the first row.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(1)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(1);
            }
            _tmpParentId = _tmpParentId_1;
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final String _tmpPath;
            if (_cursor.isNull(3)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(3);
            }
            final String _tmpDirType;
            if (_cursor.isNull(4)) {
              _tmpDirType = null;
            } else {
              _tmpDirType = _cursor.getString(4);
            }
            final Long _tmpDocId;
            final Long _tmpDocId_1;
            if (_cursor.isNull(5)) {
              _tmpDocId_1 = null;
            } else {
              _tmpDocId_1 = _cursor.getLong(5);
            }
            _tmpDocId = _tmpDocId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(6)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(6);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(7)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(7);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(8);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(10);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
            final String _tmpRole;
            if (_cursor.isNull(11)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(11);
            }
            final boolean _tmpIsHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsHidden = _tmp_3 != 0;
            final boolean _tmpIsProtected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpIsProtected = _tmp_4 != 0;
            final String _tmpEntryType;
            if (_cursor.isNull(14)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getString(14);
            }
            _result = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Lists the visible children of one parent: is_deleted must be exactly 0, is_hidden 0 and
  // entry_type NORMAL. A null parentId returns an empty list, because parent_id=NULL is never
  // true, so rows without a parent cannot be listed this way.
  @Override
  public ListenableFuture<List<Directory>> GetUndeletedDirectoriesByParentId(final Long parentId) {
    // ORDER BY dir_type DESC sorts by the type text in reverse, so types later in the alphabet
    // come first and NULL types come last. Rows that share a type have no defined order among
    // themselves.
    final String _sql = "SELECT id, parent_id, name, path, dir_type, doc_id, created_at, last_updated_at, is_deleted, locked, starred, role, is_hidden, is_protected, entry_type FROM dirs WHERE parent_id=? AND is_deleted=0 AND is_hidden=0 AND entry_type='NORMAL' ORDER BY dir_type DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<Directory>>() {
      @Override
      public List<Directory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // getCount sizes the list in advance, and an empty cursor gives an empty list, never
          // null.
          final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while (_cursor.moveToNext()) {
            final Directory _item;
            final Long _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(1)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(1);
            }
            _tmpParentId = _tmpParentId_1;
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final String _tmpPath;
            if (_cursor.isNull(3)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(3);
            }
            final String _tmpDirType;
            if (_cursor.isNull(4)) {
              _tmpDirType = null;
            } else {
              _tmpDirType = _cursor.getString(4);
            }
            final Long _tmpDocId;
            final Long _tmpDocId_1;
            if (_cursor.isNull(5)) {
              _tmpDocId_1 = null;
            } else {
              _tmpDocId_1 = _cursor.getLong(5);
            }
            _tmpDocId = _tmpDocId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(6)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(6);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(7)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(7);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(8);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(10);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
            final String _tmpRole;
            if (_cursor.isNull(11)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(11);
            }
            final boolean _tmpIsHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsHidden = _tmp_3 != 0;
            final boolean _tmpIsProtected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpIsProtected = _tmp_4 != 0;
            final String _tmpEntryType;
            if (_cursor.isNull(14)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getString(14);
            }
            _item = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Same as GetUndeletedDirectoriesByParentId but without the is_deleted, is_hidden and entry_type
  // filters. Every child row is returned, including soft-deleted and hidden ones.
  @Override
  public ListenableFuture<List<Directory>> GetAllDirectoriesByParentId(final Long parentId) {
    // parentId is the only argument. Rows come back ordered by dir_type descending, as in the
    // filtered version.
    final String _sql = "SELECT id, parent_id, name, path, dir_type, doc_id, created_at, last_updated_at, is_deleted, locked, starred, role, is_hidden, is_protected, entry_type FROM dirs WHERE parent_id=? ORDER BY dir_type DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<Directory>>() {
      @Override
      public List<Directory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Directory _item;
            final Long _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(1)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(1);
            }
            _tmpParentId = _tmpParentId_1;
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final String _tmpPath;
            if (_cursor.isNull(3)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(3);
            }
            final String _tmpDirType;
            if (_cursor.isNull(4)) {
              _tmpDirType = null;
            } else {
              _tmpDirType = _cursor.getString(4);
            }
            final Long _tmpDocId;
            final Long _tmpDocId_1;
            if (_cursor.isNull(5)) {
              _tmpDocId_1 = null;
            } else {
              _tmpDocId_1 = _cursor.getLong(5);
            }
            _tmpDocId = _tmpDocId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(6)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(6);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(7)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(7);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(8);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(10);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
            final String _tmpRole;
            if (_cursor.isNull(11)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(11);
            }
            final boolean _tmpIsHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsHidden = _tmp_3 != 0;
            final boolean _tmpIsProtected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpIsProtected = _tmp_4 != 0;
            final String _tmpEntryType;
            if (_cursor.isNull(14)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getString(14);
            }
            _item = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Finds the row linked to a document id, whatever its deleted or hidden state. Completes with
  // null when no row matches or docId is null.
  @Override
  public ListenableFuture<Directory> GetDirectoryByDocId(final Long docId) {
    // If several rows share a doc_id, this lookup returns only the first one the cursor yields,
    // with no defined order. UpdateDirNameByDocId, by contrast, changes all of them.
    final String _sql = "SELECT id, parent_id, name, path, dir_type, doc_id, created_at, last_updated_at, is_deleted, locked, starred, role, is_hidden, is_protected, entry_type FROM dirs WHERE doc_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, docId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Directory _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(1)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(1);
            }
            _tmpParentId = _tmpParentId_1;
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final String _tmpPath;
            if (_cursor.isNull(3)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(3);
            }
            final String _tmpDirType;
            if (_cursor.isNull(4)) {
              _tmpDirType = null;
            } else {
              _tmpDirType = _cursor.getString(4);
            }
            final Long _tmpDocId;
            final Long _tmpDocId_1;
            if (_cursor.isNull(5)) {
              _tmpDocId_1 = null;
            } else {
              _tmpDocId_1 = _cursor.getLong(5);
            }
            _tmpDocId = _tmpDocId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(6)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(6);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(7)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(7);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(8);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(10);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
            final String _tmpRole;
            if (_cursor.isNull(11)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(11);
            }
            final boolean _tmpIsHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsHidden = _tmp_3 != 0;
            final boolean _tmpIsProtected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpIsProtected = _tmp_4 != 0;
            final String _tmpEntryType;
            if (_cursor.isNull(14)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getString(14);
            }
            _result = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Returns up to 30 live, visible NORMAL rows whose dir_type is DOCUMENT, most recently updated
  // first. With 45 matching rows the list holds the newest 30; with 5 it holds all 5. Rows with a
  // NULL last_updated_at sort after every dated row.
  @Override
  public ListenableFuture<List<Directory>> GetLatestUpdatedItems() {
    // SELECT * returns columns in the table's own declared order. So, unlike the queries with an
    // explicit column list, the mapping here cannot depend on fixed positions.
    final String _sql = "SELECT * FROM dirs WHERE dir_type='DOCUMENT' AND is_deleted=0 AND is_hidden=0 AND entry_type='NORMAL' ORDER BY last_updated_at DESC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<Directory>>() {
      @Override
      public List<Directory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indices are looked up by name once, before the loop. If a column is missing,
          // getColumnIndexOrThrow throws and the future fails, instead of a wrong column being
          // read.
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
          // From here the row mapping matches the positional version, using the looked-up indices.
          // No matching rows gives an empty list.
          final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Directory _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(_cursorIndexOfParentId);
            }
            _tmpParentId = _tmpParentId_1;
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
            final Long _tmpDocumentId_1;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId_1 = null;
            } else {
              _tmpDocumentId_1 = _cursor.getLong(_cursorIndexOfDocumentId);
            }
            _tmpDocumentId = _tmpDocumentId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStarred)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStarred);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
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
            _item = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirectoryType,_tmpDocumentId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Lists soft-deleted documents: is_deleted exactly 1, dir_type DOCUMENT and entry_type NORMAL,
  // most recently updated first, with no row limit. Unlike GetLatestUpdatedItems it does not
  // filter on is_hidden, so hidden deleted documents are included.
  @Override
  public ListenableFuture<List<Directory>> GetRecycleBinItems() {
    final String _sql = "SELECT * FROM dirs WHERE dir_type='DOCUMENT' AND is_deleted=1 AND entry_type='NORMAL' ORDER BY last_updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<Directory>>() {
      @Override
      public List<Directory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Same name-based index lookup as GetLatestUpdatedItems, needed because this query also
          // selects *.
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
          final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Directory _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(_cursorIndexOfParentId);
            }
            _tmpParentId = _tmpParentId_1;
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
            final Long _tmpDocumentId_1;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId_1 = null;
            } else {
              _tmpDocumentId_1 = _cursor.getLong(_cursorIndexOfDocumentId);
            }
            _tmpDocumentId = _tmpDocumentId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStarred)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStarred);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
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
            _item = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirectoryType,_tmpDocumentId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Reads every row of the table with no filter and no ORDER BY, so the list comes back in
  // whatever order SQLite produces. On an empty table the future completes with an empty list.
  @Override
  public ListenableFuture<List<Directory>> GetAllDirectories() {
    // The explicit column list in constructor order is what lets the loop below read fixed
    // positions 0 to 14.
    final String _sql = "SELECT id, parent_id, name, path, dir_type, doc_id, created_at, last_updated_at, is_deleted, locked, starred, role, is_hidden, is_protected, entry_type FROM dirs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<Directory>>() {
      @Override
      public List<Directory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Directory _item;
            final Long _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final Long _tmpParentId;
            final Long _tmpParentId_1;
            if (_cursor.isNull(1)) {
              _tmpParentId_1 = null;
            } else {
              _tmpParentId_1 = _cursor.getLong(1);
            }
            _tmpParentId = _tmpParentId_1;
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final String _tmpPath;
            if (_cursor.isNull(3)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(3);
            }
            final String _tmpDirType;
            if (_cursor.isNull(4)) {
              _tmpDirType = null;
            } else {
              _tmpDirType = _cursor.getString(4);
            }
            final Long _tmpDocId;
            final Long _tmpDocId_1;
            if (_cursor.isNull(5)) {
              _tmpDocId_1 = null;
            } else {
              _tmpDocId_1 = _cursor.getLong(5);
            }
            _tmpDocId = _tmpDocId_1;
            final Long _tmpCreatedAt;
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(6)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(6);
            }
            _tmpCreatedAt = _tmpCreatedAt_1;
            final Long _tmpLastUpdatedAt;
            final Long _tmpLastUpdatedAt_1;
            if (_cursor.isNull(7)) {
              _tmpLastUpdatedAt_1 = null;
            } else {
              _tmpLastUpdatedAt_1 = _cursor.getLong(7);
            }
            _tmpLastUpdatedAt = _tmpLastUpdatedAt_1;
            final Boolean _tmpIsDeleted;
            final Integer _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(8);
            }
            if (_tmp == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp != 0;
            }
            final Boolean _tmpLocked;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp_1 != 0;
            }
            final Boolean _tmpStarred;
            final Integer _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(10);
            }
            if (_tmp_2 == null) {
              _tmpStarred = null;
            } else {
              _tmpStarred = _tmp_2 != 0;
            }
            final String _tmpRole;
            if (_cursor.isNull(11)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(11);
            }
            final boolean _tmpIsHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsHidden = _tmp_3 != 0;
            final boolean _tmpIsProtected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpIsProtected = _tmp_4 != 0;
            final String _tmpEntryType;
            if (_cursor.isNull(14)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getString(14);
            }
            _item = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  // Reports that no Room type converters are needed. Each field maps directly to an integer or
  // text column, and the Boolean-to-integer conversion is done inline in the methods above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
