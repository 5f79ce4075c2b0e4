/*
 * Implements AppDatabase for Room. Its open helper creates the four core tables and Room's master
 * table on a new file, forwards create and open events to the registered callbacks, and, when Room
 * asks, compares each table's columns, foreign keys and indices with the expected shape. It also
 * supplies the invalidation tracker over those four tables and clears them on request. Each DAO is
 * built lazily, once per database instance, and kept in a volatile field. The identity hash is
 * written into room_master_table on creation and handed to RoomOpenHelper, which compares it with
 * the stored value on open.
 */
package word.text.editor.wordpad.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import word.text.editor.wordpad.repository.DirectoryDao;
import word.text.editor.wordpad.repository.DirectoryDao_Impl;
import word.text.editor.wordpad.repository.BinDao;
import word.text.editor.wordpad.repository.BinDao_Impl;
import word.text.editor.wordpad.repository.DocumentHistoryDao;
import word.text.editor.wordpad.repository.DocumentHistoryDao_Impl;
import word.text.editor.wordpad.repository.DocumentSummaryDao;
import word.text.editor.wordpad.repository.DocumentSummaryDao_Impl;
import word.text.editor.wordpad.repository.DocumentEntryDao;
import word.text.editor.wordpad.repository.DocumentEntryDao_Impl;
import word.text.editor.wordpad.repository.TemplateDao;
import word.text.editor.wordpad.repository.TemplateDao_Impl;
import word.text.editor.wordpad.repository.SystemDirectoryDao;
import word.text.editor.wordpad.repository.SystemDirectoryDao_Impl;
import word.text.editor.wordpad.repository.HomeDao;
import word.text.editor.wordpad.repository.HomeDao_Impl;
import word.text.editor.wordpad.repository.RecentDao;
import word.text.editor.wordpad.repository.RecentDao_Impl;
import word.text.editor.wordpad.repository.SearchDao;
import word.text.editor.wordpad.repository.SearchDao_Impl;
import word.text.editor.wordpad.repository.JournalDocumentDao;
import word.text.editor.wordpad.repository.JournalDocumentDao_Impl;
import word.text.editor.wordpad.repository.JournalDocumentSettingsDao;
import word.text.editor.wordpad.repository.JournalDocumentSettingsDao_Impl;
import word.text.editor.wordpad.repository.ListDocumentDao;
import word.text.editor.wordpad.repository.ListDocumentDao_Impl;
import word.text.editor.wordpad.repository.TtsDocumentDao;
import word.text.editor.wordpad.repository.TtsDocumentDao_Impl;
import word.text.editor.wordpad.repository.LanDocumentDao;
import word.text.editor.wordpad.repository.LanDocumentDao_Impl;

