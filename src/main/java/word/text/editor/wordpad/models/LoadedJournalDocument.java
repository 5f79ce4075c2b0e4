package word.text.editor.wordpad.models;

/**
 * A journal entry as the editor opens it: the document, its directory entry, its appearance
 * settings and whether it is a template. The references are fixed once constructed.
 */
public class LoadedJournalDocument {
    public final Document Document;
    public final Directory Directory;
    public final JournalDocumentSettings Settings;
    public final boolean IsTemplate;

    public LoadedJournalDocument(Document document, Directory entry, JournalDocumentSettings settings,
                                 boolean isTemplate) {
        Document = document;
        Directory = entry;
        Settings = settings;
        IsTemplate = isTemplate;
    }
}
