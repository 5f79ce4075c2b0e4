/*
 * Same shape as FolderItemLabelLambda, but it passes the item and index to folderItemTile.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderItemTileLambda(
    private val item: HomeFolderItem,
    private val index: Int
) : (Composer?, Int) -> Unit {
    /**
     * The composer and int received here are passed on as given, after the captured values.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderItemTile(
            item,
            index,
            composer,
            changed
        )
    }
}
