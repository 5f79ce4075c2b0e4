package word.text.editor.wordpad.importers;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

/**
 * Cleans imported HTML down to what the editor can edit: paragraphs, headings, lists, tables,
 * images, links and inline formatting (bold, italic, underline, strike, sub/superscript, text
 * colour and size, alignment). Scripts, forms, frames, media, event handlers and unsafe URLs are
 * removed; the output is the canonical body fragment stored as a document's content.
 */
public final class EditableDocumentHtmlSanitizer {
    private static final String[] BLOCK_TAGS = {
        "p", "div", "br", "hr", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "pre",
        "figure", "figcaption", "ul", "ol", "li", "dl", "dt", "dd"
    };
    private static final String[] INLINE_TAGS = {
        "a", "b", "strong", "i", "em", "u", "s", "strike", "del", "ins", "mark", "sub", "sup",
        "small", "span", "font", "code", "q", "cite", "abbr"
    };
    private static final String[] TABLE_TAGS = {
        "table", "caption", "colgroup", "col", "thead", "tbody", "tfoot", "tr", "th", "td"
    };
    private static final String[] ALIGNABLE_TAGS = {
        "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "table", "th", "td", "img"
    };

    /**
     * Declarations the editor itself writes (colour, highlight, alignment, indent, font size and
     * image/table sizing). Anything else in a style attribute is dropped.
     */
    private static final List<String> STYLE_PROPERTIES = Arrays.asList(
        "color", "background-color", "text-align", "text-decoration", "text-decoration-line",
        "font-weight", "font-style", "font-size", "vertical-align", "width", "height",
        "max-width", "float", "margin-left", "margin-right", "padding-left", "display"
    );
    /** Plain values only: no url(), expression(), comments, escapes or quotes. */
    private static final Pattern SAFE_STYLE_VALUE = Pattern.compile("[#a-zA-Z0-9 .,%()+\\-]*");
    private static final Pattern UNSAFE_STYLE_WORDS =
        Pattern.compile("(?i)url|expression|javascript|behavior|binding|import");

    private static final Safelist SAFELIST = BuildSafelist();

    private EditableDocumentHtmlSanitizer() {}

    /**
     * Null, blank or text-free HTML gives "", so callers can treat "" as empty content. Class
     * names are kept only when they start with "wp-" (the editor's own classes); images keep only
     * http(s), content: and file: sources, links only http(s), mailto: and #anchors.
     */
    @NonNull
    public static String Sanitize(String html) {
        if (html == null || html.trim().isEmpty()) return "";
        final Document dirty = Jsoup.parseBodyFragment(html);
        final Document clean = new Cleaner(SAFELIST).clean(dirty);
        clean.outputSettings().prettyPrint(false);
        for (final Element element : new ArrayList<>(clean.body().getAllElements())) {
            if (element == clean.body()) continue;
            FilterClass(element);
            FilterStyle(element);
            FilterDirection(element);
            // An image whose source was refused has nothing left to show.
            if ("img".equals(element.normalName()) && element.attr("src").isEmpty()) {
                element.remove();
            } else if ("a".equals(element.normalName()) && element.attr("href").isEmpty()) {
                element.unwrap();
            }
        }
        if (!HasContent(clean.body())) return "";
        return clean.body().html().trim();
    }

    private static Safelist BuildSafelist() {
        final Safelist safelist = new Safelist()
            .addTags(BLOCK_TAGS)
            .addTags(INLINE_TAGS)
            .addTags(TABLE_TAGS)
            .addTags("img")
            .addAttributes(":all", "class", "style", "dir", "title")
            .addAttributes("a", "href")
            .addAttributes("img", "src", "alt", "width", "height")
            .addAttributes("font", "color", "size")
            .addAttributes("ol", "start", "type")
            .addAttributes("ul", "type")
            .addAttributes("li", "value")
            .addAttributes("table", "width", "border", "cellpadding", "cellspacing")
            .addAttributes("col", "span", "width")
            .addAttributes("colgroup", "span", "width")
            .addAttributes("th", "colspan", "rowspan", "scope", "width", "valign")
            .addAttributes("td", "colspan", "rowspan", "width", "valign")
            .addAttributes("blockquote", "cite")
            .addAttributes("q", "cite")
            .addProtocols("a", "href", "http", "https", "mailto", "#")
            .addProtocols("img", "src", "http", "https", "content", "file")
            .addProtocols("blockquote", "cite", "http", "https")
            .addProtocols("q", "cite", "http", "https")
            // Keeps an accepted URL exactly as written (file:///x stays file:///x); relative URLs
            // still go, since there is no base to resolve them against.
            .preserveRelativeLinks(true);
        for (final String tag : ALIGNABLE_TAGS) safelist.addAttributes(tag, "align");
        return safelist;
    }

    /** Keeps only the editor's own "wp-" class names; drops the attribute when none is left. */
    private static void FilterClass(Element element) {
        if (!element.hasAttr("class")) return;
        final StringBuilder kept = new StringBuilder();
        for (final String name : element.className().trim().split("\\s+")) {
            if (!name.startsWith("wp-")) continue;
            if (kept.length() > 0) kept.append(' ');
            kept.append(name);
        }
        if (kept.length() == 0) element.removeAttr("class");
        else element.attr("class", kept.toString());
    }

    /** Keeps the allowed declarations with plain values, in their order, lower-casing names. */
    private static void FilterStyle(Element element) {
        if (!element.hasAttr("style")) return;
        final StringBuilder kept = new StringBuilder();
        for (final String declaration : element.attr("style").split(";")) {
            final int colon = declaration.indexOf(':');
            if (colon <= 0) continue;
            final String name = declaration.substring(0, colon).trim().toLowerCase(Locale.US);
            final String value = declaration.substring(colon + 1).trim()
                .replaceAll("(?i)\\s*!important$", "");
            if (!STYLE_PROPERTIES.contains(name) || value.isEmpty()) continue;
            if (!SAFE_STYLE_VALUE.matcher(value).matches()
                || UNSAFE_STYLE_WORDS.matcher(value).find()) continue;
            if (kept.length() > 0) kept.append(' ');
            kept.append(name).append(": ").append(value).append(';');
        }
        if (kept.length() == 0) element.removeAttr("style");
        else element.attr("style", kept.toString());
    }

    private static void FilterDirection(Element element) {
        if (!element.hasAttr("dir")) return;
        final String direction = element.attr("dir").trim().toLowerCase(Locale.US);
        if ("ltr".equals(direction) || "rtl".equals(direction) || "auto".equals(direction)) {
            element.attr("dir", direction);
        } else {
            element.removeAttr("dir");
        }
    }

    /** Text, an image, a rule or a table counts as content; empty paragraphs and breaks do not. */
    private static boolean HasContent(Element body) {
        // No-break spaces alone are not text.
        if (!body.text().replace('\u00A0', ' ').trim().isEmpty()) return true;
        return body.selectFirst("img, hr, table") != null;
    }
}
