/*
 * Takes a name string, possibly null, and forwards it after the held activity and MutableState to
 * MainActivity.createFolder, returning its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityExternalSyntheticLambda16(val activity: MainActivity, val state: MutableState<*>) : Function1<String?, Any?> {
    override fun invoke(name: String?): Any? {
        return MainActivity.createFolder(activity, state, name)
    }
}
