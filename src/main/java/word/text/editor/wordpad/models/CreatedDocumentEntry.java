package word.text.editor.wordpad.models;

/** The ids of a document and of the directory entry created for it together. */
public class CreatedDocumentEntry {
    public final long DocumentId;
    public final long DirectoryId;

    public CreatedDocumentEntry(long documentId, long directoryId) {
        DocumentId = documentId;
        DirectoryId = directoryId;
    }
}
