package word.text.editor.wordpad.models;

/** A progress report from an importer: a string resource to show and a percentage (0 to 100). */
public final class DocumentImportProgress {
    public final int MessageRes;
    public final int Percent;

    public DocumentImportProgress(int messageRes, int percent) {
        MessageRes = messageRes;
        Percent = Math.max(0, Math.min(100, percent));
    }
}
