/*
 * Room-style implementation of TtsDocumentDao. Each method acquires a pooled statement, runs it on
 * the shared database through DBUtil.query and maps the columns by position into TtsDocumentRow.
 * It then closes the cursor and releases the statement in a finally block. The column indexes 0 to
 * 8 depend on the order of the SELECT list.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.tts.TtsDocumentRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TtsDocumentDao_Impl implements TtsDocumentDao {
  // Database that both queries run against. It is supplied once by the constructor.
  private final RoomDatabase __db;

  public TtsDocumentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<TtsDocumentRow> GetAvailableDocuments() {
    // Column positions follow this select list: 0 document_id, 1 directory_id, and so on up to 8
    // language. Reordering the list requires changing every getLong, getString and getInt index
    // below.
    final String _sql = "SELECT doc.id document_id, dir.id directory_id, doc.title title, '' content, doc.content_format content_format, doc.doc_type document_type, doc.word_count word_count, doc.last_updated_at updated_at, '' language FROM docs doc JOIN dirs dir ON dir.doc_id=doc.id WHERE doc.is_deleted=0 AND dir.is_deleted=0 AND dir.entry_type='NORMAL' AND dir.is_hidden=0 ORDER BY doc.last_updated_at DESC";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // False asks for no cursor copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizes the list from the row count up front, so adding the rows needs no regrowth.
      final List<TtsDocumentRow> _result = new ArrayList<TtsDocumentRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TtsDocumentRow _item;
        _item = new TtsDocumentRow();
        _item.DocumentId = _cursor.getLong(0);
        _item.DirectoryId = _cursor.getLong(1);
        // Each string column is checked with isNull first. Column 3 here is always the '' literal,
        // so Content is an empty string rather than null.
        if (_cursor.isNull(2)) {
          _item.Title = null;
        } else {
          _item.Title = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.Content = null;
        } else {
          _item.Content = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.ContentFormat = null;
        } else {
          _item.ContentFormat = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.DocumentType = null;
        } else {
          _item.DocumentType = _cursor.getString(5);
        }
        // WordCount and UpdatedAt are primitive fields and are read without a null check.
        _item.WordCount = _cursor.getInt(6);
        _item.UpdatedAt = _cursor.getLong(7);
        if (_cursor.isNull(8)) {
          _item.Language = null;
        } else {
          _item.Language = _cursor.getString(8);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the statement goes back to the
      // pool in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TtsDocumentRow GetDocument(final long documentId) {
    final String _sql = "SELECT doc.id document_id, dir.id directory_id, doc.title title, doc.content content, doc.content_format content_format, doc.doc_type document_type, doc.word_count word_count, doc.last_updated_at updated_at, doc.language language FROM docs doc JOIN dirs dir ON dir.doc_id=doc.id WHERE doc.id=? AND doc.is_deleted=0 AND dir.is_deleted=0 AND dir.entry_type='NORMAL' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id to the only ? placeholder. SQLite bind indexes start at 1.
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TtsDocumentRow _result;
      // When no row matches, _result becomes null and that null is returned, so callers must
      // handle a missing document.
      if (_cursor.moveToFirst()) {
        _result = new TtsDocumentRow();
        _result.DocumentId = _cursor.getLong(0);
        _result.DirectoryId = _cursor.getLong(1);
        if (_cursor.isNull(2)) {
          _result.Title = null;
        } else {
          _result.Title = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _result.Content = null;
        } else {
          _result.Content = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _result.ContentFormat = null;
        } else {
          _result.ContentFormat = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _result.DocumentType = null;
        } else {
          _result.DocumentType = _cursor.getString(5);
        }
        _result.WordCount = _cursor.getInt(6);
        _result.UpdatedAt = _cursor.getLong(7);
        if (_cursor.isNull(8)) {
          _result.Language = null;
        } else {
          _result.Language = _cursor.getString(8);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped column is a String, long or int, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
