/*
 * Takes two strings, either possibly null, and forwards them in the same order, after the held
 * activity and MutableState, to MainActivity.createNewFile.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityExternalSyntheticLambda35(val activity: MainActivity, val state: MutableState<*>) : Function2<String?, String?, Any?> {
    override fun invoke(first: String?, second: String?): Any? {
        return MainActivity.createNewFile(activity, state, first, second)
    }
}
