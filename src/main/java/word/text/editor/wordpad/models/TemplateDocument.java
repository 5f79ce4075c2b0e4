/*
 * Pairs a Directory with its Document; a null directory or a role of NONE means not a system
 * template, and previews longer than 180 characters are cut with an ellipsis.
 */
package word.text.editor.wordpad.models;

public class TemplateDocument {
    public Directory Directory;
    public Document Document;

    public boolean IsSystemTemplate() {
        return Directory != null && !"NONE".equals(Directory.Role);
    }

    public String GetPreviewText() {
        if (Document == null || Document.PreviewText == null)
            return "";

        String preview = Document.PreviewText.trim();
        return preview.length() > 180 ? preview.substring(0, 180) + "..." : preview;
    }
}
