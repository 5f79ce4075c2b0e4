package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The filter chips of the Recent tab. */
public final class RecentFilters {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("ALL", "DOCUMENTS", "ARTICLE", "JOURNAL", "CHECKLIST"));

    private RecentFilters() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "ALL". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "ALL";
    }

    /** Whether a document of the given (normalized) type shows under the filter. */
    public static boolean Accepts(String filter, String documentType) {
        switch (Normalize(filter)) {
            case "DOCUMENTS":
                return "STANDARD".equals(documentType);
            case "ARTICLE":
                return "ARTICLE".equals(documentType);
            case "JOURNAL":
                return "JOURNAL".equals(documentType);
            case "CHECKLIST":
                return "LIST".equals(documentType);
            default:
                return true;
        }
    }
}
