/*
 * Node of a checklist tree: an id, text, checked flag and a final list of child nodes that can
 * nest to any depth.
 */
package word.text.editor.wordpad.models.lists;

import java.util.ArrayList;
import java.util.List;

public class ListItem {
    public String Id;
    public String Text;
    public boolean IsChecked;
    public final List<ListItem> Children;

    public ListItem(String id, String text, boolean isChecked) {
        this(id, text, isChecked, new ArrayList<>());
    }

    public ListItem(String id, String text, boolean isChecked, List<ListItem> children) {
        Id = id;
        Text = text;
        IsChecked = isChecked;
        Children = children;
    }

    /**
     * Recursion copies each child, so the clone shares no child list with this node at any level;
     * the Id and Text strings are shared.
     */
    public ListItem DeepCopy() {
        List<ListItem> copiedChildren = new ArrayList<>();
        for (ListItem child : Children)
            copiedChildren.add(child.DeepCopy());

        return new ListItem(Id, Text, IsChecked, copiedChildren);
    }
}
