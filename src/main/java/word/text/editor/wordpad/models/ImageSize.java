package word.text.editor.wordpad.models;

/**
 * The width and height an image is inserted with in the legacy editor, scaled to the editor's
 * default image width with its aspect ratio kept.
 */
public class ImageSize {
    /** Width in CSS pixels an inserted image gets. */
    public static final int DEFAULT_WIDTH = 320;
    /** Height used while the image's own size is unknown (4:3 at the default width). */
    public static final int DEFAULT_HEIGHT = 240;

    public int Width = DEFAULT_WIDTH;
    public int Height = DEFAULT_HEIGHT;

    public ImageSize() {
    }

    /** Scales to {@link #DEFAULT_WIDTH}; an unknown (non-positive) size falls back to the defaults. */
    public void ScaleToDefaultWidth() {
        if (Width <= 0 || Height <= 0) {
            Width = DEFAULT_WIDTH;
            Height = DEFAULT_HEIGHT;
            return;
        }
        Height = Math.max(1, Math.round(Height * (DEFAULT_WIDTH / (float) Width)));
        Width = DEFAULT_WIDTH;
    }
}
