/*
 * Holds one snapshot of the creation sheet: the page and source shown, the destinations offered,
 * the selected destination kind, the listed templates, and the loading, progress and error
 * resource ids, where 0 means none. The view model never edits a snapshot; it builds a new one for
 * each change. The lookup methods turn the selected kind, or the CURRENT and HOME kinds, into a
 * directory id by scanning Destinations, and return -1 when nothing matches.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.constants.CreationSources;
import word.text.editor.wordpad.models.CreationDestination;

/**
 * Immutable creation-sheet snapshot.
 */
public class CreationSheetState {
    public final String Page;
    public final String Source;
    public final List<CreationDestination> Destinations;
    public final String SelectedKind;
    public final List<TemplateItem> Templates;
    public final boolean IsLoading;
    public final int ProgressRes;
    public final int ErrorRes;

    public CreationSheetState(String page, String source, List<CreationDestination> destinations,
                              String selectedKind, List<TemplateItem> templates, boolean isLoading,
                              int progressRes, int errorRes) {
        Page = page;
        // The source is stored as CreationSources.Normalize returns it, so it may differ from the
        // string the caller passed.
        Source = CreationSources.Normalize(source);
        Destinations = destinations;
        SelectedKind = selectedKind;
        Templates = templates;
        IsLoading = isLoading;
        ProgressRes = progressRes;
        ErrorRes = errorRes;
    }

    /**
     * Starts on the main page in the loading state with no destinations, so every lookup returns
     * -1 until destinations arrive.
     */
    public static CreationSheetState Initial() {
        return new CreationSheetState("MAIN", "BLANK",
                Collections.emptyList(), "CURRENT",
                Collections.emptyList(), true, 0, 0);
    }

    public CreationDestination SelectedDestination() {
        return Find(SelectedKind);
    }

    public long SelectedDirectoryId() {
        CreationDestination destination = SelectedDestination();
        // Returns -1 when the selected kind is not among the current Destinations, for example in
        // the Initial state.
        return destination == null ? -1 : destination.DirectoryId;
    }

    /** The parent directory a newly created folder would go into. */
    public long FolderParentDirectoryId() {
        long selected = SelectedDirectoryId();
        // Only a positive id counts as a usable selection; 0 or -1 falls through to the fallback.
        if (selected > 0) return selected;
        return FallbackDirectoryId();
    }

    /**
     * CURRENT is preferred over HOME; for example, with only HOME at 7 offered this returns 7, and
     * with neither offered it returns -1.
     */
    public long FallbackDirectoryId() {
        CreationDestination current = Find("CURRENT");
        if (current != null) return current.DirectoryId;
        CreationDestination home = Find("HOME");
        return home == null ? -1 : home.DirectoryId;
    }

    /**
     * Linear scan where the first entry of a kind wins if kinds repeat; Destinations must not be
     * null.
     */
    private CreationDestination Find(String kind) {
        for (CreationDestination option : Destinations) {
            if (option.Kind.equals(kind)) return option;
        }
        return null;
    }
}
