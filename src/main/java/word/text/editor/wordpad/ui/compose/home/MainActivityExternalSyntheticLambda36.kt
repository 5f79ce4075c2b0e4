/*
 * Holds only a MutableState; every call passes it to MainActivity.dismissNewFileDialog and returns
 * that result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityExternalSyntheticLambda36(val state: MutableState<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.dismissNewFileDialog(state)
    }
}
