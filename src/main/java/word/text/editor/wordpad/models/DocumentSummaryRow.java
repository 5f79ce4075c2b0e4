package word.text.editor.wordpad.models;

/** The id and content of a document whose summary columns are filled in. */
public class DocumentSummaryRow {
    public long Id;
    public String Content;
    public String ContentFormat;
}
