package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A journal entry's mood; the empty string is no mood. */
public final class JournalMoods {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("HAPPY", "LOVED", "CALM", "CONTENT", "FOCUSED", "ANGRY", "TIRED", "ANXIOUS", "LOW", "INSPIRED"));

    private JournalMoods() {
    }

    /** Upper-cases and trims the value; null or anything unknown becomes "". */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) ? key : "";
    }

    public static List<String> All() {
        return VALUES;
    }
}
