/*
 * Binds an activity, a possibly null TemplateItem and a MutableState; each call passes them in
 * that order to MainActivity.openTemplate and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityExternalSyntheticLambda21(
    val activity: MainActivity,
    val item: TemplateItem?,
    val state: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.openTemplate(activity, item, state)
    }
}
