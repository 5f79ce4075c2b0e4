/*
 * Forwards a no-argument callback to a static MainActivity helper, passing the captured viewmodel,
 * the TemplateItem in title and the isOpenNewTemplateLoading state, in that order.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda57(
    val viewmodel: MainActivity,
    val title: TemplateItem,
    val isOpenNewTemplateLoading: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$GYZX9MhaLRKC7VA9bwxOFkfsKhY`(viewmodel, title, isOpenNewTemplateLoading)
    }
}
