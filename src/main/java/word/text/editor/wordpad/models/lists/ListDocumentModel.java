/*
 * Version plus a tree of ListItem roots; DeepCopy clones every node, so editing a copy leaves the
 * original untouched.
 */
package word.text.editor.wordpad.models.lists;

import java.util.ArrayList;
import java.util.List;

public class ListDocumentModel {
    public static final int CURRENT_VERSION = 1;

    public final int Version;
    public final List<ListItem> Items;

    public ListDocumentModel() {
        this(CURRENT_VERSION, new ArrayList<>());
    }

    public ListDocumentModel(int version, List<ListItem> items) {
        // A version of zero or less becomes CURRENT_VERSION, so -3 becomes 1; the items list is
        // kept as passed, not copied.
        Version = version <= 0 ? CURRENT_VERSION : version;
        Items = items;
    }

    public ListDocumentModel DeepCopy() {
        List<ListItem> copied = new ArrayList<>();
        for (ListItem item : Items)
            copied.add(item.DeepCopy());

        return new ListDocumentModel(Version, copied);
    }
}
