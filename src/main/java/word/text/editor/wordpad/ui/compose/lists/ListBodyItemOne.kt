/*
 * Renders the item at an index as a ListRow, passing the five stored callbacks through unchanged.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import word.text.editor.wordpad.models.lists.ListEditorRow

class ListBodyItemOne(private val items:List<Any>,private val onToggle:(String)->Unit,private val onExpand:(String)->Unit,private val onEdit:(String)->Unit,private val onAddSubitem:(String)->Unit,private val onDelete:(ListEditorRow)->Unit) {
    @Composable
    fun invoke(scope:LazyItemScope,index:Int) {
        // The cast throws ClassCastException for any item that is not a ListEditorRow.
        val item:ListEditorRow = items[index] as ListEditorRow
        ListRow(item,onToggle,onExpand,onEdit,onAddSubitem,onDelete) }
    }
