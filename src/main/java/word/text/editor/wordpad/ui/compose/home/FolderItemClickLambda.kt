/*
 * No-argument click callback over a folder item, its tile actions and a state holder.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderItemClickLambda(
    private val actions: FolderTileActions,
    private val item: HomeFolderItem,
    private val state: MutableState<*>
) : Function0<Unit> {
    /**
     * Invoking it calls folderItemClick with those three values, in the same order
     * FolderActionsLambda uses.
     */
    override fun invoke() {
        folderItemClick(
            actions,
            item,
            state
        )
    }
}
