/*
 * Writes documents, directory entries and journal settings through Room. The constructor builds
 * one insertion adapter per table; each pairs a fixed INSERT statement with a bind method that
 * maps entity fields to placeholders in column order. Each protected insert method makes one
 * adapter call inside its own transaction. Create wraps the inherited Create in an outer
 * transaction, so any of these inserts that it performs nest inside it and commit or roll back
 * together. All methods share the one RoomDatabase passed to the constructor.
 */
package word.text.editor.wordpad.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentEntryDao_Impl extends DocumentEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Document> __insertionAdapterOfDocument;

  private final EntityInsertionAdapter<Directory> __insertionAdapterOfDirectory;

  private final EntityInsertionAdapter<JournalDocumentSettings> __insertionAdapterOfJournalDocumentSettings;

  public DocumentEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for the docs table. Bind positions 1 to 15 must stay in the same order as
    // the column list in createQuery, because placeholders are matched by index, not by name.
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id that is already present, fail the
        // statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `docs` (`id`,`title`,`content`,`created_at`,`last_updated_at`,`is_deleted`,`tags`,`background`,`doc_type`,`content_format`,`preview_text`,`word_count`,`item_total_count`,`item_done_count`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Document value) {
        // A null id binds NULL, and the row id SQLite reports for the new row is what
        // InsertDocument returns.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.Title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.Title);
        }
        if (value.Content == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.Content);
        }
        if (value.CreatedAt == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.CreatedAt);
        }
        if (value.LastUpdatedAt == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.LastUpdatedAt);
        }
        // A nullable Boolean is stored three ways: true as 1, false as 0, and null as NULL, so a
        // missing flag stays distinct from false.
        final Integer _tmp;
        if (value.IsDeleted == null) {
          _tmp = null;
        } else {
          _tmp = value.IsDeleted ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (value.Tags == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.Tags);
        }
        if (value.Background == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.Background);
        }
        if (value.DocType == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.DocType);
        }
        if (value.ContentFormat == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.ContentFormat);
        }
        if (value.PreviewText == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.PreviewText);
        }
        // These three counts are bound without a null check and go to columns 12 to 14.
        statement.bindLong(12, value.WordCount);
        statement.bindLong(13, value.ItemTotalCount);
        statement.bindLong(14, value.ItemDoneCount);
        if (value.Language == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.Language);
        }
      }
    };
    // Adapter for the dirs table, also OR ABORT, so inserting a row whose key already exists
    // throws rather than overwriting it.
    this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<Directory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `dirs` (`id`,`parent_id`,`name`,`path`,`dir_type`,`doc_id`,`created_at`,`last_updated_at`,`is_deleted`,`locked`,`starred`,`role`,`is_hidden`,`is_protected`,`entry_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Directory value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.ParentId == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.ParentId);
        }
        if (value.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.Name);
        }
        if (value.Path == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.Path);
        }
        if (value.DirectoryType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.DirectoryType);
        }
        if (value.DocumentId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.DocumentId);
        }
        if (value.CreatedAt == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.CreatedAt);
        }
        if (value.LastUpdatedAt == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.LastUpdatedAt);
        }
        final Integer _tmp;
        if (value.IsDeleted == null) {
          _tmp = null;
        } else {
          _tmp = value.IsDeleted ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // Locked and Starred follow the same 1/0/NULL mapping as IsDeleted.
        final Integer _tmp_1;
        if (value.Locked == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.Locked ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.Starred == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.Starred ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        if (value.Role == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.Role);
        }
        // IsHidden and IsProtected have no null branch, so these two columns receive only 0 or 1.
        final int _tmp_3 = value.IsHidden ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = value.IsProtected ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        if (value.EntryType == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.EntryType);
        }
      }
    };
    // OR REPLACE means a row that clashes on a unique or primary key is deleted and the new one
    // inserted. Every column is then overwritten, including those bound as NULL here.
    this.__insertionAdapterOfJournalDocumentSettings = new EntityInsertionAdapter<JournalDocumentSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `journal_document_settings` (`doc_id`,`paper_key`,`font_key`,`accent_color`,`background_key`,`decoration_config_json`,`mood`,`settings_version`,`last_updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, JournalDocumentSettings value) {
        // DocumentId, SettingsVersion and LastUpdatedAt are bound without null checks, unlike the
        // string settings between them.
        statement.bindLong(1, value.DocumentId);
        if (value.PaperKey == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.PaperKey);
        }
        if (value.FontKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.FontKey);
        }
        if (value.AccentColor == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.AccentColor);
        }
        if (value.BackgroundKey == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.BackgroundKey);
        }
        if (value.DecorationConfigJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.DecorationConfigJson);
        }
        if (value.Mood == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.Mood);
        }
        statement.bindLong(8, value.SettingsVersion);
        statement.bindLong(9, value.LastUpdatedAt);
      }
    };
  }

  // Runs one insert in its own transaction and returns the row id from insertAndReturnId. If the
  // insert throws, setTransactionSuccessful is skipped and the endTransaction in finally rolls the
  // row back.
  @Override
  protected long InsertDocument(final Document document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDocument.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected long InsertDirectory(final Directory directory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDirectory.insertAndReturnId(directory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Goes through the OR REPLACE adapter, so a second call for the same key replaces the stored
  // settings instead of failing.
  @Override
  protected void UpsertJournalSettings(final JournalDocumentSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJournalDocumentSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Opens an outer transaction around the inherited Create. Android nests inner beginTransaction
  // calls, so if a nested step ends unsuccessfully or an exception escapes, the whole set rolls
  // back. Nothing commits before the endTransaction here.
  @Override
  public CreatedDocumentEntry Create(final Document document, final Directory directory,
      final JournalDocumentSettings journalSettings) {
    __db.beginTransaction();
    try {
      final CreatedDocumentEntry _result = DocumentEntryDao_Impl.super.Create(document, directory, journalSettings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every field above is bound directly as a long, a string
  // or NULL.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
