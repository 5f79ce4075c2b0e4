/*
 * Markdown is parsed with commonmark and rendered to HTML, then re-parsed as a jsoup body fragment
 * so images can be swapped for text. The body's inner HTML then passes through the
 * editable-document sanitizer. Convert returns that HTML together with how many images were
 * replaced.
 */
package word.text.editor.wordpad.importers;

import androidx.annotation.NonNull;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

// Renders Markdown to HTML with raw HTML escaped and replaces every image with its
// alt text, so the imported document never loads external images.
public final class MarkdownHtmlConverter {
    private MarkdownHtmlConverter() {}

    /**
     * Immutable result pairing the sanitized HTML with the number of images replaced.
     */
    public static final class Conversion {
        public final String Html;
        public final int RemovedImageCount;

        Conversion(String html, int removedImageCount) {
            Html = html;
            RemovedImageCount = removedImageCount;
        }
    }

    @NonNull
    public static Conversion Convert(String markdown) {
        final Parser parser = Parser.builder()
                .build();
        // Null input is parsed as "", giving an empty document.
        final Node document = parser.parse(markdown == null ? "" : markdown);
        final HtmlRenderer renderer = HtmlRenderer.builder()
                .escapeHtml(true)
                .sanitizeUrls(true)
                .build();
        final Document body = Jsoup.parseBodyFragment(renderer.render(document));
        final Elements images = body.select("img");
        // Counted before replacement, so a document with two images reports 2.
        final int removedImageCount = images.size();
        for (final Element image : images) {
            final String alternativeText = image.attr("alt").trim();
            final String replacement = alternativeText.isEmpty()
                    ? "[Image omitted]" : alternativeText;
            // A TextNode is escaped on output, so alt text such as "<b>" stays literal.
            image.replaceWith(new TextNode(replacement));
        }
        return new Conversion(
                EditableDocumentHtmlSanitizer.Sanitize(body.body().html()),
                removedImageCount
        );
    }
}
