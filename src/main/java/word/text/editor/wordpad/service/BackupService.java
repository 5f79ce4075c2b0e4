/*
 * Copies the library's tables to and from a single JSON file through Android's content resolver. A
 * backup reads each table listed in TABLES with raw SQL, turns each row into a JSON object keyed
 * by column name, and writes one object holding a format tag, version, creation time and these
 * tables. A restore parses the file and checks the tag. Inside one Room transaction it empties the
 * library and inserts the rows table by table in the same TABLES order, then queues search
 * indexing for each restored document. Progress and result messages are posted to the main thread,
 * so both entry points are meant for a background thread.
 */
package word.text.editor.wordpad.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.database.AppDatabase;
import word.text.editor.wordpad.ui.compose.backup.BackupSettingsActivity;
import word.text.editor.wordpad.utils.DbUtils;
import word.text.editor.wordpad.utils.ShowToast;

/**
 * Backs the whole library up to one JSON file (every folder and document entry, every document,
 * list and journal entry, and every journal setting) and restores it from such a file.
 */
public final class BackupService {
    private static final String TAG = "BackupService";
    /**
     * Restore rejects any file whose format key is not exactly this value.
     */
    private static final String FORMAT = "wordpad-backup";
    private static final int VERSION = 1;
    private static final String KEY_FORMAT = "format";
    private static final String KEY_VERSION = "version";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_TABLES = "tables";
    /** Restored in this order: journal settings refer to documents. */
    private static final String[] TABLES = {"dirs", "docs", "journal_document_settings"};

    private BackupService() {
    }

