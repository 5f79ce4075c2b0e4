package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Where a new document comes from on the Create sheet. */
public final class CreationSources {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("BLANK", "OCR", "JOURNAL", "TEXT", "TEMPLATE", "ARTICLE"));

    private CreationSources() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "BLANK". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "BLANK";
    }
}
