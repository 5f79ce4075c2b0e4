/*
 * Drives the new-document sheet: each Show* call publishes a loading state for a page, asks
 * CreationDestinationResolver for destinations, and ApplyDestinations installs them and may load
 * templates. Every create and import action runs through WithDestination, which uses the selected
 * directory id or resolves a type folder on EXECUTOR before running the action. Outcomes that
 * leave the sheet are sent as CreationSheetEvent values that the UI clears with ConsumeEvent,
 * while progress and errors stay in the state. State is written with setValue, which LiveData
 * allows only on the main thread, so work on EXECUTOR posts back through MAIN. importGeneration
 * keeps callbacks from a cancelled or replaced import from touching the state.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.importers.DocumentImporter;
import word.text.editor.wordpad.importers.MarkdownDocumentImporter;
import word.text.editor.wordpad.importers.OcrDocumentImporter;
import word.text.editor.wordpad.importers.PlainTextDocumentImporter;
import word.text.editor.wordpad.models.CreationDestination;
import word.text.editor.wordpad.models.CreationDestinationOptions;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.DocumentDraft;
import word.text.editor.wordpad.models.DocumentImportProgress;
import word.text.editor.wordpad.models.DocumentImportResult;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.service.CreationDestinationResolver;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.DocumentContent;
import word.text.editor.wordpad.service.DocumentCreationCoordinator;
import word.text.editor.wordpad.service.FolderCreationEntitlement;
import word.text.editor.wordpad.service.NewFileDestinationPreference;
import word.text.editor.wordpad.service.TemplateService;

public class CreationSheetViewModel extends AndroidViewModel {
    /**
     * Body of a new journal: one empty paragraph holding a line break.
     */
    private static final String BLANK_DOCUMENT_HTML = "<p><br></p>";
    /**
     * Static, so every instance shares this one worker thread and its directory lookups run one
     * after another.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Posts results from EXECUTOR back to the main thread, where setValue may be called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MutableLiveData<CreationSheetState> state =
            new MutableLiveData<>(CreationSheetState.Initial());
    /**
     * Holds at most one pending event; an event set before the last one is consumed replaces it.
     */
    private final MutableLiveData<CreationSheetEvent> events = new MutableLiveData<>();
    /**
     * The import in progress; it is cancelled when a new import starts, when CancelImport runs, or
     * when the view model is cleared.
     */
    private DocumentImporter activeImporter;
    /**
     * Set on the first Initialize call, so later calls, even with another directory id, change
     * nothing.
     */
    private boolean initialized;
    /**
     * Passed to the destination resolver; it stays -1 until Initialize runs.
     */
    private long currentDirectoryId = -1;
    // Bumped on every new or cancelled import so stale import callbacks are ignored.
    private int importGeneration = 0;
    /**
     * Set only in SelectDestination and kept for the life of the view model; while set,
     * ApplyDestinations keeps the user's kind whenever the new options still offer it.
     */
    private boolean destinationChosenByUser;

    public CreationSheetViewModel(Application application) {
        super(application);
    }

    public LiveData<CreationSheetState> GetState() {
        return state;
    }

    public LiveData<CreationSheetEvent> GetEvents() {
        return events;
    }

    public void Initialize(long currentDirectoryId) {
        if (initialized) return;
        initialized = true;
        this.currentDirectoryId = currentDirectoryId;
        // Opens the main page for blank standard documents and loads no templates.
        ShowPage("MAIN", "BLANK", "STANDARD", false, null);
    }

    public void ShowMain() {
        ShowPage("MAIN", "BLANK", "STANDARD", false, null);
    }

    public void ShowOcr() {
        ShowPage("OCR", "OCR", "STANDARD", false, null);
    }

    public void ShowJournal() {
        // The journal page loads templates filtered to the JOURNAL type.
        ShowPage("JOURNAL", "JOURNAL", "JOURNAL",
                true, "JOURNAL");
    }

    public void ShowFileImport() {
        ShowPage("IMPORT", "TEXT", "STANDARD", false, null);
    }

    public void ShowTemplates() {
        // The templates page loads templates with a null type filter.
        ShowPage("TEMPLATES", "TEMPLATE", "STANDARD",
                true, null);
    }

    public void CreateJournal() {
        WithDestination("JOURNAL", this::CreateJournalAt);
    }

    /**
     * Builds a draft from the localized untitled-journal name, the blank body and the default
     * journal settings, then opens the created entry when creation succeeds.
     */
    private void CreateJournalAt(long directoryId) {
        SetLoading(0);
        DocumentCreationCoordinator.CreateAsync(new DocumentDraft(
                        getApplication().getString(R.string.creation_untitled_journal),
                        BLANK_DOCUMENT_HTML, "JOURNAL",
                        JournalDocumentSettings.CreateDefault(0)),
                directoryId, result -> {
                    if (!result.IsSuccess()) {
                        // ShowError replaces a 0 ErrorRes with the generic error string.
                        ShowError(result.ErrorRes);
                    } else {
                        events.setValue(CreationSheetEvent.OpenExisting(
                                result.Entry, 0, "JOURNAL"));
                    }
                });
    }

    public void CreateList() {
        WithDestination("LIST", this::CreateListAt);
    }

    /**
     * Same flow as CreateJournalAt, but with the empty LIST content and no settings object.
     */
    private void CreateListAt(long directoryId) {
        SetLoading(0);
        DocumentCreationCoordinator.CreateAsync(new DocumentDraft(
                        getApplication().getString(R.string.creation_untitled_list),
                        DocumentContent.EmptyContent("LIST"), "LIST", null),
                directoryId, result -> {
                    if (!result.IsSuccess()) {
                        ShowError(result.ErrorRes);
                    } else {
                        events.setValue(CreationSheetEvent.OpenExisting(
                                result.Entry, 0, "LIST"));
                    }
                });
    }

    /**
     * Checks run in this order: name validity, then the folder entitlement for the parent, then
     * destination resolution; either of the first two failures stops before any loading state is
     * shown.
     */
    public void CreateFolder(String name) {
        if (!DirectoryService.IsDirNameValid(name)) {
            ShowError(R.string.enter_valid_title);
            return;
        }
        CreationSheetState current = Current();
        // The entitlement is checked against the selected directory, or the CURRENT or HOME
        // fallback when nothing positive is selected.
        if (!FolderCreationEntitlement.AllowsFolderIn(current.FolderParentDirectoryId())) {
            events.setValue(CreationSheetEvent.Paywall());
            return;
        }
        WithDestination("STANDARD", directoryId ->
                CreateFolderAt(name, directoryId));
    }

    private void CreateFolderAt(String name, long directoryId) {
        SetLoading(0);
        EXECUTOR.execute(() -> {
            // The parent lookup and the folder creation run off the main thread; a missing parent
            // yields a null id without trying to create anything.
            Directory parent = DirectoryService.GetDirectoryById(directoryId);
            Long folderId = parent == null ? null
                    : DirectoryService.CreateFolderDir(parent, name);
            MAIN.post(() -> {
                // A null id and a non-positive id both count as failure.
                if (folderId == null || folderId <= 0) {
                    ShowError(R.string.creation_folder_failed);
                } else {
                    events.setValue(CreationSheetEvent.FolderCreated());
                }
            });
        });
    }

    /**
     * Unknown kinds are ignored. An offered kind becomes the selection, marks the choice as the
     * user's and clears any error; for example, choosing HOME while HOME is offered sets
     * SelectedKind to HOME and ErrorRes to 0.
     */
    public void SelectDestination(String kind) {
        CreationSheetState current = Current();
        for (CreationDestination option : current.Destinations) {
            if (!option.Kind.equals(kind)) continue;
            destinationChosenByUser = true;
            state.setValue(new CreationSheetState(current.Page, current.Source,
                    current.Destinations, kind, current.Templates,
                    current.IsLoading, current.ProgressRes, 0));
            return;
        }
    }

    public void CreateBlank() {
        WithDestination("STANDARD", this::CreateBlankAt);
    }

    /**
     * Creates nothing here: it only confirms on EXECUTOR that the directory exists, then emits
     * OpenNew with it.
     */
    private void CreateBlankAt(long directoryId) {
        SetLoading(0);
        EXECUTOR.execute(() -> {
            Directory directory = DirectoryService.GetDirectoryById(directoryId);
            MAIN.post(() -> {
                if (directory == null) {
                    ShowError(R.string.creation_destination_unavailable_error);
                } else {
                    events.setValue(CreationSheetEvent.OpenNew(directory));
                }
            });
        });
    }

    /**
     * Looks only in the templates held in the current state, so an id from a list that is no
     * longer shown gives the generic error.
     */
    public void CreateFromTemplate(long templateDirectoryId) {
        TemplateItem template = FindTemplate(templateDirectoryId);
        if (template == null) {
            ShowError(R.string.creation_generic_error);
            return;
        }
        // The destination is resolved for the template's own document type, so a type folder
        // matches the document being created.
        WithDestination(template.DocumentType, directoryId ->
                CreateFromTemplateAt(template, templateDirectoryId, directoryId));
    }

    private void CreateFromTemplateAt(TemplateItem template, long templateId, long directoryId) {
        SetLoading(0);
        TemplateService.CreateDocumentFromTemplateAsync(templateId, directoryId, null,
                result -> {
                    if (!result.IsSuccess()) {
                        ShowError(result.ErrorRes);
                    } else {
                        events.setValue(CreationSheetEvent.OpenExisting(
                                result.Value, 0, template.DocumentType));
                    }
                });
    }

    /**
     * Chooses the markdown importer or the plain-text importer; both then follow the same import
     * path.
     */
    public void ImportFile(Uri source, boolean markdown) {
        DocumentImporter importer = markdown
                ? new MarkdownDocumentImporter() : new PlainTextDocumentImporter();
        StartImport(importer, source);
    }

    public void ImportOcr(Uri image) {
        StartImport(new OcrDocumentImporter(), image);
    }

    public void CancelImport() {
        // Bumping the generation first makes any progress or result callback still in flight drop
        // out at its generation check.
        importGeneration++;
        if (activeImporter != null) {
            activeImporter.Cancel();
            activeImporter = null;
        }
        CreationSheetState current = Current();
        // Ends loading and clears both progress and error while keeping the page, destinations and
        // selection.
        state.setValue(new CreationSheetState(current.Page, current.Source,
                current.Destinations, current.SelectedKind, current.Templates, false, 0, 0));
    }

    public void ClearError() {
        CreationSheetState current = Current();
        state.setValue(new CreationSheetState(current.Page, current.Source,
                current.Destinations, current.SelectedKind, current.Templates,
                current.IsLoading, current.ProgressRes, 0));
    }

    public void ConsumeEvent(long id) {
        CreationSheetEvent event = events.getValue();
        // Clears only when the pending event has this id, so an event set after the UI read the
        // old one is not lost.
        if (event != null && event.Id == id) events.setValue(null);
    }

    private void ShowPage(String page, String source, String documentType,
                          boolean templates, String templateDocumentType) {
        // Publishes the new page at once with IsLoading true, keeping the old destinations and
        // selection until the resolver answers; old templates are kept only if this page loads
        // templates.
        CreationSheetState current = Current();
        state.setValue(new CreationSheetState(page, source, current.Destinations,
                current.SelectedKind, templates ? current.Templates : Collections.emptyList(),
                true, 0, 0));
        CreationDestinationResolver.ResolveAsync(
                source, documentType, currentDirectoryId,
                NewFileDestinationPreference.PrefersTypeFolder(getApplication()),
                options -> ApplyDestinations(page, source, options,
                        templates, templateDocumentType));
    }

    private void ApplyDestinations(String page, String source, CreationDestinationOptions options,
                                   boolean shouldLoadTemplates, String templateDocumentType) {
        CreationSheetState current = Current();
        // Drops a late resolver answer for a page or source the user has since left; for example,
        // if ShowOcr is followed quickly by ShowMain, the OCR answer arrives while Page is MAIN
        // and is ignored.
        if (!page.equals(current.Page) || !source.equals(current.Source)) return;
        // For example, if the user picked HOME and the new options offer HOME, HOME stays
        // selected; otherwise, or if the user never picked, SuggestedKind is used.
        String selected = destinationChosenByUser && options.Offers(current.SelectedKind)
                ? current.SelectedKind : options.SuggestedKind;
        state.setValue(new CreationSheetState(page, source, options.Options, selected,
                shouldLoadTemplates ? current.Templates : Collections.emptyList(),
                shouldLoadTemplates, 0, 0));
        if (!shouldLoadTemplates) return;
        TemplateService.GetTemplatesAsync(templateDocumentType, result -> {
            CreationSheetState latest = Current();
            // Only the page is compared here, so the template result for a page still applies
            // after a source change within it.
            if (!page.equals(latest.Page)) return;
            // A null template list is shown as empty, and the result's ErrorRes is published as it
            // is, so 0 shows no error.
            List<TemplateDocument> templates = result.Value == null
                    ? Collections.emptyList() : result.Value;
            state.setValue(new CreationSheetState(latest.Page, latest.Source,
                    latest.Destinations, latest.SelectedKind, TemplateItem.Shape(templates),
                    false, 0, result.ErrorRes));
        });
    }

    private void StartImport(DocumentImporter importer, Uri source) {
        // Imports always resolve their destination as a STANDARD document.
        WithDestination("STANDARD", directoryId ->
                StartImportInto(importer, source, directoryId));
    }

    private void StartImportInto(DocumentImporter importer, Uri source, long directoryId) {
        // A running import is cancelled before it is replaced, so only one importer is active.
        if (activeImporter != null) activeImporter.Cancel();
        activeImporter = importer;
        // The generation captured here marks this import; any later start or cancel changes
        // importGeneration and silences these callbacks.
        int generation = ++importGeneration;
        SetLoading(R.string.creation_preparing_import);
        importer.Import(getApplication(), source, new DocumentImporter.Callback() {
            @Override
            public void OnProgress(DocumentImportProgress progress) {
                // Checked before posting and again on MAIN, because a cancel or the result can land in between.
                if (generation != importGeneration) return;
                MAIN.post(() -> {
                    if (generation == importGeneration && activeImporter == importer) SetLoading(progress.MessageRes);
                });
            }

            @Override
            public void OnComplete(DocumentImportResult result) {
                // Ends here if this import was cancelled or replaced before it finished.
                if (generation != importGeneration) return;
                activeImporter = null;
                // Success requires a draft; a successful result without one falls through to the
                // cancelled check and then to the error branch.
                if (result.IsSuccess() && result.Draft != null) {
                    SetLoading(0);
                    DocumentCreationCoordinator.CreateAsync(result.Draft, directoryId, created -> {
                        // Checked again because a cancel can arrive while the document is still
                        // being created.
                        if (generation != importGeneration) return;
                        if (!created.IsSuccess()) {
                            ShowError(created.ErrorRes);
                        } else {
                            // Uses the OpenExisting overload that also carries the importer's
                            // warning text.
                            events.setValue(CreationSheetEvent.OpenExisting(created.Entry,
                                    result.GetWarning(getApplication())));
                        }
                    });
                } else if (result.Error == DocumentImportResult.ErrorCode.CANCELLED) {
                    // Cancellation reported by the importer goes through CancelImport, which bumps
                    // the generation again and ends loading.
                    CancelImport();
                } else {
                    // ShowError replaces a 0 MessageRes with the generic error string.
                    ShowError(result.MessageRes);
                }
            }
        });
    }

    /**
     * Picks the directory for an action: a positive selected id runs the action at once; a
     * TYPE_FOLDER selection without a positive id resolves the folder on EXECUTOR from the CURRENT
     * or HOME fallback; anything else shows the choose-destination error. For example, with a
     * selected id of 12 the action runs with 12, and with TYPE_FOLDER at -1 and CURRENT at 5 the
     * resolver gets 5 as the fallback.
     */
    private void WithDestination(String preferredDocumentType, DestinationAction action) {
        CreationSheetState current = Current();
        long directoryId = current.SelectedDirectoryId();
        if (directoryId > 0) {
            action.Run(directoryId);
            return;
        }
        long fallback = current.FallbackDirectoryId();
        if ("TYPE_FOLDER".equals(current.SelectedKind)
                && fallback > 0) {
            SetLoading(0);
            EXECUTOR.execute(() -> {
                long resolved = CreationDestinationResolver.ResolveTypeFolderIdSync(
                        preferredDocumentType, fallback);
                // The resolved id reaches the action without a positive-id check.
                MAIN.post(() -> action.Run(resolved));
            });
            return;
        }
        ShowError(R.string.creation_choose_destination_error);
    }

    private TemplateItem FindTemplate(long directoryId) {
        // Searches only the templates in the current state.
        for (TemplateItem item : Current().Templates) {
            if (item.DirectoryId == directoryId) return item;
        }
        return null;
    }

    private void SetLoading(int progressRes) {
        CreationSheetState current = Current();
        // Starting to load always clears any shown error.
        state.setValue(new CreationSheetState(current.Page, current.Source,
                current.Destinations, current.SelectedKind, current.Templates,
                true, progressRes, 0));
    }

    private void ShowError(int errorRes) {
        CreationSheetState current = Current();
        // Ends loading and replaces a 0 error id with the generic error so that an error is always
        // shown.
        state.setValue(new CreationSheetState(current.Page, current.Source,
                current.Destinations, current.SelectedKind, current.Templates, false, 0,
                errorRes == 0 ? R.string.creation_generic_error : errorRes));
    }

    private CreationSheetState Current() {
        // Never returns null: if LiveData holds no value, a fresh Initial snapshot stands in.
        CreationSheetState value = state.getValue();
        return value == null ? CreationSheetState.Initial() : value;
    }

    @Override
    protected void onCleared() {
        // Cancels the import still running so it stops when the view model is discarded.
        if (activeImporter != null) activeImporter.Cancel();
        super.onCleared();
    }

    /**
     * The action that WithDestination runs once it has a directory id.
     */
    private interface DestinationAction {
        void Run(long directoryId);
    }
}
