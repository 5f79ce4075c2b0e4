/*
 * Document row whose title, content, format and type start as empty, empty, HTML and STANDARD, so
 * fields left unset read as these values rather than null.
 */
package word.text.editor.wordpad.models.lan;

public final class LanDocumentRow {
    public long DocumentId;
    public long DirectoryId;
    public String Title = "";
    public String Content = "";
    public String ContentFormat = "HTML";
    public String DocumentType = "STANDARD";
    public int ItemTotalCount;
    public int ItemDoneCount;
    public long UpdatedAt;
}
