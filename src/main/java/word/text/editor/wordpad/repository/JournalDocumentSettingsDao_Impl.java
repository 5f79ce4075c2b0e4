/*
 * Writes, deletes and loads rows of the journal_document_settings table keyed by doc_id, and every
 * call returns a Guava ListenableFuture whose work runs on a Room executor rather than the
 * caller's thread. Writes use an INSERT OR REPLACE adapter and a shared DELETE statement. Both are
 * built once in the constructor and reused. Each write method wraps its statement in an explicit
 * transaction. A read builds a fresh query per call and maps at most one row back into a
 * JournalDocumentSettings object, returning null when nothing matches.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import word.text.editor.wordpad.models.JournalDocumentSettings;

public final class JournalDocumentSettingsDao_Impl implements JournalDocumentSettingsDao {
  private final RoomDatabase db;

  /**
   * Compiled once and reused by every Upsert call; a conflicting row is replaced rather than
   * causing an error.
   */
  private final EntityInsertionAdapter<JournalDocumentSettings> insertionAdapterOfJournalDocumentSettings;

  /**
   * Handed out per call through acquire and release, so two deletes running at the same time never
   * bind the same statement object.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteByDocumentId;

  public JournalDocumentSettingsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Binds the nine placeholders in the same order as the column list, so position 1 is doc_id
    // and position 9 is last_updated_at; reordering either the list or the binds would write
    // values into the wrong columns.
    this.insertionAdapterOfJournalDocumentSettings = new EntityInsertionAdapter<JournalDocumentSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `journal_document_settings` (`doc_id`,`paper_key`,`font_key`,`accent_color`,`background_key`,`decoration_config_json`,`mood`,`settings_version`,`last_updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, JournalDocumentSettings entity) {
        statement.bindLong(1, entity.DocumentId);
        // Each nullable string field is bound as SQL NULL when absent because bindString rejects a
        // null value; the same pattern repeats for positions 3 through 7.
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
        // The version and timestamp are primitives and are always bound directly, so these two
        // columns are never written as NULL.
        statement.bindLong(8, entity.SettingsVersion);
        statement.bindLong(9, entity.LastUpdatedAt);
      }
    };
    this.preparedStmtOfDeleteByDocumentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM journal_document_settings WHERE doc_id=?";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Void> Upsert(final JournalDocumentSettings settings) {
    // Passing true selects Room's transaction executor; the callable still opens its own
    // transaction so the insert commits only if it finishes without throwing.
    return GuavaRoom.createListenableFuture(db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfJournalDocumentSettings.insert(settings);
          // Without marking success, endTransaction in the finally block would roll the insert
          // back.
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Void> DeleteByDocumentId(final long documentId) {
    return GuavaRoom.createListenableFuture(db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is bound before the transaction starts; deleting an id that has no row
        // changes zero rows, and that count is ignored rather than treated as an error.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByDocumentId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, documentId);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          // Release runs after endTransaction and also when the delete throws, so the shared
          // statement is always returned for the next acquire.
          preparedStmtOfDeleteByDocumentId.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<JournalDocumentSettings> GetByDocumentId(final long documentId) {
    final String _sql = "SELECT * FROM journal_document_settings WHERE doc_id=?";
    // The query object is taken from Room's pool on the caller's thread and bound immediately; the
    // final true argument to the future has it released back to the pool once the work finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    // The same signal goes to the cursor query and to the future, so cancelling the future can
    // abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(db, false, new Callable<JournalDocumentSettings>() {
      @Override
      public JournalDocumentSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name, so a missing column throws instead of silently
          // reading the wrong position.
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
          final int _cursorIndexOfPaperKey = CursorUtil.getColumnIndexOrThrow(_cursor, "paper_key");
          final int _cursorIndexOfFontKey = CursorUtil.getColumnIndexOrThrow(_cursor, "font_key");
          final int _cursorIndexOfAccentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accent_color");
          final int _cursorIndexOfBackgroundKey = CursorUtil.getColumnIndexOrThrow(_cursor, "background_key");
          final int _cursorIndexOfDecorationConfigJson = CursorUtil.getColumnIndexOrThrow(_cursor, "decoration_config_json");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfSettingsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_version");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
          final JournalDocumentSettings _result;
          // Only the first row is read; with no matching row the future completes with null, so
          // callers must handle an absent settings record.
          if (_cursor.moveToFirst()) {
            final long _tmpDocId;
            _tmpDocId = _cursor.getLong(_cursorIndexOfDocId);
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
            _result = new JournalDocumentSettings(_tmpDocId,_tmpPaperKey,_tmpFontKey,_tmpAccentColor,_tmpBackgroundKey,_tmpDecorationConfigJson,_tmpMood,_tmpSettingsVersion,_tmpLastUpdatedAt);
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

  /**
   * No type converters are needed because every column maps directly to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
