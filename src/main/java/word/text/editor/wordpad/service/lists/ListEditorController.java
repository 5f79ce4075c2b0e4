/*
 * Holds an editable checklist tree, applies edits to it and keeps undo and redo as stacks of
 * serialized JSON snapshots. Edits on an existing item first locate it by id with a depth-first
 * search, take a snapshot, then change its live sibling list in place. Structural edits take a
 * fresh snapshot. Consecutive text edits to the same item share one snapshot until the edit ends
 * or another change comes in. Undo and redo swap the current serialized model with a stored one
 * and rebuild the model by parsing it.
 */
package word.text.editor.wordpad.service.lists;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.ListItem;

/**
 * Owns checklist mutations and undo history.
 */
public class ListEditorController {
    /**
     * Only the newest 50 snapshots are kept, and older ones are dropped from the far end of the
     * undo stack.
     */
    private static final int MAX_UNDO_STATES = 50;

    private final Deque<String> undo = new ArrayDeque<>();
    private final Deque<String> redo = new ArrayDeque<>();
    private ListDocumentModel model;
    /**
     * Id of the item whose text edits are being grouped into one undo step; null when no group is
     * open.
     */
    private String activeTextEditItemId;

    public ListEditorController(String content) {
        model = ListJsonCodec.Parse(content);
    }

    public ListDocumentModel Snapshot() {
        return model.DeepCopy();
    }

    public String Serialize() {
        return ListJsonCodec.Serialize(model);
    }

    public boolean CanUndo() {
        return !undo.isEmpty();
    }

    public boolean CanRedo() {
        return !redo.isEmpty();
    }

    public String AddRootItem(String text) {
        SaveStructuralUndo();
        ListItem item = NewItem(text);
        model.Items.add(item);
        return item.Id;
    }

    /**
     * An unknown id adds the item at the end of the top level instead of failing.
     */
    public String AddItemAfter(String itemId, String text) {
        Location location = Find(itemId);
        if (location == null) {
            return AddRootItem(text);
        }

        SaveStructuralUndo();
        ListItem item = NewItem(text);
        location.Siblings.add(location.Index + 1, item);
        return item.Id;
    }

    /**
     * For a top-level item the new item becomes its last child; for a nested item it goes right
     * after that item among its siblings. A null or unknown id falls back to the end of the top
     * level.
     */
    public String AddItemForContext(String itemId, String text) {
        Location location = itemId == null ? null : Find(itemId);
        if (location == null) {
            return AddRootItem(text);
        }

        SaveStructuralUndo();
        ListItem item = NewItem(text);
        if (location.Parent == null) {
            location.Item.Children.add(item);
        } else {
            location.Siblings.add(location.Index + 1, item);
        }
        return item.Id;
    }

    public String AddChild(String parentId, String text) {
        Location parent = Find(parentId);
        if (parent == null) {
            return AddRootItem(text);
        }

        SaveStructuralUndo();
        ListItem item = NewItem(text);
        parent.Item.Children.add(item);
        return item.Id;
    }

    public String GetText(String itemId) {
        Location location = Find(itemId);
        return location == null ? null : location.Item.Text;
    }

    /**
     * A copy is sorted and replaces the model only if the order of ids at some level changes,
     * after the snapshot. A sort that changes nothing therefore leaves undo and redo as they were.
     */
    public boolean SortByName(boolean ascending) {
        ListDocumentModel sorted = model.DeepCopy();
        SortIn(sorted.Items, ascending);

        if (SameOrder(sorted.Items, model.Items)) {
            return false;
        }

        SaveStructuralUndo();
        model = sorted;
        return true;
    }

    /**
     * Sorts each level by text, ignoring case, then recurses so children are sorted only within
     * their own parent; equal texts keep their relative order because Collections.sort is stable.
     */
    private static void SortIn(List<ListItem> items, boolean ascending) {
        Collections.sort(items, (left, right) -> {
            int value = left.Text.compareToIgnoreCase(right.Text);
            return ascending ? value : -value;
        });

        for (ListItem item : items) {
            SortIn(item.Children, ascending);
        }
    }

