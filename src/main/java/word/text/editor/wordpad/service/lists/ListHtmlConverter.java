/*
 * Reads checklist HTML into the list model and writes the model back out as simple export HTML.
 * Parsing prefers a ul with class wp-list, else the first ul or ol, and walks its li children
 * recursively, taking an id, text and check state from each. When there is no list at all, it
 * falls back to a flat repair. Ids are kept when valid and unused and are otherwise drawn from the
 * given generator. Export writes nested ul and li elements with a ballot-box mark before each
 * escaped text.
 */
package word.text.editor.wordpad.service.lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.ListItem;

/**
 * Converts between checklist HTML and the list model, and builds export HTML.
 */
public final class ListHtmlConverter {
    /**
     * Lists nested deeper than this are not read, so items below eight levels are dropped.
     */
    private static final int MAX_NESTING_DEPTH = 8;

    private ListHtmlConverter() {
    }

    public static ListDocumentModel Parse(String html) {
        return Parse(html, ListItemIds.RANDOM);
    }

    public static ListDocumentModel Parse(String html, ListItemIds.Generator idGenerator) {
        Document document = Jsoup.parseBodyFragment(html == null ? "" : html);
        Element root = document.selectFirst("ul.wp-list");
        if (root == null) {
            root = document.selectFirst("ul, ol");
        }

        // One used-id set serves the whole parse, so an id repeated later in the document is
        // replaced with a new one.
        Set<String> usedIds = new HashSet<>();
        if (root == null) {
            return new ListDocumentModel(1, RepairAsFlatList(document, idGenerator, usedIds));
        }

        return new ListDocumentModel(1, ParseList(root, 0, idGenerator, usedIds));
    }

    public static String ToExportHtml(ListDocumentModel model) {
        StringBuilder html = new StringBuilder("<ul>");
        if (model != null) {
            AppendExportItems(html, model.Items);
        }
        html.append("</ul>");
        return html.toString();
    }

    /**
     * Only direct li children count, and any other child element is skipped. At the depth limit an
     * empty list is returned, which drops that subtree.
     */
    private static List<ListItem> ParseList(Element list, int depth,
        ListItemIds.Generator idGenerator, Set<String> usedIds) {
        List<ListItem> items = new ArrayList<>();
        if (depth >= MAX_NESTING_DEPTH) {
            return items;
        }

        for (Element element : list.children()) {
            if (!"li".equals(element.tagName())) {
                continue;
            }

            String id = ListItemIds.Accept(element.attr("data-item-id"), idGenerator, usedIds);
            String text = ExtractItemText(element);
            // An item counts as checked if data-checked is "true" in any case, or if a checked
            // checkbox input appears inside the li and not inside one of its nested items.
            boolean checked = "true".equalsIgnoreCase(element.attr("data-checked"))
                || element.select("input[type=checkbox][checked]").stream()
                    .anyMatch(box -> box.closest("li") == element);
            List<ListItem> children = new ArrayList<>();

            // Every ul or ol directly inside the li adds its items as children, so two nested
            // lists merge into one child list.
            for (Element child : element.children()) {
                if ("ul".equals(child.tagName()) || "ol".equals(child.tagName())) {
                    children.addAll(ParseList(child, depth + 1, idGenerator, usedIds));
                }
            }

            items.add(new ListItem(id, text, checked, children));
        }

        return items;
    }

    /**
     * Every li in the fragment, nested or not, becomes a top-level unchecked item with a new id,
     * and li elements without text are skipped. If none has text, the whole body text becomes one
     * item, and an empty body gives an empty list.
     */
    private static List<ListItem> RepairAsFlatList(
        Document document, ListItemIds.Generator idGenerator, Set<String> usedIds) {
        List<ListItem> items = new ArrayList<>();
        for (Element item : document.select("li")) {
            String text = ExtractItemText(item);
            if (!text.isEmpty()) {
                items.add(new ListItem(ListItemIds.Next(idGenerator, usedIds), text, false));
            }
        }

        if (items.isEmpty()) {
            String text = document.body().text().trim();
            if (!text.isEmpty()) {
                items.add(new ListItem(ListItemIds.Next(idGenerator, usedIds), text, false));
            }
        }

        return items;
    }

    /**
     * A span with class wp-list-text supplies the whole text. Otherwise direct text and child
     * elements other than lists and inputs are trimmed and joined with single spaces, so "<li>Buy
     * <b>milk</b><ul>...</ul></li>" gives "Buy milk".
     */
    private static String ExtractItemText(Element item) {
        for (Element child : item.children()) {
            if ("span".equals(child.tagName()) && child.hasClass("wp-list-text")) {
                return child.text().trim();
            }
        }

        StringBuilder text = new StringBuilder();
        for (Node node : item.childNodes()) {
            if (node instanceof TextNode) {
                String value = ((TextNode) node).text();
                if (!value.trim().isEmpty()) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(value.trim());
                }
                continue;
            }

            if (node instanceof Element) {
                Element element = (Element) node;
                if ("ul".equals(element.tagName())
                    || "ol".equals(element.tagName())
                    || "input".equals(element.tagName())) {
                    continue;
                }

                String value = element.text().trim();
                if (!value.isEmpty()) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(value);
                }
            }
        }

        return text.toString();
    }

    /**
     * Children are written as a nested ul inside the parent li, and only when there are any.
     */
    private static void AppendExportItems(StringBuilder html, List<ListItem> items) {
        for (ListItem item : items) {
            html.append("<li>");
            // The check state is shown with ballot-box entities: &#9745; when checked, &#9744;
            // when not.
            html.append(item.IsChecked ? "&#9745; " : "&#9744; ");
            html.append(Escape(item.Text));
            if (!item.Children.isEmpty()) {
                html.append("<ul>");
                AppendExportItems(html, item.Children);
                html.append("</ul>");
            }
            html.append("</li>");
        }
    }

    /**
     * Rendering a text node escapes markup characters, so item text such as "a<b" shows as text
     * rather than as a tag.
     */
    private static String Escape(String value) {
        return new TextNode(value == null ? "" : value).outerHtml();
    }
}
