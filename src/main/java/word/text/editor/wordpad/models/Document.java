/*
 * Holds one row of the docs table as mutable fields. Each longer constructor first calls the
 * shorter one, so every one of them stamps CreatedAt and LastUpdatedAt from a single clock read
 * and marks the row not deleted. The no-argument constructor suits readers that set columns one at
 * a time, as TemplateDao_Impl.readDocument does. The getters return "" or the default type and
 * format in place of null.
 */
package word.text.editor.wordpad.models;

/** A row of the docs table. */
public class Document {
    private Long id;
    public String Title;
    public String Content;
    public Long CreatedAt;
    public Long LastUpdatedAt;
    public Boolean IsDeleted;
    public String Tags;
    public String Background;
    /**
     * These defaults apply only until a reader assigns the column; a NULL column read from the
     * database leaves the field null, which is why getDocumentType and getContentFormat fall back
     * to the same values.
     */
    public String DocType = "STANDARD";
    public String ContentFormat = "HTML";
    public String PreviewText = "";
    public int WordCount;
    public int ItemTotalCount;
    public int ItemDoneCount;
    public String Language = "";

    public Document() {
    }

    public Document(String title, String content, String tags) {
        long now = System.currentTimeMillis();
        Title = title;
        Content = content;
        Tags = tags;
        CreatedAt = now;
        LastUpdatedAt = now;
        IsDeleted = false;
    }

    public Document(String title, String content, String tags, String docType) {
        this(title, content, tags);
        DocType = docType;
    }

    public Document(String title, String content, String tags, String docType, String contentFormat) {
        this(title, content, tags, docType);
        ContentFormat = contentFormat;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNotNullContent() {
        return Content == null ? "" : Content;
    }

    public String getNotNullTitle() {
        return Title == null ? "" : Title;
    }

    public String getDocumentType() {
        return DocType == null ? "STANDARD" : DocType;
    }

    public String getContentFormat() {
        return ContentFormat == null ? "HTML" : ContentFormat;
    }
}
