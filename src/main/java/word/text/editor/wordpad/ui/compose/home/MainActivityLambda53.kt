/*
 * Forwards a no-argument callback to a static MainActivity helper with the captured viewmodel,
 * TemplateItem and loading state; the item is fixed at construction, so every call uses the same
 * one.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda53(
    val viewmodel: MainActivity,
    val type: TemplateItem,
    val isOpenNewTemplateLoading: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$KYEuutLi5HdUNVDu37HZr1jCMrs`(viewmodel, type, isOpenNewTemplateLoading)
    }
}
