/*
 * Bundles the rename and delete callbacks that a folder tile invokes.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.HomeFolderItem

class FolderTileActions(
    val onRename: (HomeFolderItem) -> Unit,
    val onDelete: (HomeFolderItem) -> Unit
)
