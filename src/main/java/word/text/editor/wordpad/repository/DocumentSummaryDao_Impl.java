/*
 * Reads documents in id-ordered pages and writes their summary columns back, synchronously on the
 * caller's thread through Room. GetPageAfter fetches id, content and content_format for rows after
 * a given id. UpdateSummary writes preview_text and three counts for one id through a shared
 * statement that is built once and reused per call.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.DocumentSummaryRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentSummaryDao_Impl implements DocumentSummaryDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSummary;

  public DocumentSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE docs SET preview_text = ?, word_count = ?, item_total_count = ?, item_done_count = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns the number of rows changed: 1 when docId exists, 0 otherwise. The binding order
  // follows the SQL, with the id last at position 5.
  @Override
  public int UpdateSummary(final long docId, final String preview, final int wordCount,
      final int totalCount, final int doneCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSummary.acquire();
    int _argIndex = 1;
    if (preview == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preview);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, wordCount);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, totalCount);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, doneCount);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, docId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSummary.release(_stmt);
    }
  }

  @Override
  public List<DocumentSummaryRow> GetPageAfter(final long afterId, final int limit) {
    // Keyset paging: pass the largest id from the previous page as afterId. With ids 3, 7, 9 and
    // 12, afterId 7 and limit 2 return 9 and 12. The next call, with afterId 12, returns an empty
    // list, which ends the walk.
    final String _sql = "SELECT id AS id, content AS content, content_format AS content_format FROM docs WHERE id > ? ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, afterId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DocumentSummaryRow> _result = new ArrayList<DocumentSummaryRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentSummaryRow _item;
        _item = new DocumentSummaryRow();
        _item.Id = _cursor.getLong(0);
        if (_cursor.isNull(1)) {
          _item.Content = null;
        } else {
          _item.Content = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.ContentFormat = null;
        } else {
          _item.ContentFormat = _cursor.getString(2);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both released even if mapping a row throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
