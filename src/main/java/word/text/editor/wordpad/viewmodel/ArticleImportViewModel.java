/*
 * Drives saving a web article as a document: the user enters a URL and picks a destination,
 * ExtractArticle runs an importer that yields a preview draft, and SaveArticle commits that draft
 * as a new document. Each change publishes a fresh ArticleImportState through Update, which uses
 * setValue and so must run on the main thread. One-shot navigation goes out as ArticleImportEvent
 * values. The URL, the destination and the preview session id are mirrored into SavedStateHandle
 * so Initialize can restore them. An import generation counter makes stale importer callbacks
 * harmless.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.importers.ArticleDocumentImporter;
import word.text.editor.wordpad.importers.ArticleImportDraft;
import word.text.editor.wordpad.importers.ArticleImportResult;
import word.text.editor.wordpad.importers.ArticleLink;
import word.text.editor.wordpad.models.CreationDestination;
import word.text.editor.wordpad.models.DocumentDraft;
import word.text.editor.wordpad.models.DocumentImportProgress;
import word.text.editor.wordpad.models.DocumentImportResult;
import word.text.editor.wordpad.service.CreationDestinationResolver;
import word.text.editor.wordpad.service.DocumentCreationCoordinator;
import word.text.editor.wordpad.service.NewFileDestinationPreference;
import word.text.editor.wordpad.service.premium.PremiumFeatures;

public final class ArticleImportViewModel extends AndroidViewModel {
    private static final String SAVED_URL = "article_import_url";
    private static final String SAVED_DESTINATION = "article_import_destination";
    /**
     * Stores the SessionId of the current preview draft so Initialize can reload it with
     * ArticleImportDraft.Load.
     */
    private static final String SAVED_PREVIEW_SESSION = "article_preview_session";
    /**
     * Static and single-threaded, so tasks from all instances run one at a time in submission
     * order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Work finished on the executor is posted here, because LiveData setValue and the saved state
     * are touched only on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SavedStateHandle savedState;
    private final MutableLiveData<ArticleImportState> state = new MutableLiveData<>(ArticleImportState.Initial());
    private final MutableLiveData<ArticleImportEvent> events = new MutableLiveData<>();
    /**
     * Makes Initialize act only on its first call for this view model instance.
     */
    private boolean initialized;
    /**
     * Incremented by ExtractArticle, CancelExtraction and onCleared. An importer callback captured
     * the value when its import started and is ignored once the two differ.
     */
    private int importGeneration;
    private ArticleDocumentImporter activeImporter;

    public ArticleImportViewModel(
            Application application,
            SavedStateHandle handle
    ) {
        super(application);
        savedState = handle;
    }

    public LiveData<ArticleImportState> GetState() {
        return state;
    }

    public LiveData<ArticleImportEvent> GetEvents() {
        return events;
    }

    /**
     * Restores the saved URL at once, reloads any saved preview draft on the executor, and asks
     * the resolver for destinations, keeping the saved choice if it is still offered.
     */
    public void Initialize(long suggestedDirectoryId) {
        if (initialized) return;
        initialized = true;

        String savedUrl = savedState.get(SAVED_URL);
        if (savedUrl != null) {
            ArticleImportState current = Current();
            // Only the URL is restored here; the import and save flags, progress and preview start
            // cleared.
            Update(
                    current.Destinations,
                    current.SelectedDestinationId,
                    savedUrl,
                    current.IsResolvingDestinations,
                    false,
                    false,
                    0,
                    0,
                    0,
                    null
            );
        }

        // The session id is read before the executor hop, so the main-thread check below can tell
        // whether a newer session replaced it meanwhile.
        String sessionId = savedState.get(SAVED_PREVIEW_SESSION);
        EXECUTOR.execute(() -> {
            ArticleDocumentImporter.PurgeAbandonedSessions(getApplication());
            ArticleImportDraft draft = ArticleImportDraft.Load(getApplication(), sessionId);
            if (draft != null) {
                MAIN.post(() -> {
                    // A newer import or discard has replaced this session; drop the old draft.
                    if (!Objects.equals(savedState.get(SAVED_PREVIEW_SESSION), sessionId)) {
                        draft.Discard();
                        return;
                    }
                    ArticleImportState current = Current();
                    // A URL the user has already entered wins; only an empty URL is filled from
                    // the draft's SourceUrl.
                    String url = current.Url.isEmpty() ? draft.SourceUrl : current.Url;
                    savedState.set(SAVED_URL, url);
                    // The restored draft is shown as a finished preview: ready message, 100
                    // percent, no error.
                    Update(
                            current.Destinations,
                            current.SelectedDestinationId,
                            url,
                            current.IsResolvingDestinations,
                            false,
                            false,
                            R.string.save_article_progress_ready,
                            100,
                            0,
                            draft
                    );
                });
            } else if (sessionId != null) {
                // No draft loaded for the saved session, so its key is dropped, unless a newer
                // session took its place meanwhile.
                MAIN.post(() -> {
                    if (sessionId.equals(savedState.get(SAVED_PREVIEW_SESSION))) {
                        savedState.remove(SAVED_PREVIEW_SESSION);
                    }
                });
            }
        });

        CreationDestinationResolver.ResolveAsync(
                "ARTICLE",
                "ARTICLE",
                suggestedDirectoryId,
                NewFileDestinationPreference.PrefersTypeFolder(getApplication()),
                options -> {
                    Long selected = savedState.get(SAVED_DESTINATION);
                    // Example: with saved id 7 and options 3 and 7, id 7 is kept. If 7 is no
                    // longer offered, the resolver's suggested id is used and saved over it.
                    long destinationId = options.SuggestedDirectoryId;
                    // Keep the saved destination only while it is still offered.
                    if (selected != null) {
                        for (CreationDestination option : options.Options) {
                            if (option.DirectoryId == selected) {
                                destinationId = selected;
                                break;
                            }
                        }
                    }
                    savedState.set(SAVED_DESTINATION, destinationId);
                    ArticleImportState current = Current();
                    // Only the destinations, the selection and the resolving flag change. The
                    // preview and progress are kept because draft loading runs in parallel and may
                    // finish first.
                    Update(
                            options.Options,
                            destinationId,
                            current.Url,
                            false,
                            current.IsImporting,
                            current.IsSaving,
                            current.ProgressRes,
                            current.Progress,
                            current.ErrorRes,
                            current.Preview
                    );
                }
        );
    }

    /**
     * Saves the raw text as typed and clears any error. Normalization happens only in
     * ExtractArticle.
     */
    public void UpdateUrl(String url) {
        savedState.set(SAVED_URL, url);
        ArticleImportState current = Current();
        Update(
                current.Destinations,
                current.SelectedDestinationId,
                url,
                current.IsResolvingDestinations,
                current.IsImporting,
                current.IsSaving,
                current.ProgressRes,
                current.Progress,
                0,
                current.Preview
        );
    }

    /**
     * Ids that are not in the current Destinations list are ignored and leave the state unchanged.
     */
    public void SelectDestination(long directoryId) {
        ArticleImportState current = Current();
        for (CreationDestination option : current.Destinations) {
            if (option.DirectoryId == directoryId) {
                savedState.set(SAVED_DESTINATION, directoryId);
                Update(
                        current.Destinations,
                        directoryId,
                        current.Url,
                        current.IsResolvingDestinations,
                        current.IsImporting,
                        current.IsSaving,
                        current.ProgressRes,
                        current.Progress,
                        0,
                        current.Preview
                );
                return;
            }
        }
    }

    /**
     * Validates the normalized URL and the destination, replaces any running import and old
     * preview, then starts a new importer whose callbacks update progress and finally set the
     * preview or an error.
     */
    public void ExtractArticle() {
        ArticleImportState current = Current();
        // Validation uses the normalized form, and that form is what gets saved and shown in place
        // of the typed text.
        String url = ArticleLink.Normalize(current.Url);
        if (!ArticleLink.IsValid(url)) {
            ShowError(R.string.save_article_address_error);
            return;
        }
        if (current.SelectedDestinationId <= 0) {
            ShowError(R.string.creation_choose_destination_error);
            return;
        }

        // The previous importer is cancelled and its preview discarded before starting, so an old
        // draft is not left behind.
        CancelActiveImporter();
        DiscardPreviewInternal();
        savedState.set(SAVED_URL, url);
        ArticleDocumentImporter importer = new ArticleDocumentImporter();
        activeImporter = importer;
        // The new generation is captured by the callbacks below, and later imports or cancels make
        // it stale.
        int generation = ++importGeneration;
        Update(
                Current().Destinations,
                Current().SelectedDestinationId,
                url,
                false,
                true,
                false,
                R.string.save_article_progress_connecting,
                0,
                0,
                null
        );

        importer.Import(getApplication(), url, new ArticleDocumentImporter.Callback() {
            @Override
            public void OnProgress(DocumentImportProgress progress) {
                // Progress from a superseded or cancelled import is dropped.
                if (generation != importGeneration) return;
                ArticleImportState latest = Current();
                Update(
                        latest.Destinations,
                        latest.SelectedDestinationId,
                        latest.Url,
                        false,
                        true,
                        false,
                        progress.MessageRes,
                        progress.Percent,
                        0,
                        null
                );
            }

            @Override
            public void OnComplete(ArticleImportResult result) {
                // A superseded import only cleans up its draft.
                if (generation != importGeneration) {
                    if (result.Draft != null) result.Draft.Discard();
                    return;
                }
                // The reference is cleared so that a later CancelActiveImporter does not cancel an
                // importer that has already finished.
                activeImporter = null;
                if (result.IsSuccess() && result.Draft != null) {
                    ArticleImportDraft draft = result.Draft;
                    // The session id is persisted so the preview can be reloaded after the process
                    // is recreated.
                    savedState.set(SAVED_PREVIEW_SESSION, draft.SessionId);
                    ArticleImportState latest = Current();
                    Update(
                            latest.Destinations,
                            latest.SelectedDestinationId,
                            latest.Url,
                            false,
                            false,
                            false,
                            R.string.save_article_progress_ready,
                            100,
                            0,
                            draft
                    );
                    return;
                }
                // A cancellation returns to idle without showing an error.
                if (result.Error == DocumentImportResult.ErrorCode.CANCELLED) {
                    SetIdle(0);
                    return;
                }
                // Any other failure lands here, including a success that carries no draft. A
                // MessageRes of 0 becomes the generic error through ShowError.
                ShowError(result.MessageRes);
            }
        });
    }

    /**
     * The generation is bumped before cancelling, so any callback still in flight only discards
     * its draft and does not touch the state.
     */
    public void CancelExtraction() {
        importGeneration++;
        CancelActiveImporter();
        SetIdle(0);
    }

    /**
     * Deletes the current preview draft and its saved session, then returns to idle with no error.
     */
    public void DiscardPreview() {
        DiscardPreviewInternal();
        SetIdle(0);
    }

    /**
     * Checks in order: a preview exists, a destination is chosen, no save is running, and premium
     * allows it. It then prepares the draft on the executor and creates the document from the main
     * thread.
     */
    public void SaveArticle() {
        ArticleImportState current = Current();
        ArticleImportDraft preview = current.Preview;
        long destinationId = current.SelectedDestinationId;
        if (preview == null) {
            ShowError(R.string.save_article_preview_missing);
            return;
        }
        if (destinationId <= 0) {
            ShowError(R.string.creation_choose_destination_error);
            return;
        }
        // Repeated taps while saving are ignored. This check comes after the data checks, so
        // missing data still reports an error.
        if (current.IsSaving) return;
        // Without premium, a paywall event is emitted and the state stays as it is.
        if (!PremiumFeatures.AllowsArticleSave()) {
            events.setValue(ArticleImportEvent.Paywall());
            return;
        }

        Update(
                current.Destinations,
                destinationId,
                current.Url,
                false,
                false,
                true,
                R.string.save_article_saving,
                100,
                0,
                preview
        );
        EXECUTOR.execute(() -> {
            try {
                // The preview and destination id were captured before the hop, so a selection
                // change during the save does not affect this commit.
                DocumentDraft draft = preview.PrepareForCommit(
                        getApplication(),
                        preview.Title
                );
                // CreateAsync is started on the main thread because its callback updates the state
                // with setValue.
                MAIN.post(() -> DocumentCreationCoordinator.CreateAsync(
                        draft,
                        destinationId,
                        result -> {
                            if (!result.IsSuccess()) {
                                // On failure the commit is rolled back. ShowError keeps the
                                // preview in the state, so the user can retry.
                                preview.RollbackCommit();
                                ShowError(result.ErrorRes);
                                return;
                            }
                            preview.MarkCommitted();
                            // The committed draft's session key is removed so that Initialize does
                            // not reload it.
                            savedState.remove(SAVED_PREVIEW_SESSION);
                            ArticleImportState latest = Current();
                            Update(
                                    latest.Destinations,
                                    latest.SelectedDestinationId,
                                    latest.Url,
                                    false,
                                    false,
                                    false,
                                    0,
                                    100,
                                    0,
                                    null
                            );
                            // The open event is emitted after the state has cleared the preview.
                            events.setValue(ArticleImportEvent.OpenDocument(result.Entry));
                        }
                ));
            } catch (Exception exception) {
                // Covers failures in PrepareForCommit. The rollback runs on the executor, and the
                // error is shown back on the main thread.
                preview.RollbackCommit();
                MAIN.post(() -> ShowError(R.string.save_article_save_failed));
            }
        });
    }

    /**
     * Clears only the error and keeps every other field.
     */
    public void ClearError() {
        ArticleImportState current = Current();
        Update(
                current.Destinations,
                current.SelectedDestinationId,
                current.Url,
                current.IsResolvingDestinations,
                current.IsImporting,
                current.IsSaving,
                current.ProgressRes,
                current.Progress,
                0,
                current.Preview
        );
    }

    /**
     * Clears the event only if it is still the one with this id, so a newer event posted meanwhile
     * is not lost.
     */
    public void ConsumeEvent(long eventId) {
        ArticleImportEvent current = events.getValue();
        if (current != null && current.Id == eventId) events.setValue(null);
    }

    /**
     * Clears the importing and saving flags and the progress, but keeps the preview, destinations
     * and resolving flag. An errorRes of 0 means no error.
     */
    private void SetIdle(int errorRes) {
        ArticleImportState current = Current();
        Update(
                current.Destinations,
                current.SelectedDestinationId,
                current.Url,
                current.IsResolvingDestinations,
                false,
                false,
                0,
                0,
                errorRes,
                current.Preview
        );
    }

    private void ShowError(int errorRes) {
        // Example: ShowError(0) shows creation_generic_error, while a non-zero id is shown as
        // given.
        SetIdle(errorRes == 0 ? R.string.creation_generic_error : errorRes);
    }

    /**
     * The field is nulled before Cancel is called, so activeImporter no longer refers to the
     * cancelled importer.
     */
    private void CancelActiveImporter() {
        ArticleDocumentImporter importer = activeImporter;
        activeImporter = null;
        if (importer != null) importer.Cancel();
    }

    /**
     * Deletes the draft's data, drops the saved session key and clears the preview from the state.
     * Busy flags, progress and error are left unchanged.
     */
    private void DiscardPreviewInternal() {
        ArticleImportState current = Current();
        if (current.Preview != null) current.Preview.Discard();
        savedState.remove(SAVED_PREVIEW_SESSION);
        Update(
                current.Destinations,
                current.SelectedDestinationId,
                current.Url,
                current.IsResolvingDestinations,
                current.IsImporting,
                current.IsSaving,
                current.ProgressRes,
                current.Progress,
                current.ErrorRes,
                null
        );
    }

    private ArticleImportState Current() {
        ArticleImportState current = state.getValue();
        // Falls back to the initial state if the LiveData holds null.
        return current == null ? ArticleImportState.Initial() : current;
    }

    private void Update(
            List<CreationDestination> destinations,
            long selectedDestinationId,
            String url,
            boolean isResolvingDestinations,
            boolean isImporting,
            boolean isSaving,
            int progressRes,
            int progress,
            int errorRes,
            ArticleImportDraft preview
    ) {
        // Always publishes a new object, so observers are notified even when no field changed.
        state.setValue(new ArticleImportState(
                destinations,
                selectedDestinationId,
                url,
                isResolvingDestinations,
                isImporting,
                isSaving,
                progressRes,
                progress,
                errorRes,
                preview
        ));
    }

    @Override
    protected void onCleared() {
        // Bumping the generation makes callbacks from the cancelled importer ignore the state.
        importGeneration++;
        CancelActiveImporter();
        super.onCleared();
    }
}
