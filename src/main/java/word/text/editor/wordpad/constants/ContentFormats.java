package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The content_format values of docs: HTML, or the JSON of a checklist. */
public final class ContentFormats {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("HTML", "JSON"));

    private ContentFormats() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "HTML". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "HTML";
    }
}
