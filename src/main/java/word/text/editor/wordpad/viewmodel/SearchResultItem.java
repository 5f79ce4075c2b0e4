/*
 * Immutable search result row: null title, preview and date become empty strings, and the type is
 * normalized.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DocumentTypes;

public class SearchResultItem {
    public final long DirectoryId;
    /**
     * Boxed, so it can hold null; stored as given.
     */
    public final Long DocumentId;
    public final String Title;
    public final CharSequence Preview;
    public final String DocumentType;
    public final String DateText;

    public SearchResultItem(long directoryId,
                            Long documentId,
                            String title,
                            CharSequence preview,
                            String documentType,
                            String dateText) {
        this.DirectoryId = directoryId;
        this.DocumentId = documentId;
        this.Title = title == null ? "" : title;
        // Kept as a CharSequence, so a non-String value is stored as passed.
        this.Preview = preview == null ? "" : preview;
        this.DocumentType = DocumentTypes.Normalize(documentType);
        this.DateText = dateText == null ? "" : dateText;
    }
}
