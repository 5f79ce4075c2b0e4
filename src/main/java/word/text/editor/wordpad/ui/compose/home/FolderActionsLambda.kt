/*
 * Captures a folder item, its tile actions and a state holder as a no-argument callback.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderActionsLambda(
    private val actions: FolderTileActions,
    private val item: HomeFolderItem,
    private val state: MutableState<*>
) : Function0<Unit> {
    /**
     * Each call passes the same three captured values to folderActionsClick.
     */
    override fun invoke() {
        folderActionsClick(actions, item, state)
    }
}
