/*
 * Holds an immutable snapshot of the home screen: the current directory and whether it is the
 * root, the breadcrumb path, folders split into system and user lists, the documents, and the
 * multi-selection state. Initial is a loading root state with id -1, an empty name and empty
 * lists.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Immutable state of the home screen.
 */
public class HomeState {
    public final boolean IsLoading;
    public final long DirectoryId;
    public final String DirectoryName;
    public final boolean IsRoot;
    public final List<HomeCrumb> Breadcrumb;
    public final List<HomeFolderItem> SystemFolders;
    public final List<HomeFolderItem> UserFolders;
    public final List<HomeDocumentItem> Documents;
    public final boolean IsSelectionMode;
    public final Set<Long> SelectedIds;

    public HomeState(boolean isLoading, long directoryId, String directoryName, boolean isRoot,
                     List<HomeCrumb> breadcrumb, List<HomeFolderItem> systemFolders,
                     List<HomeFolderItem> userFolders, List<HomeDocumentItem> documents,
                     boolean isSelectionMode, Set<Long> selectedIds) {
        IsLoading = isLoading;
        DirectoryId = directoryId;
        DirectoryName = directoryName;
        IsRoot = isRoot;
        Breadcrumb = breadcrumb;
        SystemFolders = systemFolders;
        UserFolders = userFolders;
        Documents = documents;
        IsSelectionMode = isSelectionMode;
        SelectedIds = selectedIds;
    }

    public static HomeState Initial() {
        return new HomeState(true, -1, "", true,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), false, Collections.emptySet());
    }

    /**
     * Looks only at the folder and document lists, ignoring IsLoading, so the Initial state
     * reports empty while it is still loading.
     */
    public boolean IsEmpty() {
        return SystemFolders.isEmpty() && UserFolders.isEmpty() && Documents.isEmpty();
    }
}