    /** Writes every row of the library's tables to the file at uri; blocking, run off the main thread. */
    public static void CreateBackupFile(Context context, Uri uri) {
        // The finally block hides this again on every path, success or failure.
        ShowProgress(context, true);
        try {
            // Rows are read with raw SQL, so the dump follows the table's real columns rather than
            // any entity class.
            SupportSQLiteDatabase db = DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
            JSONObject tables = new JSONObject();
            for (String table : TABLES) {
                tables.put(table, DumpTable(db, table));
            }
            JSONObject backup = new JSONObject();
            backup.put(KEY_FORMAT, FORMAT);
            backup.put(KEY_VERSION, VERSION);
            // Epoch milliseconds; restore never reads it back.
            backup.put(KEY_CREATED_AT, System.currentTimeMillis());
            backup.put(KEY_TABLES, tables);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // The resolver may hand back null, which is turned into an IOException so the
                // catch below reports it.
                if (out == null) throw new IOException("Cannot open " + uri);
                // The whole backup is built as one string in memory before it is written.
                out.write(backup.toString().getBytes(StandardCharsets.UTF_8));
            }
            ShowMessage(context, R.string.backup_create_success);
        } catch (IOException | JSONException | RuntimeException e) {
            Log.e(TAG, "Backup failed", e);
            ShowMessage(context, R.string.export_unexpected_error);
        } finally {
            ShowProgress(context, false);
        }
    }

    /**
     * Empties the library and reads a file written by {@link #CreateBackupFile} back into it,
     * keeping every row's id so folders, entries and settings still point at each other, then
     * rebuilds the search index. The emptying and all rows go in one transaction: a bad file
     * restores nothing and leaves the library as it was.
     */
    public static void RestoreFromBackupFile(Context context, Uri uri) {
        ShowProgress(context, true);
        ShowMessage(context, R.string.backup_restore_starting);
        try {
            JSONObject backup;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                // The whole file is loaded into memory before parsing.
                backup = new JSONObject(ReadAll(in));
            }
            // optString gives an empty string for a missing key, so JSON without the tag fails
            // here too.
            if (!FORMAT.equals(backup.optString(KEY_FORMAT))) {
                throw new JSONException("Not a backup file");
            }
            // This throws when the tables object is missing, before anything has been deleted.
            JSONObject tables = backup.getJSONObject(KEY_TABLES);
            AppDatabase database = DbUtils.GetAppDb();
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            // Room's transaction, so screens observing these tables reload once it commits.
            database.runInTransaction(() -> {
                // Emptying first lets the restored rows keep their ids without clashing with
                // existing ones under CONFLICT_ABORT.
                DirectoryService.DeleteAllDirs();
                for (String table : TABLES) {
                    // A table absent from the file gives null, which RestoreTable skips, so the
                    // other tables are still restored.
                    RestoreTable(db, table, tables.optJSONArray(table));
                }
                return null;
            });
            // This runs only after the transaction commits and reads the JSON rows, not the
            // database.
            Reindex(tables.optJSONArray("docs"));
            ShowMessage(context, R.string.backup_restore_success);
        } catch (IOException | JSONException | RuntimeException e) {
            Log.e(TAG, "Restore failed", e);
            ShowMessage(context, R.string.export_unexpected_error);
        } finally {
            ShowProgress(context, false);
        }
    }

    /**
     * NULL becomes JSON null, integers become long and floats become double; any other column type
     * is read as a string.
     */
    private static JSONArray DumpTable(SupportSQLiteDatabase db, String table) throws JSONException {
        JSONArray rows = new JSONArray();
        // The table name is concatenated, so it must come from TABLES.
        try (Cursor cursor = db.query("SELECT * FROM " + table)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(column, JSONObject.NULL);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(column, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(column, cursor.getDouble(i));
                            break;
                        default:
                            row.put(column, cursor.getString(i));
                            break;
                    }
                }
                rows.put(row);
            }
        }
        return rows;
    }

    /** Inserts the rows, keeping only the columns the table has now. */
    private static void RestoreTable(SupportSQLiteDatabase db, String table, JSONArray rows) throws JSONException {
        // A null array means the file had no entry for this table.
        if (rows == null) return;
        // The column set is read once per table, not once per row.
        Set<String> columns = Columns(db, table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            Iterator<String> keys = row.keys();
            while (keys.hasNext()) {
                String column = keys.next();
                // Backup columns the table no longer has are dropped. Table columns the row lacks
                // stay out of values and take the column default.
                if (!columns.contains(column)) continue;
                Object value = row.get(column);
                if (value == JSONObject.NULL) {
                    values.putNull(column);
                } else if (value instanceof Integer || value instanceof Long) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    // SQLite has no boolean type, so true becomes 1 and false becomes 0.
                    values.put(column, (Boolean) value ? 1L : 0L);
                } else {
                    values.put(column, value.toString());
                }
            }
            // A duplicate id or other constraint failure throws, which aborts the surrounding
            // transaction and rolls back the emptying as well.
            db.insert(table, SQLiteDatabase.CONFLICT_ABORT, values);
        }
    }

    private static Set<String> Columns(SupportSQLiteDatabase db, String table) {
        Set<String> columns = new HashSet<>();
        // table_info returns one row per column, and its name field holds the column name.
        try (Cursor cursor = db.query("PRAGMA table_info(" + table + ")")) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        }
        return columns;
    }

    /** Search rows are not backed up; each restored document is indexed again. */
    private static void Reindex(JSONArray docs) throws JSONException {
        if (docs == null) return;
        for (int i = 0; i < docs.length(); i++) {
            JSONObject doc = docs.getJSONObject(i);
            // A missing id throws. Missing or null text columns fall back to an empty title and
            // content and to HTML format.
            DocumentWriteService.IndexAsync(doc.getLong("id"), Text(doc, "title", ""),
                    Text(doc, "content", ""), Text(doc, "content_format", "HTML"));
        }
    }

    private static String Text(JSONObject row, String column, String fallback) {
        // isNull is checked first because optString turns JSON null into the literal string
        // "null".
        return row.isNull(column) ? fallback : row.optString(column, fallback);
    }

    private static String ReadAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at end of stream, and each chunk may be shorter than the buffer.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding once at the end keeps multi-byte UTF-8 characters intact when a chunk boundary
        // splits them.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The backup screen shows its progress bar while the work runs. */
    private static void ShowProgress(Context context, boolean working) {
        // Only the backup settings screen has a progress bar, so other contexts skip this.
        if (!(context instanceof BackupSettingsActivity)) return;
        BackupSettingsActivity activity = (BackupSettingsActivity) context;
        // Callers run off the main thread, and view changes must happen on the UI thread.
        activity.runOnUiThread(working ? activity::showProgress : activity::hideProgress);
    }

    private static void ShowMessage(Context context, int messageRes) {
        // The application context keeps the posted toast from holding an activity that may have
        // closed.
        Context appContext = context.getApplicationContext();
        // Posting to the main looper lets the toast appear even though the caller is a background
        // thread.
        new Handler(Looper.getMainLooper()).post(() ->
                ShowToast.show(appContext, appContext.getString(messageRes), Toast.LENGTH_SHORT));
    }
}
