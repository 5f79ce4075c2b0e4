/*
 * Forwards a no-argument callback to a static MainActivity helper with the captured viewmodel, the
 * TemplateItem held in title, and the isOpenNewTemplateLoading state.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda54(
    val viewmodel: MainActivity,
    val title: TemplateItem,
    val isOpenNewTemplateLoading: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$uLh5pSeRJp7QKXtf72hpTt_q5ic`(viewmodel, title, isOpenNewTemplateLoading)
    }
}
