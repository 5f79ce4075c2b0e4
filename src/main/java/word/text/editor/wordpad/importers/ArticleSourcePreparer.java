package word.text.editor.wordpad.importers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/** Turns one fetched HTML page into the prepared, isolated document Readability reads. */
final class ArticleSourcePreparer {

    /**
     * The only script added to the prepared document: the bundled Readability, read from the app
     * asset namespace.
     */
    static final String READABILITY_SCRIPT =
            "file:///android_asset/third_party/readability/Readability.js";

    /** Elements removed from the page before extraction. */
    private static final String UNSAFE_ELEMENTS = "base,script,noscript,iframe,object,embed,form,"
            + "button,input,video,audio";

    /**
     * The policy the document runs under: scripts only from file URLs, the page's own inline
     * styles, and no images or other remote requests.
     */
    private static final String CONTENT_SECURITY_POLICY =
            "default-src 'none'; script-src file:; style-src 'unsafe-inline'; img-src 'none'";

    /** The attributes an image's single source can arrive on. */
    static final String[] IMAGE_SOURCE_ATTRIBUTES =
            ArticleImageSource.SINGLE_SOURCE_ATTRIBUTES;

    /**
     * The text length below which a noscript block without a single image stays unrecovered, so
     * short boilerplate such as {@code <noscript>This site requires JavaScript</noscript>} is
     * dropped.
     */
    private static final int MIN_NOSCRIPT_CONTENT_CHARS = 200;

    /**
     * The number of out-of-flow children one block must have before they are removed; a single
     * one is often part of a real figure, such as a caption or credit.
     */
    private static final int MIN_PLACED_CHILDREN = 2;

    private ArticleSourcePreparer() {}

    /** Parses a fetched, size-capped body with the charset the transport resolved. */
    static Document ParsePage(byte[] body, String charsetName, String baseUri) throws IOException {
        return Jsoup.parse(new ByteArrayInputStream(body), charsetName, baseUri);
    }

    /** The prepared, isolated document; the title rides inside its {@code <title>}. */
    static String Prepare(Document document) {
        // This runs before the unsafe-element removal because noscript is on that list. Once
        // noscript elements are removed, their recoverable images and text are gone.
        RecoverNoscriptContent(document);
        RemoveCssDrawings(document);
        // Inline scripts and event handlers go here or in the loop below. The only script left is
        // the one added to the head, which the policy limits to file URLs.
        document.select(UNSAFE_ELEMENTS).remove();
        document.select("meta[http-equiv=refresh]").remove();
        RemoveComments(document);
        // Keys are collected first and removed after the attribute loop, so the attribute
        // collection never changes while it is being iterated. The check is case-insensitive, so
        // onClick and ONLOAD are both caught, and srcdoc is dropped with them.
        for (Element element : document.getAllElements()) {
            List<String> eventAttributes = new ArrayList<>();
            element.attributes().forEach(attribute -> {
                String key = attribute.getKey().toLowerCase(Locale.US);
                if (key.startsWith("on") || "srcdoc".equals(key)) {
                    eventAttributes.add(attribute.getKey());
                }
            });
            for (String attribute : eventAttributes) {
                element.removeAttr(attribute);
            }
        }
        // Links are made absolute while the document's base URI is still known.
        for (Element link : document.select("a[href]")) {
            String resolved = link.absUrl("href");
            // absUrl gives an empty string when it cannot resolve a link. In that case the
            // original href is kept.
            if (!resolved.isEmpty()) {
                link.attr("href", resolved);
            }
        }
        // Image sources are made absolute against the same base; a srcset with no usable entry is
        // removed so it cannot take precedence over the resolved src.
        for (Element image : document.select("img")) {
            for (String sourceAttribute : IMAGE_SOURCE_ATTRIBUTES) {
                if (image.hasAttr(sourceAttribute)) {
                    String resolved = image.absUrl(sourceAttribute);
                    if (!resolved.isEmpty()) {
                        image.attr(sourceAttribute, resolved);
                    }
                }
            }
            if (image.hasAttr("srcset")) {
                String resolvedList =
                        ArticleImageSource.Absolutize(image.attr("srcset"), document.baseUri());
                if (resolvedList.isEmpty()) {
                    image.removeAttr("srcset");
                } else {
                    image.attr("srcset", resolvedList);
                }
            }
        }
        var head = document.head();
        // The policy is prepended so it governs the whole document; Readability is the only
        // script added.
        head.prependElement("meta")
                .attr("http-equiv", "Content-Security-Policy")
                .attr("content", CONTENT_SECURITY_POLICY);
        head.appendElement("script").attr("src", READABILITY_SCRIPT);
        return document.outerHtml();
    }

