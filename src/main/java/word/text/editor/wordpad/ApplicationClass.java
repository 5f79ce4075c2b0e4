/*
 * Starts the process-wide state that the rest of the app reads through static fields and getters.
 * It opens the Room database and the TinyDB preferences, records device and build details, loads
 * or creates the root folder, then starts the summary backfill, the Volley queue and push.
 * Everything here is unset until onCreate has run, and later steps need earlier ones.
 */
package word.text.editor.wordpad;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.concurrent.ExecutionException;

import word.text.editor.wordpad.database.AppDatabase;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.repository.DirectoryDao;
import word.text.editor.wordpad.service.SummaryBackfill;
import word.text.editor.wordpad.service.push.OneSignalPush;
import word.text.editor.wordpad.utils.TinyDB;
import word.text.editor.wordpad.utils.volley.VolleyRequestQueueUtils;

/** The Application: opens the database and preferences and holds the library's root folder. */
public class ApplicationClass extends Application {
    public static final String ROOT_PATH = "";

    public static AppDatabase appDatabase;
    public static Directory rootDirectory;
    public static String DeviceName = "";
    public static String Version = "";
    public static String VersionCode = "";
    public static String BuildType = "";
    public static String Manufacturer = "";

    private static Context appContext;
    private static TinyDB tinyDB;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        tinyDB = new TinyDB(this);
        // Opened before InitializeRootDirectory and SummaryBackfill.Start, both of which read
        // appDatabase; moving it later would hand them null.
        appDatabase = AppDatabase.Open(this, AppDatabase.NAME);
        DeviceName = Build.MODEL;
        Manufacturer = Build.MANUFACTURER;
        BuildType = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Version = String.valueOf(info.versionName);
            // If the package lookup fails, Version and VersionCode keep their empty defaults;
            // String.valueOf turns a missing versionName into the text "null".
            VersionCode = String.valueOf(info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        InitializeRootDirectory();
        SummaryBackfill.Start(appDatabase, tinyDB);
        VolleyRequestQueueUtils.Initialize(this);
        OneSignalPush.Initialize(this);
    }

    /**
     * Returns the TinyDB made in onCreate; the context argument is not read, and the result is
     * null before onCreate has run.
     */
    public static TinyDB getTinyDBInstance(Context context) {
        return tinyDB;
    }

    public static Context getContext() {
        return appContext;
    }

    /** Loads the root folder of the library, creating it on the first launch. */
    public static void InitializeRootDirectory() {
        DirectoryDao dao = appDatabase.directoryDao();
        try {
            // Blocks on the DAO future; onCreate calls this on the main thread, so startup waits
            // for the lookup and, on a first launch, the insert as well.
            Directory root = dao.GetDirectoryByPath(ROOT_PATH).get();
            if (root == null) {
                root = new Directory(0, "", ROOT_PATH, "FOLDER", null);
                root.ParentId = null;
                // The row id from the insert is stored on the object so rootDirectory carries the
                // id of its row.
                root.setId(dao.InsertDirectory(root).get());
            }
            rootDirectory = root;
        } catch (ExecutionException | InterruptedException e) {
            // A failed or interrupted lookup becomes an unchecked exception, which in onCreate
            // stops the app from starting.
            throw new IllegalStateException("Cannot open the root folder", e);
        }
    }
}
