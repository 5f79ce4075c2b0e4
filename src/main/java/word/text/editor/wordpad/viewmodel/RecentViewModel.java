/*
 * Loads recent documents on a background thread and exposes them as RecentState. Each reload first
 * publishes loading with the old groups. It then runs RecentService.LoadSync with the filter and
 * sort captured at that moment and hands the result back to the main thread. A generation counter
 * lets only the newest load's result land, so a slower earlier query cannot overwrite a later
 * filter or sort change.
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

import word.text.editor.wordpad.constants.RecentFilters;
import word.text.editor.wordpad.constants.RecentSortKeys;
import word.text.editor.wordpad.service.recent.RecentService;

public class RecentViewModel extends AndroidViewModel {
    /**
     * Static, so all instances share one worker, and queries run one at a time in the order they
     * were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final MutableLiveData<RecentState> state = new MutableLiveData<>(RecentState.Initial());
    private final Handler main = new Handler(Looper.getMainLooper());

    private boolean initialized;
    private long loadGeneration;

    private List<RecentItem> today = Collections.emptyList();
    private List<RecentItem> yesterday = Collections.emptyList();
    private List<RecentItem> earlier = Collections.emptyList();

    private String filter = "ALL";
    private String sortKey = "LAST_MODIFIED";
    private boolean sortAscending;
    private boolean loading = true;

    public RecentViewModel(Application application) {
        super(application);
    }

    public LiveData<RecentState> GetState() { return state; }

    public void Initialize() {
        if (initialized) return;
        initialized = true;
        Reload();
    }

    /**
     * Before Initialize has run, this only initializes, and Initialize performs the first load
     * itself.
     */
    public void Refresh() {
        if (!initialized) {
            Initialize();
            return;
        }
        Reload();
    }

    public void SetFilter(String next) {
        String normalized = RecentFilters.Normalize(next);
        if (normalized.equals(filter)) return;
        filter = normalized;
        Reload();
    }

    /**
     * Reloads only when the key or the direction actually changes.
     */
    public void SetSort(String nextKey, boolean ascending) {
        String normalizedKey = RecentSortKeys.Normalize(nextKey);
        if (normalizedKey.equals(sortKey) && ascending == sortAscending) return;
        sortKey = normalizedKey;
        sortAscending = ascending;
        Reload();
    }

    private void Reload() {
        // Settings are copied into locals so the background query uses this call's values even if
        // the settings change before it runs.
        long generation = ++loadGeneration;
        final String activeFilter = filter;
        final String activeSortKey = sortKey;
        final boolean activeAscending = sortAscending;
        loading = true;
        Publish();
        EXECUTOR.execute(() -> {
            RecentService.RecentContents contents =
                    RecentService.LoadSync(activeFilter, activeSortKey, activeAscending);
            // Checked again on the main thread because a newer reload can start after this post is
            // queued.
            if (generation != loadGeneration) return;
            main.post(() -> {
                if (generation != loadGeneration) return;
                today = contents.Today;
                yesterday = contents.Yesterday;
                earlier = contents.Earlier;
                loading = false;
                Publish();
            });
        });
    }

    private void Publish() {
        RecentState next = new RecentState(loading,
                new ArrayList<>(today),
                new ArrayList<>(yesterday),
                new ArrayList<>(earlier),
                filter,
                sortKey,
                sortAscending);
        // setValue is allowed only on the main thread; from any other thread postValue queues the
        // update.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.setValue(next);
        } else {
            state.postValue(next);
        }
    }
}
