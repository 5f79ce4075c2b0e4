package word.text.editor.wordpad.importers;

import androidx.annotation.NonNull;

import org.jsoup.nodes.TextNode;

/**
 * Turns plain text into editor HTML: blank lines separate paragraphs, single line breaks become
 * {@code <br>}, and markup characters are escaped so the text can never become tags.
 */
public final class PlainTextHtmlConverter {
    /** One or more lines holding nothing but spaces or tabs, between two line breaks. */
    private static final String PARAGRAPH_BREAK = "\n[ \t\f\u000B]*(?:\n[ \t\f\u000B]*)+";

    private PlainTextHtmlConverter() {}

    /**
     * Null or blank text gives "". For example {@code "a\n\nb\nc"} gives
     * {@code "<p>a</p><p>b<br>c</p>"}, and {@code "x < y"} gives {@code "<p>x &lt; y</p>"}.
     */
    @NonNull
    public static String Convert(String text) {
        if (text == null) return "";
        // CRLF and a lone CR count as line breaks; a leading byte-order mark is not text.
        String normalized = text.replace("\r\n", "\n").replace('\r', '\n');
        if (normalized.startsWith("\uFEFF")) normalized = normalized.substring(1);
        final StringBuilder html = new StringBuilder();
        for (final String paragraph : normalized.split(PARAGRAPH_BREAK)) {
            final String[] lines = paragraph.split("\n", -1);
            // Blank lines at either end of a paragraph (only possible at the start or end of the
            // text) are dropped; a paragraph with no text at all is skipped.
            int first = 0;
            int last = lines.length - 1;
            while (first <= last && lines[first].trim().isEmpty()) first++;
            while (last >= first && lines[last].trim().isEmpty()) last--;
            if (first > last) continue;
            html.append("<p>");
            for (int index = first; index <= last; index++) {
                if (index > first) html.append("<br>");
                html.append(EscapeLine(lines[index]));
            }
            html.append("</p>");
        }
        return html.toString();
    }

    /**
     * Escapes one line through TextNode, like the other converters, with trailing whitespace
     * removed. HTML collapses spaces, so indentation and runs of spaces keep their width: a tab
     * counts as four spaces, leading spaces become no-break spaces, and inside a run every other
     * space does.
     */
    private static String EscapeLine(String line) {
        final String expanded = line.replace("\t", "    ").replaceAll("\\s+$", "");
        final StringBuilder spaced = new StringBuilder(expanded.length());
        boolean leading = true;
        boolean previousSpace = false;
        for (int index = 0; index < expanded.length(); index++) {
            final char character = expanded.charAt(index);
            if (character == ' ') {
                spaced.append(leading || previousSpace ? '\u00A0' : ' ');
                // Alternating: after a no-break space inside a run the next one is plain again.
                previousSpace = !leading && !previousSpace;
            } else {
                leading = false;
                previousSpace = false;
                spaced.append(character);
            }
        }
        return new TextNode(spaced.toString()).outerHtml();
    }
}
