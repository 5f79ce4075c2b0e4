/*
 * Holds an activity, an optional zero-argument action, optional FolderTileActions and an Int flags
 * value, and passes them, followed by each call's Composer and changed value, to
 * MainActivity.folderTileContent.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class MainActivityExternalSyntheticLambda3(
    val activity: MainActivity,
    val action: Function0<Any?>?,
    val actions: FolderTileActions?,
    val flags: Int
) : Function2<Composer?, Int?, Any?> {
    override fun invoke(composer: Composer?, changed: Int?): Any? {
        return MainActivity.folderTileContent(activity, action, actions, flags, composer, changed)
    }
}
