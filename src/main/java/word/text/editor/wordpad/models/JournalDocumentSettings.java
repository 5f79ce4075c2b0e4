/*
 * Holds one journal entry's appearance and mood, keyed by its document id. CreateDefault fills in
 * the table's defaults, and CopyForDocument clones an existing look onto another document id. Both
 * stamp LastUpdatedAt with the current time, so neither carries over an old timestamp.
 */
package word.text.editor.wordpad.models;

/** A row of journal_document_settings: the look and mood of one journal entry. */
public class JournalDocumentSettings {
    /**
     * DocumentEntryDao.Create overwrites this with the newly inserted document's id before it
     * upserts the row, so a settings object passed there can carry any id.
     */
    public long DocumentId;
    public String PaperKey;
    public String FontKey;
    public String AccentColor;
    public String BackgroundKey;
    public String DecorationConfigJson;
    public String Mood;
    public int SettingsVersion;
    public long LastUpdatedAt;

    public JournalDocumentSettings(long documentId, String paperKey, String fontKey, String accentColor,
                                   String backgroundKey, String decorationConfigJson, String mood,
                                   int settingsVersion, long lastUpdatedAt) {
        DocumentId = documentId;
        PaperKey = paperKey;
        FontKey = fontKey;
        AccentColor = accentColor;
        BackgroundKey = backgroundKey;
        DecorationConfigJson = decorationConfigJson;
        Mood = mood;
        SettingsVersion = settingsVersion;
        LastUpdatedAt = lastUpdatedAt;
    }

    /** The column defaults of the table. */
    public static JournalDocumentSettings CreateDefault(long documentId) {
        return new JournalDocumentSettings(documentId, "DEFAULT", "DEFAULT", "DEFAULT", "DEFAULT",
                "{}", "", 1, System.currentTimeMillis());
    }

    /**
     * Every appearance field, including Mood and SettingsVersion, is carried over unchanged; only
     * DocumentId and LastUpdatedAt differ from this object.
     */
    public JournalDocumentSettings CopyForDocument(long documentId) {
        return new JournalDocumentSettings(documentId, PaperKey, FontKey, AccentColor, BackgroundKey,
                DecorationConfigJson, Mood, SettingsVersion, System.currentTimeMillis());
    }
}
