/*
 * Runs the SQL behind the LAN document DAO: four pooled UPDATE statements, four read queries, and
 * three save methods that run the superclass logic inside a database transaction. The document
 * updates are conditional writes. Each one matches only while the stored last_updated_at still
 * equals the caller's expected value, so a stale save changes 0 rows instead of overwriting newer
 * data. The reads skip deleted documents and any directory entry that is deleted, hidden or not
 * NORMAL, then map each cursor row into LanDocumentRow or LanJournalAppearance. Every statement
 * and query is released in a finally block, so pooled objects are returned even when a call
 * throws.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.lan.LanDocumentRow;
import word.text.editor.wordpad.models.lan.LanJournalAppearance;
import word.text.editor.wordpad.service.DocumentContent;

public final class LanDocumentDao_Impl extends LanDocumentDao {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Pooled prose update. It matches only STANDARD or ARTICLE rows and forces both checklist
   * counters to 0, because prose has no items.
   */
  private final SharedSQLiteStatement __updateProseStatement;

  /**
   * Pooled checklist update. It matches only LIST rows, stores JSON content and writes the
   * caller's item counters.
   */
  private final SharedSQLiteStatement __updateListStatement;

  /**
   * Pooled journal update. It has the same shape as the prose update but is limited to JOURNAL
   * rows.
   */
  private final SharedSQLiteStatement __updateJournalStatement;

  /**
   * Pooled directory rename. It rewrites both the entry's name and its stored path.
   */
  private final SharedSQLiteStatement __updateDirectoryStatement;

  public LanDocumentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__updateProseStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Seven placeholders in this order: title, content, preview, word count, new timestamp,
        // id, expected timestamp. UpdateProse binds them in exactly this order.
        final String _query = "UPDATE docs SET title=?, content=?, content_format='HTML', preview_text=?, word_count=?, item_total_count=0, item_done_count=0, last_updated_at=? WHERE id=? AND doc_type IN ('STANDARD', 'ARTICLE') AND last_updated_at=? AND is_deleted=0";
        return _query;
      }
    };
    this.__updateListStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nine placeholders: the prose set plus item total and item done, which sit before the new
        // timestamp. A reordering here must be mirrored in UpdateList.
        final String _query = "UPDATE docs SET title=?, content=?, content_format='JSON', preview_text=?, word_count=?, item_total_count=?, item_done_count=?, last_updated_at=? WHERE id=? AND doc_type='LIST' AND last_updated_at=? AND is_deleted=0";
        return _query;
      }
    };
    this.__updateJournalStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE docs SET title=?, content=?, content_format='HTML', preview_text=?, word_count=?, item_total_count=0, item_done_count=0, last_updated_at=? WHERE id=? AND doc_type='JOURNAL' AND last_updated_at=? AND is_deleted=0";
        return _query;
      }
    };
    this.__updateDirectoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The path comes from the parent row. With parent path "/Notes" and name "Plan", the new
        // path is "/Notes/Plan". If no row matches parent_id, the subquery yields NULL, so path
        // becomes NULL.
        final String _query = "UPDATE dirs SET name=?, path=(SELECT p.path || '/' || ? FROM dirs p WHERE p.id=dirs.parent_id), last_updated_at=? WHERE id=? AND entry_type='NORMAL' AND is_deleted=0";
        return _query;
      }
    };
  }

  @Override
  public long SaveProseIfCurrent(final long documentId, final long directoryId, final String title,
      final String htmlContent, final DocumentContent.Summary summary, final long expectedLastUpdatedAt,
      final long lastUpdatedAt) {
    // The whole superclass save runs in one transaction, so every write it issues commits or rolls
    // back together.
    __db.beginTransaction();
    try {
      // The superclass's return value is passed through unchanged. Only its side effects are
      // bracketed by the transaction.
      final long _result = LanDocumentDao_Impl.super.SaveProseIfCurrent(documentId, directoryId, title, htmlContent, summary, expectedLastUpdatedAt, lastUpdatedAt);
      // Only reached if the superclass returns normally. An exception skips it, and endTransaction
      // then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long SaveListIfCurrent(final long documentId, final long directoryId, final String title,
      final String jsonContent, final DocumentContent.Summary summary, final long expectedLastUpdatedAt,
      final long lastUpdatedAt) {
    __db.beginTransaction();
    try {
      // Same wrapping as SaveProseIfCurrent, applied to the checklist save.
      final long _result = LanDocumentDao_Impl.super.SaveListIfCurrent(documentId, directoryId, title, jsonContent, summary, expectedLastUpdatedAt, lastUpdatedAt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long SaveJournalIfCurrent(final long documentId, final long directoryId,
      final String title, final String htmlContent, final DocumentContent.Summary summary,
      final long expectedLastUpdatedAt, final long lastUpdatedAt) {
    __db.beginTransaction();
    try {
      // Same wrapping as SaveProseIfCurrent, applied to the journal save.
      final long _result = LanDocumentDao_Impl.super.SaveJournalIfCurrent(documentId, directoryId, title, htmlContent, summary, expectedLastUpdatedAt, lastUpdatedAt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected int UpdateProse(final long documentId, final String title, final String htmlContent,
      final String previewText, final int wordCount, final long expectedLastUpdatedAt,
      final long lastUpdatedAt) {
    __db.assertNotSuspendingTransaction();
    // Takes the pooled statement for this query. The matching release happens in the finally block
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __updateProseStatement.acquire();
    int _argIndex = 1;
    // Null strings are bound as SQL NULL, because a null value can't be passed to bindString.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (htmlContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, htmlContent);
    }
    _argIndex = 3;
    if (previewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previewText);
    }
    _argIndex = 4;
    // An int widens to long with no loss, so any word count binds exactly.
    _stmt.bindLong(_argIndex, wordCount);
    _argIndex = 5;
    // The new timestamp goes into the SET clause, while expectedLastUpdatedAt below goes into the
    // WHERE clause. Swapping them would make every save miss.
    _stmt.bindLong(_argIndex, lastUpdatedAt);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, documentId);
    _argIndex = 7;
    // Optimistic check. If the caller read 1000 but another save already stored 1200, no row
    // matches and the method returns 0.
    _stmt.bindLong(_argIndex, expectedLastUpdatedAt);
    // When called from inside SaveProseIfCurrent, this transaction nests inside the outer one,
    // which decides the final commit.
    __db.beginTransaction();
    try {
      // Returns the affected row count: 1 on success, 0 when the id, type, timestamp or deleted
      // flag doesn't match.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is never handed out again
      // while still in use.
      __updateProseStatement.release(_stmt);
    }
  }

  @Override
  protected int UpdateList(final long documentId, final String title, final String jsonContent,
      final String previewText, final int wordCount, final int itemTotalCount,
      final int itemDoneCount, final long expectedLastUpdatedAt, final long lastUpdatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateListStatement.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (jsonContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jsonContent);
    }
    _argIndex = 3;
    if (previewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previewText);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, wordCount);
    _argIndex = 5;
    // Both counters come straight from the caller. This query doesn't check that the done count
    // stays at or below the total.
    _stmt.bindLong(_argIndex, itemTotalCount);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, itemDoneCount);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, lastUpdatedAt);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, documentId);
    _argIndex = 9;
    // Same stale-write guard as the prose update. A mismatched timestamp yields 0.
    _stmt.bindLong(_argIndex, expectedLastUpdatedAt);
    __db.beginTransaction();
    try {
      // Returns 1 only for a live LIST row whose timestamp still matches. Otherwise it returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __updateListStatement.release(_stmt);
    }
  }

  @Override
  protected int UpdateJournal(final long documentId, final String title, final String htmlContent,
      final String previewText, final int wordCount, final long expectedLastUpdatedAt,
      final long lastUpdatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateJournalStatement.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (htmlContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, htmlContent);
    }
    _argIndex = 3;
    if (previewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previewText);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, wordCount);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, lastUpdatedAt);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, documentId);
    _argIndex = 7;
    // Same stale-write guard as the prose update, but limited to JOURNAL rows.
    _stmt.bindLong(_argIndex, expectedLastUpdatedAt);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __updateJournalStatement.release(_stmt);
    }
  }

  @Override
  protected int UpdateDirectory(final long directoryId, final String title,
      final long lastUpdatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateDirectoryStatement.acquire();
    int _argIndex = 1;
    // The title fills two placeholders, the new name and the path suffix, so it is bound at index
    // 1 and again at index 2.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 3;
    // The directory update has no expected-timestamp check. It applies whenever the id matches a
    // live NORMAL entry.
    _stmt.bindLong(_argIndex, lastUpdatedAt);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, directoryId);
    __db.beginTransaction();
    try {
      // Returns 1 when the entry was renamed, or 0 for a missing, deleted or non-NORMAL id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __updateDirectoryStatement.release(_stmt);
    }
  }

  @Override
  public List<LanDocumentRow> GetVisibleDocuments() {
    // Lists documents newest first. The content column carries preview_text, not the full body. A
    // document linked from several qualifying directory rows appears once per row.
    final String _sql = "SELECT doc.id document_id, dir.id directory_id, doc.title title, doc.preview_text content, doc.content_format content_format, doc.doc_type document_type, doc.last_updated_at updated_at, doc.item_total_count item_total_count, doc.item_done_count item_done_count FROM docs doc JOIN dirs dir ON dir.doc_id=doc.id WHERE doc.is_deleted=0 AND dir.is_deleted=0 AND dir.entry_type='NORMAL' AND dir.is_hidden=0 ORDER BY doc.last_updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are fixed to the SELECT order above. Changing the column list means
      // updating all nine indexes.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfDirectoryId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfContent = 3;
      final int _cursorIndexOfContentFormat = 4;
      final int _cursorIndexOfDocumentType = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      final int _cursorIndexOfItem_total_count = 7;
      final int _cursorIndexOfItem_done_count = 8;
      // The list is presized to the cursor's row count, so it grows at most once.
      final List<LanDocumentRow> _result = new ArrayList<LanDocumentRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanDocumentRow _item;
        _item = new LanDocumentRow();
        _item.DocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _item.DirectoryId = _cursor.getLong(_cursorIndexOfDirectoryId);
        // Nullable text columns are checked with isNull first, so SQL NULL maps to a Java null
        // rather than a string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.Title = null;
        } else {
          _item.Title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.Content = null;
        } else {
          _item.Content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfContentFormat)) {
          _item.ContentFormat = null;
        } else {
          _item.ContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _item.DocumentType = null;
        } else {
          _item.DocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        // Numeric columns are read directly. A SQL NULL here would come back as 0.
        _item.UpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.ItemTotalCount = _cursor.getInt(_cursorIndexOfItem_total_count);
        _item.ItemDoneCount = _cursor.getInt(_cursorIndexOfItem_done_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> GetDocumentIdsInDirectory(final long directoryId) {
    // Only direct children of the given directory are matched through parent_id. Entries in deeper
    // subdirectories are not included.
    final String _sql = "SELECT doc.id FROM docs doc JOIN dirs dir ON dir.doc_id=doc.id WHERE dir.parent_id=? AND doc.is_deleted=0 AND dir.is_deleted=0 AND dir.entry_type='NORMAL' AND dir.is_hidden=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, directoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL id is added as a null element instead of being dropped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LanDocumentRow> GetSharedSummaries(final Collection<Long> documentIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT doc.id document_id, dir.id directory_id, doc.title title, doc.preview_text content, doc.content_format content_format, doc.doc_type document_type, doc.last_updated_at updated_at, doc.item_total_count item_total_count, doc.item_done_count item_done_count FROM docs doc JOIN dirs dir ON dir.doc_id=doc.id WHERE doc.id IN (");
    final int _inputSize = documentIds.size();
    // The placeholder count matches the collection size. For example, three ids produce "?,?,?"
    // and bind indexes 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND doc.is_deleted=0 AND dir.is_deleted=0 AND dir.entry_type='NORMAL' AND dir.is_hidden=0 ORDER BY doc.last_updated_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in iteration order. A null element binds NULL, which never equals any doc.id,
    // so it matches nothing.
    for (Long _item : documentIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfDirectoryId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfContent = 3;
      final int _cursorIndexOfContentFormat = 4;
      final int _cursorIndexOfDocumentType = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      final int _cursorIndexOfItem_total_count = 7;
      final int _cursorIndexOfItem_done_count = 8;
      final List<LanDocumentRow> _result = new ArrayList<LanDocumentRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanDocumentRow _item_1;
        _item_1 = new LanDocumentRow();
        _item_1.DocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _item_1.DirectoryId = _cursor.getLong(_cursorIndexOfDirectoryId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.Title = null;
        } else {
          _item_1.Title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.Content = null;
        } else {
          _item_1.Content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfContentFormat)) {
          _item_1.ContentFormat = null;
        } else {
          _item_1.ContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _item_1.DocumentType = null;
        } else {
          _item_1.DocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        _item_1.UpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item_1.ItemTotalCount = _cursor.getInt(_cursorIndexOfItem_total_count);
        _item_1.ItemDoneCount = _cursor.getInt(_cursorIndexOfItem_done_count);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LanDocumentRow GetEligibleDocument(final long documentId) {
    // Unlike the list queries, this one returns the full content column. It is the read used to
    // open one document.
    final String _sql = "SELECT doc.id document_id, dir.id directory_id, doc.title title, doc.content content, doc.content_format content_format, doc.doc_type document_type, doc.last_updated_at updated_at, doc.item_total_count item_total_count, doc.item_done_count item_done_count FROM docs doc JOIN dirs dir ON dir.doc_id=doc.id WHERE doc.id=? AND doc.is_deleted=0 AND dir.is_deleted=0 AND dir.entry_type='NORMAL' AND dir.is_hidden=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfDirectoryId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfContent = 3;
      final int _cursorIndexOfContentFormat = 4;
      final int _cursorIndexOfDocumentType = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      final int _cursorIndexOfItem_total_count = 7;
      final int _cursorIndexOfItem_done_count = 8;
      final LanDocumentRow _result;
      // LIMIT 1 and moveToFirst keep only one joined row. The method returns null when the
      // document is missing, deleted or has no visible NORMAL entry.
      if (_cursor.moveToFirst()) {
        _result = new LanDocumentRow();
        _result.DocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _result.DirectoryId = _cursor.getLong(_cursorIndexOfDirectoryId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.Title = null;
        } else {
          _result.Title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.Content = null;
        } else {
          _result.Content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfContentFormat)) {
          _result.ContentFormat = null;
        } else {
          _result.ContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _result.DocumentType = null;
        } else {
          _result.DocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        _result.UpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.ItemTotalCount = _cursor.getInt(_cursorIndexOfItem_total_count);
        _result.ItemDoneCount = _cursor.getInt(_cursorIndexOfItem_done_count);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LanJournalAppearance GetJournalAppearance(final long documentId) {
    // Reads a journal's paper, font and accent keys by document id, with no check on doc type or
    // deleted flags.
    final String _sql = "SELECT paper_key, font_key, accent_color FROM journal_document_settings WHERE doc_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaperKey = 0;
      final int _cursorIndexOfFontKey = 1;
      final int _cursorIndexOfAccentColor = 2;
      final LanJournalAppearance _result;
      // Returns null when no settings row exists. Each key inside a found row can still be null on
      // its own.
      if (_cursor.moveToFirst()) {
        _result = new LanJournalAppearance();
        if (_cursor.isNull(_cursorIndexOfPaperKey)) {
          _result.PaperKey = null;
        } else {
          _result.PaperKey = _cursor.getString(_cursorIndexOfPaperKey);
        }
        if (_cursor.isNull(_cursorIndexOfFontKey)) {
          _result.FontKey = null;
        } else {
          _result.FontKey = _cursor.getString(_cursorIndexOfFontKey);
        }
        if (_cursor.isNull(_cursorIndexOfAccentColor)) {
          _result.AccentColor = null;
        } else {
          _result.AccentColor = _cursor.getString(_cursorIndexOfAccentColor);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a long, int or String.
    return Collections.emptyList();
  }
}
