/*
 * Journal paper, font and accent keys, each starting as the literal DEFAULT.
 */
package word.text.editor.wordpad.models.lan;

public final class LanJournalAppearance {
    public String PaperKey = "DEFAULT";
    public String FontKey = "DEFAULT";
    public String AccentColor = "DEFAULT";
}
