package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The sort keys of the Recent tab. */
public final class RecentSortKeys {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("LAST_MODIFIED", "ALPHABETICAL", "DATE_CREATED"));

    private RecentSortKeys() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "LAST_MODIFIED". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "LAST_MODIFIED";
    }
}
