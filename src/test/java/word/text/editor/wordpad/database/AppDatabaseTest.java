/*
 * Checks the app's Room database against a real SQLite file under Robolectric: the schema and root
 * folder made at start-up, the migration of a hand-built version 1 file, and DAOs that write rows
 * and read them back. The static count helper runs each single-number query, and the tests compare
 * its results with expected row and table counts. The first and third tests use the database the
 * application start opened, through DbUtils.GetAppDb and ApplicationClass.rootDirectory. The
 * migration test builds and closes its own file, lets AppDatabase.Open migrate it, and closes that
 * database at the end.
 */
package word.text.editor.wordpad.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.SearchResultRow;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.service.DocumentContent;
import word.text.editor.wordpad.utils.DbUtils;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Reads the first column of the first row, so it suits aggregates such as COUNT(*), which
     * always yield exactly one row; args bind to the ? placeholders in order.
     */
    private static long count(SupportSQLiteDatabase db, String sql, Object... args) {
        try (Cursor cursor = db.query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void appDatabaseCreatesSchemaSupplementalSchemaAndRoot() {
        SupportSQLiteDatabase db = DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
        // Each name must occur exactly once in sqlite_master, which lists tables, virtual tables,
        // indexes and triggers alike; docs_search_fts is the full-text table that the search check
        // at the end queries with MATCH.
        for (String table : new String[] {"dirs", "docs", "history", "journal_document_settings",
                "docs_search", "docs_search_fts"}) {
            assertEquals(table, 1, count(db, "SELECT COUNT(*) FROM sqlite_master WHERE name=?", table));
        }
        // The role index is looked up by the name DatabaseSchema declares, and type='index' keeps
        // a table of the same name from counting.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM sqlite_master WHERE type='index' AND name=?",
                DatabaseSchema.DIRECTORY_ROLE_INDEX));
        // A fresh install is expected to be created directly at AppDatabase.VERSION.
        assertEquals(AppDatabase.VERSION, db.getVersion());
        // The root folder must already be stored with its row id before the test body runs, since
        // the other tests hang entries under it.
        assertNotNull(ApplicationClass.rootDirectory.getId());
        assertEquals("FOLDER", ApplicationClass.rootDirectory.DirectoryType);
    }

    @Test
    public void versionOneDatabaseMigratesToCurrentSchema() {
        Context context = ApplicationProvider.getApplicationContext();
        String name = "migration-test.db";
        // Builds the version 1 file with the plain framework helper rather than Room, so only the
        // three old tables exist; onUpgrade stays empty because this helper only ever opens the
        // file at version 1.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE dirs (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER, name TEXT, path TEXT, dir_type TEXT, doc_id INTEGER, created_at INTEGER, last_updated_at INTEGER, is_deleted INTEGER)");
                                db.execSQL("CREATE TABLE docs (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, created_at INTEGER, last_updated_at INTEGER, is_deleted INTEGER, tags TEXT, background TEXT)");
                                db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, doc_id INTEGER, last_accessed INTEGER)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase old = helper.getWritableDatabase();
        // Document 1 has a title and document 2 has a NULL title; the assertions below expect the
        // migration to keep only the first.
        old.execSQL("INSERT INTO docs (id, title, content, is_deleted) VALUES (1, 'Kept', '<p>hi</p>', 0), (2, NULL, 'lost', 0)");
        // Row 1 is the root folder, and rows 2 and 3 are document entries for documents 1 and 2,
        // so dropping document 2 should take entry 3 with it: 3 dirs become 2 and 2 docs become 1.
        old.execSQL("INSERT INTO dirs (id, parent_id, name, path, dir_type, doc_id, is_deleted) VALUES (1, NULL, '', '', 'FOLDER', NULL, 0), (2, 1, 'Kept', '/Kept', 'DOCUMENT', 1, 0), (3, 1, 'Lost', '/Lost', 'DOCUMENT', 2, 0)");
        // Closing releases the file, so AppDatabase.Open opens it fresh, finds version 1 and runs
        // the migrations from there.
        helper.close();

        AppDatabase migrated = AppDatabase.Open(context, name);
        try {
            SupportSQLiteDatabase db = migrated.getOpenHelper().getWritableDatabase();
            // The target is the literal 5 rather than AppDatabase.VERSION, so it pins the version
            // this migration path must reach.
            assertEquals(5, db.getVersion());
            assertEquals(1, count(db, "SELECT COUNT(*) FROM docs"));
            assertEquals(2, count(db, "SELECT COUNT(*) FROM dirs"));
            Document kept = migrated.templateDao().GetDocumentById(1);
            // Columns added by the migration must be filled with their defaults on existing rows:
            // STANDARD and HTML for documents, NONE, NORMAL and false for entries.
            assertEquals("STANDARD", kept.DocType);
            assertEquals("HTML", kept.ContentFormat);
            Directory entry = migrated.templateDao().GetDirectoryById(2);
            assertEquals("NONE", entry.Role);
            assertEquals("NORMAL", entry.EntryType);
            assertEquals(Boolean.FALSE, entry.Starred);
            // The search table must also be created during the upgrade, not only on a fresh
            // install.
            assertEquals(1, count(db, "SELECT COUNT(*) FROM sqlite_master WHERE name='docs_search_fts'"));
        } finally {
            // Closing in finally releases the file even when an assertion above fails.
            migrated.close();
        }
    }

    @Test
    public void daosStoreAndReadBackRows() throws Exception {
        AppDatabase app = DbUtils.GetAppDb();
        Directory root = ApplicationClass.rootDirectory;

        // A journal created as a template: document, entry and settings in one transaction.
        Directory entry = new Directory(root.getId(), "Gratitude", "/Gratitude", "DOCUMENT", null);
        // GetTemplate and GetTemplates below expect to find this entry, which is stored with the
        // TEMPLATE entry type.
        entry.EntryType = "TEMPLATE";
        JournalDocumentSettings settings = JournalDocumentSettings.CreateDefault(0);
        settings.Mood = "CALM";
        // Create returns both new row ids, and the entry's DocumentId must match the document id,
        // as the next lines check.
        CreatedDocumentEntry created = app.documentEntryDao().Create(
                new Document("Gratitude", "<p>Three good things</p>", null, "JOURNAL"), entry, settings);
        TemplateDocument template = app.templateDao().GetTemplate(created.DirectoryId);
        assertEquals("Gratitude", template.Directory.Name);
        assertEquals(created.DocumentId, (long) template.Directory.DocumentId);
        assertEquals("JOURNAL", template.Document.getDocumentType());
        // Exactly one template is expected under the root: the one just created.
        List<TemplateDocument> templates = app.templateDao().GetTemplates(root.getId()).get();
        assertEquals(1, templates.size());
        assertEquals("CALM", app.journalDocumentSettingsDao().GetByDocumentId(created.DocumentId).get().Mood);

        // Template edits and deletion.
        assertEquals(1, app.templateDao().UpdateDirectory(created.DirectoryId, "Thanks", "/Thanks", 5L));
        // The rename is read back through directoryDao, so it must be visible outside the template
        // DAO too.
        assertEquals("Thanks", app.directoryDao().GetDirectoryById(created.DirectoryId).get().Name);
        app.templateDao().DeleteTemplate(created.DirectoryId, created.DocumentId);
        // DeleteTemplate must remove both the template and its document's journal settings, so
        // both lookups answer null.
        assertNull(app.templateDao().GetTemplate(created.DirectoryId));
        assertNull(app.journalDocumentSettingsDao().GetByDocumentId(created.DocumentId).get());

        // A checklist saved through its DAO.
        CreatedDocumentEntry list = app.documentEntryDao().Create(
                new Document("Groceries", DocumentContent.EmptyContent("LIST"), null, "LIST", "JSON"),
                new Directory(root.getId(), "Groceries", "/Groceries", "DOCUMENT", null), null);
        // One call renames the list and stores its JSON and summary. The third summary value, 2,
        // is what comes back as ItemTotalCount, and the new title rewrites the entry path from
        // "/Groceries" to "/Shopping".
        assertTrue(app.listDocumentDao().SaveNormalList(list.DocumentId, list.DirectoryId, "Shopping",
                "{\"items\":[]}", new DocumentContent.Summary("", 0, 2, 1), 7L));
        Document saved = app.listDocumentDao().GetDocument(list.DocumentId);
        assertEquals("Shopping", saved.Title);
        assertEquals(2, saved.ItemTotalCount);
        assertEquals("/Shopping", app.listDocumentDao().GetDirectory(list.DirectoryId).Path);

        // Full-text search over the index table that the search service writes.
        app.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO docs_search (doc_id, file_name, content_plain) VALUES (?, ?, ?)",
                new Object[] {list.DocumentId, "Shopping", "apples and pears"});
        // The FTS rowid is joined to dirs.doc_id, so the row written to docs_search must reach
        // docs_search_fts with doc_id as its rowid. In snippet the arguments are the open and
        // close marks, the ellipsis, column index 1 and at most 12 tokens; the short text fits
        // whole, giving "apples and <b>pears</b>" with no ellipsis.
        List<SearchResultRow> rows = app.searchDao().search(new SimpleSQLiteQuery(
                "SELECT d.id AS dir_id, d.doc_id AS dir_doc_id, d.name AS dir_name, "
                        + "snippet(docs_search_fts, '<b>', '</b>', '...', 1, 12) AS content_snippet "
                        + "FROM docs_search_fts JOIN dirs d ON d.doc_id = docs_search_fts.rowid "
                        + "WHERE docs_search_fts MATCH ?", new Object[] {"pears"}));
        // Only one row was written to the search table, so "pears" matches once.
        assertEquals(1, rows.size());
        assertEquals("Shopping", rows.get(0).dirName);
        assertEquals("apples and <b>pears</b>", rows.get(0).contentSnippet);
    }
}
