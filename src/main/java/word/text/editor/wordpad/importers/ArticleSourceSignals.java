package word.text.editor.wordpad.importers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

import word.text.editor.wordpad.R;

/**
 * Content signals read off the fetched page before Readability runs: the page's own articleBody
 * (JSON-LD), a paywall declaration, an AMP variant, and whether the page looks like a consent
 * wall.
 */
final class ArticleSourceSignals {

    /** The shortest articleBody accepted as a structured article. */
    private static final int MIN_STRUCTURED_BODY_CHARS = 600;

    private static final String[] ARTICLE_TYPES =
            {"article", "blogposting", "report", "webpage"};

    /** Body text longer than this is not treated as a consent wall. */
    private static final int MAX_WALL_TEXT_CHARS = 4000;

    private static final String CONSENT_CONTAINERS =
            "[role=dialog],[role=alertdialog],[id*=consent],[class*=consent],"
                    + "[id*=cookie],[class*=cookie],[id*=cmp],[class*=cmp],"
                    + "[id*=gdpr],[class*=gdpr]";

    // English, German, French, Spanish, Italian.
    private static final Pattern CONSENT_SUBJECT = Pattern.compile(
            "(?i)\\b(cookies?|consent|privacy|datenschutz|einwilligung|zustimmung"
                    + "|confidentialit\u00e9|t\u00e9moins|privacidad|riservatezza)\\b");
    private static final Pattern CONSENT_ACTION = Pattern.compile(
            "(?i)\\b(accept|agree|continue|manage|reject|zustimmen|akzeptieren"
                    + "|einwilligen|ablehnen|accepter|continuer|g\u00e9rer|aceptar"
                    + "|acepto|consentir)\\b");

    /** The page's declared AMP variant, or {@code null} when it has none. */
    final String AmpUrl;

    /** The page's own articleBody as reading text, or {@code null} when it declares none. */
    final ArticleReadabilityExtractor.ExtractedArticle StructuredArticle;

    /** A schema.org declaration that the content is not free. */
    final boolean Paywalled;

    /** A recognizable consent dialog with little other text on the page. */
    final boolean ConsentWall;

    private ArticleSourceSignals(String ampUrl,
            ArticleReadabilityExtractor.ExtractedArticle structuredArticle,
            boolean paywalled, boolean consentWall) {
        AmpUrl = ampUrl;
        StructuredArticle = structuredArticle;
        Paywalled = paywalled;
        ConsentWall = consentWall;
    }

    static ArticleSourceSignals None() {
        return new ArticleSourceSignals(null, null, false, false);
    }

    /** Reads every signal from a freshly parsed, not yet prepared document. */
    static ArticleSourceSignals Read(Document document) {
        List<JSONObject> context = new ArrayList<>();
        // Prepare removes every script element, so JSON-LD can only be read before preparation.
        for (Element script : document.select("script")) {
            if (!script.attr("type").toLowerCase(Locale.US).contains("ld+json")) {
                continue;
            }
            String data = script.data().trim();
            if (data.isEmpty()) {
                // Fall back to the element's inner HTML when it carries no data.
                data = script.html().trim();
            }
            CollectJsonLdNodes(data, context);
        }
        return new ArticleSourceSignals(
                AmpUrlOf(document),
                StructuredArticleOf(context, document),
                IsPaywalled(context),
                LooksLikeConsentWall(document));
    }

    /**
     * Flattens the JSON-LD nodes worth reading out of one block: the node itself plus every value
     * under graph or nesting keys. Bounded in depth and breadth because the text arrives from
     * arbitrary pages; a malformed block is skipped.
     */
    private static void CollectJsonLdNodes(String content, List<JSONObject> out) {
        // The 200-node cap counts across every block on the page, because the same list
        // accumulates all of them.
        if (content.isEmpty() || out.size() > 200) {
            return;
        }
        try {
            Collect(new JSONTokener(content).nextValue(), out, 0);
        } catch (Exception ignored) {
            // One malformed block must not void the page's other signals.
        }
    }

    private static void Collect(Object node, List<JSONObject> out, int depth) {
        // Depth starts at 0 for a block's top-level value. An @graph array is depth 1 and its
        // objects are depth 2, so nesting below depth 6 is ignored.
        if (depth > 6 || out.size() > 200) {
            return;
        }
        if (node instanceof JSONArray array) {
            for (int i = 0; i < array.length(); i++) {
                Collect(array.opt(i), out, depth + 1);
            }
            return;
        }
        if (!(node instanceof JSONObject object)) {
            return;
        }
        out.add(object);
        for (String key : new String[] {"@graph", "hasPart", "mainEntity", "mainEntityOfPage"}) {
            if (object.has(key)) {
                Collect(object.opt(key), out, depth + 1);
            }
        }
    }

    private static ArticleReadabilityExtractor.ExtractedArticle StructuredArticleOf(
            List<JSONObject> context, Document page) {
        // The first qualifying node in collection order wins, even if a later one has a longer
        // body.
        for (JSONObject node : context) {
            if (!IsArticleType(node)) {
                continue;
            }
            String body = node.optString("articleBody", "").trim();
            if (body.length() < MIN_STRUCTURED_BODY_CHARS) {
                continue;
            }
            String headline = node.optString("headline", "").trim();
            return new ArticleReadabilityExtractor.ExtractedArticle(
                    headline.isEmpty() ? page.title().trim() : headline,
                    Paragraphs(body),
                    NameOf(node.opt("author")),
                    NameOf(node.opt("publisher")),
                    EmptyToNull(node.optString("datePublished", "")),
                    LanguageOf(node, page));
        }
        return null;
    }

