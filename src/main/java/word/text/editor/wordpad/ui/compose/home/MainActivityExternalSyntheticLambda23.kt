/*
 * Holds only a MutableState; every call passes it to MainActivity.dismissSortDialog and returns
 * that result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityExternalSyntheticLambda23(val state: MutableState<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.dismissSortDialog(state)
    }
}
