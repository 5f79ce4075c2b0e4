/*
 * Binds one item to a delete callback so it can be invoked without arguments.
 */
package word.text.editor.wordpad.ui.compose.bin

import word.text.editor.wordpad.viewmodel.RecycleBinItem

internal class RecycleBinDeleteAction(
    private val onDelete: (RecycleBinItem) -> Unit,
    private val item: RecycleBinItem
) : () -> Unit {
    override fun invoke() = onDelete(item)
}
