/*
 * Captures one folder item, its tile actions and its index for folderTileActions.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderTileActionsLambda(
    private val item: HomeFolderItem,
    private val actions: FolderTileActions,
    private val index: Int
) : (Composer?, Int) -> Unit {
    /**
     * The order here is item, actions, index, which differs from the actions-first order of
     * FolderActionsLambda, so keep the arguments in this order when editing.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderTileActions(
            item,
            actions,
            index,
            composer,
            changed
        )
    }
}
