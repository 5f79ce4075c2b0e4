/*
 * Binds a MainActivity, a possibly null HomeFolderItem and a MutableState; each call takes no
 * arguments and passes those three, in that order, to MainActivity.deleteFolder.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class MainActivityExternalSyntheticLambda19(
    val activity: MainActivity,
    val item: HomeFolderItem?,
    val state: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.deleteFolder(activity, item, state)
    }
}
