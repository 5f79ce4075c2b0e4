/*
 * Moves the schema from version 1 to 2 by removing docs that have a null title or content, along
 * with their dirs rows.
 */
package word.text.editor.wordpad.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_1_2 extends Migration {

    private static final int START_VERSION = 1;
    private static final int END_VERSION = 2;
    /**
     * Accepts any version pair, while the no-argument constructor uses 1 and 2.
     */
    public Migration_1_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public Migration_1_2()
    {
        super(START_VERSION, END_VERSION);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Delete dirs associated with bad docs first
        database.execSQL("DELETE FROM dirs WHERE doc_id IN (SELECT id FROM docs WHERE title IS NULL OR content IS null)");

        // This must run after the dirs delete, because that delete finds its rows through a
        // subquery on these docs.
        database.execSQL("DELETE FROM docs WHERE title IS NULL OR content IS null");
    }
}
