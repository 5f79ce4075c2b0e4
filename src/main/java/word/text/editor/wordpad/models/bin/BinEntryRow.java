/*
 * One recycle-bin query row filled by BinDao_Impl; boxed fields are null when the joined document
 * or journal settings row is missing.
 */
package word.text.editor.wordpad.models.bin;

public class BinEntryRow {
    public long Id;
    public String Name;
    public Long DocumentId;
    public long DirectoryUpdatedAt;
    public String DocumentType;
    public int ItemTotalCount;
    public int ItemDoneCount;
    public Long DocumentCreatedAt;
    public Long DocumentUpdatedAt;
    public String Mood;
}
