package word.text.editor.wordpad.service.lan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.ListItem;
import word.text.editor.wordpad.service.lists.ListItemIds;
import word.text.editor.wordpad.service.lists.ListJsonCodec;

/**
 * Converts checklists between the stored form and the browser's JSON form.
 *
 * <p>The import side bounds what it accepts: item count, nesting depth and
 * text length are all limited, so a hostile or broken checklist cannot blow
 * the stack or the memory.
 */
public final class LanListPayload {

    /** Most items an imported checklist may hold. */
    public static final int MAX_ITEMS = 5_000;
    public static final int MAX_TEXT_LENGTH = 2_000;
    private static final int MAX_DEPTH = 8;

    private LanListPayload() {
    }

    /** Thrown rather than truncating silently. */
    public static final class TooLargeException extends Exception {
        TooLargeException(String message) {
            super(message);
        }
    }

    public static JSONArray ToBrowser(String storedJson) throws JSONException {
        return WriteItems(ListJsonCodec.Parse(storedJson).Items);
    }

    /**
     * Reads the browser's items into a stored checklist; fails instead of
     * truncating when there are too many items.
     */
    public static String FromBrowser(JSONArray array) throws TooLargeException {
        // This one-element array is shared by every recursion level, so the item limit counts the
        // whole tree rather than each level.
        int[] remaining = new int[] { MAX_ITEMS };
        // This set is shared across all depths, so every item's id goes through ListItemIds.Accept
        // against the ids of the whole tree.
        Set<String> ids = new HashSet<>();
        List<ListItem> items = ReadItems(array, 0, remaining, ids);
        return word.text.editor.wordpad.service.lists.ListJsonCodec.Serialize(
                new ListDocumentModel(1, items));
    }

    private static List<ListItem> ReadItems(
            JSONArray array, int depth, int[] remaining, Set<String> usedIds)
            throws TooLargeException {
        List<ListItem> items = new ArrayList<>();
        // The top level is depth 0, so levels 0 to 7 are read. A deeper "items" array comes back
        // empty and is dropped silently, not rejected.
        if (array == null || depth >= MAX_DEPTH) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject source = array.optJSONObject(i);
            // Entries that are not objects are skipped and do not count against the item limit.
            if (source == null) {
                continue;
            }
            // The parent is counted before its children are read. The 5,001st object anywhere in
            // the tree throws.
            if (--remaining[0] < 0) {
                throw new TooLargeException(
                        "A checklist may hold at most " + MAX_ITEMS + " items");
            }
            items.add(new word.text.editor.wordpad.models.lists.ListItem(
                    ListItemIds.Accept(source.optString("id", ""), ListItemIds.RANDOM, usedIds),
                    CleanText(source.optString("text", "")),
                    source.optBoolean("done", false),
                    ReadItems(source.optJSONArray("items"), depth + 1, remaining, usedIds)));
        }
        return items;
    }

    private static JSONArray WriteItems(List<word.text.editor.wordpad.models.lists.ListItem> items)
            throws JSONException {
        JSONArray array = new JSONArray();
        for (word.text.editor.wordpad.models.lists.ListItem item : items) {
            JSONObject object = new JSONObject();
            object.put("id", item.Id);
            object.put("text", item.Text);
            object.put("done", item.IsChecked);
            // An item without children gets no "items" key, and ReadItems turns a missing key into
            // an empty list.
            if (!item.Children.isEmpty()) {
                object.put("items", WriteItems(item.Children));
            }
            array.put(object);
        }
        return array;
    }

    /**
     * Line breaks and tabs become spaces, other control characters are
     * dropped, and the text is cut to the length limit and trimmed.
     */
    private static String CleanText(String raw) {
        if (raw == null || raw.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder(Math.min(raw.length(), MAX_TEXT_LENGTH));
        // The cut is made at 2,000 kept characters, before trimming, so the result can be shorter
        // than the limit.
        for (int i = 0; i < raw.length() && out.length() < MAX_TEXT_LENGTH; i++) {
            char character = raw.charAt(i);
            if (character == '\n' || character == '\r' || character == '\t') {
                out.append(' ');
            } else if (!Character.isISOControl(character)) {
                out.append(character);
            }
        }
        return out.toString().trim();
    }
}
