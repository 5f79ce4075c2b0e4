/*
 * Decides whether a new folder may be created inside a parent directory: premium users may create
 * one anywhere, others only at the top level, which is a non-positive parent id or the root
 * directory's id.
 */
package word.text.editor.wordpad.service;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.utils.Utility;

public final class FolderCreationEntitlement {

    private FolderCreationEntitlement() {
    }

    /**
     * Example, not premium, root id 1: parent 1 gives true, parent 0 gives true, parent 5 gives
     * false.
     */
    public static boolean AllowsFolderIn(final long parentDirectoryId) {
        if (Utility.PREMIUM_PURCHASE) return true;
        if (parentDirectoryId <= 0) return true;
        return IsRoot(parentDirectoryId);
    }

    // An unknown root directory is treated as a match
    private static boolean IsRoot(final long parentDirectoryId) {
        final Directory root = ApplicationClass.rootDirectory;
        return root == null
                || root.getId() == null
                || root.getId() == parentDirectoryId;
    }
}
