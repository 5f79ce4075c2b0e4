/*
 * Loads a checklist through ListDocumentService, hands its model to a ListEditorController that
 * performs edits and undo, and publishes a new ListEditorState after each change. Publish flattens
 * the controller's snapshot into rows, using the expanded set and the composer fields. Content
 * changes call ScheduleSave, which restarts a 500 ms timer on the main handler. SaveNow sends a
 * snapshot to SaveAsync and uses saveGeneration so that only the newest save's result updates
 * state. Until a load succeeds `controller` is null, so edit methods do nothing and no save runs.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.ListEditorRow;
import word.text.editor.wordpad.models.lists.ListItem;
import word.text.editor.wordpad.models.lists.LoadedListDocument;
import word.text.editor.wordpad.service.lists.ListDocumentService;
import word.text.editor.wordpad.service.lists.ListEditorController;
import word.text.editor.wordpad.service.lists.ListHtmlConverter;
import word.text.editor.wordpad.service.lists.ListJsonCodec;

/// <summary>
/// Owns document loading, the operation controller, row derivation and debounced saving.
/// The list model stays nested; only the derived rows are flattened.
/// </summary>
public class ListEditorViewModel extends AndroidViewModel
{
    /**
     * Quiet period after the last change before saving; every new change restarts it.
     */
    private static final long AUTOSAVE_DELAY_MS = 500L;

    private final MutableLiveData<ListEditorState> state = new MutableLiveData<>(ListEditorState.Initial());
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable each time, so removeCallbacks can cancel a pending autosave.
     */
    private final Runnable autosave = this::SaveNow;
    /**
     * Only root-item ids change rendering: an expanded root shows all of its descendants at every
     * depth.
     */
    private final Set<String> expanded = new HashSet<>();

    private ListEditorController controller;
    private long documentId = -1L;
    private long directoryId = -1L;
    private String title = "";
    private boolean initialized;
    private boolean loading = true;
    private boolean saving;
    private boolean completedExpanded = true;
    private int composerMode = ListEditorState.COMPOSER_NONE;
    /**
     * Item being edited in EDIT mode, or the parent in NEW_SUBITEM mode; null for a new root item.
     */
    private String composerTargetId;
    /**
     * Parent kept so ToggleComposerLevel can switch between a root item and a child of it; null
     * turns switching off.
     */
    private String composerLevelParentId;
    private String composerText = "";
    private long composerRequestId;
    private long titleFocusRequestId;
    private boolean selectTitleOnOpen;
    private int errorRes;
    /**
     * Bumped for each save; a result whose generation no longer matches is stale and is ignored.
     */
    private int saveGeneration;

    public ListEditorViewModel(Application application)
    {
        super(application);
    }

    public LiveData<ListEditorState> GetState()
    {
        return state;
    }

    public void Initialize(long requestedDocumentId, long requestedDirectoryId, boolean selectTitle)
    {
        // Only the first call loads; later calls are ignored.
        if (initialized)
        {
            return;
        }

        initialized = true;
        selectTitleOnOpen = selectTitle;
        documentId = requestedDocumentId;
        directoryId = requestedDirectoryId;

        ListDocumentService.LoadAsync(requestedDocumentId, requestedDirectoryId, result -> {
            // On failure `controller` stays null, so editing and saving stay off and only the
            // error is shown.
            if (!result.IsSuccess() || result.Value == null)
            {
                loading = false;
                errorRes = result.ErrorRes;
                Publish();
                return;
            }

            LoadedListDocument loaded = result.Value;
            // The requested ids are replaced with those of the loaded document and directory;
            // SaveNow requires both to be positive.
            documentId = loaded.Document.getId();
            directoryId = loaded.Directory.getId();
            title = loaded.Document.getNotNullTitle();
            // The controller is built from the model's JSON serialization, not from the model
            // object.
            controller = new ListEditorController(ListJsonCodec.Serialize(loaded.Model));
            // Only top-level items with children start expanded.
            ExpandTasksWithSubitems(loaded.Model.Items);
            loading = false;
            errorRes = 0;

            if (selectTitleOnOpen)
            {
                // A new value asks the view to focus the title once.
                titleFocusRequestId++;
            }

            Publish();
        });
    }

    public void UpdateTitle(String value)
    {
        title = value;
        Publish();
        ScheduleSave();
    }

    public void StartNewItem()
    {
        composerLevelParentId = null;
        OpenComposer(ListEditorState.COMPOSER_NEW_ITEM, null, "");
    }

    public void StartNewSubitem(String parentId)
    {
        // The parent is expanded so the new child is visible once committed.
        expanded.add(parentId);
        composerLevelParentId = parentId;
        OpenComposer(ListEditorState.COMPOSER_NEW_SUBITEM, parentId, "");
    }

    public void StartEditingItem(String itemId)
    {
        // An unknown id (null text) or a missing controller opens nothing.
        String text = controller == null ? null : controller.GetText(itemId);
        if (text != null)
        {
            composerLevelParentId = null;
            OpenComposer(ListEditorState.COMPOSER_EDIT, itemId, text);
        }
    }

    public void ToggleComposerLevel()
    {
        // Example: start a subitem under P, toggle to a root item, commit and continue; the
        // composer reopens as a root item still remembering P, so toggling again targets P.
        if (composerLevelParentId == null)
        {
            return;
        }

        // StartEditingItem clears the level parent, so EDIT mode returns early at the null check
        // above.
        if (composerMode == ListEditorState.COMPOSER_NEW_SUBITEM)
        {
            composerMode = ListEditorState.COMPOSER_NEW_ITEM;
            composerTargetId = null;
        }
        else if (composerMode == ListEditorState.COMPOSER_NEW_ITEM)
        {
            composerMode = ListEditorState.COMPOSER_NEW_SUBITEM;
            composerTargetId = composerLevelParentId;
        }
        else
        {
            return;
        }

        Publish();
    }

    public void UpdateComposerText(String value)
    {
        // Text updates are dropped while the composer is closed.
        if (composerMode == ListEditorState.COMPOSER_NONE)
        {
            return;
        }

        composerText = value;
        Publish();
    }

    public void CommitComposer()
    {
        Commit(false);
    }

    public void CommitComposerAndContinue()
    {
        Commit(true);
    }

    private void Commit(boolean continueCapture)
    {
        // Values are captured before CloseComposer clears them.
        String text = composerText.trim();
        int commitMode = composerMode;
        String anchorId = composerTargetId;
        String levelParentId = composerLevelParentId;

        // Continue with blank text is a no-op and leaves the composer open, while a plain commit
        // of blank text just closes it.
        if (continueCapture && text.isEmpty())
        {
            return;
        }

        CloseComposer();

        if (controller == null || text.isEmpty())
        {
            Publish();
            return;
        }

        boolean changed;
        // A new subitem is added under its anchor, which stays expanded. An edit reports a change
        // only if the controller says the text differed, and the text edit is always ended. A new
        // root item is appended.
        if (commitMode == ListEditorState.COMPOSER_NEW_SUBITEM && anchorId != null)
        {
            controller.AddChild(anchorId, text);
            expanded.add(anchorId);
            changed = true;
        }
        else if (commitMode == ListEditorState.COMPOSER_EDIT && anchorId != null)
        {
            changed = controller.UpdateText(anchorId, text);
            controller.EndTextEdit(anchorId);
        }
        else if (commitMode == ListEditorState.COMPOSER_NEW_ITEM)
        {
            controller.AddRootItem(text);
            changed = true;
        }
        else
        {
            changed = false;
        }

        if (continueCapture)
        {
            // ReopenAfter publishes through OpenComposer, so no separate Publish is needed here.
            ReopenAfter(commitMode, anchorId, levelParentId);
        }
        else
        {
            Publish();
        }

        if (changed)
        {
            ScheduleSave();
        }
    }

    /// <summary>
    /// Reopens the composer at the level of the item just committed; after an edit it
    /// reopens for a new root item.
    /// </summary>
    private void ReopenAfter(int commitMode, String anchorId, String levelParentId)
    {
        // After a subitem under P the composer reopens for another child of P; after an edit it
        // opens a new root item with no level parent.
        composerLevelParentId = (commitMode == ListEditorState.COMPOSER_EDIT) ? null : levelParentId;

        if (commitMode == ListEditorState.COMPOSER_NEW_SUBITEM && anchorId != null)
        {
            OpenComposer(ListEditorState.COMPOSER_NEW_SUBITEM, anchorId, "");
        }
        else
        {
            OpenComposer(ListEditorState.COMPOSER_NEW_ITEM, null, "");
        }
    }

    public void CancelComposer()
    {
        if (composerMode == ListEditorState.COMPOSER_NONE)
        {
            return;
        }

        CloseComposer();
        Publish();
    }

    public void ToggleExpanded(String itemId)
    {
        if (!expanded.remove(itemId))
        {
            expanded.add(itemId);
        }
        Publish();
    }

    public void ToggleCompletedSection()
    {
        completedExpanded = !completedExpanded;
        Publish();
    }

    public void ToggleItem(String itemId)
    {
        // A false result means nothing changed, so nothing is published or saved.
        if (controller != null && controller.Toggle(itemId))
        {
            Publish();
            ScheduleSave();
        }
    }

    public void DeleteItem(String itemId)
    {
        if (controller == null || !controller.Delete(itemId))
        {
            return;
        }

        expanded.remove(itemId);
        // Deleting the composer's target closes the composer; deleting only its remembered parent
        // turns level switching off.
        if (itemId.equals(composerTargetId))
        {
            CloseComposer();
        }
        else if (itemId.equals(composerLevelParentId))
        {
            composerLevelParentId = null;
        }
        Publish();
        ScheduleSave();
    }

    public void MoveItemUp(String itemId)
    {
        if (controller != null && controller.MoveUp(itemId))
        {
            Publish();
            ScheduleSave();
        }
    }

    public void MoveItemDown(String itemId)
    {
        if (controller != null && controller.MoveDown(itemId))
        {
            Publish();
            ScheduleSave();
        }
    }

    public void SortByName(boolean ascending)
    {
        if (controller != null && controller.SortByName(ascending))
        {
            Publish();
            ScheduleSave();
        }
    }

    public void Undo()
    {
        if (controller == null || !controller.Undo())
        {
            return;
        }

        // The composer is closed after every successful undo.
        CloseComposer();
        Publish();
        ScheduleSave();
    }

    public void SaveNow()
    {
        // Cancels any pending autosave so this explicit save is not repeated 500 ms later.
        main.removeCallbacks(autosave);
        // Skipped until a load has set the controller and positive ids.
        if (controller == null || documentId <= 0 || directoryId <= 0)
        {
            return;
        }

        saving = true;
        errorRes = 0;
        Publish();

        int generation = ++saveGeneration;
        // The snapshot is taken now, so later edits go into a later save.
        ListDocumentModel snapshot = controller.Snapshot();
        ListDocumentService.SaveAsync(documentId, directoryId, title, UntitledTitle(), snapshot,
                result -> {
                    // Example: save 1 finishes after save 2 has started; 1 != 2, so it is ignored
                    // and `saving` stays true until save 2 reports.
                    if (generation != saveGeneration)
                    {
                        return;
                    }

                    saving = false;
                    errorRes = result.ErrorRes;
                    Publish();
                });
    }

    public void ClearError()
    {
        errorRes = 0;
        Publish();
    }

    public String GetExportTitle()
    {
        // A blank or whitespace-only title exports as the localized untitled string.
        String trimmed = title.trim();
        return trimmed.isEmpty() ? UntitledTitle() : trimmed;
    }

    public String GetExportHtml()
    {
        // Empty string before a successful load.
        return controller == null ? "" : ListHtmlConverter.ToExportHtml(controller.Snapshot());
    }

    public long GetDocumentId()
    {
        return documentId;
    }

    public long GetDirectoryId()
    {
        return directoryId;
    }

    private void OpenComposer(int mode, String targetId, String initialText)
    {
        composerMode = mode;
        composerTargetId = targetId;
        composerText = initialText;
        // Bumped on every open, so the view can react even when mode and target repeat the
        // previous open.
        composerRequestId++;
        Publish();
    }

    private void CloseComposer()
    {
        // Does not publish; each caller publishes when done.
        composerMode = ListEditorState.COMPOSER_NONE;
        composerTargetId = null;
        composerLevelParentId = null;
        composerText = "";
    }

    private void ExpandTasksWithSubitems(List<ListItem> items)
    {
        for (ListItem item : items)
        {
            if (!item.Children.isEmpty())
            {
                expanded.add(item.Id);
            }
        }
    }

    private String UntitledTitle()
    {
        return getApplication().getString(R.string.list_untitled);
    }

    private void ScheduleSave()
    {
        main.removeCallbacks(autosave);
        main.postDelayed(autosave, AUTOSAVE_DELAY_MS);
    }

    private void Publish()
    {
        // For the root item at index i, the row has depth 0, can move up when i > 0 and down when
        // i < n - 1. Example: unchecked, expanded root A with children B (checked) and C gives
        // working rows A, B, C and add-subitem(A), total 3, completed 1.
        List<ListEditorRow> workingRows = new ArrayList<>();
        List<ListEditorRow> completedRows = new ArrayList<>();
        int totalCount = 0;
        int completedCount = 0;

        if (controller != null)
        {
            List<ListItem> items = controller.Snapshot().Items;
            for (int i = 0; i < items.size(); i++)
            {
                ListItem item = items.get(i);
                List<ListEditorRow> target = item.IsChecked ? completedRows : workingRows;
                boolean isExpanded = expanded.contains(item.Id);
                target.add(ListEditorRow.Item(item.Id, item.Text, item.IsChecked, 0, true,
                        isExpanded, i > 0, i < items.size() - 1, CountDescendants(item),
                        item.Id.equals(composerTargetId) && composerMode == ListEditorState.COMPOSER_EDIT));

                if (isExpanded)
                {
                    AppendDescendants(item.Children, 1, target);
                    if (!item.IsChecked)
                    {
                        target.add(ListEditorRow.AddSubitem(item.Id, 1));
                    }
                }

                // Counts the root and every descendant; a checked child under an unchecked root
                // counts as completed while its row stays in the working list.
                totalCount += CountDescendants(item) + 1;
                completedCount += CountChecked(item);
            }
        }

        state.setValue(new ListEditorState(title, workingRows, completedRows, totalCount, completedCount,
                completedExpanded, composerMode, composerText, composerTargetId, composerLevelParentId != null,
                composerRequestId, titleFocusRequestId, loading, saving,
                controller != null && controller.CanUndo(), errorRes));
    }

    private void AppendDescendants(List<ListItem> items, int depth, List<ListEditorRow> rows)
    {
        // Depth-first, parent before children; rows below the root level are never marked
        // expandable, and they get no add-subitem row.
        for (int i = 0; i < items.size(); i++)
        {
            ListItem item = items.get(i);
            rows.add(ListEditorRow.Item(item.Id, item.Text, item.IsChecked, depth, false,
                    false, i > 0, i < items.size() - 1, CountDescendants(item),
                    item.Id.equals(composerTargetId) && composerMode == ListEditorState.COMPOSER_EDIT));
            AppendDescendants(item.Children, depth + 1, rows);
        }
    }

    private int CountDescendants(ListItem item)
    {
        // Counts descendants at every depth, not just direct children: A with child B, which has
        // child C, gives 2.
        int count = item.Children.size();
        for (ListItem child : item.Children)
        {
            count += CountDescendants(child);
        }
        return count;
    }

    private int CountChecked(ListItem item)
    {
        int count = item.IsChecked ? 1 : 0;
        for (ListItem child : item.Children)
        {
            count += CountChecked(child);
        }
        return count;
    }

    @Override
    protected void onCleared()
    {
        // A pending autosave is cancelled here rather than run.
        main.removeCallbacks(autosave);
        super.onCleared();
    }
}
