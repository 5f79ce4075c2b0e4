/*
 * Binds a MainActivity, a possibly null HomeFolderItem and a MutableState, then passes each
 * incoming name string after those three, in that order, to MainActivity.renameFolder and returns
 * its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class MainActivityExternalSyntheticLambda18(
    val activity: MainActivity,
    val item: HomeFolderItem?,
    val state: MutableState<*>
) : Function1<String?, Any?> {
    override fun invoke(name: String?): Any? {
        return MainActivity.renameFolder(activity, item, state, name)
    }
}
