/*
 * Keeps the state of the LAN-share selection screen: it loads the eligible document rows on a
 * background executor, builds the first selection on the main thread, and copies each server
 * runtime update into its own fields. Every change ends in Publish, which rebuilds a
 * LanServerState snapshot and sets it on the LiveData. Start, stop and restart are only requests
 * sent as intents to LanServerService. `transitioning` stays true until the next runtime update
 * clears it in ApplyRuntime, or a failed start rolls it back. `loading` clears only after
 * Initialize has run, and the runtime observer registered in the constructor is removed in
 * onCleared.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.lan.LanDocumentRow;
import word.text.editor.wordpad.service.lan.LanPasscodePreference;
import word.text.editor.wordpad.service.lan.LanQrCode;
import word.text.editor.wordpad.service.lan.LanServerRuntime;
import word.text.editor.wordpad.service.lan.LanServerService;
import word.text.editor.wordpad.service.lan.LanSharePreferences;
import word.text.editor.wordpad.service.premium.PremiumFeatures;
import word.text.editor.wordpad.utils.DbUtils;

/// <summary>
/// The selection-screen model. It owns the eligible document list and the user's
/// chosen selection; the server lifecycle and its live data come from
/// <see cref="LanServerRuntime"/>, which this model observes.
/// </summary>
public final class LanServerViewModel extends AndroidViewModel
{
    /**
     * Minutes used when the idle timeout is switched on; 0 stands for off everywhere in this
     * class.
     */
    private static final int DEFAULT_IDLE_TIMEOUT_MINUTES = 30;
    /**
     * Static, so every instance shares it; with one thread, document loads run one at a time in
     * submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Seeded with LanServerState.Initial() so observers get a value before the first Publish.
     */
    private final MutableLiveData<LanServerState> state = new MutableLiveData<>(LanServerState.Initial());
    /**
     * Held in a field so the exact instance given to observeForever can be removed in onCleared; a
     * new method reference would not match it.
     */
    private final Observer<LanServerRuntime.State> runtimeObserver = this::ApplyRuntime;

    private List<LanDocumentRow> documents = new ArrayList<>();
    /**
     * Insertion-ordered; when built in Initialize the order follows the document list.
     */
    private Set<Long> selected = new LinkedHashSet<>();
    private boolean initialized;
    /**
     * True from construction until Initialize's main-thread callback finishes the first load.
     */
    private boolean loading = true;
    private boolean running;
    /**
     * Set while a start, stop or restart request is pending; cleared by any runtime update or by a
     * failed start or restart.
     */
    private boolean transitioning;
    private String url;
    private String baseUrl;
    private String token;
    /**
     * QR matrix for `url`, recomputed only when the url text changes.
     */
    private boolean[][] qrModules;
    private int idleTimeout;
    /**
     * String resource id of the error to show; 0 means no error.
     */
    private int errorRes;
    /**
     * LastActivityAt plus the idle timeout in milliseconds, or 0 when the server is not running or
     * the timeout is off.
     */
    private long idleDeadlineAt;
    private List<LanServerRuntime.Device> devices = Collections.emptyList();

    public LanServerViewModel(Application application)
    {
        super(application);

        // Starts from the stored timeout; while the server runs, ApplyRuntime replaces it with the
        // server's value.
        idleTimeout = LanSharePreferences.GetIdleTimeoutMinutes(application);
        // observeForever is not bound to a lifecycle, so the observer stays registered until
        // onCleared removes it; if the runtime LiveData already holds a value, ApplyRuntime
        // receives it right away.
        LanServerRuntime.Observe().observeForever(runtimeObserver);
    }

    public LiveData<LanServerState> GetState()
    {
        return state;
    }

    /**
     * Unscoped load: -1 is non-positive for both ids.
     */
    public void Initialize() { Initialize(-1L, -1L); }

    /**
     * Loads the eligible documents once. The selection is restored only when the
     * caller did not scope the screen to a single document or directory.
     * A non-positive id is "no scope".
     */
    public void Initialize(long scopeDirectoryId, long scopeDocumentId)
    {
        // Only the first call loads, so its scope wins and later calls with another scope are
        // ignored.
        if (initialized)
        {
            return;
        }

        initialized = true;
        // Database and preference reads run on the shared executor, off the main thread.
        EXECUTOR.execute(() -> {
            List<LanDocumentRow> visible = DbUtils.GetAppDb().lanDocumentDao().GetVisibleDocuments();
            Set<Long> scope = ResolveScope(scopeDirectoryId, scopeDocumentId);
            // A scoped screen ignores the stored selection entirely.
            Set<Long> storedIds = (scope != null) ? Collections.emptySet() : LanSharePreferences.ReadDocumentIds(getApplication());
            // Tells "nothing stored", which selects every row, apart from a stored selection,
            // which is applied as a filter.
            boolean hasSaved = (scope == null) && LanSharePreferences.HasStoredSelection(getApplication());

            // Fields are written only on the main thread, where Publish's setValue must run.
            new Handler(Looper.getMainLooper()).post(() -> {
                documents = (visible != null) ? visible : new ArrayList<>();

                // The scoped documents lead a scoped list; otherwise the list keeps its order.
                if (scope != null)
                {
                    documents = Hoist(documents, scope);
                }

                selected = new LinkedHashSet<>();
                for (LanDocumentRow d : documents)
                {
                    // Examples: unscoped with nothing stored selects every row; with stored ids
                    // {3, 7}, only rows 3 and 7 that are still visible are selected and vanished
                    // ids drop out; scoped to document 5, only row 5 is selected, or nothing if 5
                    // is not visible.
                    boolean keep = (scope != null) ? scope.contains(d.DocumentId)
                            : (!hasSaved || storedIds.contains(d.DocumentId));
                    if (keep) { selected.add(d.DocumentId); }
                }
                loading = false;
                Publish();
            });
        });
    }

    /// <summary>
    /// The ids the screen should drive its initial selection from: a single
    /// document, or the document ids the database reports for a directory.
    /// </summary>
    private Set<Long> ResolveScope(long directoryId, long documentId)
    {
        // Runs on the executor. A positive document id wins over any directory id; null means
        // unscoped, while an empty set (directory with no ids, or a null DAO result) means scoped
        // to nothing, so nothing gets selected.
        if (documentId > 0)
        {
            Set<Long> ids = new LinkedHashSet<>();
            ids.add(documentId);
            return ids;
        }

        if (directoryId <= 0) { return null; }

        List<Long> ids = DbUtils.GetAppDb().lanDocumentDao().GetDocumentIdsInDirectory(directoryId);
        return (ids == null) ? new LinkedHashSet<>() : new LinkedHashSet<>(ids);
    }

    /**
     * Stable split: scoped rows first, then the rest, each group keeping its original order; rows
     * [1,2,3,4] with scope {3,1} give [1,3,2,4].
     */
    private static List<LanDocumentRow> Hoist(List<LanDocumentRow> rows, Set<Long> scope)
    {
        List<LanDocumentRow> hoisted = new ArrayList<>(rows.size());
        for (LanDocumentRow r : rows) { if (scope.contains(r.DocumentId)) { hoisted.add(r); } }
        for (LanDocumentRow r : rows) { if (!scope.contains(r.DocumentId)) { hoisted.add(r); } }
        return hoisted;
    }

    /// <summary>
    /// Adds or removes a document. Ignores ids that are not currently eligible and
    /// any change while the server runs.
    /// </summary>
    public void Toggle(long documentId)
    {
        // The selection is frozen while the server runs; ids that are not in the loaded list are
        // ignored.
        if (running || !IsEligible(documentId))
        {
            return;
        }

        // add returns false when the id is already present, so one call flips membership.
        if (!selected.add(documentId))
        {
            selected.remove(documentId);
        }
        Publish();
    }

    public void ToggleSelectAll()
    {
        if (running)
        {
            return;
        }

        // Selects all unless every row is already selected: 2 of 5 selected becomes all 5, while 5
        // of 5 becomes none. Relies on `selected` holding only ids from `documents`, which
        // Initialize and Toggle keep true.
        boolean selectAll = selected.size() < documents.size();
        selected.clear();
        if (selectAll)
        {
            for (LanDocumentRow d : documents) { selected.add(d.DocumentId); }
        }
        Publish();
    }

    public void SetIdleTimeoutEnabled(boolean enabled)
    {
        // Only changes local state; it is stored when StartServer writes preferences, and
        // ApplyRuntime overrides it while the server runs.
        idleTimeout = enabled ? DEFAULT_IDLE_TIMEOUT_MINUTES : 0;
        Publish();
    }

    public void StartServer()
    {
        // Without the feature the call does nothing and publishes no error.
        if (!PremiumFeatures.AllowsLocalWebEditor())
        {
            return;
        }

        if (selected.isEmpty())
        {
            errorRes = R.string.lan_select_required;
            Publish();
            return;
        }

        // Published before the intent goes out, so the UI shows the pending state at once.
        transitioning = true;
        errorRes = 0;
        Publish();

        // Selection and timeout are stored before sending the intent, which carries only an
        // action.
        LanSharePreferences.Write(getApplication(), selected, idleTimeout);

        Intent intent = new Intent(getApplication(), LanServerService.class)
                .setAction(LanServerService.ACTION_START);
        try
        {
            // A RuntimeException from startForegroundService rolls back the pending state and
            // shows the start error.
            ContextCompat.startForegroundService(getApplication(), intent);
        }
        catch (RuntimeException e)
        {
            transitioning = false;
            errorRes = R.string.lan_start_error;
            Publish();
        }
    }

    public void StopServer()
    {
        // Sent whether or not the server is running; the next runtime update clears
        // `transitioning`.
        transitioning = true;
        Publish();

        Intent intent = new Intent(getApplication(), LanServerService.class)
                .setAction(LanServerService.ACTION_STOP);
        getApplication().startService(intent);
    }

    public void ClearError()
    {
        errorRes = 0;
        Publish();
    }

    /// <summary>
    /// Replaces the share passcode. A running server is restarted through its
    /// service.
    /// </summary>
    public void RegeneratePasscode()
    {
        try
        {
            // On failure the server and selection are left as they were, and only the error is
            // published.
            LanPasscodePreference.Regenerate(getApplication());
        }
        catch (Exception e)
        {
            errorRes = R.string.lan_passcode_regenerate_error;
            Publish();
            return;
        }

        // Nothing to restart; the publish just refreshes state after the new passcode.
        if (!running)
        {
            Publish();
            return;
        }

        // A running server is restarted through the service, with the same rollback on failure as
        // StartServer.
        transitioning = true;
        Publish();

        Intent intent = new Intent(getApplication(), LanServerService.class)
                .setAction(LanServerService.ACTION_RESTART);
        try
        {
            ContextCompat.startForegroundService(getApplication(), intent);
        }
        catch (RuntimeException e)
        {
            transitioning = false;
            errorRes = R.string.lan_start_error;
            Publish();
        }
    }

    private boolean IsEligible(long documentId)
    {
        // Linear scan of the loaded rows.
        for (LanDocumentRow d : documents)
        {
            if (d.DocumentId == documentId)
            {
                return true;
            }
        }

        return false;
    }

    private void ApplyRuntime(LanServerRuntime.State runtime)
    {
        // Each non-null update clears `transitioning` and replaces the error, devices and address
        // fields with the server's values.
        if (runtime == null)
        {
            return;
        }

        running = runtime.IsRunning;
        transitioning = false;
        baseUrl = runtime.BaseUrl;
        token = runtime.Token;
        errorRes = runtime.ErrorRes;
        devices = runtime.Devices;

        // QR encoding runs only when the url text changes; a null url clears the matrix.
        if (!Equal(url, runtime.Url))
        {
            url = runtime.Url;
            qrModules = (url == null) ? null : LanQrCode.Encode(url);
        }

        // While running, the server's timeout is shown; once stopped, the last value stays as the
        // user's choice.
        if (runtime.IsRunning)
        {
            idleTimeout = runtime.IdleTimeoutMinutes;
        }

        // Example: LastActivityAt 1_000_000 with 30 minutes gives 1_000_000 + 1_800_000 =
        // 2_800_000.
        idleDeadlineAt = (runtime.IsRunning && runtime.IdleTimeoutMinutes > 0)
                ? runtime.LastActivityAt + (runtime.IdleTimeoutMinutes * 60_000L)
                : 0L;

        Publish();
    }

    private static boolean Equal(String a, String b)
    {
        // Two nulls count as equal.
        return (a == null) ? (b == null) : a.equals(b);
    }

    private void Publish()
    {
        // The selection is copied into a new unmodifiable set, so later toggles do not change a
        // state already published; `documents` is passed as is and is only ever replaced, never
        // changed in place.
        state.setValue(new LanServerState(
                documents,
                Collections.unmodifiableSet(new LinkedHashSet<>(selected)),
                documents.size(),
                loading,
                running,
                url,
                baseUrl,
                token,
                qrModules,
                transitioning,
                idleTimeout,
                idleDeadlineAt,
                errorRes,
                devices));
    }

    @Override
    protected void onCleared()
    {
        // Needed because observeForever keeps the observer, and this view model with it,
        // registered otherwise.
        LanServerRuntime.Observe().removeObserver(runtimeObserver);
        super.onCleared();
    }
}
