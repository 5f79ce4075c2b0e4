package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The filter chips of the Templates tab. */
public final class TemplateFilters {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("ALL", "DOCUMENTS", "JOURNAL"));

    private TemplateFilters() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "ALL". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "ALL";
    }

    /** The document type the templates are filtered by; null for all. */
    public static String ToDocumentType(String filter) {
        switch (Normalize(filter)) {
            case "DOCUMENTS":
                return "STANDARD";
            case "JOURNAL":
                return "JOURNAL";
            default:
                return null;
        }
    }

    /** The type a new template gets when created under the filter. */
    public static String ToCreationType(String filter) {
        return "JOURNAL".equals(Normalize(filter)) ? "JOURNAL" : "STANDARD";
    }
}
