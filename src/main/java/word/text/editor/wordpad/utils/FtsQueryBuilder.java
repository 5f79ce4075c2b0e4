package word.text.editor.wordpad.utils;

/**
 * Turns what the user typed into an FTS4 MATCH expression. The result is bound as a query
 * parameter; it is never spliced into SQL.
 */
public final class FtsQueryBuilder {
    private FtsQueryBuilder() {
    }

    /**
     * Each whitespace-separated term becomes one quoted phrase with a prefix star, for example
     * {@code e-mail draft} gives {@code "e mail*" "draft*"}; the phrases are ANDed. Characters the
     * tokenizer would split on (punctuation, quotes, stars) become spaces inside the phrase, so
     * FTS operators such as OR, NOT, NEAR, '-' or '"' typed by the user stay plain text. Terms with
     * no letter or digit are dropped; null, blank or punctuation-only input gives "".
     */
    public static String build(String rawQuery) {
        if (rawQuery == null) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (String term : rawQuery.trim().split("\\s+")) {
            String words = Words(term);
            if (words.isEmpty()) {
                continue;
            }
            if (query.length() > 0) {
                query.append(' ');
            }
            query.append('"').append(words).append("*\"");
        }
        return query.toString();
    }

    /** The letters and digits of one term, with each run of other characters as one space. */
    private static String Words(String term) {
        StringBuilder words = new StringBuilder();
        boolean pendingSpace = false;
        for (int i = 0; i < term.length(); ) {
            int codePoint = term.codePointAt(i);
            i += Character.charCount(codePoint);
            if (IsTokenChar(codePoint)) {
                if (pendingSpace && words.length() > 0) {
                    words.append(' ');
                }
                pendingSpace = false;
                words.appendCodePoint(codePoint);
            } else {
                pendingSpace = true;
            }
        }
        return words.toString();
    }

    /** Letters, digits and combining marks, as the unicode61 tokenizer keeps them. */
    private static boolean IsTokenChar(int codePoint) {
        if (Character.isLetterOrDigit(codePoint)) {
            return true;
        }
        int type = Character.getType(codePoint);
        return type == Character.NON_SPACING_MARK
                || type == Character.COMBINING_SPACING_MARK
                || type == Character.ENCLOSING_MARK;
    }
}
