/*
 * Forwards a one-argument callback to a static MainActivity helper with the captured viewmodel and
 * toastMessage state, casting the argument to HomeDocumentItem before the call.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.State
import word.text.editor.wordpad.viewmodel.HomeDocumentItem

class MainActivityLambda5(
    val viewmodel: MainActivity,
    val toastMessage: State<*>
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$Z9cXfuwGCWcRHcVvWfMy5TAfB3M`(viewmodel, toastMessage, p0 as HomeDocumentItem)
    }
}
