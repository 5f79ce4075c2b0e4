/*
 * Captures the inputs of a single folder tile: the item, whether it is selected and enabled,
 * select and toggle callbacks, tile actions, a modifier and two flag ints.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderTileLambda(
    private val item: HomeFolderItem,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onSelect: () -> Unit,
    private val onToggle: () -> Unit,
    private val actions: FolderTileActions,
    private val modifier: Modifier,
    private val flags: Int,
    private val flags2: Int
) : (Composer?, Int) -> Unit {
    /**
     * Passes them to folderTile in that order, then the composer and int; unlike FolderListLambda,
     * selected is a single Boolean here and both callbacks take no argument.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderTile(
            item,
            selected,
            enabled,
            onSelect,
            onToggle,
            actions,
            modifier,
            flags,
            flags2,
            composer,
            changed
        )
    }
}
