/*
 * Moves the schema from version 4 to 5 by adding a language column to docs, with existing rows set
 * to an empty string.
 */
package word.text.editor.wordpad.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_4_5 extends Migration {
    private static final int START_VERSION = 4;
    private static final int END_VERSION = 5;

    public Migration_4_5() {
        super(START_VERSION, END_VERSION);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE docs ADD COLUMN language TEXT NOT NULL DEFAULT ''");
    }
}
