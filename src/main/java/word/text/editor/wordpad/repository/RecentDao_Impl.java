/*
 * Runs the recent-entries query declared in RecentDao on a Room database and maps each result row
 * into a RecentEntryRow. The method binds the limit, walks the cursor row by row, reads each
 * column by its position and always closes the cursor and releases the query afterwards.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.recent.RecentEntryRow;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RecentDao_Impl implements RecentDao {
  private final RoomDatabase __db;

  public RecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<RecentEntryRow> GetRecent(final int limit) {
    // This SQL text must stay identical to the query in the RecentDao annotation, because the
    // column positions read below depend on its SELECT order.
    final String _sql = "SELECT d.id AS id, d.name AS name, d.doc_id AS doc_id, d.last_updated_at AS dir_updated_at, d.parent_id AS parent_id, p.name AS parent_name, p.role AS parent_role, doc.doc_type AS doc_type, doc.item_total_count AS item_total_count, doc.item_done_count AS item_done_count, doc.created_at AS doc_created_at, doc.last_updated_at AS doc_updated_at, js.mood AS mood FROM dirs d LEFT JOIN docs doc ON doc.id = d.doc_id LEFT JOIN journal_document_settings js ON js.doc_id = d.doc_id LEFT JOIN dirs p ON p.id = d.parent_id WHERE d.dir_type = 'DOCUMENT' AND d.is_deleted = 0 AND d.is_hidden = 0 AND d.entry_type = 'NORMAL' AND (p.id IS NULL OR (p.is_hidden = 0 AND p.is_deleted = 0)) ORDER BY d.last_updated_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long. In SQLite, a negative LIMIT means no upper bound, so a negative value
    // returns every matching entry.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count, so adding rows never makes it grow.
      final List<RecentEntryRow> _result = new ArrayList<RecentEntryRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentEntryRow _item;
        _item = new RecentEntryRow();
        final long _tmpId;
        // Columns are read by position 0 to 12, in SELECT order, so reordering or inserting a
        // selected column means changing these indexes. The id is read without a null check.
        _tmpId = _cursor.getLong(0);
        _item.Id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        _item.Name = _tmpName;
        final Long _tmpDocumentId;
        if (_cursor.isNull(2)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getLong(2);
        }
        _item.DocumentId = _tmpDocumentId;
        final long _tmpDirectoryUpdatedAt;
        // `dir_updated_at` is read as a primitive, so a NULL update time becomes 0.
        _tmpDirectoryUpdatedAt = _cursor.getLong(3);
        _item.DirectoryUpdatedAt = _tmpDirectoryUpdatedAt;
        final Long _tmpParentId;
        if (_cursor.isNull(4)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(4);
        }
        _item.ParentId = _tmpParentId;
        final String _tmpParentName;
        if (_cursor.isNull(5)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(5);
        }
        _item.ParentName = _tmpParentName;
        final String _tmpParentRole;
        if (_cursor.isNull(6)) {
          _tmpParentRole = null;
        } else {
          _tmpParentRole = _cursor.getString(6);
        }
        _item.ParentRole = _tmpParentRole;
        final String _tmpDocumentType;
        if (_cursor.isNull(7)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(7);
        }
        _item.DocumentType = _tmpDocumentType;
        final int _tmpItemTotalCount;
        // When no `docs` row matched the LEFT JOIN, both item counts are NULL and are read here as
        // 0 rather than null.
        _tmpItemTotalCount = _cursor.getInt(8);
        _item.ItemTotalCount = _tmpItemTotalCount;
        final int _tmpItemDoneCount;
        _tmpItemDoneCount = _cursor.getInt(9);
        _item.ItemDoneCount = _tmpItemDoneCount;
        final Long _tmpDocumentCreatedAt;
        if (_cursor.isNull(10)) {
          _tmpDocumentCreatedAt = null;
        } else {
          _tmpDocumentCreatedAt = _cursor.getLong(10);
        }
        _item.DocumentCreatedAt = _tmpDocumentCreatedAt;
        final Long _tmpDocumentUpdatedAt;
        if (_cursor.isNull(11)) {
          _tmpDocumentUpdatedAt = null;
        } else {
          _tmpDocumentUpdatedAt = _cursor.getLong(11);
        }
        _item.DocumentUpdatedAt = _tmpDocumentUpdatedAt;
        final String _tmpMood;
        // `mood` is null whenever the document has no journal-settings row.
        if (_cursor.isNull(12)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(12);
        }
        _item.Mood = _tmpMood;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
