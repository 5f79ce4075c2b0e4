/*
 * Moves the schema from version 3 to 4: it adds type, format, preview and counter columns to docs
 * and role and flag columns to dirs, creates the per-document journal settings table, and then
 * builds the role index.
 */
package word.text.editor.wordpad.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_3_4 extends Migration {
    private static final int START_VERSION = 3;
    private static final int END_VERSION = 4;

    public Migration_3_4() {
        super(START_VERSION, END_VERSION);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only with a non-null default,
        // and existing rows take that default.
        database.execSQL("ALTER TABLE docs ADD COLUMN doc_type TEXT NOT NULL DEFAULT 'STANDARD'");
        database.execSQL("ALTER TABLE docs ADD COLUMN content_format TEXT NOT NULL DEFAULT 'HTML'");
        database.execSQL("ALTER TABLE docs ADD COLUMN preview_text TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE docs ADD COLUMN word_count INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE docs ADD COLUMN item_total_count INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE docs ADD COLUMN item_done_count INTEGER NOT NULL DEFAULT 0");
        // Every existing dirs row gets role 'NONE', which the unique index excludes, so building
        // it cannot fail on old data.
        database.execSQL("ALTER TABLE dirs ADD COLUMN role TEXT NOT NULL DEFAULT 'NONE'");
        database.execSQL("ALTER TABLE dirs ADD COLUMN is_hidden INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE dirs ADD COLUMN is_protected INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE dirs ADD COLUMN entry_type TEXT NOT NULL DEFAULT 'NORMAL'");
        // Each document has at most one settings row, keyed by doc_id, and deleting the doc
        // deletes that row; last_updated_at has no default, so inserts must supply it.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS journal_document_settings ("
                        + "doc_id INTEGER NOT NULL, "
                        + "paper_key TEXT NOT NULL DEFAULT 'DEFAULT', "
                        + "font_key TEXT NOT NULL DEFAULT 'DEFAULT', "
                        + "accent_color TEXT NOT NULL DEFAULT 'DEFAULT', "
                        + "background_key TEXT NOT NULL DEFAULT 'DEFAULT', "
                        + "decoration_config_json TEXT NOT NULL DEFAULT '{}', "
                        + "mood TEXT NOT NULL DEFAULT '', "
                        + "settings_version INTEGER NOT NULL DEFAULT 1, "
                        + "last_updated_at INTEGER NOT NULL, "
                        + "PRIMARY KEY(doc_id), "
                        + "FOREIGN KEY(doc_id) REFERENCES docs(id) "
                        + "ON UPDATE NO ACTION ON DELETE CASCADE)"
        );
        // This must follow the role column's addition, since the index is built on dirs(role).
        DatabaseSchema.EnsureDirectoryRoleIndex(database);
    }
}
