package word.text.editor.wordpad.models;

import word.text.editor.wordpad.constants.DocumentTypes;

/**
 * A document ready to be created: its title, content, type and, for a journal, its settings.
 * Content is HTML, or a checklist's JSON when the type is LIST.
 */
public final class DocumentDraft {
    public final String Title;
    public final String Content;
    public final String DocumentType;
    /** Only read for JOURNAL drafts; null means the default journal look. */
    public final JournalDocumentSettings JournalSettings;
    /** The content's language tag, "" when unknown. */
    public final String Language;

    public DocumentDraft(String title, String content, String docType,
                         JournalDocumentSettings journalSettings) {
        this(title, content, docType, journalSettings, "");
    }

    private DocumentDraft(String title, String content, String docType,
                          JournalDocumentSettings journalSettings, String language) {
        Title = title == null ? "" : title;
        Content = content == null ? "" : content;
        DocumentType = DocumentTypes.Normalize(docType);
        JournalSettings = journalSettings;
        Language = language == null ? "" : language.trim();
    }

    public static DocumentDraft Standard(String title, String html) {
        return new DocumentDraft(title, html, "STANDARD", null, "");
    }

    /** A saved web article, keeping the language the page declared. */
    public static DocumentDraft Article(String title, String html, String language) {
        return new DocumentDraft(title, html, "ARTICLE", null, language);
    }
}
