/*
 * Forwards a one-argument callback to a static MainActivity helper with the captured
 * folderPickerLiveData state; the argument must be a HomeFolderItem.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.HomeFolderItem

class MainActivityLambda39(
    val folderPickerLiveData: MutableState<*>
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$OGG8taMrQqD653thYQfijSq99JU`(folderPickerLiveData, p0 as HomeFolderItem)
    }
}
