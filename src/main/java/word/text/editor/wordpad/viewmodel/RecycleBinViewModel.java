/*
 * Shows the recycle bin contents and runs restore or permanent delete, all on one background
 * worker. There is no initial load, so the view must call Refresh. Each load or action takes a new
 * generation number, and only the latest one's results are published on the main thread. message
 * carries string ids for one-shot notices, which the view clears.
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
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.service.BinService;
import word.text.editor.wordpad.service.DirectoryService;

public class RecycleBinViewModel extends AndroidViewModel {
    public static final int NO_MESSAGE = 0;

    /**
     * Static and single-threaded, so actions and loads from every instance run one after another
     * in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final MutableLiveData<RecycleBinState> state = new MutableLiveData<>(RecycleBinState.Initial());
    private final MutableLiveData<Integer> message = new MutableLiveData<>(NO_MESSAGE);
    private final Handler main = new Handler(Looper.getMainLooper());

    private long loadGeneration;
    private List<RecycleBinItem> today = Collections.emptyList();
    private List<RecycleBinItem> yesterday = Collections.emptyList();
    private List<RecycleBinItem> earlier = Collections.emptyList();
    private boolean loading = true;

    public RecycleBinViewModel(Application application) {
        super(application);
    }

    public LiveData<RecycleBinState> GetState() { return state; }

    public LiveData<Integer> GetMessage() { return message; }

    public void ClearMessage() { message.setValue(NO_MESSAGE); }

    public void Refresh() { Reload(); }

    public void OnItemClick() {
        message.setValue(R.string.recycle_bin_swipe_hint);
    }

    public void Restore(long directoryId) {
        RunOn(directoryId, true);
    }

    public void PermanentDelete(long directoryId) {
        RunOn(directoryId, false);
    }

    /**
     * The generation is taken before the work runs. If another Refresh or action starts meanwhile,
     * the reload that follows this action is dropped and the newer one publishes instead.
     */
    private void RunOn(long directoryId, boolean restore) {
        long generation = ++loadGeneration;
        EXECUTOR.execute(() -> {
            Directory entity = DirectoryService.GetDirectoryById(directoryId);
            if (restore) {
                BinService.RestoreDocDirFromRecycleBin(entity);
            } else {
                BinService.PermanentlyDeleteDocDir(entity);
            }
            // The notice is posted whatever the generation, so it appears even when this reload is
            // superseded.
            main.post(() -> message.setValue(restore
                    ? R.string.recycle_bin_restored
                    : R.string.recycle_bin_delete_successful));
            LoadInto(generation);
        });
    }

    private void Reload() {
        long generation = ++loadGeneration;
        EXECUTOR.execute(() -> LoadInto(generation));
    }

    /**
     * Runs on the worker thread. The generation is checked before posting and again on the main
     * thread, since a newer load can start in between.
     */
    private void LoadInto(long generation) {
        BinService.BinContents contents = BinService.LoadSync();
        if (generation != loadGeneration) return;
        main.post(() -> {
            if (generation != loadGeneration) return;
            today = contents.Today;
            yesterday = contents.Yesterday;
            earlier = contents.Earlier;
            loading = false;
            Publish();
        });
    }

    /**
     * Only reached from the main-thread post in LoadInto, so setValue is used directly.
     */
    private void Publish() {
        state.setValue(new RecycleBinState(loading,
                new ArrayList<>(today),
                new ArrayList<>(yesterday),
                new ArrayList<>(earlier)));
    }
}
