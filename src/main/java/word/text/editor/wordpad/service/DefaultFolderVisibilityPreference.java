package word.text.editor.wordpad.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.utils.DbUtils;
import word.text.editor.wordpad.viewmodel.HomeFolderItem;

// Remembers whether empty default (system) folders are hidden from the library, in the shared preference store.
public final class DefaultFolderVisibilityPreference {

    private DefaultFolderVisibilityPreference() {
    }

    public static boolean HidesEmpty(Context context) {
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .getBoolean("key_hide_empty_default_folders");
    }

    public static void SetHidesEmpty(Context context, boolean hidesEmpty) {
        ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .putBoolean("key_hide_empty_default_folders", hidesEmpty);
    }

    /**
     * Blocking: with the preference on, drops the folders that hold nothing undeleted. Runs on a
     * background thread.
     */
    public static List<HomeFolderItem> Filter(Context context, List<HomeFolderItem> folders) {
        if (!HidesEmpty(context)) return folders;
        List<HomeFolderItem> visible = new ArrayList<>();
        for (HomeFolderItem folder : folders) {
            try {
                if (!DbUtils.GetAppDb().directoryDao()
                        .GetUndeletedDirectoriesByParentId(folder.DirectoryId).get().isEmpty()) {
                    visible.add(folder);
                }
            } catch (Exception e) {
                visible.add(folder);
            }
        }
        return visible;
    }
}
