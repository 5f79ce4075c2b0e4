/*
 * Reads and writes journal documents in a Room database across three tables: documents,
 * directories and per-document journal settings. Each update binds method arguments into a
 * reusable compiled statement and runs it in its own transaction. SaveNormalJournal wraps the base
 * class's save logic in one outer transaction, so the writes made during that call are kept or
 * undone together. Each read binds an id into a pooled query and copies the single matching row,
 * column by column, into a model object. It returns null when no row matches.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.service.DocumentContent;

/**
 * Concrete DAO bound to one RoomDatabase. The read, update and upsert methods first assert that
 * they are not running inside a suspending transaction. Every cursor and pooled statement is
 * released in a finally block, so an exception cannot leak it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JournalDocumentDao_Impl extends JournalDocumentDao {
  // Database that supplies transactions, queries and statement compilation for every operation in
  // this class.
  private final RoomDatabase __db;

  // Writes a whole settings row with INSERT OR REPLACE, so a new row that clashes on a primary or
  // unique key replaces the old row instead of failing.
  private final EntityInsertionAdapter<JournalDocumentSettings> __insertionAdapterOfJournalDocumentSettings;

  // Reusable compiled statement for the journal document update. Each acquire must be paired with
  // a release so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocument;

  // Reusable compiled statement for the directory rename. Like the document statement, each
  // acquire must be followed by a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDirectory;

  // Only stores the database and creates the adapter objects. Each object returns its SQL from
  // createQuery when a statement is needed.
  public JournalDocumentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJournalDocumentSettings = new EntityInsertionAdapter<JournalDocumentSettings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indices used below: index 1 is doc_id and index 9
        // is last_updated_at.
        return "INSERT OR REPLACE INTO `journal_document_settings` (`doc_id`,`paper_key`,`font_key`,`accent_color`,`background_key`,`decoration_config_json`,`mood`,`settings_version`,`last_updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JournalDocumentSettings entity) {
        // doc_id, settings_version and last_updated_at are primitives and are always bound as
        // numbers. Each string field is bound as SQL NULL when it is null, because bindString is
        // never given a null.
        statement.bindLong(1, entity.DocumentId);
        if (entity.PaperKey == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.PaperKey);
        }
        if (entity.FontKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.FontKey);
        }
        if (entity.AccentColor == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.AccentColor);
        }
        if (entity.BackgroundKey == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.BackgroundKey);
        }
        if (entity.DecorationConfigJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.DecorationConfigJson);
        }
        if (entity.Mood == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.Mood);
        }
        statement.bindLong(8, entity.SettingsVersion);
        statement.bindLong(9, entity.LastUpdatedAt);
      }
    };
    this.__preparedStmtOfUpdateDocument = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Besides the text fields, this forces content_format to 'HTML' and resets both item
        // counters to 0. The doc_type filter leaves any non-journal row with the same id
        // untouched.
        final String _query = "UPDATE docs SET title=?, content=?, content_format='HTML', preview_text=?, word_count=?, item_total_count=0, item_done_count=0, last_updated_at=? WHERE id=? AND doc_type='JOURNAL'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDirectory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new path is the parent row's path, a slash and the new name: parent path 'notes'
        // with name 'Trip' gives 'notes/Trip'. Under SQL rules, the path becomes NULL if no row
        // has the id in parent_id, or if the parent path or the name is NULL. Only NORMAL,
        // unprotected rows change.
        final String _query = "UPDATE dirs SET name=?, path=(SELECT p.path || '/' || ? FROM dirs p WHERE p.id=dirs.parent_id), last_updated_at=? WHERE id=? AND entry_type='NORMAL' AND is_protected=0";
        return _query;
      }
    };
  }

  @Override
  protected void UpsertSettings(@NonNull final JournalDocumentSettings settings) {
    // Runs the single insert inside its own transaction. When called while SaveNormalJournal's
    // transaction is open, it nests inside that one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJournalDocumentSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Opens an outer transaction around the base class's save. If any nested transaction ends
  // without being marked successful, the whole outer transaction rolls back on endTransaction.
  @Override
  public void SaveNormalJournal(final long documentId, final long directoryId,
      final String title, final String html, final DocumentContent.Summary summary,
      final JournalDocumentSettings settings, final long updatedAt) {
    __db.beginTransaction();
    try {
      super.SaveNormalJournal(documentId, directoryId, title, html, summary, settings, updatedAt);
      // Reached only if the base call returns normally. An exception skips this line, so
      // endTransaction rolls back every write made during the call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no JOURNAL document has this id.
  @Override
  protected int UpdateDocument(final long documentId, final String title, final String html,
      final String previewText, final int wordCount, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocument.acquire();
    // Parameters are bound before the transaction starts, in placeholder order: title, content,
    // preview, word count, timestamp, and finally the id for the WHERE clause.
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    if (html == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, html);
    }
    if (previewText == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, previewText);
    }
    _stmt.bindLong(4, wordCount);
    _stmt.bindLong(5, updatedAt);
    _stmt.bindLong(6, documentId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the UPDATE touched, and that count is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs after endTransaction, even on failure, and returns the statement for the next caller.
      __preparedStmtOfUpdateDocument.release(_stmt);
    }
  }

  @Override
  protected int UpdateDirectory(final long directoryId, final String title, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirectory.acquire();
    // The title fills both the name placeholder and the path segment placeholder, so the stored
    // name and the last path segment stay equal.
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    if (title == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, title);
    }
    _stmt.bindLong(3, updatedAt);
    // Index 3 is the timestamp and index 4 is the id in the WHERE clause, matching the placeholder
    // order of the UPDATE.
    _stmt.bindLong(4, directoryId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned after endTransaction, in the finally block, so a failed update still frees the
      // statement.
      __preparedStmtOfUpdateDirectory.release(_stmt);
    }
  }

  // Returns the document with this id, or null when none exists. Rows are not filtered on
  // is_deleted, so a deleted document is still returned, with IsDeleted set.
  @Override
  public Document GetDocument(final long documentId) {
    final String _sql = "SELECT * FROM docs WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    // The cursor holds the query result. It and the pooled query are closed and released in the
    // finally block whatever the outcome.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so a missing column throws instead of reading the
      // wrong field.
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
      // With LIMIT 1 and moveToFirst, at most one row is read, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new Document();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The id is set through its setter, while the remaining fields are assigned directly.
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        // The stored integer becomes a three-state Boolean: NULL stays null, 0 is false, and any
        // other value, such as 1 or 2, is true.
        _result.IsDeleted = _tmp == null ? null : _tmp != 0;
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
        // The three counters are read with getInt and no null check, unlike the nullable columns
        // around them.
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
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup pattern as GetDocument but for the dirs table. Values are gathered into locals
  // first and then passed to the Directory constructor.
  @Override
  public Directory GetDirectory(final long directoryId) {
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
        final Boolean _tmpIsDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        // The three flags deleted, locked and starred keep NULL as null. Otherwise 0 maps to false
        // and any other integer maps to true.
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
        // is_hidden and is_protected map to primitive booleans, so these two flags can never be
        // null in the result.
        _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
        final boolean _tmpIsProtected;
        _tmpIsProtected = _cursor.getInt(_cursorIndexOfIsProtected) != 0;
        final String _tmpEntryType;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntryType = null;
        } else {
          _tmpEntryType = _cursor.getString(_cursorIndexOfEntryType);
        }
        // The argument order must match the Directory constructor. Swapping two values of the same
        // type, such as the Long ids or the Boolean flags, would still compile.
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

  // Returns the settings row for a document, or null when that document has no settings row.
  @Override
  public JournalDocumentSettings GetSettings(final long documentId) {
    final String _sql = "SELECT * FROM journal_document_settings WHERE doc_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
      final int _cursorIndexOfPaperKey = CursorUtil.getColumnIndexOrThrow(_cursor, "paper_key");
      final int _cursorIndexOfFontKey = CursorUtil.getColumnIndexOrThrow(_cursor, "font_key");
      final int _cursorIndexOfAccentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accent_color");
      final int _cursorIndexOfBackgroundKey = CursorUtil.getColumnIndexOrThrow(_cursor, "background_key");
      final int _cursorIndexOfDecorationConfigJson = CursorUtil.getColumnIndexOrThrow(_cursor, "decoration_config_json");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfSettingsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_version");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final JournalDocumentSettings _result;
      if (_cursor.moveToFirst()) {
        final long _tmpDocumentId;
        // doc_id, settings_version and last_updated_at are read as primitives, matching how the
        // insert adapter binds them.
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpPaperKey;
        if (_cursor.isNull(_cursorIndexOfPaperKey)) {
          _tmpPaperKey = null;
        } else {
          _tmpPaperKey = _cursor.getString(_cursorIndexOfPaperKey);
        }
        final String _tmpFontKey;
        if (_cursor.isNull(_cursorIndexOfFontKey)) {
          _tmpFontKey = null;
        } else {
          _tmpFontKey = _cursor.getString(_cursorIndexOfFontKey);
        }
        final String _tmpAccentColor;
        if (_cursor.isNull(_cursorIndexOfAccentColor)) {
          _tmpAccentColor = null;
        } else {
          _tmpAccentColor = _cursor.getString(_cursorIndexOfAccentColor);
        }
        final String _tmpBackgroundKey;
        if (_cursor.isNull(_cursorIndexOfBackgroundKey)) {
          _tmpBackgroundKey = null;
        } else {
          _tmpBackgroundKey = _cursor.getString(_cursorIndexOfBackgroundKey);
        }
        final String _tmpDecorationConfigJson;
        if (_cursor.isNull(_cursorIndexOfDecorationConfigJson)) {
          _tmpDecorationConfigJson = null;
        } else {
          _tmpDecorationConfigJson = _cursor.getString(_cursorIndexOfDecorationConfigJson);
        }
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        final int _tmpSettingsVersion;
        _tmpSettingsVersion = _cursor.getInt(_cursorIndexOfSettingsVersion);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        // Arguments follow the constructor's parameter order, which is the same as the column
        // order of the insert.
        _result = new JournalDocumentSettings(_tmpDocumentId,_tmpPaperKey,_tmpFontKey,_tmpAccentColor,_tmpBackgroundKey,_tmpDecorationConfigJson,_tmpMood,_tmpSettingsVersion,_tmpLastUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters, since each column maps directly to a string,
  // number or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
