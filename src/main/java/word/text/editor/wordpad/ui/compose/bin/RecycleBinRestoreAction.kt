/*
 * Binds one item to a restore callback, so a no-argument invoke passes that item to onRestore.
 */
package word.text.editor.wordpad.ui.compose.bin

import word.text.editor.wordpad.viewmodel.RecycleBinItem

internal class RecycleBinRestoreAction(
    private val onRestore: (RecycleBinItem) -> Unit,
    private val item: RecycleBinItem
) : () -> Unit {
    override fun invoke() = onRestore(item)
}
