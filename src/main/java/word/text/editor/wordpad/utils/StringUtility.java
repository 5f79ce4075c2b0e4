package word.text.editor.wordpad.utils;

/** String checks. */
public final class StringUtility {
    private StringUtility() {
    }

    /** Whether the string has any non-blank text. */
    public static boolean validateString(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
