/*
 * Declares the Room database and how it is opened. Open builds it by name with the four schema
 * migrations and the DatabaseSchema create callback, and allows queries on the main thread. The
 * abstract getters hand out the DAOs, which Room serves through AppDatabase_Impl.
 */
package word.text.editor.wordpad.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import word.text.editor.wordpad.repository.BinDao;
import word.text.editor.wordpad.repository.DirectoryDao;
import word.text.editor.wordpad.repository.DocumentEntryDao;
import word.text.editor.wordpad.repository.DocumentHistoryDao;
import word.text.editor.wordpad.repository.DocumentSummaryDao;
import word.text.editor.wordpad.repository.HomeDao;
import word.text.editor.wordpad.repository.JournalDocumentDao;
import word.text.editor.wordpad.repository.JournalDocumentSettingsDao;
import word.text.editor.wordpad.repository.LanDocumentDao;
import word.text.editor.wordpad.repository.ListDocumentDao;
import word.text.editor.wordpad.repository.RecentDao;
import word.text.editor.wordpad.repository.SearchDao;
import word.text.editor.wordpad.repository.SystemDirectoryDao;
import word.text.editor.wordpad.repository.TemplateDao;
import word.text.editor.wordpad.repository.TtsDocumentDao;

/**
 * The app's Room database: tables dirs, docs, history and journal_document_settings (see
 * {@link AppDatabase_Impl}), plus the supplemental schema of {@link DatabaseSchema}.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "wordpad_db";
    /**
     * The schema version Room opens the file at; a file at an older version must reach it through
     * the migration chain given in Open.
     */
    public static final int VERSION = 5;

    /**
     * Each call builds a new database instance, so callers keep the one returned; ApplicationClass
     * stores it in a static field. allowMainThreadQueries lets DAO calls run on the main thread.
     */
    public static AppDatabase Open(Context context, String name) {
        // Room runs the steps needed from the file's stored version up to VERSION; a file at
        // version 3, for example, runs 3 to 4 and then 4 to 5.
        return Room.databaseBuilder(context, AppDatabase.class, name)
                .addMigrations(new Migration_1_2(), new Migration_2_3(), new Migration_3_4(), new Migration_4_5())
                .addCallback(DatabaseSchema.CREATE_CALLBACK)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Each getter returns one DAO per database instance, built on first use by AppDatabase_Impl.
     */
    public abstract DirectoryDao directoryDao();

    public abstract BinDao binDao();

    public abstract DocumentHistoryDao documentHistoryDao();

    public abstract DocumentSummaryDao documentSummaryDao();

    public abstract DocumentEntryDao documentEntryDao();

    public abstract TemplateDao templateDao();

    public abstract SystemDirectoryDao systemDirectoryDao();

    public abstract HomeDao homeDao();

    public abstract RecentDao recentDao();

    public abstract SearchDao searchDao();

    public abstract JournalDocumentDao journalDocumentDao();

    public abstract JournalDocumentSettingsDao journalDocumentSettingsDao();

    public abstract ListDocumentDao listDocumentDao();

    public abstract TtsDocumentDao ttsDocumentDao();

    public abstract LanDocumentDao lanDocumentDao();
}
