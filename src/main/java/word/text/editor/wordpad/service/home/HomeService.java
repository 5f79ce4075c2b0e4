package word.text.editor.wordpad.service.home;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import word.text.editor.wordpad.constants.DirectoryRoles;
import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.home.HomeEntryRow;
import word.text.editor.wordpad.utils.DbUtils;
import word.text.editor.wordpad.viewmodel.HomeDocumentItem;
import word.text.editor.wordpad.viewmodel.HomeFolderItem;

/**
 * Builds the Home browser's contents for one directory from the directory
 * tree.
 */
public final class HomeService {

    /** Display order of the system roots: Saved, List, Journal, Imports. */
    private static final List<String> SYSTEM_ROLE_ORDER = Arrays.asList(
            "SAVED_PAGES_ROOT",
            "LIST_ROOT",
            "JOURNAL_ROOT",
            "IMPORTS_ROOT");

    private HomeService() {
    }

    /** Everything inside one directory, already split and ordered for the UI. */
    public static final class DirectoryContents {
        /**
         * These lists are the ones built in LoadSync, stored as given and not copied or wrapped.
         */
        public final List<HomeFolderItem> SystemFolders;
        public final List<HomeFolderItem> UserFolders;
        public final List<HomeDocumentItem> Documents;

        DirectoryContents(List<HomeFolderItem> systemFolders,
                          List<HomeFolderItem> userFolders,
                          List<HomeDocumentItem> documents) {
            SystemFolders = systemFolders;
            UserFolders = userFolders;
            Documents = documents;
        }
    }

    /**
     * Loads one level of the tree: system folders (in fixed role order), user
     * folders and documents, each in the order the DAO returned them.
     */
    public static DirectoryContents LoadSync(long directoryId) {
        // Only one level is read: the DAO returns the direct entries of this directory, and
        // subfolder contents are not loaded.
        List<HomeEntryRow> rows = DbUtils.GetAppDb().homeDao().GetEntries(directoryId);
        List<HomeFolderItem> systemFolders = new ArrayList<>();
        List<HomeFolderItem> userFolders = new ArrayList<>();
        List<HomeDocumentItem> documents = new ArrayList<>();
        for (HomeEntryRow row : rows) {
            // Any row that is not a "FOLDER" counts as a document entry, and it is dropped when it
            // has no DocumentId.
            if ("FOLDER".equals(row.DirectoryType)) {
                HomeFolderItem folder = new HomeFolderItem(
                        row.Id, Safe(row.Name), DirectoryRoles.Normalize(row.Role), row.IsProtected);
                // System and user folders go into separate lists so only the system ones are
                // re-sorted; user folders and documents keep the DAO order.
                if (folder.IsSystem()) {
                    systemFolders.add(folder);
                } else {
                    userFolders.add(folder);
                }
            } else if (row.DocumentId != null) {
                documents.add(ToDocumentItem(row));
            }
        }
        SortSystemFolders(systemFolders);
        return new DirectoryContents(systemFolders, userFolders, documents);
    }

    private static HomeDocumentItem ToDocumentItem(HomeEntryRow row) {
        String documentType = DocumentTypes.Normalize(row.DocumentType);
        boolean isList = "LIST".equals(documentType);
        // A document without its own timestamps falls back to the directory entry's update time,
        // so both dates can end up equal to it.
        long createdAt = row.DocumentCreatedAt == null
                ? row.DirectoryUpdatedAt
                : row.DocumentCreatedAt.longValue();
        long updatedAt = row.DocumentUpdatedAt == null
                ? row.DirectoryUpdatedAt
                : row.DocumentUpdatedAt.longValue();
        // Lists get no preview text.
        String preview = isList ? "" : Safe(row.PreviewText);
        return new HomeDocumentItem(
                row.Id,
                row.DocumentId,
                Safe(row.Name),
                preview,
                documentType,
                createdAt,
                updatedAt,
                row.ItemDoneCount,
                row.ItemTotalCount,
                Safe(row.Mood));
    }

    /**
     * Orders system folders by their role's position in the fixed order;
     * unknown roles go last. The sort is stable, so ties keep the DAO order.
     */
    private static void SortSystemFolders(List<HomeFolderItem> folders) {
        folders.sort(Comparator.comparingInt(folder -> {
            // A role missing from the list, null included, gives -1 and is mapped to size(), which
            // is 4, placing it after all four known roles.
            int index = SYSTEM_ROLE_ORDER.indexOf(folder.Role);
            return index < 0 ? SYSTEM_ROLE_ORDER.size() : index;
        }));
    }

    /**
     * Null names, previews and moods become empty strings, so the view models never receive null
     * text.
     */
    private static String Safe(String value) {
        return value == null ? "" : value;
    }
}
