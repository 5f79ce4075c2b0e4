/*
 * Identifies which editor object a payload string points at: nothing, a table, or an image with an
 * optional size and alignment. From parses pipe-separated text such as "image|medium|left",
 * trimming each part and ignoring case. Anything it does not recognise becomes NONE or UNKNOWN
 * rather than throwing. Kind-only results reuse shared instances, while each image result is a new
 * object.
 */
package word.text.editor.wordpad.service.editor;

import java.util.Locale;

public final class EditorObjectTarget {
    public enum Kind {
        NONE,
        IMAGE,
        TABLE
    }

    public enum ImageSize {
        UNKNOWN,
        SMALL,
        MEDIUM,
        FULL
    }

    public enum ImageAlign {
        UNKNOWN,
        LEFT,
        CENTER,
        RIGHT
    }

    public final Kind ObjectKind;
    public final ImageSize Size;
    public final ImageAlign Align;

    private static final String KIND_TABLE = "TABLE";
    private static final String KIND_IMAGE = "IMAGE";

    /**
     * Table and empty targets carry no image data, so a single shared instance of each is enough.
     */
    private static final EditorObjectTarget NONE =
            new EditorObjectTarget(Kind.NONE, ImageSize.UNKNOWN, ImageAlign.UNKNOWN);
    private static final EditorObjectTarget TABLE =
            new EditorObjectTarget(Kind.TABLE, ImageSize.UNKNOWN, ImageAlign.UNKNOWN);

    private EditorObjectTarget(Kind objectKind, ImageSize size, ImageAlign align) {
        ObjectKind = objectKind;
        Size = size;
        Align = align;
    }

    public static EditorObjectTarget None() {
        return NONE;
    }

    public static EditorObjectTarget Table() {
        return TABLE;
    }

    /**
     * A null size or alignment becomes UNKNOWN, so the fields of an image target are never null.
     */
    public static EditorObjectTarget Image(ImageSize size, ImageAlign align) {
        return new EditorObjectTarget(
                Kind.IMAGE,
                size == null ? ImageSize.UNKNOWN : size,
                align == null ? ImageAlign.UNKNOWN : align);
    }

    /**
     * Example: " Image | small " splits into "Image " and " small ", giving IMAGE with SMALL and
     * UNKNOWN alignment because there is no third part. For "table|x" the result is TABLE and the
     * extra part is ignored; any parts after the third are also ignored.
     */
    public static EditorObjectTarget From(String payload) {
        if (IsBlank(payload)) return NONE;

        String[] parts = payload.split("\\|");
        // A payload such as "|" is not blank, but split drops trailing empty strings and returns a
        // zero-length array; this guard keeps parts[0] from going out of bounds.
        if (parts.length == 0) return NONE;

        String kind = parts[0].trim().toUpperCase(Locale.ROOT);
        switch (kind) {
            case KIND_TABLE:
                return TABLE;
            case KIND_IMAGE:
                return Image(
                        ParseSize(parts.length > 1 ? parts[1] : null),
                        ParseAlign(parts.length > 2 ? parts[2] : null));
            default:
                return NONE;
        }
    }

    public boolean IsImage() {
        return ObjectKind == Kind.IMAGE;
    }

    public boolean IsTable() {
        return ObjectKind == Kind.TABLE;
    }

    private static boolean IsBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Matching is case-insensitive and uses Locale.ROOT; blank or unrecognised words give UNKNOWN
     * instead of an error.
     */
    private static ImageSize ParseSize(String raw) {
        if (IsBlank(raw)) return ImageSize.UNKNOWN;

        switch (raw.trim().toUpperCase(Locale.ROOT)) {
            case "SMALL":
                return ImageSize.SMALL;
            case "MEDIUM":
                return ImageSize.MEDIUM;
            case "FULL":
                return ImageSize.FULL;
            default:
                return ImageSize.UNKNOWN;
        }
    }

    /**
     * Follows the same rules as ParseSize: trimmed, compared in upper case, and UNKNOWN for
     * anything else.
     */
    private static ImageAlign ParseAlign(String raw) {
        if (IsBlank(raw)) return ImageAlign.UNKNOWN;

        switch (raw.trim().toUpperCase(Locale.ROOT)) {
            case "LEFT":
                return ImageAlign.LEFT;
            case "CENTER":
                return ImageAlign.CENTER;
            case "RIGHT":
                return ImageAlign.RIGHT;
            default:
                return ImageAlign.UNKNOWN;
        }
    }
}
