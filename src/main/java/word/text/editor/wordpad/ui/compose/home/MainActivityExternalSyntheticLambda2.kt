/*
 * Accepts a HomeFolderItem, possibly null, and forwards it after the held activity and read-only
 * State to MainActivity.openFolder, returning that call's result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.State
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class MainActivityExternalSyntheticLambda2(val activity: MainActivity, val state: State<*>) : Function1<HomeFolderItem?, Any?> {
    override fun invoke(item: HomeFolderItem?): Any? {
        return MainActivity.openFolder(activity, state, item)
    }
}
