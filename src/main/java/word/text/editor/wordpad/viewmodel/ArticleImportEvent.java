/*
 * A one-shot signal from the article import view model: either open a newly created document or
 * show the paywall. Instances come only from the two factories.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.models.CreatedDocumentEntry;

public final class ArticleImportEvent {
    public enum Type {
        OPEN_DOCUMENT,
        PAYWALL
    }

    public final long Id;
    public final Type EventType;
    public final CreatedDocumentEntry CreatedEntry;

    private ArticleImportEvent(Type eventType, CreatedDocumentEntry createdEntry) {
        // The nanosecond clock reading is the id that ConsumeEvent compares, so a consumer clears
        // only the event it actually handled.
        Id = System.nanoTime();
        EventType = eventType;
        CreatedEntry = createdEntry;
    }

    public static ArticleImportEvent OpenDocument(CreatedDocumentEntry entry) {
        return new ArticleImportEvent(Type.OPEN_DOCUMENT, entry);
    }

    public static ArticleImportEvent Paywall() {
        return new ArticleImportEvent(Type.PAYWALL, null);
    }
}
