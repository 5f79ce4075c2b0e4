package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The doc_type values of docs. */
public final class DocumentTypes {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("STANDARD", "JOURNAL", "LIST", "ARTICLE"));

    private DocumentTypes() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "STANDARD". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "STANDARD";
    }
}
