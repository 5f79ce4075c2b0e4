/*
 * Runs the history-table operations through Room, with every method returning a Guava
 * ListenableFuture instead of blocking. Writes go through GuavaRoom with the transaction flag set,
 * and each opens its own transaction around one statement. Inserts use an insertion adapter; the
 * two deletes and the update use shared prepared statements that are built once in the constructor
 * and then acquired and released on each call. Reads acquire a RoomSQLiteQuery and a cancellation
 * signal and hand both to GuavaRoom, which releases the query when the work ends. The least-recent
 * update and delete both pick their row by the minimum last_accessed value.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import word.text.editor.wordpad.models.DocumentHistoryDisplayItem;
import word.text.editor.wordpad.models.DocumentHistoryItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentHistoryDao_Impl implements DocumentHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentHistoryItem> __insertionAdapterOfDocumentHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLeastRecentHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryItemById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLeastRecentHistoryItem;

  public DocumentHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentHistoryItem = new EntityInsertionAdapter<DocumentHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an item whose id already exists overwrites that row. A null id binds
        // NULL.
        return "INSERT OR REPLACE INTO `history` (`id`,`doc_id`,`last_accessed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DocumentHistoryItem value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.DocumentId == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.DocumentId);
        }
        if (value.LastAccessed == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.LastAccessed);
        }
      }
    };
    // Targets a single row, because the scalar subquery yields one id among the rows holding the
    // smallest last_accessed. With values 100, 50 and 50, only one of the two rows at 50 changes.
    // MIN ignores NULL last_accessed values, and on an empty table the comparison with NULL
    // matches nothing, so no row is updated.
    this.__preparedStmtOfUpdateLeastRecentHistoryItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE history SET doc_id=?, last_accessed=? WHERE id=(SELECT id FROM history WHERE last_accessed=(SELECT MIN(last_accessed) FROM history))";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistoryItemById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history WHERE id=?";
        return _query;
      }
    };
    // Uses the same minimum-last_accessed selection as the update, so it removes at most one row.
    // On an empty table the statement changes nothing.
    this.__preparedStmtOfDeleteLeastRecentHistoryItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history WHERE id=(SELECT id FROM history WHERE last_accessed=(SELECT MIN(last_accessed) FROM history))";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> InsertHistoryItem(final DocumentHistoryItem historyItem) {
    // The true flag runs the work on Room's transaction executor. The future completes with the
    // row id returned by the insert.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDocumentHistoryItem.insertAndReturnId(historyItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Void> UpdateLeastRecentHistoryItem(final Long docId,
      final Long lastAccessedAt) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Placeholders are bound before the transaction opens. Releasing in the finally block
        // returns the shared statement for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLeastRecentHistoryItem.acquire();
        int _argIndex = 1;
        if (docId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, docId);
        }
        _argIndex = 2;
        if (lastAccessedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, lastAccessedAt);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLeastRecentHistoryItem.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Void> DeleteHistoryItemById(final Long id) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // An id that matches nothing leaves the table unchanged. So does a null id, which binds
        // NULL, and NULL equals no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryItemById.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteHistoryItemById.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Void> DeleteLeastRecentHistoryItem() {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There are no arguments to bind, so the shared statement is executed as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLeastRecentHistoryItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLeastRecentHistoryItem.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<List<DocumentHistoryDisplayItem>> GetDocumentHistoryItemsSorted() {
    // The join starts from docs, so every document yields a row. Documents without history get
    // null Id, DocumentId and LastAccessed, and a document with several history rows appears once
    // per row. Sorting DESC puts SQLite's NULLs last, so documents without history follow those
    // with it.
    final String _sql = "SELECT h.id AS Id, h.doc_id AS DocumentId, h.last_accessed AS LastAccessed, d.title AS Name FROM docs d LEFT OUTER JOIN history h ON d.id=h.doc_id ORDER BY h.last_accessed DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing the cancellation signal lets cancelling the future stop the running query. The
    // statement and the trailing true make GuavaRoom release the query afterward.
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<DocumentHistoryDisplayItem>>() {
      @Override
      public List<DocumentHistoryDisplayItem> call() throws Exception {
        // Columns are read by position 0 to 3, matching the SELECT list order. Each is
        // null-checked because the outer join can leave it empty.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<DocumentHistoryDisplayItem> _result = new ArrayList<DocumentHistoryDisplayItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentHistoryDisplayItem _item;
            final Long _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final Long _tmpDocumentId;
            if (_cursor.isNull(1)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getLong(1);
            }
            final Long _tmpLastAccessed;
            if (_cursor.isNull(2)) {
              _tmpLastAccessed = null;
            } else {
              _tmpLastAccessed = _cursor.getLong(2);
            }
            final String _tmpName;
            if (_cursor.isNull(3)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(3);
            }
            _item = new DocumentHistoryDisplayItem(_tmpId,_tmpDocumentId,_tmpLastAccessed,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  @Override
  public ListenableFuture<Integer> GetHistoryItemsCount() {
    // COUNT(*) always produces exactly one non-null row, so the future yields the row count, and 0
    // for an empty table.
    final String _sql = "SELECT COUNT(*) FROM history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
