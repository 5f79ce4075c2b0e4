/*
 * Recent-items row that carries the parent's id, role and name alongside document type, counts,
 * timestamps and mood; boxed fields may be null.
 */
package word.text.editor.wordpad.models.recent;

public class RecentEntryRow {
    public long Id;
    public String Name;
    public Long DocumentId;
    public Long ParentId;
    public long DirectoryUpdatedAt;
    public String DocumentType;
    public String ParentRole;
    public String ParentName;
    public int ItemTotalCount;
    public int ItemDoneCount;
    public Long DocumentCreatedAt;
    public Long DocumentUpdatedAt;
    public String Mood;
}
