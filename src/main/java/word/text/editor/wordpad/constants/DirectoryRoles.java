package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The role values of dirs: NONE, one of the system folders, or a built-in template's role. */
public final class DirectoryRoles {
    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList("NONE", "TEMPLATE_ROOT", "SAVED_PAGES_ROOT", "LIST_ROOT", "JOURNAL_ROOT", "IMPORTS_ROOT"));

    private DirectoryRoles() {
    }

    /**
     * Upper-cases and trims the value; null or anything unknown becomes "NONE". A built-in
     * template's own role (BUILTIN_TEMPLATE_*, see TemplateService) is kept.
     */
    public static String Normalize(String value) {
        String key = value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
        return VALUES.contains(key) || key.startsWith("BUILTIN_TEMPLATE_") ? key : "NONE";
    }
}
