/*
 * Document row for text-to-speech with empty title, content and language, HTML format and STANDARD
 * type as starting values.
 */
package word.text.editor.wordpad.models.tts;

public final class TtsDocumentRow {
    public long DocumentId;
    public long DirectoryId;
    public String Title = "";
    public String Content = "";
    public String ContentFormat = "HTML";
    public String DocumentType = "STANDARD";
    public String Language = "";
    public int WordCount;
    public long UpdatedAt;
}
