/*
 * Runs the recycle-bin query synchronously on a Room database and turns each cursor row into a
 * BinEntryRow. The statement comes from Room's pool, and the cursor is read at fixed column
 * positions that match the SELECT order. Both are released in a finally block.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.bin.BinEntryRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BinDao_Impl implements BinDao {
  private final RoomDatabase __db;

  public BinDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are needed, since every column maps to a primitive, a boxed number or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<BinEntryRow> GetBinEntries() {
    final String _sql = "SELECT d.id AS id, d.name AS name, d.doc_id AS doc_id, d.last_updated_at AS dir_updated_at, doc.doc_type AS doc_type, doc.item_total_count AS item_total_count, doc.item_done_count AS item_done_count, doc.created_at AS doc_created_at, doc.last_updated_at AS doc_updated_at, js.mood AS mood FROM dirs d LEFT JOIN docs doc ON doc.id = d.doc_id LEFT JOIN journal_document_settings js ON js.doc_id = d.doc_id WHERE d.dir_type = 'DOCUMENT' AND d.is_deleted = 1 AND d.entry_type = 'NORMAL' ORDER BY d.last_updated_at DESC";
    // Zero bind arguments, as the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that fails when this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor, and null leaves the query without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indices follow the SELECT list order, so reordering the query's columns means
      // renumbering them.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDocId = 2;
      final int _cursorIndexOfDirUpdatedAt = 3;
      final int _cursorIndexOfDocType = 4;
      final int _cursorIndexOfItemTotalCount = 5;
      final int _cursorIndexOfItemDoneCount = 6;
      final int _cursorIndexOfDocCreatedAt = 7;
      final int _cursorIndexOfDocUpdatedAt = 8;
      final int _cursorIndexOfMood = 9;
      // Sized to the row count up front; an empty result gives an empty list, not null.
      final List<BinEntryRow> _result = new ArrayList<BinEntryRow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BinEntryRow _item;
        _item = new BinEntryRow();
        _item.Id = _cursor.getLong(_cursorIndexOfId);
        // Nullable columns are checked with isNull first so that boxed fields get null rather than
        // 0.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.Name = null;
        } else {
          _item.Name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _item.DocumentId = null;
        } else {
          _item.DocumentId = _cursor.getLong(_cursorIndexOfDocId);
        }
        _item.DirectoryUpdatedAt = _cursor.getLong(_cursorIndexOfDirUpdatedAt);
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _item.DocumentType = null;
        } else {
          _item.DocumentType = _cursor.getString(_cursorIndexOfDocType);
        }
        // The counts are read without a null check because the row fields are primitive ints.
        _item.ItemTotalCount = _cursor.getInt(_cursorIndexOfItemTotalCount);
        _item.ItemDoneCount = _cursor.getInt(_cursorIndexOfItemDoneCount);
        if (_cursor.isNull(_cursorIndexOfDocCreatedAt)) {
          _item.DocumentCreatedAt = null;
        } else {
          _item.DocumentCreatedAt = _cursor.getLong(_cursorIndexOfDocCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfDocUpdatedAt)) {
          _item.DocumentUpdatedAt = null;
        } else {
          _item.DocumentUpdatedAt = _cursor.getLong(_cursorIndexOfDocUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _item.Mood = null;
        } else {
          _item.Mood = _cursor.getString(_cursorIndexOfMood);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the statement released, whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
