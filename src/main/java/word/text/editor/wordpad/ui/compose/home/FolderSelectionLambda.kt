/*
 * Holds a folder list with its selected and expanded sets, an enabled switch, select and toggle
 * callbacks and tile actions, then calls folderSelection with them when invoked.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class FolderSelectionLambda(
    private val list: List<*>,
    private val selected: Set<*>,
    private val expanded: Set<*>,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val onToggle: (Any?) -> Unit,
    private val actions: FolderTileActions
) : (Composer?, Int) -> Unit {
    /**
     * Unlike FolderListLambda, expanded comes third here, and no modifier or flags are carried.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderSelection(
            list,
            selected,
            expanded,
            enabled,
            onSelect,
            onToggle,
            actions,
            composer,
            changed
        )
    }
}
