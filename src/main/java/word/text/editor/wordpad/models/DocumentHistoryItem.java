package word.text.editor.wordpad.models;

/** A row of the history table: when a document was last opened. */
public class DocumentHistoryItem {
    private Long id;
    public Long DocumentId;
    public Long LastAccessed;

    public DocumentHistoryItem(Long documentId, Long lastAccessed) {
        DocumentId = documentId;
        LastAccessed = lastAccessed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
