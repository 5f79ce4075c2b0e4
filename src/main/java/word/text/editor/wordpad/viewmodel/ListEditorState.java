/*
 * Immutable snapshot that ListEditorViewModel publishes after each change to the checklist editor.
 * Rows and counts are derived from the nested list model, and the composer fields describe the
 * single inline text input. The two request ids are counters that change on each request, so the
 * view can act once per new value.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.lists.ListEditorRow;

/// <summary>
/// Immutable render state for the nested checklist editor.
/// </summary>
public class ListEditorState
{
    /**
     * Composer modes: closed, new root item, new child of ComposerTargetId, and editing the text
     * of ComposerTargetId.
     */
    public static final int COMPOSER_NONE = 0;
    public static final int COMPOSER_NEW_ITEM = 1;
    public static final int COMPOSER_NEW_SUBITEM = 2;
    public static final int COMPOSER_EDIT = 3;

    public final String Title;
    /**
     * Unchecked root items, each followed by its shown descendants and an add-subitem row.
     */
    public final List<ListEditorRow> Rows;
    /**
     * Checked root items with their shown descendants; they get no add-subitem row.
     */
    public final List<ListEditorRow> CompletedRows;
    /**
     * Items at every depth; CompletedCount counts checked items at every depth.
     */
    public final int TotalCount;
    public final int CompletedCount;
    public final boolean IsCompletedExpanded;
    public final int ComposerMode;
    public final String ComposerText;
    public final String ComposerTargetId;
    /**
     * True when the composer remembers a parent, so it can switch between the root level and the
     * subitem level.
     */
    public final boolean CanChangeComposerLevel;
    public final long ComposerRequestId;
    public final long TitleFocusRequestId;
    public final boolean IsLoading;
    public final boolean IsSaving;
    public final boolean CanUndo;
    public final int ErrorRes;

    public ListEditorState(String title, List<ListEditorRow> rows, List<ListEditorRow> completedRows, int totalCount, int completedCount,
                           boolean isCompletedExpanded, int composerMode, String composerText, String composerTargetId,
                           boolean canChangeComposerLevel, long composerRequestId, long titleFocusRequestId,
                           boolean isLoading, boolean isSaving, boolean canUndo, int errorRes)
    {
        Title = title;
        Rows = rows;
        CompletedRows = completedRows;
        TotalCount = totalCount;
        CompletedCount = completedCount;
        IsCompletedExpanded = isCompletedExpanded;
        ComposerMode = composerMode;
        ComposerText = composerText;
        ComposerTargetId = composerTargetId;
        CanChangeComposerLevel = canChangeComposerLevel;
        ComposerRequestId = composerRequestId;
        TitleFocusRequestId = titleFocusRequestId;
        IsLoading = isLoading;
        IsSaving = isSaving;
        CanUndo = canUndo;
        ErrorRes = errorRes;
    }

    /**
     * True in every mode except COMPOSER_NONE.
     */
    public boolean IsComposing()
    {
        return ComposerMode != COMPOSER_NONE;
    }

    public static ListEditorState Initial()
    {
        // Loading state: no rows, the completed section expanded, composer closed, no error.
        return new ListEditorState("", Collections.emptyList(), Collections.emptyList(), 0, 0,
                true, COMPOSER_NONE, "", null, false, 0, 0, true, false, false, 0);
    }
}
