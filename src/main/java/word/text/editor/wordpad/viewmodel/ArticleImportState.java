/*
 * An immutable snapshot of the article import screen: offered destinations and the chosen one, the
 * URL text, three busy flags, progress, an error and the preview draft. The view model replaces
 * the whole object on every change, and the helper methods derive button and selection state from
 * it.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.importers.ArticleImportDraft;
import word.text.editor.wordpad.importers.ArticleLink;
import word.text.editor.wordpad.models.CreationDestination;

public final class ArticleImportState {
    public final List<CreationDestination> Destinations;
    public final long SelectedDestinationId;
    public final String Url;
    public final boolean IsResolvingDestinations;
    public final boolean IsImporting;
    public final boolean IsSaving;
    public final int ProgressRes;
    /**
     * Percentage for the progress bar. The view model sets 0 or 100 itself and otherwise copies
     * the importer's reported percent.
     */
    public final int Progress;
    /**
     * A string resource id, where 0 means no error is shown.
     */
    public final int ErrorRes;
    public final ArticleImportDraft Preview;

    public ArticleImportState(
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
        Destinations = destinations;
        SelectedDestinationId = selectedDestinationId;
        Url = url;
        IsResolvingDestinations = isResolvingDestinations;
        IsImporting = isImporting;
        IsSaving = isSaving;
        ProgressRes = progressRes;
        Progress = progress;
        ErrorRes = errorRes;
        Preview = preview;
    }

    public static ArticleImportState Initial() {
        // Destinations are still being resolved at start, so the busy flag is true. A selected id
        // of -1 means nothing is chosen.
        return new ArticleImportState(Collections.emptyList(), -1L, "", true, false, false, 0, 0, 0, null);
    }

    public boolean IsBusy() {
        return IsResolvingDestinations || IsImporting || IsSaving;
    }

    public boolean IsUrlValid() {
        return ArticleLink.IsValid(Url);
    }

    public boolean CanCreatePreview() {
        // A positive destination id is required, so the initial -1 keeps preview creation disabled
        // until a destination is set.
        return IsUrlValid() && SelectedDestinationId > 0 && !IsBusy();
    }

    /**
     * Linear search over Destinations. It returns null when no option matches, for example before
     * destinations load or while the selection is -1.
     */
    public CreationDestination SelectedDestination() {
        for (CreationDestination option : Destinations) {
            if (option.DirectoryId == SelectedDestinationId) return option;
        }
        return null;
    }
}
