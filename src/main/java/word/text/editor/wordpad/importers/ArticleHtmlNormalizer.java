/*
 * Rewrites the body HTML of an extracted article into a reduced form for the editor, and returns
 * it with the title, host, byline, language and two counts. Normalize runs a fixed sequence over
 * one jsoup tree. It removes non-content elements and turns math markup and math fallback images
 * into plain-text spans. It drops a leading heading or table caption that repeats the cleaned
 * title, resolves link and image URLs against the source URL, and keeps simple tables while
 * flattening complex ones into label/value records. It then strips attributes except classes that
 * start with wp- and adds a byline and a source footer. The private helpers hold no state and act
 * only on their arguments.
 */
package word.text.editor.wordpad.importers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class ArticleHtmlNormalizer {
    private ArticleHtmlNormalizer() {}

    /**
     * The source URL must be non-null, since it serves as the parse base, the host for title
     * cleanup and the footer link. The steps run in order: later steps depend on earlier ones, for
     * example attribute stripping runs after the wp- classes are set.
     */
    static Result Normalize(ArticleReadabilityExtractor.ExtractedArticle article, URL sourceUrl) {
        // Parsing with the source URL as base URI lets the absUrl calls below resolve relative
        // hrefs and srcs.
        Document parsed = Jsoup.parseBodyFragment(article.Content, sourceUrl.toString());
        Element root = parsed.body();
        root.select("script,style,noscript,iframe,object,embed,form,button,input,video,audio,canvas,svg")
            .remove();
        root.select("[hidden]").remove();
        int mathFallbacks = 0;
        // Walks a separate list, so replacing or removing elements in the tree does not change the
        // sequence being iterated. Hidden images that look like equations survive as text spans
        // and are counted; every other aria-hidden element is deleted.
        for (Element hidden : new ArrayList<>(root.select("[aria-hidden=true]"))) {
            if ("img".equals(hidden.normalName()) && IsMathFallback(hidden)) {
                String alt = CleanMathText(hidden.attr("alt"));
                Element mathEquivalent =
                    new Element("span").attr("class", "wp-article-math");
                // An image whose alt cleans down to nothing still leaves the word "equation", so
                // the position of the formula stays visible.
                mathEquivalent.text(alt.isEmpty() ? "equation" : alt);
                hidden.replaceWith(mathEquivalent);
                mathFallbacks++;
            } else {
                hidden.remove();
            }
        }

        String title = CleanTitle(article.Title, article.SiteName, sourceUrl.getHost());
        // Only the first h1, h2 or h3 in document order is checked. The comparison ignores case
        // and collapses whitespace, so "My  Title" matches "my title".
        Element duplicateTitle = root.selectFirst("h1,h2,h3");
        if (duplicateTitle != null
            && NormalizeText(duplicateTitle.text()).equals(NormalizeText(title))) {
            duplicateTitle.remove();
        }
        // Matches a first table row holding exactly one cell. When that cell repeats the title,
        // its parent row is removed, not just the cell.
        Element duplicateCaption = root.selectFirst(
            "table tr:first-child > th:only-child,table tr:first-child > td:only-child");
        if (duplicateCaption != null
            && NormalizeText(duplicateCaption.text()).equals(NormalizeText(title))) {
            duplicateCaption.parent().remove();
        }

        for (Element link : root.select("a[href]")) {
            String absolute = link.absUrl("href");
            // absUrl yields an empty string when the href cannot be resolved, and such links lose
            // their href entirely.
            if (absolute.isEmpty()) link.removeAttr("href");
            else link.attr("href", absolute);
        }
        for (Element reference : new ArrayList<>(root.select("sup"))) {
            if (IsReferenceMark(reference)) reference.remove();
        }
        for (Element image : root.select("img")) {
            // The first non-empty value among src and the common lazy-load attributes is used.
            // Best then weighs it against the srcset candidates.
            String src = FirstNonEmpty(
                image.attr("src"), image.attr("data-src"),
                image.attr("data-original"), image.attr("data-lazy-src"));
            String best = ArticleImageSource.Best(src, image.attr("srcset"));
            if (!best.isEmpty()) {
                image.attr("src", best);
                // The resolve happens after choosing, because the winning srcset candidate may
                // itself be relative.
                String absolute = image.absUrl("src");
                if (!absolute.isEmpty()) image.attr("src", absolute);
            } else {
                image.removeAttr("src");
            }
            image.removeAttr("srcset");
            image.removeAttr("sizes");
        }
        // Images left without a usable source are dropped here, after srcset and src have been
        // merged.
        root.select("img:not([src])").remove();

        // Computed before the loop because the loop replaces every math element. The total
        // includes the image fallbacks converted earlier.
        int math = mathFallbacks + root.select("math").size();
        for (Element expression : new ArrayList<>(root.select("math"))) {
            // The parent is captured first, because after replaceWith the expression is detached
            // and the parent's images are still needed.
            Element parent = expression.parent();
            // Runs before replaceWith because it searches the parent for fallback images to use as
            // alt text.
            String readable = ReadableMath(expression, parent);
            Element mathEquivalent =
                new Element("span").attr("class", "wp-article-math");
            mathEquivalent.text(readable.isEmpty() ? "equation" : readable);
            expression.replaceWith(mathEquivalent);
            if (parent != null) {
                // After the span takes the formula's place, sibling images that look like TeX
                // renderings (\displaystyle or \frac in alt, or a class containing "math") are
                // removed so the equation does not appear twice.
                for (Element fallback : new ArrayList<>(parent.children())) {
                    String alt = fallback.attr("alt");
                    String className =
                        fallback.className().toLowerCase(java.util.Locale.US);
                    if ("img".equals(fallback.normalName())
                        && (alt.contains("\\displaystyle") || alt.contains("\\frac")
                        || className.contains("math"))) {
                        fallback.remove();
                    }
                }
            }
        }
        // Stray TeX or MathML annotations outside a replaced math element would otherwise show as
        // raw source text.
        root.select("annotation,annotation-xml").remove();

        int stackedTables = 0;
        // Tables that pass IsSimpleTable are kept and tagged with wp- classes. All others are
        // replaced and counted in SimplifiedTableCount.
        for (Element table : new ArrayList<>(root.select("table"))) {
            if (IsSimpleTable(table)) {
                table.attr("class", "wp-table wp-article-table");
            } else {
                // Complex tables become stacked label/value records.
                table.replaceWith(StackTable(table));
                stackedTables++;
            }
        }

        // Removes ids, inline styles, roles and any data-, aria- or on-prefixed attribute. A class
        // attribute survives only when its whole value starts with "wp-": "wp-table
        // wp-article-table" is kept, while "note wp-x" is removed.
        for (Element element : root.getAllElements()) {
            if (element == root) continue;
            String inlineClass = element.className().startsWith("wp-") ? element.className() : "";
            element.removeAttr("id");
            element.removeAttr("style");
            element.removeAttr("role");
            List<String> remove = new ArrayList<>();
            // Names are collected first and removed afterwards, because removing attributes inside
            // forEach would modify the collection being iterated.
            element.attributes().forEach(attribute -> {
                String name = attribute.getKey().toLowerCase(java.util.Locale.US);
                if (name.startsWith("data-") || name.startsWith("aria-") || name.startsWith("on")) {
                    remove.add(attribute.getKey());
                }
            });
            for (String attribute : remove) element.removeAttr(attribute);
            if (inlineClass.isEmpty()) element.removeAttr("class");
            else element.attr("class", inlineClass);
        }
        // No h1 remains in the body; the title is carried separately in Result.Title.
        for (Element extractedTitle : root.select("h1")) extractedTitle.tagName("h2");

        // Replace no-break spaces and strip invisible characters from all text nodes.
        NormalizeTypography(root);

        // The byline and date go into an emphasized paragraph at the very top, and only when
        // Dateline produced some text.
        String dateLine = Dateline(article.Byline, article.PublishedTime);
        if (!dateLine.isEmpty()) {
            root.prependElement("p").attr("class", "wp-article-byline")
                .appendElement("em").text(dateLine);
        }
        // Appended last, so the footer links to the source URL with the host as its visible text.
        root.appendElement("hr");
        Element source = root.appendElement("p").attr("class", "wp-article-source");
        source.appendText("Source: ");
        source.appendElement("a").attr("href", sourceUrl.toString())
            .text(sourceUrl.getHost());

        return new Result(title, root.html(), sourceUrl.getHost(), article.Byline,
            article.Language, stackedTables, math);
    }

    /**
     * A superscript counts as a reference mark when it is empty, when its text is a bracketed
     * label of at most 40 characters such as "[12]", or when it holds one in-page link with at
     * most 8 characters of text, such as a "3" linking to "#cite-3".
     */
    private static boolean IsReferenceMark(Element superscript) {
        String text = superscript.text().replaceAll("\\s+", " ").trim();
        if (text.isEmpty()) return true;
        if (text.matches("\\[[^\\]]{0,40}\\]")) return true;
        Elements links = superscript.select("a[href]");
        return links.size() == 1 && text.length() <= 8
            && links.first().attr("href").contains("#");
    }

    private static void NormalizeTypography(Element root) {
        // textNodes on the selection gathers the direct text children of every element, so each
        // text node is visited once. A node is rewritten only when its text actually changed.
        for (org.jsoup.nodes.TextNode text : root.select("*").textNodes()) {
            String original = text.getWholeText();
            String normalized = original
                .replace('\u00A0', ' ')
                .replaceAll("[\\u00AD\\u200B\\u200C\\u200D\\uFEFF]", "");
            if (!normalized.equals(original)) text.text(normalized);
        }
    }

    /**
     * When a 'T' sits at index 10, as in an ISO 8601 timestamp, only the ten-character date part
     * is kept. With both parts present the result is "author · date"; with either one missing, the
     * other is returned alone.
     */
    private static String Dateline(String byline, String publishedTime) {
        String author = byline == null ? "" : byline.replaceAll("\\s+", " ").trim();
        String time = publishedTime == null ? "" : publishedTime.trim();
        int offset = time.indexOf('T');
        if (offset == 10) time = time.substring(0, offset);
        if (author.isEmpty()) return time;
        return time.isEmpty() ? author : author + " · " + time;
    }

    /**
     * A table is simple when it has no nested table, 1 to 40 rows, and at most 4 direct th/td
     * cells in its widest row. Colspans are not taken into account.
     */
    private static boolean IsSimpleTable(Element table) {
        for (Element nested : table.getElementsByTag("table")) {
            if (nested != table) return false;
        }
        Elements rows = table.select("tr");
        if (rows.isEmpty() || rows.size() > 40) return false;
        int columns = 0;
        for (Element row : rows) columns = Math.max(columns, Cells(row).size());
        return columns > 0 && columns <= 4;
    }

    /**
     * The header row is the first row with at least two cells, all th; its texts label values by
     * column index. A row that starts with th and has more cells uses that th as the label for all
     * its values. For example, headers [Name, Age] and row [Ann, 30] give "Name: Ann" and "Age:
     * 30". Empty cells are skipped.
     */
    private static Element StackTable(Element table) {
        Element stacked = new Element("div").attr("class", "wp-article-stacked-table");
        Element headerRow = null;
        List<String> headers = new ArrayList<>();
        for (Element row : table.select("tr")) {
            Elements cells = Cells(row);
            if (cells.size() < 2) continue;
            boolean header = true;
            for (Element cell : cells) header = header && "th".equals(cell.normalName());
            if (header) {
                headerRow = row;
                for (Element cell : cells) headers.add(cell.text().trim());
                break;
            }
        }
        for (Element row : table.select("tr")) {
            if (row == headerRow) continue;
            Elements cells = Cells(row);
            if (cells.isEmpty()) continue;
            String rowLabel = cells.size() > 1 && "th".equals(cells.get(0).normalName())
                ? cells.get(0).text().trim() : "";
            Element record = stacked.appendElement("div");
            for (int column = rowLabel.isEmpty() ? 0 : 1; column < cells.size(); column++) {
                String value = cells.get(column).text().trim();
                if (value.isEmpty()) continue;
                Element paragraph = record.appendElement("p");
                String label = rowLabel.isEmpty()
                    ? column < headers.size() ? headers.get(column) : "" : rowLabel;
                if (!label.isEmpty()) paragraph.appendElement("strong").text(label + ": ");
                paragraph.appendText(value);
            }
        }
        // When no record produced any text, the table's whole text is kept as one paragraph so the
        // content is not lost.
        if (stacked.text().trim().isEmpty()) stacked.appendElement("p").text(table.text());
        return stacked;
    }

    /**
     * Collapses whitespace, then strips a trailing " - site" suffix for the site name and for each
     * host label except those shorter than 3 characters or equal to www, com, org or net. For host
     * news.example.org, "Story | Example" becomes "Story". An empty result falls back to the host,
     * and the result is capped at 100 characters.
     */
    private static String CleanTitle(String detectedTitle, String siteName, String host) {
        String title = detectedTitle == null ? "" : detectedTitle.replaceAll("\\s+", " ").trim();
        if (siteName != null && !siteName.trim().isEmpty()) {
            title = RemoveSiteSuffix(title, siteName.trim());
        }
        for (String part : host.split("\\.")) {
            if (part.length() < 3 || "www".equalsIgnoreCase(part)
                || "com".equalsIgnoreCase(part) || "org".equalsIgnoreCase(part)
                || "net".equalsIgnoreCase(part)) {
                continue;
            }
            title = RemoveSiteSuffix(title, part);
        }
        if (title.isEmpty()) title = host;
        return title.length() > 100 ? title.substring(0, 100).trim() : title;
    }

    private static String RemoveSiteSuffix(String title, String site) {
        // The match ignores case and needs a separator (-, en dash, em dash, | or ·) before the
        // site text. The site is quoted, so it matches literally, and only at the end of the
        // title.
        return title.replaceFirst(
            "(?i)\\s*(?:[-–—|·]\\s*)" + Pattern.quote(site) + "\\s*$", "").trim();
    }

    /**
     * Takes the first usable source in this order: the alttext attribute, the first annotation
     * element, an image under the parent with a math class or \displaystyle alt, and finally the
     * math element's own text. The chosen text is then passed through CleanMathText.
     */
    private static String ReadableMath(Element math, Element parent) {
        String alt = math.attr("alttext");
        Element annotation = math.selectFirst("annotation[encoding*=tex],annotation");
        if (alt.trim().isEmpty() && annotation != null) alt = annotation.text();
        if (alt.trim().isEmpty() && parent != null) {
            for (Element image : parent.select("img[alt]")) {
                if (image.className().toLowerCase(java.util.Locale.US).contains("math")
                    || image.attr("alt").contains("\\displaystyle")) {
                    alt = image.attr("alt");
                    break;
                }
            }
        }
        String text = alt.trim().isEmpty() ? math.text() : alt;
        return CleanMathText(text);
    }

    private static boolean IsMathFallback(Element image) {
        String alt = image.attr("alt").trim();
        if (alt.isEmpty()) return false;
        String className = image.className().toLowerCase(java.util.Locale.US);
        Element parent = image.parent();
        String parentClass = parent == null ? "" :
            parent.className().toLowerCase(java.util.Locale.US);
        String source = image.attr("src").toLowerCase(java.util.Locale.US);
        // Requires a non-empty alt plus one hint: "math" in its own or its parent's class,
        // "/math/" in the src, or \displaystyle in the alt.
        return className.contains("math") || parentClass.contains("math")
            || source.contains("/math/") || alt.contains("\\displaystyle");
    }

    /**
     * Turns TeX into readable plain text. For example, "{\displaystyle x^{2}\leq 1}" loses its
     * prefix, becomes "x^{2}≤ 1}", then "x^(2)≤ 1}", and ends as "x^(2)≤ 1" once the braces are
     * dropped.
     */
    private static String CleanMathText(String raw) {
        String value = raw == null ? "" : raw.replace('\u00A0', ' ').trim();
        value = value.replaceAll("^\\{?\\s*\\\\displaystyle\\s*", "")
            .replace("\\left", "")
            .replace("\\right", "")
            .replaceAll("\\\\(?:begin|end)\\s*\\{[^{}]+\\}", " ")
            .replace("\\\\", "; ")
            .replaceAll("\\[\\d+(?:\\.\\d+)?(?:pt|em|ex|px)\\]", " ");
        Pattern command = Pattern.compile(
            "\\\\(?:text|textrm|mathrm|mathbf|mathbb)\\s*\\{([^{}]*)\\}");
        // The pattern only matches brace-free contents, so each pass resolves the innermost
        // commands. Up to 4 passes handle nesting.
        for (int pass = 0; pass < 4; pass++) {
            Matcher matcher = command.matcher(value);
            if (!matcher.find()) break;
            value = matcher.replaceAll("$1");
        }
        Pattern fraction = Pattern.compile(
            "\\\\frac\\s*\\{([^{}]*)\\}\\s*\\{([^{}]*)\\}");
        // Nested fractions resolve inside-out: \frac{\frac{1}{2}}{3} becomes \frac{(1)/(2)}{3} on
        // the first pass and ((1)/(2))/(3) on the second.
        for (int pass = 0; pass < 4; pass++) {
            Matcher matcher = fraction.matcher(value);
            if (!matcher.find()) break;
            value = matcher.replaceAll("($1)/($2)");
        }
        String[][] replacements = {
            {"\\theta", "θ"}, {"\\alpha", "α"}, {"\\beta", "β"}, {"\\gamma", "γ"},
            {"\\delta", "δ"}, {"\\lambda", "λ"}, {"\\mu", "μ"}, {"\\sigma", "σ"},
            {"\\phi", "φ"}, {"\\omega", "ω"}, {"\\pi", "π"}, {"\\infty", "∞"},
            {"\\times", "×"}, {"\\cdot", "·"}, {"\\leq", "≤"}, {"\\le", "≤"},
            {"\\geq", "≥"}, {"\\ge", "≥"}, {"\\neq", "≠"}, {"\\pm", "±"},
            {"\\sin", "sin"}, {"\\cos", "cos"}, {"\\tan", "tan"}, {"\\log", "log"},
            {"\\ln", "ln"}
        };
        // Order matters: \leq and \geq come before \le and \ge. Otherwise "\leq" would become
        // "≤q".
        for (String[] replacement : replacements) value = value.replace(replacement[0], replacement[1]);
        // After the known commands are mapped, any remaining backslash command keeps just its
        // name. Alignment ampersands become spaces, braces are dropped and spacing is tidied.
        value = value.replaceAll("\\^\\{([^{}]+)\\}", "^($1)")
            .replaceAll("_\\{([^{}]+)\\}", "_($1)")
            .replaceAll("\\\\operatorname\\s*\\{([^{}]+)\\}", "$1")
            .replaceAll("\\\\([A-Za-z]+)", "$1")
            .replace("&", " ")
            .replace("{", "")
            .replace("}", "")
            .replaceAll("\\s+([),;])", "$1")
            .replaceAll("\\s+", " ")
            .trim();
        // Text longer than 240 characters is cut and ends with an ellipsis.
        return value.length() > 240 ? value.substring(0, 240).trim() + "…" : value;
    }

    /**
     * Collects only the row's direct th and td children, in order.
     */
    private static Elements Cells(Element row) {
        Elements cells = new Elements();
        for (Element child : row.children()) {
            if ("th".equals(child.normalName()) || "td".equals(child.normalName())) cells.add(child);
        }
        return cells;
    }

    private static String NormalizeText(String value) {
        return value.replaceAll("\\s+", " ").trim().toLowerCase(java.util.Locale.US);
    }

    private static String FirstNonEmpty(String... values) {
        // Null and blank values are skipped, and the returned value is trimmed.
        for (String value : values) if (value != null && !value.trim().isEmpty()) return value.trim();
        return "";
    }

    /**
     * SimplifiedTableCount counts tables flattened by StackTable. MathCount counts math elements
     * plus converted fallback images.
     */
    static final class Result {
        final String Title;
        final String Html;
        final String SourceHost;
        final String Byline;
        final String Language;
        final int SimplifiedTableCount;
        final int MathCount;

        Result(String title, String html, String sourceHost, String byline, String language,
            int simplifiedTableCount, int mathCount) {
            Title = title;
            Html = html;
            SourceHost = sourceHost;
            Byline = byline;
            Language = language;
            SimplifiedTableCount = simplifiedTableCount;
            MathCount = mathCount;
        }
    }
}
