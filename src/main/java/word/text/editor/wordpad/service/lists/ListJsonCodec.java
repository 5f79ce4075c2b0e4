/*
 * Stores checklists as JSON objects holding a version and a nested items array, where each item
 * has an id, text, a done flag and optional child items. Parsing is lenient: blank or malformed
 * input gives an empty model, and ids are checked for validity and uniqueness through ListItemIds.
 * Serializing writes the same shape back. Helpers build an empty document, give all items fresh
 * ids, and count done and total items.
 */
package word.text.editor.wordpad.service.lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.ListItem;

/**
 * Converts checklists to and from JSON.
 */
public final class ListJsonCodec {
    /**
     * These short key names are what stored JSON uses; renaming them makes existing documents read
     * without those fields, and without items they read as empty.
     */
    private static final String KEY_VERSION = "v";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_ID = "id";
    private static final String KEY_TEXT = "text";
    private static final String KEY_DONE = "done";
    private static final int MAX_NESTING_DEPTH = 8;

    private ListJsonCodec() {
    }

    public static ListDocumentModel Parse(String content) {
        return Parse(content, ListItemIds.RANDOM);
    }

    /**
     * A missing version is read as 1 and a missing items array as an empty list.
     */
    public static ListDocumentModel Parse(String content, ListItemIds.Generator idGenerator) {
        if (content == null || content.trim().isEmpty()) {
            return new ListDocumentModel();
        }

        try {
            JSONObject root = new JSONObject(content);
            int version = root.optInt(KEY_VERSION, 1);
            JSONArray items = root.optJSONArray(KEY_ITEMS);
            Set<String> usedIds = new HashSet<>();
            return new ListDocumentModel(version, ReadItems(items, 0, idGenerator, usedIds));
        } catch (JSONException e) {
            return new ListDocumentModel();
        }
    }

    public static String Serialize(ListDocumentModel document) {
        JSONObject root = new JSONObject();
        try {
            // A null model is written as version 1 with no items.
            root.put(KEY_VERSION, document == null ? 1 : document.Version);
            root.put(KEY_ITEMS, WriteItems(document == null ? null : document.Items));
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to serialize checklist", e);
        }
        return root.toString();
    }

    public static String EmptyDocument() {
        return Serialize(new ListDocumentModel());
    }

    /**
     * Parses first, so malformed input comes back as an empty document, then replaces every id
     * before serializing.
     */
    public static String RegenerateItemIds(String content) {
        ListDocumentModel document = Parse(content);
        ListItemIds.RegenerateAll(document.Items);
        return Serialize(document);
    }

    /**
     * counts[0] holds done items and counts[1] all items at every depth; a checked parent with two
     * unchecked children gives 1 done of 3.
     */
    public static Counts Count(ListDocumentModel document) {
        int[] counts = new int[2];
        if (document != null) {
            Count(document.Items, counts);
        }
        return new Counts(counts[0], counts[1]);
    }

    private static void Count(List<ListItem> items, int[] counts) {
        for (ListItem item : items) {
            counts[1]++;
            if (item.IsChecked) {
                counts[0]++;
            }
            Count(item.Children, counts);
        }
    }

    /**
     * Entries that are not objects are skipped. At depth 8 an empty list is returned, so deeper
     * items are dropped while their ancestors remain.
     */
    private static List<ListItem> ReadItems(JSONArray array, int depth,
        ListItemIds.Generator idGenerator, Set<String> usedIds) {
        List<ListItem> items = new ArrayList<>();
        if (array == null || depth >= MAX_NESTING_DEPTH) {
            return items;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject value = array.optJSONObject(i);
            if (value == null) {
                continue;
            }

            String id = ListItemIds.Accept(value.optString(KEY_ID, ""),
                idGenerator, usedIds);
            String text = value.optString(KEY_TEXT, "");
            boolean done = value.optBoolean(KEY_DONE, false);
            List<ListItem> children = ReadItems(value.optJSONArray(KEY_ITEMS),
                depth + 1, idGenerator, usedIds);
            items.add(new ListItem(id, text, done, children));
        }

        return items;
    }

    /**
     * The items key is written only for items that have children, which matches ReadItems treating
     * a missing array as no children.
     */
    private static JSONArray WriteItems(List<ListItem> items) throws JSONException {
        JSONArray array = new JSONArray();
        if (items == null) {
            return array;
        }

        for (ListItem item : items) {
            JSONObject object = new JSONObject();
            object.put(KEY_ID, item.Id);
            object.put(KEY_TEXT, item.Text == null ? "" : item.Text);
            object.put(KEY_DONE, item.IsChecked);
            if (!item.Children.isEmpty()) {
                object.put(KEY_ITEMS, WriteItems(item.Children));
            }
            array.put(object);
        }
        return array;
    }

    /**
     * Done never exceeds Total, because each done item is also counted in the total.
     */
    public static final class Counts {
        public final int Done;
        public final int Total;

        public Counts(int done, int total) {
            Done = done;
            Total = total;
        }
    }
}
