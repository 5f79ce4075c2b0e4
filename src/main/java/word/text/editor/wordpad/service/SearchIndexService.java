/*
 * Maintains a full-text search index of documents. docs_search holds one plain-text row per
 * document, and docs_search_fts is an FTS4 table that reads its content from docs_search and is
 * kept in step by triggers. ensureSchema must run on the database before any write. The public
 * write methods queue their SQL on one background thread, so writes run off the caller's thread
 * and in the order they were submitted. Failures are logged and swallowed, so callers are never
 * told whether a write succeeded.
 */
package word.text.editor.wordpad.service;

import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.constants.ContentFormats;
import word.text.editor.wordpad.utils.DbUtils;

public class SearchIndexService {
    private static final String TAG = "SearchIndexService";
    /**
     * A single thread means queued writes never overlap. For example, a content update followed by
     * a rename of the same document applies in that order.
     */
    private static final ExecutorService INDEX_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Safe to run on every open: tables use IF NOT EXISTS, and the delete and update triggers are
     * dropped and then recreated, so repeated calls leave one copy of each.
     */
    public static void ensureSchema(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS docs_search ("
                + "doc_id INTEGER PRIMARY KEY, "
                + "file_name TEXT NOT NULL DEFAULT '', "
                + "content_plain TEXT NOT NULL DEFAULT '')");

        try {
            // The unicode61 tokenizer is attempted first. If SQLite rejects it, the same table is
            // created with the default tokenizer.
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS docs_search_fts"
                    + " USING fts4"
                    + "(file_name, "
                    + "content_plain, "
                    + "content='docs_search', tokenize=unicode61)");
        } catch (Exception e) {
            Log.w(TAG, "FTS table create failed with unicode61 tokenizer; retrying with default tokenizer", e);
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS docs_search_fts"
                    + " USING fts4"
                    + "(file_name, "
                    + "content_plain, "
                    + "content='docs_search')");
        }

        // docs_search_ai is not in this drop list, so an existing insert trigger is kept as-is by
        // its IF NOT EXISTS create below.
        db.execSQL("DROP TRIGGER IF EXISTS docs_search_ad");
        db.execSQL("DROP TRIGGER IF EXISTS docs_search_au");
        db.execSQL("DROP TRIGGER IF EXISTS docs_search_bd");
        db.execSQL("DROP TRIGGER IF EXISTS docs_search_bu");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS docs_search_ai AFTER INSERT ON docs_search"
                + " BEGIN"
                + " INSERT INTO docs_search_fts(rowid, "
                + "file_name, "
                + "content_plain) VALUES (new.doc_id"
                + ", new.file_name"
                + ", new.content_plain);"
                + " END");

        // It must run BEFORE the row goes away. With content='docs_search', FTS4 reads the old
        // text from docs_search to remove its tokens, and that text is gone after the delete.
        db.execSQL("CREATE TRIGGER docs_search_bd BEFORE DELETE ON docs_search"
                + " BEGIN DELETE FROM docs_search_fts WHERE rowid = old.doc_id;"
                + " END");

        // An update is indexed as a delete of the old entry, done here before the row changes,
        // followed by an insert of the new values in docs_search_au.
        db.execSQL("CREATE TRIGGER docs_search_bu BEFORE UPDATE ON docs_search"
                + " BEGIN DELETE FROM docs_search_fts WHERE rowid = old.doc_id;"
                + " END");

        db.execSQL("CREATE TRIGGER docs_search_au AFTER UPDATE ON docs_search"
                + " BEGIN"
                + " INSERT INTO docs_search_fts(rowid, "
                + "file_name, "
                + "content_plain) VALUES (new.doc_id"
                + ", new.file_name"
                + ", new.content_plain);"
                + " END");
    }

    public static String toPlainText(String contentHtml) {
        return HtmlPlainText.Convert(contentHtml);
    }

    /**
     * Ids of zero or below are ignored. The row is created blank if missing, which the insert
     * trigger indexes as empty, and then only content_plain is set, so the stored file name is
     * kept.
     */
    public static void updateContentAsync(final long docId, final String content, final String contentFormat) {
        if (docId <= 0) return;
        INDEX_EXECUTOR.execute(() -> {
            try {
                SupportSQLiteDatabase db = DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
                // The content is reduced to plain text in the format given after normalising it,
                // so it is the text, not markup, that gets indexed.
                String plain = DocumentContent.PlainText(content, ContentFormats.Normalize(contentFormat));
                db.execSQL("INSERT OR IGNORE INTO docs_search"
                                + "(doc_id, "
                                + "file_name, "
                                + "content_plain) VALUES(?, '', '')",
                        new Object[]{docId});
                db.execSQL("UPDATE docs_search"
                                + " SET content_plain=?"
                                + " WHERE doc_id=?",
                        new Object[]{plain, docId});
            } catch (Exception e) {
                Log.e(TAG, "Error updating search content", e);
            }
        });
    }

    /**
     * A null name is stored as an empty string, since the column is NOT NULL. The existing
     * content_plain is left unchanged.
     */
    public static void updateFileNameAsync(final long docId, final String fileName) {
        if (docId <= 0) return;
        INDEX_EXECUTOR.execute(() -> {
            try {
                SupportSQLiteDatabase db = DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
                String safeName = fileName == null ? "" : fileName;
                db.execSQL("INSERT OR IGNORE INTO docs_search"
                                + "(doc_id, "
                                + "file_name, "
                                + "content_plain) VALUES(?, '', '')",
                        new Object[]{docId});
                db.execSQL("UPDATE docs_search"
                                + " SET file_name=?"
                                + " WHERE doc_id=?",
                        new Object[]{safeName, docId});
            } catch (Exception e) {
                Log.e(TAG, "Error updating search file name", e);
            }
        });
    }

    /**
     * Creates the row if needed, then sets the name and the text in one UPDATE, so the update
     * triggers re-index the document once instead of twice.
     */
    public static void upsertAllAsync(final long docId, final String fileName, final String content, final String contentFormat) {
        if (docId <= 0) return;
        INDEX_EXECUTOR.execute(() -> {
            try {
                SupportSQLiteDatabase db = DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
                String safeName = fileName == null ? "" : fileName;
                String plain = DocumentContent.PlainText(content, ContentFormats.Normalize(contentFormat));
                db.execSQL("INSERT OR IGNORE INTO docs_search"
                                + "(doc_id, "
                                + "file_name, "
                                + "content_plain) VALUES(?, '', '')",
                        new Object[]{docId});
                db.execSQL("UPDATE docs_search"
                                + " SET file_name=?, "
                                + "content_plain=?"
                                + " WHERE doc_id=?",
                        new Object[]{safeName, plain, docId});
            } catch (Exception e) {
                Log.e(TAG, "Error upserting search row", e);
            }
        });
    }

    /**
     * Removing the docs_search row fires docs_search_bd, which drops the document from the FTS
     * index; ids of zero or below are ignored.
     */
    public static void deleteAsync(final long docId) {
        if (docId <= 0) return;
        INDEX_EXECUTOR.execute(() -> {
            try {
                SupportSQLiteDatabase db = DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
                db.execSQL("DELETE FROM docs_search"
                        + " WHERE doc_id=?", new Object[]{docId});
            } catch (Exception e) {
                Log.e(TAG, "Error deleting search row", e);
            }
        });
    }
}
