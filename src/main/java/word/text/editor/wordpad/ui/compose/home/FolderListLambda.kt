/*
 * Captures what a folder list needs and replays it through folderList: the items, the selected and
 * expanded sets, an enabled switch, select and toggle callbacks, a modifier and tile actions.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class FolderListLambda(
    private val list: List<*>,
    private val selected: Set<*>,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val onToggle: (Any?) -> Unit,
    private val modifier: Modifier,
    private val actions: FolderTileActions,
    private val expanded: Set<*>,
    private val flags: Int,
    private val flags2: Int
) : (Composer?, Int) -> Unit {
    /**
     * Argument order matters: flags and flags2 come after expanded and before the composer,
     * matching folderList's parameter list; the list and sets are untyped, so their element types
     * are not checked here.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderList(
            list,
            selected,
            enabled,
            onSelect,
            onToggle,
            modifier,
            actions,
            expanded,
            flags,
            flags2,
            composer,
            changed
        )
    }
}
