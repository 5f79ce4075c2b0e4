package word.text.editor.wordpad.service;

import android.content.Context;

import word.text.editor.wordpad.ApplicationClass;

// Remembers whether new files should be placed in a folder by file type, in the shared preference store.
public final class NewFileDestinationPreference {

    private NewFileDestinationPreference() {
    }

    /**
     * The key is shared with SetPrefersTypeFolder. Both use the application context, so any
     * Context may be passed.
     */
    public static boolean PrefersTypeFolder(Context context) {
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .getBoolean("key_new_file_by_type");
    }

    public static void SetPrefersTypeFolder(Context context, boolean prefersTypeFolder) {
        ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .putBoolean("key_new_file_by_type", prefersTypeFolder);
    }
}
