/*
 * Runs schema steps kept outside the entity definitions: the Room callback calls
 * EnsureSupplementalSchema on creation and on every open, which lets SearchIndexService set up its
 * schema and then rebuilds the directory role index.
 */
package word.text.editor.wordpad.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import word.text.editor.wordpad.service.SearchIndexService;

public final class DatabaseSchema {
    public static final String DIRECTORY_ROLE_INDEX = "index_dirs_role_unique";

    private DatabaseSchema() {
    }

    public static final RoomDatabase.Callback CREATE_CALLBACK = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            EnsureSupplementalSchema(db);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            EnsureSupplementalSchema(db);
        }
    };

    public static void EnsureSupplementalSchema(@NonNull SupportSQLiteDatabase db) {
        SearchIndexService.ensureSchema(db);
        EnsureDirectoryRoleIndex(db);
    }

    public static void EnsureDirectoryRoleIndex(@NonNull SupportSQLiteDatabase db) {
        // Dropping first means an index of the same name with an older definition is replaced on
        // each open.
        db.execSQL("DROP INDEX IF EXISTS " + DIRECTORY_ROLE_INDEX);
        // This allows at most one dirs row per role other than 'NONE', and creation fails if rows
        // already share such a role.
        db.execSQL(
                "CREATE UNIQUE INDEX " + DIRECTORY_ROLE_INDEX
                        + " ON dirs(role) WHERE role <> 'NONE'"
        );
    }
}