/**
 * Hand-written in the shape of Room's generated database implementation (no room-compiler runs
 * in this build; the committed DAO _Impl classes are the DAOs' implementations).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once, under the instance lock, by its getter; volatile
  // lets the unlocked first check see a fully built DAO made on another thread.
  private volatile DirectoryDao _directoryDao;

  private volatile BinDao _binDao;

  private volatile DocumentHistoryDao _documentHistoryDao;

  private volatile DocumentSummaryDao _documentSummaryDao;

  private volatile DocumentEntryDao _documentEntryDao;

  private volatile TemplateDao _templateDao;

  private volatile SystemDirectoryDao _systemDirectoryDao;

  private volatile HomeDao _homeDao;

  private volatile RecentDao _recentDao;

  private volatile SearchDao _searchDao;

  private volatile JournalDocumentDao _journalDocumentDao;

  private volatile JournalDocumentSettingsDao _journalDocumentSettingsDao;

  private volatile ListDocumentDao _listDocumentDao;

  private volatile TtsDocumentDao _ttsDocumentDao;

  private volatile LanDocumentDao _lanDocumentDao;

  // Must match the dirs shape checked in onValidateSchema. id autoincrements, and role, is_hidden,
  // is_protected and entry_type are NOT NULL with defaults, so a row inserted without a role gets
  // 'NONE'.
  static final String CREATE_DIRS = "CREATE TABLE IF NOT EXISTS `dirs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `parent_id` INTEGER, `name` TEXT, `path` TEXT, `dir_type` TEXT, `doc_id` INTEGER, `created_at` INTEGER, `last_updated_at` INTEGER, `is_deleted` INTEGER, `locked` INTEGER, `starred` INTEGER, `role` TEXT NOT NULL DEFAULT 'NONE', `is_hidden` INTEGER NOT NULL DEFAULT 0, `is_protected` INTEGER NOT NULL DEFAULT 0, `entry_type` TEXT NOT NULL DEFAULT 'NORMAL')";

  // The last seven columns are NOT NULL with defaults, so a new doc given no type, format or
  // counts gets 'STANDARD', 'HTML' and zero counts.
  static final String CREATE_DOCS = "CREATE TABLE IF NOT EXISTS `docs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `content` TEXT, `created_at` INTEGER, `last_updated_at` INTEGER, `is_deleted` INTEGER, `tags` TEXT, `background` TEXT, `doc_type` TEXT NOT NULL DEFAULT 'STANDARD', `content_format` TEXT NOT NULL DEFAULT 'HTML', `preview_text` TEXT NOT NULL DEFAULT '', `word_count` INTEGER NOT NULL DEFAULT 0, `item_total_count` INTEGER NOT NULL DEFAULT 0, `item_done_count` INTEGER NOT NULL DEFAULT 0, `language` TEXT NOT NULL DEFAULT '')";

  // history declares no foreign key to docs, so the database does not remove its rows when a doc
  // row is deleted.
  static final String CREATE_HISTORY = "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `doc_id` INTEGER, `last_accessed` INTEGER)";

  // One settings row per doc, keyed by doc_id; ON DELETE CASCADE removes it with its doc, which
  // takes effect only because onOpen turns foreign_keys on.
  static final String CREATE_JOURNAL_DOCUMENT_SETTINGS = "CREATE TABLE IF NOT EXISTS `journal_document_settings` (`doc_id` INTEGER NOT NULL, `paper_key` TEXT NOT NULL DEFAULT 'DEFAULT', `font_key` TEXT NOT NULL DEFAULT 'DEFAULT', `accent_color` TEXT NOT NULL DEFAULT 'DEFAULT', `background_key` TEXT NOT NULL DEFAULT 'DEFAULT', `decoration_config_json` TEXT NOT NULL DEFAULT '{}', `mood` TEXT NOT NULL DEFAULT '', `settings_version` INTEGER NOT NULL DEFAULT 1, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`doc_id`), FOREIGN KEY(`doc_id`) REFERENCES `docs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";

  // Written into room_master_table by createAllTables and passed to RoomOpenHelper as both the
  // current and the legacy hash. A stored hash that matches neither makes Room refuse the file, so
  // changing this string alone breaks opening files created with the old one.
  private static final String IDENTITY_HASH = "7d1f4e2a9c3b5a60e8f1d2c3b4a59687";

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper drives creation, migration and opening at version VERSION; the delegate below
    // supplies the steps specific to this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when SQLite creates a new file: the four tables, then Room's master table with its
        // single row, id 42, holding the identity hash.
        db.execSQL(CREATE_DIRS);
        db.execSQL(CREATE_DOCS);
        db.execSQL(CREATE_HISTORY);
        db.execSQL(CREATE_JOURNAL_DOCUMENT_SETTINGS);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The settings table is dropped first because it references docs; then each registered
        // callback is told of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `journal_document_settings`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `docs`");
        db.execSQL("DROP TABLE IF EXISTS `dirs`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Forwards creation to the registered callbacks, which include
        // DatabaseSchema.CREATE_CALLBACK from AppDatabase.Open; they run after createAllTables has
        // made the tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign keys off on each new connection; without this line the cascade
        // from docs to journal_document_settings would not run and settings rows could outlive
        // their doc.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Attaches the change tracking built by createInvalidationTracker to this connection
        // before the callbacks run.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's standard pre-migration step removes the triggers it keeps for FTS tables; none of
        // the tables created in this class is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no step is needed once the migrations have run.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the expected dirs shape and compares it with what SQLite reports. Column takes
        // name, type, not-null, primary-key position and default, so id is the only key column, at
        // position 1, and defaults are compared as SQL text, such as 'NONE' with its quotes.
        final HashMap<String, TableInfo.Column> _columnsDirs = new HashMap<String, TableInfo.Column>(15);
        _columnsDirs.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("dir_type", new TableInfo.Column("dir_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("locked", new TableInfo.Column("locked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("starred", new TableInfo.Column("starred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These default texts must equal the clauses in CREATE_DIRS character for character, or a
        // table made from that statement would not compare equal.
        _columnsDirs.put("role", new TableInfo.Column("role", "TEXT", true, 0, "'NONE'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("is_protected", new TableInfo.Column("is_protected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDirs.put("entry_type", new TableInfo.Column("entry_type", "TEXT", true, 0, "'NORMAL'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDirs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDirs = new HashSet<TableInfo.Index>(1);
        // The expected dirs table carries a unique ascending index on role named
        // DatabaseSchema.DIRECTORY_ROLE_INDEX; createAllTables does not make it, so a dirs table
        // without that index fails this check.
        _indicesDirs.add(new TableInfo.Index(DatabaseSchema.DIRECTORY_ROLE_INDEX, true, Arrays.asList("role"), Arrays.asList("ASC")));
        final TableInfo _infoDirs = new TableInfo("dirs", _columnsDirs, _foreignKeysDirs, _indicesDirs);
        final TableInfo _existingDirs = TableInfo.read(db, "dirs");
        // The first table that differs ends the check; the message carries both shapes, and Room
        // treats the database as invalid instead of opening it.
        if (!_infoDirs.equals(_existingDirs)) {
          return new RoomOpenHelper.ValidationResult(false, "dirs(word.text.editor.wordpad.models.Directory).\n"
                  + " Expected:\n" + _infoDirs + "\n"
                  + " Found:\n" + _existingDirs);
        }
        // Same comparison for docs, whose 15 columns mirror CREATE_DOCS; docs has no foreign keys
        // or indices to match.
        final HashMap<String, TableInfo.Column> _columnsDocs = new HashMap<String, TableInfo.Column>(15);
        _columnsDocs.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A docs table whose not-null flags or default texts differ from these, for instance after
        // an upgrade, fails the comparison.
        _columnsDocs.put("doc_type", new TableInfo.Column("doc_type", "TEXT", true, 0, "'STANDARD'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("content_format", new TableInfo.Column("content_format", "TEXT", true, 0, "'HTML'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("preview_text", new TableInfo.Column("preview_text", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("item_total_count", new TableInfo.Column("item_total_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("item_done_count", new TableInfo.Column("item_done_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocs.put("language", new TableInfo.Column("language", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocs = new TableInfo("docs", _columnsDocs, _foreignKeysDocs, _indicesDocs);
        final TableInfo _existingDocs = TableInfo.read(db, "docs");
        if (!_infoDocs.equals(_existingDocs)) {
          return new RoomOpenHelper.ValidationResult(false, "docs(word.text.editor.wordpad.models.Document).\n"
                  + " Expected:\n" + _infoDocs + "\n"
                  + " Found:\n" + _existingDocs);
        }
        // history has no foreign keys and no indices, so only its three columns are compared.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(word.text.editor.wordpad.models.DocumentHistoryItem).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsJournalDocumentSettings = new HashMap<String, TableInfo.Column>(9);
        // doc_id is both not-null and the primary key at position 1; last_updated_at is not-null
        // with no default, so each insert must supply it.
        _columnsJournalDocumentSettings.put("doc_id", new TableInfo.Column("doc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("paper_key", new TableInfo.Column("paper_key", "TEXT", true, 0, "'DEFAULT'", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("font_key", new TableInfo.Column("font_key", "TEXT", true, 0, "'DEFAULT'", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("accent_color", new TableInfo.Column("accent_color", "TEXT", true, 0, "'DEFAULT'", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("background_key", new TableInfo.Column("background_key", "TEXT", true, 0, "'DEFAULT'", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("decoration_config_json", new TableInfo.Column("decoration_config_json", "TEXT", true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("mood", new TableInfo.Column("mood", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("settings_version", new TableInfo.Column("settings_version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsJournalDocumentSettings.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJournalDocumentSettings = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete and then the on-update action, the
        // local columns and the referenced columns, matching the FOREIGN KEY clause of
        // CREATE_JOURNAL_DOCUMENT_SETTINGS.
        _foreignKeysJournalDocumentSettings.add(new TableInfo.ForeignKey("docs", "CASCADE", "NO ACTION", Arrays.asList("doc_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJournalDocumentSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJournalDocumentSettings = new TableInfo("journal_document_settings", _columnsJournalDocumentSettings, _foreignKeysJournalDocumentSettings, _indicesJournalDocumentSettings);
        final TableInfo _existingJournalDocumentSettings = TableInfo.read(db, "journal_document_settings");
        if (!_infoJournalDocumentSettings.equals(_existingJournalDocumentSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "journal_document_settings(word.text.editor.wordpad.models.JournalDocumentSettings).\n"
                  + " Expected:\n" + _infoJournalDocumentSettings + "\n"
                  + " Found:\n" + _existingJournalDocumentSettings);
        }
        // All four tables matched; no table other than these four is checked here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Wraps the callback in a SQLite helper for the configured file name, built by the factory
    // taken from Room's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four tables are watched, so a change to any other table sends no invalidation
    // through this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dirs", "docs", "history", "journal_document_settings");
  }

  @Override
  public void clearAllTables() {
    // Goes through Room's main-thread check before touching the database.
    super.assertNotMainThread();
    // Works on the writable connection directly; the DELETE statements below run on it inside
    // Room's transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deferring foreign-key checks to commit lets the deletes run in any order inside the
      // transaction; the settings rows still go first, before the docs they reference.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      super.beginTransaction();
      _db.execSQL("DELETE FROM `journal_document_settings`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `docs`");
      _db.execSQL("DELETE FROM `dirs`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded: ending the transaction rolls it back unless it
      // was marked successful, then a full WAL checkpoint is forced.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each of the 15 DAOs, the converters its implementation reports needing, which
    // Room checks against those supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DirectoryDao.class, DirectoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BinDao.class, BinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentHistoryDao.class, DocumentHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentSummaryDao.class, DocumentSummaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentEntryDao.class, DocumentEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemDirectoryDao.class, SystemDirectoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeDao.class, HomeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentDao.class, RecentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JournalDocumentDao.class, JournalDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JournalDocumentSettingsDao.class, JournalDocumentSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ListDocumentDao.class, ListDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TtsDocumentDao.class, TtsDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanDocumentDao.class, LanDocumentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations: upgrades rely only on the migrations passed
    // in AppDatabase.Open.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second check
  // under the lock stops two threads from each building a DirectoryDao_Impl.
  @Override
  public DirectoryDao directoryDao() {
    if (_directoryDao != null) {
      return _directoryDao;
    } else {
      synchronized(this) {
        if(_directoryDao == null) {
          _directoryDao = new DirectoryDao_Impl(this);
        }
        return _directoryDao;
      }
    }
  }

  // Same lazy pattern as above; every getter in this class locks on the same instance, so a first
  // call to one may wait briefly while another getter builds its DAO.
  @Override
  public BinDao binDao() {
    if (_binDao != null) {
      return _binDao;
    } else {
      synchronized(this) {
        if(_binDao == null) {
          _binDao = new BinDao_Impl(this);
        }
        return _binDao;
      }
    }
  }

  @Override
  public DocumentHistoryDao documentHistoryDao() {
    if (_documentHistoryDao != null) {
      return _documentHistoryDao;
    } else {
      synchronized(this) {
        if(_documentHistoryDao == null) {
          _documentHistoryDao = new DocumentHistoryDao_Impl(this);
        }
        return _documentHistoryDao;
      }
    }
  }

  @Override
  public DocumentSummaryDao documentSummaryDao() {
    if (_documentSummaryDao != null) {
      return _documentSummaryDao;
    } else {
      synchronized(this) {
        if(_documentSummaryDao == null) {
          _documentSummaryDao = new DocumentSummaryDao_Impl(this);
        }
        return _documentSummaryDao;
      }
    }
  }

  @Override
  public DocumentEntryDao documentEntryDao() {
    if (_documentEntryDao != null) {
      return _documentEntryDao;
    } else {
      synchronized(this) {
        if(_documentEntryDao == null) {
          _documentEntryDao = new DocumentEntryDao_Impl(this);
        }
        return _documentEntryDao;
      }
    }
  }

  @Override
  public TemplateDao templateDao() {
    if (_templateDao != null) {
      return _templateDao;
    } else {
      synchronized(this) {
        if(_templateDao == null) {
          _templateDao = new TemplateDao_Impl(this);
        }
        return _templateDao;
      }
    }
  }

  @Override
  public SystemDirectoryDao systemDirectoryDao() {
    if (_systemDirectoryDao != null) {
      return _systemDirectoryDao;
    } else {
      synchronized(this) {
        if(_systemDirectoryDao == null) {
          _systemDirectoryDao = new SystemDirectoryDao_Impl(this);
        }
        return _systemDirectoryDao;
      }
    }
  }

  @Override
  public HomeDao homeDao() {
    if (_homeDao != null) {
      return _homeDao;
    } else {
      synchronized(this) {
        if(_homeDao == null) {
          // Like every DAO here, the instance belongs to this database object; a second
          // AppDatabase built by Open gets its own HomeDao_Impl.
          _homeDao = new HomeDao_Impl(this);
        }
        return _homeDao;
      }
    }
  }

  @Override
  public RecentDao recentDao() {
    if (_recentDao != null) {
      return _recentDao;
    } else {
      synchronized(this) {
        if(_recentDao == null) {
          _recentDao = new RecentDao_Impl(this);
        }
        return _recentDao;
      }
    }
  }

  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  @Override
  public JournalDocumentDao journalDocumentDao() {
    if (_journalDocumentDao != null) {
      return _journalDocumentDao;
    } else {
      synchronized(this) {
        if(_journalDocumentDao == null) {
          _journalDocumentDao = new JournalDocumentDao_Impl(this);
        }
        return _journalDocumentDao;
      }
    }
  }

  @Override
  public JournalDocumentSettingsDao journalDocumentSettingsDao() {
    if (_journalDocumentSettingsDao != null) {
      return _journalDocumentSettingsDao;
    } else {
      synchronized(this) {
        if(_journalDocumentSettingsDao == null) {
          _journalDocumentSettingsDao = new JournalDocumentSettingsDao_Impl(this);
        }
        return _journalDocumentSettingsDao;
      }
    }
  }

  @Override
  public ListDocumentDao listDocumentDao() {
    if (_listDocumentDao != null) {
      return _listDocumentDao;
    } else {
      synchronized(this) {
        if(_listDocumentDao == null) {
          _listDocumentDao = new ListDocumentDao_Impl(this);
        }
        return _listDocumentDao;
      }
    }
  }

  @Override
  public TtsDocumentDao ttsDocumentDao() {
    if (_ttsDocumentDao != null) {
      return _ttsDocumentDao;
    } else {
      synchronized(this) {
        if(_ttsDocumentDao == null) {
          _ttsDocumentDao = new TtsDocumentDao_Impl(this);
        }
        return _ttsDocumentDao;
      }
    }
  }

  // The last getter follows the same shape as the others: a volatile field, this lazy getter and a
  // matching line in getRequiredTypeConverters.
  @Override
  public LanDocumentDao lanDocumentDao() {
    if (_lanDocumentDao != null) {
      return _lanDocumentDao;
    } else {
      synchronized(this) {
        if(_lanDocumentDao == null) {
          _lanDocumentDao = new LanDocumentDao_Impl(this);
        }
        return _lanDocumentDao;
      }
    }
  }
}
