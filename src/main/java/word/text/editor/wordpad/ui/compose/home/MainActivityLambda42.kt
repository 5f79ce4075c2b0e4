/*
 * Passes the captured pendingTemplateDeleteItem state and the argument, cast to TemplateItem, to a
 * static MainActivity helper; any other argument type fails the cast.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda42(
    val pendingTemplateDeleteItem: MutableState<*>
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$D4ImuIywp3Gp4Qlbdg2PoUMFN9I`(pendingTemplateDeleteItem, p0 as TemplateItem)
    }
}
