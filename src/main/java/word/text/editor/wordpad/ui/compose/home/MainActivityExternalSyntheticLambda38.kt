/*
 * Holds only a MutableState, with no activity; each incoming HomeFolderItem, possibly null, is
 * passed after that state to MainActivity.selectFolder.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class MainActivityExternalSyntheticLambda38(val state: MutableState<*>) : Function1<HomeFolderItem?, Any?> {
    override fun invoke(item: HomeFolderItem?): Any? {
        return MainActivity.selectFolder(state, item)
    }
}
