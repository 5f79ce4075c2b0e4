/*
 * Row data for one folder on the home screen; the role is normalized when built.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DirectoryRoles;

public class HomeFolderItem {
    public final long DirectoryId;
    public final String Name;
    public final String Role;
    public final boolean IsProtected;

    public HomeFolderItem(long directoryId, String name, String role, boolean isProtected) {
        DirectoryId = directoryId;
        Name = name;
        Role = DirectoryRoles.Normalize(role);
        IsProtected = isProtected;
    }

    public boolean IsSystem() {
        // Any normalized role other than NONE counts as a system folder.
        return !"NONE".equals(Role);
    }
}
