/*
 * Builds an immutable snapshot of the formatting at the editor's selection. It combines a list of
 * active RichEditor types with flags parsed from a comma-separated state string. From copies the
 * types into an unmodifiable set and matches the state tokens without regard to case. Empty
 * returns one shared state in which nothing is active.
 */
package word.text.editor.wordpad.service.editor;

import android.text.TextUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import word.text.editor.wordpad.richeditor.RichEditor;

public final class EditorSelectionState {
    private static final String TOKEN_TODO_LIST = "TODOLIST";
    private static final String TOKEN_IN_TODO_LIST = "INTODOLIST";
    private static final String TOKEN_IN_TABLE = "INTABLE";
    private static final String TOKEN_IMAGE_SELECTED = "IMAGESELECTED";

    /**
     * This shared instance has no active types and all flags false, which is the same result From
     * gives for null types and an empty state.
     */
    private static final EditorSelectionState EMPTY =
            new EditorSelectionState(Collections.<RichEditor.Type>emptySet(), false, false, false);

    public final Set<RichEditor.Type> ActiveTypes;
    public final boolean InTodoList;
    public final boolean InTable;
    public final boolean ImageSelected;

    private EditorSelectionState(
            Set<RichEditor.Type> activeTypes,
            boolean inTodoList,
            boolean inTable,
            boolean imageSelected) {
        ActiveTypes = activeTypes;
        InTodoList = inTodoList;
        InTable = inTable;
        ImageSelected = imageSelected;
    }

    public static EditorSelectionState Empty() {
        return EMPTY;
    }

    /**
     * Example: rawState "intable, ImageSelected" with types [ORDEREDLIST] gives InTable and
     * ImageSelected true, InTodoList false, and InList true.
     */
    public static EditorSelectionState From(String rawState, List<RichEditor.Type> types) {
        EnumSet<RichEditor.Type> active = EnumSet.noneOf(RichEditor.Type.class);
        if (types != null) {
            // The types are copied into a new EnumSet, so later changes to the caller's list do
            // not alter this state, and duplicate entries collapse into one.
            active.addAll(types);
        }

        Set<String> tokens = ParseStateTokens(rawState);
        return new EditorSelectionState(
                Collections.unmodifiableSet(active),
                tokens.contains(TOKEN_TODO_LIST) || tokens.contains(TOKEN_IN_TODO_LIST),
                tokens.contains(TOKEN_IN_TABLE),
                tokens.contains(TOKEN_IMAGE_SELECTED));
    }

    public boolean InList() {
        return ActiveTypes.contains(RichEditor.Type.ORDEREDLIST)
                || ActiveTypes.contains(RichEditor.Type.UNORDEREDLIST);
    }

    public boolean IsActive(RichEditor.Type type) {
        return ActiveTypes.contains(type);
    }

    /**
     * Empty pieces between commas are skipped, and each remaining piece is trimmed and upper-cased
     * with Locale.ROOT, so matching does not depend on the device locale.
     */
    static Set<String> ParseStateTokens(String rawState) {
        Set<String> tokens = new HashSet<>();
        if (!TextUtils.isEmpty(rawState)) {
            String[] parts = rawState.split(",");
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    tokens.add(part.trim().toUpperCase(Locale.ROOT));
                }
            }
        }
        return tokens;
    }
}
