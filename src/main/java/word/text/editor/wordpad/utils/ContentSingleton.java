package word.text.editor.wordpad.utils;

/**
 * Hands a document's content (often large HTML) from one screen to the next, where an Intent
 * extra could exceed the binder limit. The sender calls setString before starting the screen;
 * the receiver reads getString and calls release when done.
 */
public final class ContentSingleton {
    private static final ContentSingleton INSTANCE = new ContentSingleton();

    /** Written on the main thread and read from background workers, hence volatile. */
    private volatile String content = "";

    private ContentSingleton() {
    }

    public static ContentSingleton getInstance() {
        return INSTANCE;
    }

    /** Never null: "" when nothing was set or after release. */
    public String getString() {
        return content;
    }

    /** A null value is stored as "". */
    public void setString(String value) {
        content = value == null ? "" : value;
    }

    /** Drops the held content so it can be garbage collected. */
    public void release() {
        content = "";
    }
}
