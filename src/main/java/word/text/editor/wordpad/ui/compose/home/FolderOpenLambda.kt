/*
 * No-argument callback that calls folderOpen with the captured enabled switch, open handler and
 * folder item.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderOpenLambda(
    private val enabled: Boolean,
    private val onOpen: (HomeFolderItem) -> Unit,
    private val item: HomeFolderItem
) : Function0<Unit> {
    /**
     * Returns what folderOpen returns, which the Function0<Unit> type requires to be Unit.
     */
    override fun invoke() = folderOpen(enabled, onOpen, item)
}
