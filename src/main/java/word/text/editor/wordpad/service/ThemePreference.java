/*
 * Stores the user's theme choice as an int in TinyDB and resolves it to light or dark. Normalize
 * maps any value other than DARK or SYSTEM to LIGHT, both when storing and when reading. SYSTEM
 * follows the device night mode.
 */
package word.text.editor.wordpad.service;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import word.text.editor.wordpad.ApplicationClass;

public final class ThemePreference {
    public static final int LIGHT = 0;
    public static final int DARK = 1;
    public static final int SYSTEM = 2;

    private ThemePreference() {
    }

    public static int Stored(Context context) {
        // Defaults to LIGHT when nothing has been stored.
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext()).getInt("key_user_theme", LIGHT);
    }

    public static void Store(Context context, int theme) {
        ApplicationClass.getTinyDBInstance(context.getApplicationContext()).putInt("key_user_theme", Normalize(theme));
    }

    public static boolean IsDark(Context context) {
        int theme = Normalize(Stored(context));
        if (theme == SYSTEM) {
            return SystemIsDark();
        }
        return theme == DARK;
    }

    /**
     * Never returns SYSTEM; the choice is collapsed to DARK or LIGHT.
     */
    public static int ResolvedId(Context context) {
        return IsDark(context) ? DARK : LIGHT;
    }

    public static boolean SystemIsDark() {
        // Reads the system Resources configuration rather than a context's configuration.
        int nightMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    private static int Normalize(int theme) {
        return theme == DARK || theme == SYSTEM ? theme : LIGHT;
    }
}
