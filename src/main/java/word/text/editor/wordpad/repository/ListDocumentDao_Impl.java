/*
 * Reads and updates list documents and their directory entries in a Room database. The constructor
 * builds two reusable UPDATE statements, one for the `docs` row and one for the `dirs` row. Each
 * update call borrows its statement, binds the values, runs it in its own transaction and hands it
 * back. SaveNormalList runs the inherited save logic inside one outer transaction, so every
 * statement that logic issues commits or rolls back together. GetDocument and GetDirectory each
 * run a one-off single-row SELECT and map the row into a model object, or return null when no row
 * matches.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.service.DocumentContent;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class ListDocumentDao_Impl extends ListDocumentDao {
  // Database handle that every query, statement and transaction in this class goes through.
  private final RoomDatabase __db;

  // Compiled once and shared across calls. Each acquire must be paired with a release, which the
  // update methods do in a finally block so the statement is returned even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocument;

  // Shared statement that renames a directory entry and rebuilds its path. It follows the same
  // acquire and release pairing as the document statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDirectory;

  public ListDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateDocument = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders are, in order: title, content, preview, word count, total items,
        // done items, update time and id, and the binding indexes in UpdateDocument follow this
        // order. The content format is always written as 'JSON'. Because of the `doc_type='LIST'`
        // filter, an id that belongs to a document of another type matches nothing, and the update
        // reports 0 rows.
        final String _query = "UPDATE docs SET title=?, content=?, content_format='JSON', preview_text=?, word_count=?, item_total_count=?, item_done_count=?, last_updated_at=? WHERE id=? AND doc_type='LIST'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dirs SET name=?, path=(SELECT p.path || '/' || ? FROM dirs p WHERE p.id=dirs.parent_id), last_updated_at=? WHERE id=? AND entry_type='NORMAL' AND is_protected=0";
        return _query;
      }
    };
  }

  @Override
  public boolean SaveNormalList(final long documentId, final long directoryId,
      final String documentTitle, final String contentJson, final DocumentContent.Summary summary,
      final long updatedAt) {
    // If the inherited save throws, setTransactionSuccessful is never reached, and endTransaction
    // rolls back every write made inside this transaction.
    __db.beginTransaction();
    try {
      final boolean _result = ListDocumentDao_Impl.super.SaveNormalList(documentId, directoryId, documentTitle, contentJson, summary, updatedAt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected int UpdateDocument(final long documentId, final String title, final String contentJson,
      final String previewText, final int wordCount, final int itemTotalCount,
      final int itemDoneCount, final long updatedAt) {
    // Room check that fails at once when the current thread is inside a suspending transaction,
    // where this blocking call must not run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocument.acquire();
    int _argIndex = 1;
    // A null string is bound as SQL NULL because bindString does not take null. The same pattern
    // is used for content and preview text.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (contentJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentJson);
    }
    _argIndex = 3;
    if (previewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previewText);
    }
    _argIndex = 4;
    // The int counts are widened to long, because SQLite binds every integer as a 64-bit value.
    _stmt.bindLong(_argIndex, wordCount);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, itemTotalCount);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, itemDoneCount);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, documentId);
    // If another transaction is already open on this thread, for example the one SaveNormalList
    // opens, this one nests inside it and nothing is committed until the outer transaction ends.
    __db.beginTransaction();
    try {
      // Number of rows changed: 1 when the id matches a LIST document, and 0 otherwise.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction has ended, so it goes back for reuse even
      // when the update threw.
      __preparedStmtOfUpdateDocument.release(_stmt);
    }
  }

  @Override
  protected int UpdateDirectory(final long directoryId, final String title, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirectory.acquire();
    int _argIndex = 1;
    // The same title is bound twice, once as the new name and once as the last path segment, so
    // the name and the path stay in step.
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
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, directoryId);
    __db.beginTransaction();
    try {
      // Returns 0 when the id is unknown or the entry is protected or not NORMAL, so callers can
      // detect a refused rename.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDirectory.release(_stmt);
    }
  }

  @Override
  public Document GetDocument(final long documentId) {
    // Returns at most one row. When nothing matches, the method returns null instead of throwing.
    final String _sql = "SELECT * FROM docs WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when the `docs` table lacks a column, so a schema that does
      // not match the Document fields fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "content_format");
      final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_text");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfItemTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_total_count");
      final int _cursorIndexOfItemDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_done_count");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final Document _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch
      // below.
      if (_cursor.moveToFirst()) {
        _result = new Document();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The id goes through a setter, while the other columns are assigned directly to public
        // fields.
        _result.setId(_tmpId);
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
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.CreatedAt = null;
        } else {
          _result.CreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _result.LastUpdatedAt = null;
        } else {
          _result.LastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        }
        // SQLite has no boolean type, so `is_deleted` is stored as an integer. NULL maps to null,
        // 0 to false and any other value to true; for example, 2 becomes true.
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
        _result.IsDeleted = _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _result.Tags = null;
        } else {
          _result.Tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _result.Background = null;
        } else {
          _result.Background = _cursor.getString(_cursorIndexOfBackground);
        }
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _result.DocType = null;
        } else {
          _result.DocType = _cursor.getString(_cursorIndexOfDocType);
        }
        if (_cursor.isNull(_cursorIndexOfContentFormat)) {
          _result.ContentFormat = null;
        } else {
          _result.ContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
        }
        if (_cursor.isNull(_cursorIndexOfPreviewText)) {
          _result.PreviewText = null;
        } else {
          _result.PreviewText = _cursor.getString(_cursorIndexOfPreviewText);
        }
        // These three counts are read without a null check, so on Android's SQLite cursor a NULL
        // value arrives as 0.
        _result.WordCount = _cursor.getInt(_cursorIndexOfWordCount);
        _result.ItemTotalCount = _cursor.getInt(_cursorIndexOfItemTotalCount);
        _result.ItemDoneCount = _cursor.getInt(_cursorIndexOfItemDoneCount);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.Language = null;
        } else {
          _result.Language = _cursor.getString(_cursorIndexOfLanguage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping throws, so neither
      // stays open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Directory GetDirectory(final long directoryId) {
    // Same single-row lookup pattern as GetDocument, but against the `dirs` table.
    final String _sql = "SELECT * FROM dirs WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, directoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDirType = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_type");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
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
      // Every column is read into a local first, because Directory is built in one constructor
      // call rather than through field assignments.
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
        final String _tmpDirType;
        if (_cursor.isNull(_cursorIndexOfDirType)) {
          _tmpDirType = null;
        } else {
          _tmpDirType = _cursor.getString(_cursorIndexOfDirType);
        }
        final Long _tmpDocId;
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _tmpDocId = null;
        } else {
          _tmpDocId = _cursor.getLong(_cursorIndexOfDocId);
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
        // The three nullable flags `is_deleted`, `locked` and `starred` map NULL to null, 0 to
        // false and any other value to true.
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
        // `is_hidden` and `is_protected` are read as primitive booleans with no null check, so a
        // NULL value becomes false.
        final boolean _tmpIsHidden;
        _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
        final boolean _tmpIsProtected;
        _tmpIsProtected = _cursor.getInt(_cursorIndexOfIsProtected) != 0;
        final String _tmpEntryType;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntryType = null;
        } else {
          _tmpEntryType = _cursor.getString(_cursorIndexOfEntryType);
        }
        // The argument order must match the Directory constructor's parameter order exactly,
        // because several neighbouring arguments share a type and a swap would still compile.
        _result = new Directory(_tmpId,_tmpParentId,_tmpName,_tmpPath,_tmpDirType,_tmpDocId,_tmpCreatedAt,_tmpLastUpdatedAt,_tmpIsDeleted,_tmpLocked,_tmpStarred,_tmpRole,_tmpIsHidden,_tmpIsProtected,_tmpEntryType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No custom type converters are needed, because every column maps to a primitive, a boxed
  // primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
