/*
 * Backs a folder picker that copies or moves a set of selected directories. It keeps a navigation
 * trail starting at the root directory, loads the current directory's contents on a background
 * thread, and publishes a CopyMoveState. Initialize must run first to set the operation, the
 * selection and the root. OpenDirectory and NavigateUp change the trail and reload, and
 * PerformOperation copies or moves into the directory at the end of the trail. A load generation
 * counter throws away results of loads that were superseded.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.service.DefaultFolderVisibilityPreference;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.MainShellController;
import word.text.editor.wordpad.service.home.HomeService;

public class CopyMoveViewModel extends AndroidViewModel
{
    /**
     * Initialize treats any value other than OPERATION_MOVE as a copy.
     */
    public static final int OPERATION_COPY = 100;
    public static final int OPERATION_MOVE = 200;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler main;
    private final MutableLiveData<CopyMoveState> state;
    /**
     * The last element is the current directory. The trail stays empty if there was no root, which
     * makes Reload and PerformOperation do nothing.
     */
    private final List<Directory> trail;
    private final Set<Long> selectedIds;

    private boolean initialized;
    private int operationType;
    /**
     * Incremented by each Reload. Loads whose captured value no longer matches are discarded.
     */
    private long loadGeneration;
    /**
     * Holds the full system folder list, kept alongside the visible subset so that hidden template
     * roots are still refused and dimmed.
     */
    private List<HomeFolderItem> systemFolders;
    private List<HomeFolderItem> visibleSystemFolders;
    private List<HomeFolderItem> userFolders;
    private List<HomeDocumentItem> documents;

    public CopyMoveViewModel(Application application) {
        super(application);

        main = new Handler(Looper.getMainLooper());
        state = new MutableLiveData<CopyMoveState>(CopyMoveState.Initial());
        trail = new ArrayList<Directory>();
        selectedIds = new HashSet<Long>();
        systemFolders = Collections.emptyList();
        visibleSystemFolders = Collections.emptyList();
        userFolders = Collections.emptyList();
        documents = Collections.emptyList();
        operationType = OPERATION_COPY;
    }

    public LiveData<CopyMoveState> GetState() {
        return state;
    }

    public void Initialize(int operation, List<Long> ids) {
        if (initialized) return;
        initialized = true;

        operationType = operation == OPERATION_MOVE ? OPERATION_MOVE : OPERATION_COPY;
        selectedIds.clear();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) selectedIds.add(id);
            }
        }

        // Sets a shared flag on MainShellController as soon as the picker is initialized, whether
        // or not an operation is performed later.
        MainShellController.RefreshExplorerAfterCopyMove = true;
        Directory root = ApplicationClass.rootDirectory;
        if (root != null) trail.add(root);
        Reload();
    }

    public void Refresh() {
        Reload();
    }

    public void OpenDirectory(long directoryId) {
        // A selected directory cannot be opened, so it can never become the current destination.
        if (!IsOpenable(directoryId)) return;

        Directory directory = DirectoryService.GetDirectoryById(directoryId);
        if (directory == null) return;

        trail.add(directory);
        Reload();
    }

    public boolean NavigateUp() {
        // The root stays on the trail; at the top level the method returns false so the caller can
        // handle the back action itself.
        if (trail.size() <= 1) return false;

        trail.remove(trail.size() - 1);
        Reload();
        return true;
    }

    /**
     * Runs synchronously on the calling thread. Each selected directory is looked up and copied or
     * moved into the current directory. Example: selection {4, 9} while viewing directory 12 moves
     * 4 and 9 into 12.
     */
    public void PerformOperation() {
        Directory destination = CurrentDirectory();
        if (destination == null) return;

        for (Long directoryId : selectedIds) {
            if (directoryId == null) continue;

            Directory source = DirectoryService.GetDirectoryById(directoryId);
            if (operationType == OPERATION_COPY) {
                DirectoryService.CopyDir(source, destination.getId());
            } else {
                DirectoryService.MoveDir(source, destination.getId());
            }
        }
    }

    /**
     * Checks roles against the full system folder list. An id that is neither selected nor a
     * system folder is openable.
     */
    private boolean IsOpenable(long directoryId) {
        if (selectedIds.contains(directoryId)) return false;

        // The template root folder cannot be used as a target.
        for (HomeFolderItem system : systemFolders) {
            if (system.DirectoryId != directoryId) continue;
            return !"TEMPLATE_ROOT".equals(system.Role);
        }
        return true;
    }

    private Directory CurrentDirectory() {
        if (trail.isEmpty()) return null;
        return trail.get(trail.size() - 1);
    }

    private void Reload() {
        Directory current = CurrentDirectory();
        if (current == null || current.getId() == null) return;

        long directoryId = current.getId();
        long generation = ++loadGeneration;

        EXECUTOR.execute(() -> {
            // LoadSync blocks, so it runs only on the executor.
            HomeService.DirectoryContents contents = HomeService.LoadSync(directoryId);
            List<HomeFolderItem> visibleSystem = DefaultFolderVisibilityPreference.Filter(
                getApplication(),
                contents.SystemFolders
            );

            // Drop results of loads that were superseded meanwhile.
            if (generation != loadGeneration) return;
            main.post(() -> {
                // Checked again on the main thread, because another Reload may have started after
                // this task was posted.
                if (generation != loadGeneration) return;

                systemFolders = contents.SystemFolders;
                visibleSystemFolders = visibleSystem;
                userFolders = contents.UserFolders;
                documents = contents.Documents;
                Publish();
            });
        });
    }

    private void Publish() {
        // Example: with selected ids {4, 9} and a template root with id 2, the dimmed set is {4,
        // 9, 2}.
        Set<Long> dimmed = new HashSet<Long>(selectedIds);
        for (HomeFolderItem system : systemFolders) {
            if ("TEMPLATE_ROOT".equals(system.Role)) {
                dimmed.add(system.DirectoryId);
            }
        }

        state.setValue(new CopyMoveState(
            visibleSystemFolders,
            userFolders,
            documents,
            dimmed,
            operationType == OPERATION_MOVE
        ));
    }
}
