/*
 * Enumerates the table sheet rows, each with a label resource, a Group supplying its section
 * header, and an icon defaulting to 0. Rows of one group are declared together, so iterating
 * entries in order yields one consecutive run per group.
 */
package word.text.editor.wordpad.ui.compose.editor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import word.text.editor.wordpad.R

/**
 * Rows offered by the selected table sheet, grouped Insert / Remove / Whole.
 */
enum class EditorTableAction(
    val label: Int,
    val group: Group,
    @DrawableRes val icon: Int = 0,
) {
    ADD_ROW_ABOVE(R.string.editor_table_add_row_above, Group.INSERT),
    ADD_ROW_BELOW(R.string.editor_table_add_row_below, Group.INSERT),
    ADD_COLUMN_LEFT(R.string.editor_table_add_column_left, Group.INSERT),
    ADD_COLUMN_RIGHT(R.string.editor_table_add_column_right, Group.INSERT),
    DELETE_ROW(R.string.editor_table_delete_row, Group.REMOVE),
    DELETE_COLUMN(R.string.editor_table_delete_column, Group.REMOVE),
    CLEAR_CELL(R.string.editor_table_clear_cell, Group.REMOVE),
    /**
     * Only the two WHOLE rows carry an icon.
     */
    DELETE_TABLE(R.string.editor_table_delete, Group.WHOLE, R.drawable.ic_trash),
    EXIT_TABLE(R.string.editor_table_exit, Group.WHOLE, R.drawable.ic_arrow_back),
    ;

    /** Section header for a run of related rows. */
    enum class Group(@StringRes val label: Int) {
        INSERT(R.string.editor_sheet_section_insert),
        REMOVE(R.string.editor_sheet_section_remove),
        /**
         * Zero is not a valid Android resource ID, so this group has no header text.
         */
        WHOLE(0), // no header
    }
}
