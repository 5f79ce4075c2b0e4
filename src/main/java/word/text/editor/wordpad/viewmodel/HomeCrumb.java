/*
 * One breadcrumb step on the home screen: a directory id, its display name and whether it is the
 * root.
 */
package word.text.editor.wordpad.viewmodel;

public class HomeCrumb {
    public final long DirectoryId;
    public final String Name;
    public final boolean IsRoot;

    public HomeCrumb(long directoryId, String name, boolean isRoot) {
        DirectoryId = directoryId;
        Name = name;
        IsRoot = isRoot;
    }
}
