/*
 * Flat holder for one search hit. Its dir* fields hold a directory entry's columns, and the two
 * snippet fields hold the text matched in the file name and in the content. toDirectory turns the
 * entry part into a Directory and leaves the snippets behind.
 */
package word.text.editor.wordpad.models;

/** A search hit: the matching directory entry's columns with the FTS snippets. */
public class SearchResultRow {
    public Long dirId;
    public Long dirParentId;
    public String dirName;
    public String dirPath;
    public String dirType;
    public Long dirDocId;
    public Long dirCreatedAt;
    public Long dirLastUpdatedAt;
    public Boolean dirIsDeleted;
    public Boolean dirLocked;
    public Boolean dirStarred;
    public String dirRole;
    public boolean dirIsHidden;
    public boolean dirIsProtected;
    public String dirEntryType;
    public String fileSnippet;
    public String contentSnippet;

    /**
     * The fields are passed in the full constructor's parameter order, so nullable columns stay
     * null; the snippets are not part of the result and must be read from this row.
     */
    public Directory toDirectory() {
        return new Directory(dirId, dirParentId, dirName, dirPath, dirType, dirDocId, dirCreatedAt,
                dirLastUpdatedAt, dirIsDeleted, dirLocked, dirStarred, dirRole, dirIsHidden,
                dirIsProtected, dirEntryType);
    }
}
