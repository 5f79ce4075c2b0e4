/*
 * Counterpart of FolderOpenLambda for selection: invoking it calls folderSelect with the enabled
 * switch, select handler and item.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderSelectLambda(
    private val enabled: Boolean,
    private val onSelect: (HomeFolderItem) -> Unit,
    private val item: HomeFolderItem
) : Function0<Unit> {
    /**
     * The item is fixed at construction, so each instance serves one folder.
     */
    override fun invoke() = folderSelect(enabled, onSelect, item)
}
