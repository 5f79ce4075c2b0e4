/*
 * Forwards a no-argument callback to a static MainActivity helper, passing the captured viewmodel
 * and the toastMessage state, in that order.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.State

class MainActivityLambda9(
    val viewmodel: MainActivity,
    val toastMessage: State<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$BHmwUHR41XbfVlbM_aRZCztwLb4`(viewmodel, toastMessage)
    }
}