    /**
     * Recovers {@code <noscript>} content: a single image replaces its placeholder, or is unwrapped
     * when no placeholder can be identified; other blocks are unwrapped only when their text is
     * long enough.
     */
    private static void RecoverNoscriptContent(Document document) {
        // This iterates a selection taken before any change, so unwrapping or removing one
        // noscript does not disturb the loop.
        for (Element noscript : document.select("noscript")) {
            Element realImage = SingleImageIn(noscript);
            if (realImage != null) {
                Element placeholder = PlaceholderFor(noscript);
                if (placeholder == null) {
                    noscript.unwrap();
                } else {
                    noscript.remove();
                    placeholder.replaceWith(realImage);
                }
            } else if (noscript.text().trim().length() >= MIN_NOSCRIPT_CONTENT_CHARS) {
                noscript.unwrap();
            }
        }
    }

    /**
     * Removes children placed out of the content flow by their inline style, when at least
     * {@link #MIN_PLACED_CHILDREN} of them sit in one block. The measure is heuristic.
     */
    private static void RemoveCssDrawings(Document document) {
        for (Element parent : document.getAllElements()) {
            Elements placed = new Elements();
            for (Element child : parent.children()) {
                if (IsTakenOutOfFlow(child)) {
                    placed.add(child);
                }
            }
            // A single absolutely positioned caption survives. Two or more such siblings in one
            // block are all removed.
            if (placed.size() >= MIN_PLACED_CHILDREN) {
                placed.remove();
            }
        }
    }

    /** Whether the inline style positions the element absolutely or fixed. */
    private static boolean IsTakenOutOfFlow(Element element) {
        // Spaces are removed and the text is lowercased, so "Position: Fixed" becomes
        // "position:fixed" and matches.
        String style = element.attr("style").toLowerCase(Locale.US).replace(" ", "");
        return style.contains("position:absolute") || style.contains("position:fixed");
    }

    /**
     * The element itself when it is an image, or its only image when it has no text; else
     * {@code null}.
     */
    private static Element SingleImageIn(Element noscript) {
        if ("img".equals(noscript.normalName())) {
            return noscript;
        }
        Elements images = noscript.select("img");
        // This needs exactly one img and no text. A noscript holding an image plus a sentence is
        // not treated as a lone image.
        return images.size() == 1 && noscript.text().trim().isEmpty() ? images.first() : null;
    }

    /**
     * The image this noscript most plausibly stands in for: the previous sibling, when that holds a
     * single image, else the lone image of the parent; otherwise {@code null}.
     */
    private static Element PlaceholderFor(Element noscript) {
        Element sibling = noscript.previousElementSibling();
        if (sibling != null) {
            // When a previous element sibling exists, only it is considered. The parent's images
            // are never used as a fallback in that case.
            return SingleImageIn(sibling) != null ? sibling : null;
        }
        Element parent = noscript.parent();
        if (parent == null) {
            return null;
        }
        Elements ownImages = noscript.select("img");
        Elements siblingImages = new Elements();
        for (Element image : parent.select("img")) {
            if (!ownImages.contains(image)) {
                siblingImages.add(image);
            }
        }
        return siblingImages.size() == 1 ? siblingImages.first() : null;
    }

    /**
     * Comments are gathered first and removed afterwards, so no child list shrinks while it is
     * being walked.
     */
    private static void RemoveComments(Document document) {
        List<Node> comments = new ArrayList<>();
        for (Element element : document.getAllElements()) {
            for (Node child : element.childNodes()) {
                if (child instanceof Comment) {
                    comments.add(child);
                }
            }
        }
        for (Node comment : comments) {
            comment.remove();
        }
    }
}
