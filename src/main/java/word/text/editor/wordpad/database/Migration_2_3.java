/*
 * Moves a Room database from schema version 2 to 3 by adding two integer columns to the dirs
 * table; Room calls migrate on a database still at version 2.
 */
package word.text.editor.wordpad.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_2_3 extends Migration {
    private static final int START_VERSION = 2;
    private static final int END_VERSION = 3;

    public Migration_2_3() {
        super(START_VERSION, END_VERSION);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Version 3 adds the locked and starred flags of dirs; existing rows start unset (0).
        database.execSQL("ALTER TABLE dirs ADD COLUMN locked INTEGER DEFAULT 0");
        // SQLite's ALTER TABLE adds one column per statement, so each flag needs its own call.
        database.execSQL("ALTER TABLE dirs ADD COLUMN starred INTEGER DEFAULT 0");
    }
}
