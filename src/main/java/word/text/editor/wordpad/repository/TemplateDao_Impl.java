/*
 * Implements TemplateDao with SQL run directly on the Room database. Queries that join dirs (alias
 * d) with docs (alias o) rename every column with a d_ or o_ prefix, because both tables have
 * columns such as id and created_at. readDirectory and readDocument then find each value by its
 * prefixed name. Blocking reads close the cursor and release the statement in a finally block,
 * while GetTemplates hands its query to a future that runs it later. Every write goes through
 * update, except the journal settings upsert, which uses an insertion adapter.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.TemplateDocument;

/** Hand-written in the shape of the other DAO _Impl classes (TemplateDao has no Room annotations). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  // readDirectory looks columns up by these exact aliases, so adding a Directory column means
  // adding an alias here and a read there.
  private static final String DIRECTORY_COLUMNS = "d.id AS d_id, d.parent_id AS d_parent_id, d.name AS d_name, d.path AS d_path, d.dir_type AS d_dir_type, d.doc_id AS d_doc_id, d.created_at AS d_created_at, d.last_updated_at AS d_last_updated_at, d.is_deleted AS d_is_deleted, d.locked AS d_locked, d.starred AS d_starred, d.role AS d_role, d.is_hidden AS d_is_hidden, d.is_protected AS d_is_protected, d.entry_type AS d_entry_type";

  // Used alone by GetDocumentById and with the d_ columns in the joined template queries;
  // readDocument works in both cases because it reads only o_ names.
  private static final String DOCUMENT_COLUMNS = "o.id AS o_id, o.title AS o_title, o.content AS o_content, o.created_at AS o_created_at, o.last_updated_at AS o_last_updated_at, o.is_deleted AS o_is_deleted, o.tags AS o_tags, o.background AS o_background, o.doc_type AS o_doc_type, o.content_format AS o_content_format, o.preview_text AS o_preview_text, o.word_count AS o_word_count, o.item_total_count AS o_item_total_count, o.item_done_count AS o_item_done_count, o.language AS o_language";

  private final RoomDatabase __db;

  // Built once in the constructor and reused for every UpsertJournalSettings call.
  private final EntityInsertionAdapter<JournalDocumentSettings> __insertionAdapterOfJournalDocumentSettings;

  public TemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJournalDocumentSettings = new EntityInsertionAdapter<JournalDocumentSettings>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a conflicting row instead of failing, so upserting for a
        // document that already has settings overwrites them.
        return "INSERT OR REPLACE INTO `journal_document_settings` (`doc_id`,`paper_key`,`font_key`,`accent_color`,`background_key`,`decoration_config_json`,`mood`,`settings_version`,`last_updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, JournalDocumentSettings value) {
        // Positions 1 to 9 follow the column list in createQuery; the int SettingsVersion is
        // widened to long, and strings go through the class's bindString helper, which binds NULL
        // for null.
        statement.bindLong(1, value.DocumentId);
        bindString(statement, 2, value.PaperKey);
        bindString(statement, 3, value.FontKey);
        bindString(statement, 4, value.AccentColor);
        bindString(statement, 5, value.BackgroundKey);
        bindString(statement, 6, value.DecorationConfigJson);
        bindString(statement, 7, value.Mood);
        statement.bindLong(8, value.SettingsVersion);
        statement.bindLong(9, value.LastUpdatedAt);
      }
    };
  }

  @Override
  public Document GetDocumentById(final long documentId) {
    // LIMIT 1 with moveToFirst means a missing id yields null rather than an exception.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + DOCUMENT_COLUMNS + " FROM docs o WHERE o.id=? LIMIT 1", 1);
    _statement.bindLong(1, documentId);
    // Room check that throws if this blocking query runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readDocument(_cursor) : null;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Directory GetDirectoryById(final long directoryId) {
    return queryDirectory("SELECT " + DIRECTORY_COLUMNS + " FROM dirs d WHERE d.id=? LIMIT 1", directoryId, null);
  }

  @Override
  public Directory GetDirectoryByRole(final String directoryRole) {
    // With a non-null role, queryDirectory binds the role string and the 0 id is never used.
    return queryDirectory("SELECT " + DIRECTORY_COLUMNS + " FROM dirs d WHERE d.role=? LIMIT 1", 0, directoryRole);
  }

  // A template is its directory entry joined with its document; a missing document leaves
  // TemplateDocument.Document null.
  @Override
  public TemplateDocument GetTemplate(final long templateId) {
    // The WHERE clause matches the directory entry's id, not the document id; the LEFT JOIN keeps
    // the entry even when no docs row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + DIRECTORY_COLUMNS + ", " + DOCUMENT_COLUMNS + " FROM dirs d LEFT JOIN docs o ON o.id = d.doc_id WHERE d.id=? LIMIT 1", 1);
    _statement.bindLong(1, templateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readTemplate(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JournalDocumentSettings GetJournalSettings(final long documentId) {
    // SELECT * brings the table's real column names, so the reads below use them rather than
    // prefixed aliases.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM journal_document_settings WHERE doc_id=? LIMIT 1", 1);
    _statement.bindLong(1, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // getColumnIndexOrThrow throws if the table lacks a column, instead of reading a wrong
      // index.
      return new JournalDocumentSettings(
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "paper_key")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "font_key")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accent_color")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "background_key")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "decoration_config_json")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mood")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "settings_version")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void UpsertJournalSettings(final JournalDocumentSettings settings) {
    __db.assertNotSuspendingTransaction();
    // The insert is committed only when setTransactionSuccessful runs; if insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfJournalDocumentSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The template entries directly under the given folder, oldest first; deleted ones are left out.
  @Override
  public ListenableFuture<List<TemplateDocument>> GetTemplates(final long directoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + DIRECTORY_COLUMNS + ", " + DOCUMENT_COLUMNS + " FROM dirs d LEFT JOIN docs o ON o.id = d.doc_id WHERE d.parent_id=? AND d.entry_type='TEMPLATE' AND d.is_deleted=0 ORDER BY d.id ASC", 1);
    _statement.bindLong(1, directoryId);
    // The query runs when the future executes, not when GetTemplates is called. The true argument
    // has Room release the statement after the future completes, which is why call() closes only
    // the cursor.
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<TemplateDocument>>() {
      @Override
      public List<TemplateDocument> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count so the list does not grow while filling.
          final List<TemplateDocument> _result = new ArrayList<TemplateDocument>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readTemplate(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, null);
  }

  @Override
  public int UpdateDirectory(final long directoryId, final String title, final String directoryPath,
      final long updatedAt) {
    // Returns the number of rows changed, 0 when no entry has that id; the parent, flags and role
    // are left untouched.
    return update("UPDATE dirs SET name=?, path=?, last_updated_at=? WHERE id=?",
        title, directoryPath, updatedAt, directoryId);
  }

  @Override
  public int RestoreBuiltInDirectory(final long directoryId, final long parentId, final String title,
      final String directoryPath, final String directoryRole, final long updatedAt) {
    // Undeletes the entry and makes it a visible, protected template under the given parent and
    // role. The arguments follow the placeholders in order: parent, name, path, role, time, id.
    return update("UPDATE dirs SET parent_id=?, name=?, path=?, dir_type='DOCUMENT', is_deleted=0, role=?, is_hidden=0, is_protected=1, entry_type='TEMPLATE', last_updated_at=? WHERE id=?",
        parentId, title, directoryPath, directoryRole, updatedAt, directoryId);
  }

  @Override
  public int RestoreBuiltInDocument(final long documentId, final String title, final String content,
      final String documentType, final long updatedAt) {
    // Undeletes the document and forces content_format to HTML; preview_text and the count columns
    // keep their old values.
    return update("UPDATE docs SET title=?, content=?, doc_type=?, content_format='HTML', is_deleted=0, last_updated_at=? WHERE id=?",
        title, content, documentType, updatedAt, documentId);
  }

  @Override
  public int UpdateDocument(final long documentId, final String title, final String content,
      final String contentFormat, final String previewText, final int wordCount,
      final int itemTotalCount, final int itemDoneCount, final long updatedAt) {
    // The int counts are cast to long because update binds only Long and String values; an Integer
    // would reach the String cast and throw ClassCastException.
    return update("UPDATE docs SET title=?, content=?, content_format=?, preview_text=?, word_count=?, item_total_count=?, item_done_count=?, last_updated_at=? WHERE id=?",
        title, content, contentFormat, previewText, (long) wordCount, (long) itemTotalCount,
        (long) itemDoneCount, updatedAt, documentId);
  }

  @Override
  public void DeleteDirectory(final long directoryId) {
    // Removes the row outright, unlike a soft delete through is_deleted; the document and its
    // journal settings are not touched by this statement.
    update("DELETE FROM dirs WHERE id=?", directoryId);
  }

  @Override
  public void DeleteDocument(final long documentId) {
    // Removes only the docs row; any dirs entry or journal settings that point at this id are not
    // changed here.
    update("DELETE FROM docs WHERE id=?", documentId);
  }

  // Moves the entry under the new parent as an ordinary, unprotected document.
  @Override
  public int ConvertTemplateToDocument(final long directoryId, final long parentId, final String title,
      final String directoryPath, final long updatedAt) {
    // doc_id and is_deleted are left as they are, so the entry keeps its document and its deleted
    // state.
    return update("UPDATE dirs SET parent_id=?, name=?, path=?, role='NONE', is_hidden=0, is_protected=0, entry_type='NORMAL', last_updated_at=? WHERE id=?",
        parentId, title, directoryPath, updatedAt, directoryId);
  }

  // The SQL must have exactly one placeholder: a null text binds the id as a long, and any other
  // text is bound as a string.
  private Directory queryDirectory(final String sql, final long id, final String text) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    if (text == null) {
      _statement.bindLong(1, id);
    } else {
      _statement.bindString(1, text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readDirectory(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds Long and String arguments in order (null binds NULL) and returns the changed-row count.
  private int update(final String sql, final Object... args) {
    // Placeholders are 1-based, so args[0] binds to index 1, args[1] to index 2, and so on.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int _i = 0; _i < args.length; _i++) {
      // Null is tested first because null is not an instance of Long; any other non-Long value is
      // cast to String.
      if (args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else if (args[_i] instanceof Long) {
        _stmt.bindLong(_i + 1, (Long) args[_i]);
      } else {
        _stmt.bindString(_i + 1, (String) args[_i]);
      }
    }
    // The change commits only if executeUpdateDelete returns; an exception skips
    // setTransactionSuccessful, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is closed after the transaction ends, and an IOException from close is
      // dropped so it cannot replace the result or an earlier exception.
      try {
        _stmt.close();
      } catch (java.io.IOException ignored) {
      }
    }
  }

  private static TemplateDocument readTemplate(final Cursor _cursor) {
    final TemplateDocument _item = new TemplateDocument();
    _item.Directory = readDirectory(_cursor);
    // A NULL o_id means the LEFT JOIN found no document, so Document stays null instead of being
    // filled with null columns.
    _item.Document = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "o_id")) ? null : readDocument(_cursor);
    return _item;
  }

  // Boxed fields go through getLong and getFlag so NULL stays null, while the two primitive flags
  // are read with getInt and compared with zero.
  private static Directory readDirectory(final Cursor _cursor) {
    return new Directory(
        getLong(_cursor, "d_id"),
        getLong(_cursor, "d_parent_id"),
        getString(_cursor, "d_name"),
        getString(_cursor, "d_path"),
        getString(_cursor, "d_dir_type"),
        getLong(_cursor, "d_doc_id"),
        getLong(_cursor, "d_created_at"),
        getLong(_cursor, "d_last_updated_at"),
        getFlag(_cursor, "d_is_deleted"),
        getFlag(_cursor, "d_locked"),
        getFlag(_cursor, "d_starred"),
        getString(_cursor, "d_role"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "d_is_hidden")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "d_is_protected")) != 0,
        getString(_cursor, "d_entry_type"));
  }

  // Starts from the no-argument constructor, then assigns every column; a NULL doc_type or
  // content_format replaces the field default with null.
  private static Document readDocument(final Cursor _cursor) {
    final Document _result = new Document();
    _result.setId(getLong(_cursor, "o_id"));
    _result.Title = getString(_cursor, "o_title");
    _result.Content = getString(_cursor, "o_content");
    _result.CreatedAt = getLong(_cursor, "o_created_at");
    _result.LastUpdatedAt = getLong(_cursor, "o_last_updated_at");
    _result.IsDeleted = getFlag(_cursor, "o_is_deleted");
    _result.Tags = getString(_cursor, "o_tags");
    _result.Background = getString(_cursor, "o_background");
    _result.DocType = getString(_cursor, "o_doc_type");
    _result.ContentFormat = getString(_cursor, "o_content_format");
    _result.PreviewText = getString(_cursor, "o_preview_text");
    _result.WordCount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "o_word_count"));
    _result.ItemTotalCount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "o_item_total_count"));
    _result.ItemDoneCount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "o_item_done_count"));
    _result.Language = getString(_cursor, "o_language");
    return _result;
  }

  // Checks isNull first so a NULL column gives null instead of the 0 that getLong would return.
  private static Long getLong(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getLong(_index);
  }

  private static String getString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // A NULL flag stays null; any non-zero value reads as true.
  private static Boolean getFlag(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index) != 0;
  }

  // Nullable string fields are bound as NULL explicitly rather than passed to bindString.
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Declares that this DAO needs no Room type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
