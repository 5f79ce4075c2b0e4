/*
 * Turns HTML into plain spoken text plus a list of words with character offsets. Convert walks the
 * parsed body recursively through Append, which writes into one shared StringBuilder. Append puts
 * line breaks at block edges and adds spoken labels for list items, checklists, images and code
 * blocks. FromText then tidies the whitespace and indexes each whitespace-separated run as a word.
 * AppendText, NewLine and EndSentence are the only code that writes to the builder and they keep
 * its spacing consistent, so new tag handling should go through them.
 */
package word.text.editor.wordpad.service.tts;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import word.text.editor.wordpad.models.tts.SpeechDocument;
import word.text.editor.wordpad.models.tts.SpeechWord;

public final class SpeechDocumentConverter {
    private static final Pattern WORD = Pattern.compile("\\S+");

    private SpeechDocumentConverter() {
    }

    public static SpeechDocument Convert(String html) {
        StringBuilder text = new StringBuilder();
        Element body = Jsoup.parseBodyFragment(html == null ? "" : html).body();
        for (Node node : body.childNodes()) {
            Append(node, text, 0);
        }
        return FromText(text.toString());
    }

    /**
     * Word offsets refer to the normalized text stored in the returned document, not to the source
     * string.
     */
    public static SpeechDocument FromText(String source) {
        String text = Normalize(source == null ? "" : source);
        List<SpeechWord> words = new ArrayList<>();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            words.add(new SpeechWord(matcher.group(), matcher.start(), matcher.end()));
        }
        return new SpeechDocument(text, words);
    }

    private static void Append(Node node, StringBuilder output, int depth) {
        if (node instanceof TextNode) {
            AppendText(output, ((TextNode) node).text());
            return;
        }
        if (!(node instanceof Element)) {
            return;
        }

        Element element = (Element) node;
        String tag = element.tagName();
        if ("br".equals(tag) || "hr".equals(tag)) {
            NewLine(output);
        }
        // An item with no own text, no image and no nested list is skipped. Own content is
        // measured on a clone with nested lists and inputs removed, so a parent item whose only
        // text sits in its sublist counts as having no content.
        if ("li".equals(tag)) {
            Element itemContent = element.clone();
            itemContent.select("ul,ol,input").remove();
            boolean hasContent = !itemContent.text().trim().isEmpty() || itemContent.selectFirst("img") != null;
            boolean hasNestedList = false;
            for (Node child : element.childNodes()) {
                if (child instanceof Element && ("ul".equals(((Element) child).tagName()) ||
                        "ol".equals(((Element) child).tagName()))) {
                    hasNestedList = true;
                    break;
                }
            }
            if (!hasContent && !hasNestedList) {
                return;
            }
            NewLine(output);

            if (hasContent) {
                // Checkboxes are looked up on a clone without nested lists, so a checkbox inside a
                // nested list does not mark this item as a checklist item.
                Element ownContent = element.clone();
                ownContent.select("ul,ol").remove();
                // An item reads as a checklist entry when it has a data-checked attribute or a
                // checkbox of its own. It is completed if that attribute equals "true" in any
                // letter case, or if the checkbox carries a checked attribute.
                if (element.hasAttr("data-checked") || ownContent.selectFirst("input[type=checkbox]") != null) {
                    boolean completed = "true".equalsIgnoreCase(element.attr("data-checked")) ||
                            ownContent.selectFirst("input[type=checkbox][checked]") != null;
                    AppendText(output, completed ? "Completed: " : "Not completed: ");
                } else if (element.parent() != null && "ol".equals(element.parent().tagName())) {
                    // Numbering uses the item's position among its element siblings, so the third
                    // li of an ol is read as "3. ".
                    AppendText(output, (element.elementSiblingIndex() + 1) + ". ");
                } else {
                    AppendText(output, "Item: ");
                }
            }

            // Nested lists are spoken after a "Sublist." label even under a parent item with no
            // content. Other children are spoken only when the item has content, and input
            // elements are left out.
            for (Node child : element.childNodes()) {
                if (child instanceof Element && ("ul".equals(((Element) child).tagName()) ||
                        "ol".equals(((Element) child).tagName()))) {
                    NewLine(output);
                    AppendText(output, "Sublist. ");
                    Append(child, output, depth + 1);
                } else if (hasContent && (!(child instanceof Element) ||
                        !"input".equals(((Element) child).tagName()))) {
                    Append(child, output, depth);
                }
            }
            NewLine(output);
            return;
        }
        if ("img".equals(tag)) {
            // The alt attribute is parsed as HTML, so entities and tags in it come out as readable
            // text.
            String altText = Jsoup.parseBodyFragment(element.attr("alt")).text().trim();
            AppendText(output, altText.isEmpty() ? " Image. " : " Image: " + altText + ". ");
            return;
        }
        boolean isHeading = tag.matches("h[1-6]");
        if ("pre".equals(tag)) {
            // Code blocks are announced and closed as their own sentence.
            NewLine(output);
            AppendText(output, "Code sample. ");
            for (Node child : element.childNodes()) {
                Append(child, output, depth);
            }
            EndSentence(output);
            NewLine(output);
            return;
        }
        boolean isBlock = isHeading || tag.matches("p|div|blockquote|tr");

        if (isBlock) {
            NewLine(output);
        }
        for (Node child : element.childNodes()) {
            Append(child, output, depth);
        }
        // Headings get a closing period so the speech engine pauses after them.
        if (isHeading) {
            EndSentence(output);
        }
        if (isBlock) {
            NewLine(output);
        }
    }

    private static void AppendText(StringBuilder output, String value) {
        // Runs of whitespace and non-breaking spaces collapse to one space. A separating space is
        // added only when the builder does not already end with a space or newline and the new
        // text does not begin with a space.
        String text = value.replace('\u00a0', ' ').replaceAll("\\s+", " ");
        if (text.trim().isEmpty()) {
            return;
        }
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n' &&
                output.charAt(output.length() - 1) != ' ' && !text.startsWith(" ")) {
            output.append(' ');
        }
        output.append(text);
    }

    /**
     * Strips trailing whitespace and adds a period only if the last visible character is not
     * already . ! ? : or ;. For example, "Title " becomes "Title." while "Note:" stays as it is.
     * When no period is added, trailing whitespace is kept.
     */
    private static void EndSentence(StringBuilder output) {
        int end = output.length();
        while (end > 0 && Character.isWhitespace(output.charAt(end - 1))) {
            end--;
        }
        if (end == 0) {
            return;
        }
        char last = output.charAt(end - 1);
        if (last != '.' && last != '!' && last != '?' && last != ':' && last != ';') {
            output.setLength(end);
            output.append('.');
        }
    }

    /**
     * Trailing spaces are removed first. A newline is added only when the builder is non-empty and
     * does not already end with one, so nested blocks never stack line breaks or start the text
     * with a newline.
     */
    private static void NewLine(StringBuilder output) {
        while (output.length() > 0 && output.charAt(output.length() - 1) == ' ') {
            output.setLength(output.length() - 1);
        }
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    /**
     * Removes spaces and tabs before line breaks, limits runs of line breaks to two, collapses the
     * remaining space and tab runs and trims both ends.
     */
    private static String Normalize(String text) {
        return text.replaceAll("[ \\t]+\\n", "\n")
                .replaceAll("\\n{3,}", "\n\n")
                .replaceAll("[ \\t]{2,}", " ")
                .trim();
    }
}
