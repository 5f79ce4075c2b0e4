/*
 * Binds a folder item and its index so folderItemLabel can be called later through the (Composer?,
 * Int) function shape.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderItemLabelLambda(
    private val item: HomeFolderItem,
    private val index: Int
) : (Composer?, Int) -> Unit {
    /**
     * Captured values come first and the composer and int come last.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderItemLabel(
            item,
            index,
            composer,
            changed
        )
    }
}
