package word.text.editor.wordpad.utils;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.database.AppDatabase;

/** The app's database, opened once by {@link ApplicationClass}. */
public final class DbUtils {
    private DbUtils() {
    }

    public static AppDatabase GetAppDb() {
        return ApplicationClass.appDatabase;
    }
}
