package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The entry_type values of dirs. */
public final class DirectoryEntryTypes {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("NORMAL", "TEMPLATE"));

    private DirectoryEntryTypes() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "NORMAL". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "NORMAL";
    }
}
