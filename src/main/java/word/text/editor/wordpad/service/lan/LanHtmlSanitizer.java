package word.text.editor.wordpad.service.lan;

import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

/**
 * Cleans document HTML on its way between the app and the browser editor: what the browser saves
 * before it is stored, and what is stored before a browser renders it. Only the markup the app's
 * editors write survives (text styles, fonts and colours, headings, lists and checklists, quotes,
 * tables, links and images); scripts, event handlers, frames, forms and unsafe URLs are removed.
 */
public final class LanHtmlSanitizer {
    /**
     * Style declarations that could load a resource or run code are dropped; the rest of the
     * attribute is kept, since the editors store colour, alignment and image size there.
     */
    private static final Pattern UNSAFE_STYLE =
            Pattern.compile("url\\s*\\(|image-set\\s*\\(|\\\\|expression\\s*\\(|javascript:|vbscript:|@import|behavior\\s*:|-moz-binding");

    private static final Safelist SAFELIST = Safelist.relaxed()
            .addTags("font", "s", "del", "ins", "mark", "hr", "input")
            .addAttributes(":all", "class", "style", "dir", "align", "lang")
            .addAttributes("font", "color", "size", "face")
            .addAttributes("input", "checked", "contenteditable")
            // Only checkboxes: every input comes out as type="checkbox".
            .addEnforcedAttribute("input", "type", "checkbox")
            // Stored images are the app's content:// Uris, which the server rewrites for the
            // browser and restores on save; pasted images may be data: URIs.
            .addProtocols("img", "src", "content", "data");

    private LanHtmlSanitizer() {
    }

    /** The cleaned HTML body; null or blank input gives "". */
    public static String Sanitize(String html) {
        if (html == null || html.trim().isEmpty()) {
            return "";
        }
        Document dirty = Jsoup.parseBodyFragment(html);
        Document clean = new Cleaner(SAFELIST).clean(dirty);
        clean.outputSettings().prettyPrint(false);
        // An image whose source was unsafe has lost it and would only show as broken.
        clean.body().select("img:not([src])").remove();
        for (Element styled : clean.body().select("[style]")) {
            String style = CleanStyle(styled.attr("style"));
            if (style.isEmpty()) {
                styled.removeAttr("style");
            } else {
                styled.attr("style", style);
            }
        }
        return clean.body().html();
    }

    /** The declarations of a style attribute without the unsafe ones. */
    private static String CleanStyle(String style) {
        StringBuilder kept = new StringBuilder();
        for (String declaration : style.split(";")) {
            String trimmed = declaration.trim();
            // A piece without a colon is no declaration, e.g. the tail of a split data: URL.
            if (trimmed.indexOf(':') < 0 || UNSAFE_STYLE.matcher(trimmed.toLowerCase(Locale.ROOT)).find()) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append(' ');
            }
            kept.append(trimmed).append(';');
        }
        return kept.toString();
    }
}
