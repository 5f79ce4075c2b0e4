/*
 * Makes sure a fixed set of protected folders, each found by its role, sits directly under the
 * root directory, then ensures the built-in templates. All work runs on one shared worker thread,
 * and completion callbacks are posted to the main thread. AfterEnsuredAsync queues behind earlier
 * ensures so callers can wait for them. For each role, EnsureDirectory runs one transaction: it
 * either repairs an existing row back into a protected normal folder under root, or inserts a new
 * folder under a name no sibling uses. ApplicationClass.rootDirectory must already be set.
 */
package word.text.editor.wordpad.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.DirectoryRoles;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.repository.SystemDirectoryDao;
import word.text.editor.wordpad.utils.DbUtils;

public final class SystemDirectoryService {
    private static final String TAG = "SystemDirectoryService";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private SystemDirectoryService() {
    }

    public static void EnsureAllAsync(Context context, Runnable onComplete) {
        // Only the application context is captured, so the queued task does not hold the caller's
        // context.
        Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            // Failures, including a missing root, are only logged, and onComplete is still posted.
            try {
                EnsureAllSync(appContext);
            } catch (Exception e) {
                Log.e(TAG, "Unable to ensure system directories", e);
            }
            if (onComplete != null) {
                MAIN_HANDLER.post(onComplete);
            }
        });
    }

    /**
     * Posts onDone to the main thread once every ensure queued before this call has finished (the
     * executor has one thread, so this runs after them).
     */
    public static void AfterEnsuredAsync(Runnable onDone) {
        EXECUTOR.execute(() -> MAIN_HANDLER.post(onDone));
    }

    public static void EnsureAllSync(Context context) {
        Directory root = ApplicationClass.rootDirectory;
        if (root == null || root.getId() == null) {
            throw new IllegalStateException("Root directory must exist before system directories");
        }

        // Only the template root is hidden. The resource names are used only when a folder is
        // created; an existing folder keeps its stored name.
        List<SystemDirectoryDefinition> definitions = Arrays.asList(
                new SystemDirectoryDefinition("TEMPLATE_ROOT", context.getString(R.string.system_directory_templates), true),
                new SystemDirectoryDefinition("SAVED_PAGES_ROOT", context.getString(R.string.system_directory_saved_pages), false),
                new SystemDirectoryDefinition("LIST_ROOT", context.getString(R.string.system_directory_lists), false),
                new SystemDirectoryDefinition("JOURNAL_ROOT", context.getString(R.string.system_directory_journal), false),
                new SystemDirectoryDefinition("IMPORTS_ROOT", context.getString(R.string.system_directory_imports), false));
        for (SystemDirectoryDefinition definition : definitions) {
            EnsureDirectory(root, definition);
        }

        // Runs after every folder is ensured.
        TemplateService.EnsureBuiltInsSync(context);
    }

    public static Directory GetByRoleSync(String role) {
        // The role is normalized here, while EnsureDirectory looks roles up exactly as defined.
        return DbUtils.GetAppDb().systemDirectoryDao().GetByRole(DirectoryRoles.Normalize(role));
    }

    private static Directory EnsureDirectory(Directory root, SystemDirectoryDefinition definition) {
        // A one-element array lets the transaction lambda hand its result out.
        final Directory[] ensured = new Directory[1];
        DbUtils.GetAppDb().runInTransaction(() -> {
            SystemDirectoryDao dao = DbUtils.GetAppDb().systemDirectoryDao();
            Directory existing = dao.GetByRole(definition.Role);
            if (existing != null) {
                // The existing row is moved back under root, undeleted, and made a protected
                // folder with no document. The path is rebuilt from the root path and the folder's
                // current name.
                String correctPath = BuildPath(root.Path, existing.Name);
                dao.RestoreSystemCapabilities(existing.getId(), root.getId(), correctPath, definition.Hidden);
                // Mirrors in memory what RestoreSystemCapabilities wrote, so the returned object
                // matches the database without a reload.
                existing.ParentId = root.getId();
                existing.Path = correctPath;
                existing.DirectoryType = "FOLDER";
                existing.DocumentId = null;
                existing.IsDeleted = false;
                existing.IsHidden = definition.Hidden;
                existing.IsProtected = true;
                existing.EntryType = "NORMAL";
                ensured[0] = existing;
                return;
            }

            // The name check and the insert happen in the same transaction.
            String name = FindAvailableName(dao, root.getId(), definition.PreferredName);
            Directory directory = new Directory(root.getId(), name, BuildPath(root.Path, name), "FOLDER", null);
            directory.Role = definition.Role;
            directory.IsProtected = true;
            directory.IsHidden = definition.Hidden;
            directory.EntryType = "NORMAL";
            // The id returned by Insert is stored on the new object.
            directory.setId(dao.Insert(directory));
            ensured[0] = directory;
        });
        return ensured[0];
    }

    /**
     * For example, if "Lists" is taken, it tries "Lists (Wordpad)", then "Lists (Wordpad) 2",
     * "Lists (Wordpad) 3", and so on, returning the first free name.
     */
    private static String FindAvailableName(SystemDirectoryDao dao, long parentId, String preferredName) {
        if (dao.GetByParentAndName(parentId, preferredName) == null) {
            return preferredName;
        }

        String wordpadFallback = preferredName + " (Wordpad)";
        if (dao.GetByParentAndName(parentId, wordpadFallback) == null) {
            return wordpadFallback;
        }

        int suffix = 2;
        while (true) {
            String candidate = wordpadFallback + " " + suffix;
            if (dao.GetByParentAndName(parentId, candidate) == null) {
                return candidate;
            }
            suffix++;
        }
    }

    private static String BuildPath(String rootPath, String name) {
        // A root path of "/root" and the name "Journal" give "/root/Journal"; a null root path
        // gives "/Journal".
        return (rootPath == null ? "" : rootPath) + "/" + name;
    }

    private static final class SystemDirectoryDefinition {
        final String Role;
        final String PreferredName;
        final boolean Hidden;

        SystemDirectoryDefinition(String role, String preferredName, boolean hidden) {
            this.Role = role;
            this.PreferredName = preferredName;
            this.Hidden = hidden;
        }
    }
}
