/*
 * Flattens a list document into text in two forms: a spoken form, where every item gets a
 * completion status and one "Subitem. " per nesting depth, and a plain form with only the
 * non-empty item texts. Both walk the item tree depth first, parent before children, one line per
 * item, and a null document gives an empty string.
 */
package word.text.editor.wordpad.service.lists;

import java.util.List;

import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.ListItem;

public final class ListTextRenderer {
    private ListTextRenderer() {}

    public static String ToSpeechText(ListDocumentModel document) {
        StringBuilder text = new StringBuilder();
        if (document != null) {
            AppendSpeechItems(text, document.Items, 0);
        }
        return text.toString().trim();
    }

    public static String ToPlainText(ListDocumentModel document) {
        StringBuilder text = new StringBuilder();
        if (document != null) {
            AppendPlainItems(text, document.Items);
        }
        return text.toString().trim();
    }

    /**
     * A top-level checked item "Buy" with an unchecked child "Milk" yields "Completed. Buy" then
     * "Subitem. Not completed. Milk". A newline goes before every line but the first, so the
     * output never starts with one.
     */
    private static void AppendSpeechItems(StringBuilder text, List<ListItem> items, int level) {
        for (ListItem item : items) {
            if (text.length() > 0) {
                text.append('\n');
            }
            for (int index = 0; index < level; index++) {
                text.append("Subitem. ");
            }
            text.append(item.IsChecked ? "Completed. " : "Not completed. ");
            text.append(item.Text == null ? "" : item.Text.trim());
            AppendSpeechItems(text, item.Children, level + 1);
        }
    }

    private static void AppendPlainItems(StringBuilder text, List<ListItem> items) {
        for (ListItem item : items) {
            // Blank items are dropped but their children are still visited, so no empty lines
            // appear and nesting is not shown.
            String itemText = item.Text == null ? "" : item.Text.trim();
            if (!itemText.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(itemText);
            }
            AppendPlainItems(text, item.Children);
        }
    }
}
