/*
 * Immutable display row for a flattened list editor: each row is either an item with its checkbox,
 * depth, expand and move flags, or an add-subitem placeholder under a parent. Rows can only be
 * built through the two static factories, since the constructor is private. equals compares every
 * field, while hashCode mixes only a subset, which still gives equal rows equal hashes.
 */
package word.text.editor.wordpad.models.lists;

public class ListEditorRow {
    /**
     * Kind separates real items from the add-subitem placeholder; IsItem tests for the first.
     */
    public static final int KIND_ITEM = 0;
    public static final int KIND_ADD_SUBITEM = 1;

    /**
     * Key is the item id for items and "add:" plus the parent id for placeholders, so a
     * placeholder and its parent item stay distinct while sharing one ItemId.
     */
    public final String Key;
    public final String ItemId;
    public final int Kind;
    public final String Text;
    public final boolean IsChecked;
    public final int Depth;
    public final boolean CanExpand;
    public final boolean IsExpanded;
    public final boolean CanMoveUp;
    public final boolean CanMoveDown;
    public final int DescendantCount;
    public final boolean IsBeingEdited;

    private ListEditorRow(
            String key,
            String itemId,
            int kind,
            String text,
            boolean isChecked,
            int depth,
            boolean canExpand,
            boolean isExpanded,
            boolean canMoveUp,
            boolean canMoveDown,
            int descendantCount,
            boolean isBeingEdited
    ) {
        Key = key;
        ItemId = itemId;
        Kind = kind;
        Text = text;
        IsChecked = isChecked;
        Depth = depth;
        CanExpand = canExpand;
        IsExpanded = isExpanded;
        CanMoveUp = canMoveUp;
        CanMoveDown = canMoveDown;
        DescendantCount = descendantCount;
        IsBeingEdited = isBeingEdited;
    }

    public static ListEditorRow Item(
            String itemId,
            String text,
            boolean isChecked,
            int depth,
            boolean canExpand,
            boolean isExpanded,
            boolean canMoveUp,
            boolean canMoveDown,
            int descendantCount,
            boolean isBeingEdited
    ) {
        return new ListEditorRow(
                itemId,
                itemId,
                KIND_ITEM,
                text,
                isChecked,
                depth,
                canExpand,
                isExpanded,
                canMoveUp,
                canMoveDown,
                descendantCount,
                isBeingEdited
        );
    }

    /**
     * Placeholder row under parentId with empty text, all flags false and zero descendants; for
     * parent "a1" the key is "add:a1" while ItemId stays "a1".
     */
    public static ListEditorRow AddSubitem(String parentId, int depth) {
        return new ListEditorRow(
                "add:" + parentId,
                parentId,
                KIND_ADD_SUBITEM,
                "",
                false,
                depth,
                false,
                false,
                false,
                false,
                0,
                false
        );
    }

    public boolean IsItem() {
        return Kind == KIND_ITEM;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof ListEditorRow))
            return false;

        ListEditorRow otherRow = (ListEditorRow) other;
        // Primitive fields are compared first; the string comparisons expect this row's Key,
        // ItemId and Text to be non-null.
        return Kind == otherRow.Kind
                && IsChecked == otherRow.IsChecked
                && Depth == otherRow.Depth
                && CanExpand == otherRow.CanExpand
                && IsExpanded == otherRow.IsExpanded
                && CanMoveUp == otherRow.CanMoveUp
                && CanMoveDown == otherRow.CanMoveDown
                && DescendantCount == otherRow.DescendantCount
                && IsBeingEdited == otherRow.IsBeingEdited
                && Key.equals(otherRow.Key)
                && ItemId.equals(otherRow.ItemId)
                && Text.equals(otherRow.Text);
    }

    @Override
    public int hashCode() {
        // Mixes Key, Text, Kind, Depth and three flags; the fields left out only make collisions
        // more likely, because rows that are equal still hash alike.
        int result = Key.hashCode();
        result = 31 * result + Text.hashCode();
        result = 31 * result + Kind;
        result = 31 * result + Depth;
        result = 31 * result + (IsChecked ? 1 : 0);
        result = 31 * result + (IsExpanded ? 1 : 0);
        result = 31 * result + (IsBeingEdited ? 1 : 0);
        return result;
    }
}