    private static boolean IsArticleType(JSONObject node) {
        Object type = node.opt("@type");
        List<String> types = new ArrayList<>();
        if (type instanceof JSONArray array) {
            for (int i = 0; i < array.length(); i++) {
                types.add(String.valueOf(array.opt(i)));
            }
        } else if (type != null) {
            types.add(String.valueOf(type));
        }
        for (String candidate : types) {
            String lower = candidate.toLowerCase(Locale.US);
            for (String accepted : ARTICLE_TYPES) {
                if (lower.equals(accepted) || lower.endsWith(accepted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Markup passes through unchanged; plain text becomes one paragraph per line. */
    static String Paragraphs(String body) {
        // A tag counts only when followed by whitespace, "/" or ">". "<P>" and "<br/>" count as
        // markup, but "<pre>" does not.
        if (body.toLowerCase(Locale.US).matches("(?s).*<(p|br|div|h[1-6])[\\s/>].*")) {
            return body;
        }
        StringBuilder html = new StringBuilder();
        // This splits on blank-line runs or on single line breaks. "a\n\nb\nc" yields three
        // escaped paragraphs, and empty lines produce none.
        for (String line : body.split("\\R\\s*\\R|\\R")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                html.append("<p>").append(Entities.escape(trimmed)).append("</p>");
            }
        }
        return html.toString();
    }

    private static String LanguageOf(JSONObject node, Document page) {
        Object language = node.opt("inLanguage");
        if (language instanceof JSONObject object) {
            language = object.opt("name");
        }
        String value = language == null ? "" : String.valueOf(language).trim();
        // A literal "null" counts as missing, and the page's html lang is used instead.
        if (value.isEmpty() || "null".equalsIgnoreCase(value)) {
            Element html = page.selectFirst("html[lang]");
            value = html == null ? "" : html.attr("lang").trim();
        }
        return EmptyToNull(value);
    }

    private static String NameOf(Object value) {
        if (value instanceof JSONArray array) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String name = NameOf(array.opt(i));
                if (name != null) {
                    names.add(name);
                }
            }
            // Mixed arrays are joined in order. [{"name":"A"},"B"] gives "A, B".
            return names.isEmpty() ? null : String.join(", ", names);
        }
        if (value instanceof JSONObject object) {
            return EmptyToNull(object.optString("name", ""));
        }
        return value == null ? null : EmptyToNull(String.valueOf(value));
    }

    private static boolean IsPaywalled(List<JSONObject> context) {
        for (JSONObject node : context) {
            Object free = node.opt("isAccessibleForFree");
            if (free == null) {
                continue;
            }
            // The value may be a boolean or a string such as "False" or "no".
            String state = String.valueOf(free).trim();
            // String.valueOf(false) is "false", so a boolean and a string are handled alike. Any
            // single node declaring this marks the whole page as paywalled.
            if ("false".equalsIgnoreCase(state) || "no".equalsIgnoreCase(state)) {
                return true;
            }
        }
        return false;
    }

    private static boolean LooksLikeConsentWall(Document document) {
        String bodyText = document.body() == null ? "" : document.body().text();
        // Long pages and pages without a consent-like container are rejected before either regex
        // runs. Both the subject and the action pattern must then match.
        if (bodyText.length() > MAX_WALL_TEXT_CHARS
                || document.selectFirst(CONSENT_CONTAINERS) == null) {
            return false;
        }
        String wallText = bodyText + " " + document.title();
        return CONSENT_SUBJECT.matcher(wallText).find()
                && CONSENT_ACTION.matcher(wallText).find();
    }

    /** The declared AMP variant, guarded against pages that point at themselves. */
    private static String AmpUrlOf(Document document) {
        for (Element link : document.select("link[rel][href]")) {
            if (!"amphtml".equalsIgnoreCase(link.attr("rel").trim())) {
                continue;
            }
            String target = link.absUrl("href");
            String lowerTarget = target.toLowerCase(Locale.US);
            // absUrl returns "" for an unresolvable href, and the scheme check rejects that. The
            // self-check is an exact string comparison with the base URI.
            if ((lowerTarget.startsWith("http://") || lowerTarget.startsWith("https://"))
                    && !target.equals(document.baseUri())) {
                return target;
            }
        }
        return null;
    }

    /**
     * Replaces a structural refusal (no article, too short, incoherent, unclean) with the consent
     * message when the page was a consent wall.
     */
    int Explain(int refusalReason) {
        if (!ConsentWall) {
            return refusalReason;
        }
        // Only these four structural refusals are reworded. Every other reason passes through
        // unchanged.
        return refusalReason == R.string.save_article_error_no_article
                || refusalReason == R.string.save_article_error_too_short
                || refusalReason == R.string.save_article_error_incoherent
                || refusalReason == R.string.save_article_error_unclean
                ? R.string.save_article_error_consent
                : refusalReason;
    }

    private static String EmptyToNull(String text) {
        // A literal "null" in any case is treated as absent, the same as blank text.
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim())
                ? null
                : text.trim();
    }
}