    /**
     * Lists count as equal only when every level has the same ids in the same positions, so
     * reordering at any depth is detected.
     */
    private static boolean SameOrder(List<ListItem> left, List<ListItem> right) {
        if (left.size() != right.size()) {
            return false;
        }

        for (int i = 0; i < left.size(); i++) {
            ListItem leftItem = left.get(i);
            ListItem rightItem = right.get(i);
            if (!leftItem.Id.equals(rightItem.Id)
                || !SameOrder(leftItem.Children, rightItem.Children)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null text is treated as empty, and an unchanged text returns false without a snapshot. The
     * first change to an item saves a snapshot and later changes to that same item reuse it, so
     * typing "a", "ab", "abc" undoes in one step to the text before "a".
     */
    public boolean UpdateText(String itemId, String text) {
        Location location = Find(itemId);
        if (location == null) {
            return false;
        }

        String value = text == null ? "" : text;
        if (value.equals(location.Item.Text)) {
            return false;
        }

        if (!itemId.equals(activeTextEditItemId)) {
            SaveUndo();
            activeTextEditItemId = itemId;
        }

        location.Item.Text = value;
        return true;
    }

    /**
     * Closes the group only for the item that opened it, so an end call for a different item
     * leaves the current group open.
     */
    public void EndTextEdit(String itemId) {
        if (itemId.equals(activeTextEditItemId)) {
            activeTextEditItemId = null;
        }
    }

    public boolean Toggle(String itemId) {
        Location location = Find(itemId);
        if (location == null) {
            return false;
        }

        SaveStructuralUndo();
        location.Item.IsChecked = !location.Item.IsChecked;
        return true;
    }

    public boolean Delete(String itemId) {
        Location location = Find(itemId);
        if (location == null) {
            return false;
        }

        SaveStructuralUndo();
        // Removing the item also removes its whole subtree.
        location.Siblings.remove(location.Index);
        return true;
    }

    public boolean MoveUp(String itemId) {
        Location location = Find(itemId);
        if (location == null || location.Index == 0) {
            return false;
        }

        SaveStructuralUndo();
        location.Siblings.remove(location.Index);
        location.Siblings.add(location.Index - 1, location.Item);
        return true;
    }

    public boolean MoveDown(String itemId) {
        Location location = Find(itemId);
        if (location == null || location.Index >= location.Siblings.size() - 1) {
            return false;
        }

        SaveStructuralUndo();
        location.Siblings.remove(location.Index);
        location.Siblings.add(location.Index + 1, location.Item);
        return true;
    }

    /**
     * Moves the item under its previous sibling as that sibling's last child; the first item at a
     * level has no previous sibling and cannot be nested.
     */
    public boolean Nest(String itemId) {
        Location location = Find(itemId);
        if (location == null || location.Index == 0) {
            return false;
        }

        SaveStructuralUndo();
        ListItem parent = location.Siblings.get(location.Index - 1);
        location.Siblings.remove(location.Index);
        parent.Children.add(location.Item);
        return true;
    }

    /**
     * Places the item right after its former parent in the parent's own sibling list; top-level
     * items are refused.
     */
    public boolean Unnest(String itemId) {
        Location location = Find(itemId);
        if (location == null || location.Parent == null || location.ParentLocation == null) {
            return false;
        }

        SaveStructuralUndo();
        location.Siblings.remove(location.Index);
        Location parent = location.ParentLocation;
        parent.Siblings.add(parent.Index + 1, location.Item);
        return true;
    }

    /**
     * The current state is pushed to redo before the older one is restored, and any open text
     * group is closed so the next edit takes a fresh snapshot.
     */
    public boolean Undo() {
        if (undo.isEmpty()) {
            return false;
        }

        redo.push(Serialize());
        model = ListJsonCodec.Parse(undo.pop());
        activeTextEditItemId = null;
        return true;
    }

    public boolean Redo() {
        if (redo.isEmpty()) {
            return false;
        }

        undo.push(Serialize());
        model = ListJsonCodec.Parse(redo.pop());
        activeTextEditItemId = null;
        return true;
    }

    /**
     * push adds at the front, so removeLast drops the oldest snapshot. Any new edit clears redo,
     * because those states no longer follow from the current one.
     */
    private void SaveUndo() {
        undo.push(Serialize());
        while (undo.size() > MAX_UNDO_STATES) {
            undo.removeLast();
        }
        redo.clear();
    }

    /**
     * Ending the text group first means a text edit after a structural change starts a new undo
     * step.
     */
    private void SaveStructuralUndo() {
        activeTextEditItemId = null;
        SaveUndo();
    }

    private static ListItem NewItem(String text) {
        return new ListItem(UUID.randomUUID().toString(), text == null ? "" : text, false);
    }

    /**
     * Searches depth first in document order and returns the first item with the id, together with
     * where it sits and the locations of its ancestors.
     */
    private Location Find(String itemId) {
        return FindIn(model.Items, null, null, itemId);
    }

    private Location FindIn(List<ListItem> siblings, ListItem parent,
        Location parentLocation, String itemId) {
        for (int i = 0; i < siblings.size(); i++) {
            ListItem item = siblings.get(i);
            Location location = new Location(item, siblings, i, parent, parentLocation);
            if (item.Id.equals(itemId)) {
                return location;
            }

            Location nested = FindIn(item.Children, item, location, itemId);
            if (nested != null) {
                return nested;
            }
        }

        return null;
    }

    /**
     * Position of a found item: the live sibling list it sits in and its index there, plus its
     * parent item and the parent's own location, both null for top-level items.
     */
    private static final class Location {
        final ListItem Item;
        final List<ListItem> Siblings;
        final int Index;
        final ListItem Parent;
        final Location ParentLocation;

        Location(ListItem item, List<ListItem> siblings, int index,
            ListItem parent, Location parentLocation) {
            Item = item;
            Siblings = siblings;
            Index = index;
            Parent = parent;
            ParentLocation = parentLocation;
        }
    }
}
