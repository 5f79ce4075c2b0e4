/*
 * Flattens HTML to plain text by walking the parsed body with Jsoup's NodeTraversor. Text nodes
 * are cleaned and appended as they are met, and elements add a separator, br on entry and table
 * cells, rows, tables and block tags on exit, so text from neighbouring blocks doesn't run
 * together. A final pass drops zero-width characters, turns unusual spaces and control characters
 * into spaces, collapses every whitespace run, line breaks included, to one space and trims. Null
 * input or a missing body gives an empty string.
 */
package word.text.editor.wordpad.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

public final class HtmlPlainText {

    /**
     * Zero-width space, non-joiner, joiner and byte-order mark are deleted outright rather than
     * turned into spaces.
     */
    private static final Pattern INVISIBLE_CHARS_PATTERN =
            Pattern.compile("[\\u200B\\u200C\\u200D\\uFEFF]");
    /**
     * No-break and other Unicode space characters become ordinary spaces.
     */
    private static final Pattern NON_STANDARD_SPACES_PATTERN =
            Pattern.compile("[\\u00A0\\u1680\\u180E\\u2000-\\u200A\\u202F\\u205F\\u3000]");
    /**
     * Without UNICODE_CHARACTER_CLASS this matches ASCII control characters; carriage return, line
     * feed and tab are excluded here and left to the whitespace collapse.
     */
    private static final Pattern CONTROL_CHARS_PATTERN =
            Pattern.compile("[\\p{Cntrl}&&[^\r\n\t]]");
    /**
     * Block tags that end with a newline; table parts have their own separators in tail.
     */
    private static final Set<String> BLOCK_BREAK_TAGS = new HashSet<>(Arrays.asList(
            "p", "div", "li", "ul", "ol", "blockquote", "pre", "h1", "h2", "h3", "h4", "h5", "h6"
    ));

    private HtmlPlainText() {
    }

    @NonNull
    public static String Convert(@Nullable final String html) {
        if (html == null) {
            return "";
        }

        final Element body = Jsoup.parse(html).body();
        if (body == null) {
            return "";
        }

        final StringBuilder textBuilder = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(@NonNull final Node node, final int depth) {
                if (node instanceof TextNode) {
                    AppendTextToken(textBuilder, ((TextNode) node).text());
                    return;
                }

                // br has no children, so adding its newline on entry puts it between the text
                // before and after it.
                if (node instanceof Element && "br".equals(((Element) node).normalName())) {
                    AppendDelimiter(textBuilder, '\n');
                }
            }

            @Override
            public void tail(@NonNull final Node node, final int depth) {
                if (!(node instanceof Element)) {
                    return;
                }

                final String tagName = ((Element) node).normalName();
                // Cells end with a space and rows with a newline, so a row like a|b becomes "a b"
                // plus a newline.
                if ("td".equals(tagName) || "th".equals(tagName)) {
                    AppendDelimiter(textBuilder, ' ');
                } else if ("tr".equals(tagName)) {
                    AppendDelimiter(textBuilder, '\n');
                } else if ("table".equals(tagName)) {
                    AppendDelimiter(textBuilder, '\n');
                    AppendDelimiter(textBuilder, '\n');
                } else if (BLOCK_BREAK_TAGS.contains(tagName)) {
                    AppendDelimiter(textBuilder, '\n');
                }
            }
        }, body);

        return NormalizePlainText(textBuilder.toString());
    }

    /**
     * Null tokens and tokens that clean down to nothing are skipped, so blank text nodes add
     * nothing.
     */
    private static void AppendTextToken(final StringBuilder textBuilder, @Nullable final String token) {
        if (token == null) {
            return;
        }

        final String normalizedToken = NormalizeTextToken(token);
        if (normalizedToken.isEmpty()) {
            return;
        }

        // Adjacent text tokens keep their own edge whitespace, so a word split across nodes
        // stays whole.
        textBuilder.append(normalizedToken);
    }

    /**
     * A separator is never the first character and never follows whitespace; e.g. after "a" a td
     * adds a space to give "a ", then the closing tr sees a trailing space and adds nothing.
     */
    private static void AppendDelimiter(final StringBuilder textBuilder, final char delimiter) {
        if (textBuilder.length() == 0) {
            return;
        }

        final char lastCharacter = textBuilder.charAt(textBuilder.length() - 1);
        if (Character.isWhitespace(lastCharacter)) {
            return;
        }

        textBuilder.append(delimiter);
    }

    @NonNull
    private static String NormalizeTextToken(@NonNull final String token) {
        final String withoutInvisible = INVISIBLE_CHARS_PATTERN.matcher(token).replaceAll("");
        final String withoutNonStandardSpaces = NON_STANDARD_SPACES_PATTERN.matcher(withoutInvisible).replaceAll(" ");
        final String withoutControls = CONTROL_CHARS_PATTERN.matcher(withoutNonStandardSpaces).replaceAll(" ");
        return withoutControls.replaceAll("\\s+", " ");
    }

    @NonNull
    private static String NormalizePlainText(@NonNull final String text) {
        final String withoutInvisible = INVISIBLE_CHARS_PATTERN.matcher(text).replaceAll("");
        final String withoutNonStandardSpaces = NON_STANDARD_SPACES_PATTERN.matcher(withoutInvisible).replaceAll(" ");
        final String withoutControls = CONTROL_CHARS_PATTERN.matcher(withoutNonStandardSpaces).replaceAll(" ");
        return withoutControls.replaceAll("\\s+", " ").trim();
    }
}
