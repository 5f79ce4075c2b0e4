/*
 * Flat row combining directory fields (type, role, parent, path) with document fields (preview,
 * counts, timestamps, mood); boxed fields such as ParentId and Locked can hold null, primitives
 * cannot.
 */
package word.text.editor.wordpad.models.home;

public class HomeEntryRow {
    public long Id;
    public String Name;
    public Long DocumentId;
    public long DirectoryUpdatedAt;
    public String DirectoryType;
    public String DocumentType;
    public String Role;
    public Long ParentId;
    public String Path;
    public String PreviewText;
    public Boolean Locked;
    public int ItemTotalCount;
    public int ItemDoneCount;
    public boolean IsProtected;
    public Long DocumentCreatedAt;
    public Long DocumentUpdatedAt;
    public String Mood;
}
