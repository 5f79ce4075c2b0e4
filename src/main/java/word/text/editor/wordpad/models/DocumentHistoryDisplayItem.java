package word.text.editor.wordpad.models;

/** A history row with the name of its document's directory entry. */
public class DocumentHistoryDisplayItem {
    public final Long Id;
    public final Long DocumentId;
    public final Long LastAccessed;
    public final String Name;

    public DocumentHistoryDisplayItem(Long id, Long documentId, Long lastAccessed, String name) {
        Id = id;
        DocumentId = documentId;
        LastAccessed = lastAccessed;
        Name = name;
    }
}
