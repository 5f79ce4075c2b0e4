/*
 * Holds an activity and a MutableState and passes both to MainActivity.confirmDialog on every
 * call, returning its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityExternalSyntheticLambda37(val activity: MainActivity, val state: MutableState<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.confirmDialog(activity, state)
    }
}
