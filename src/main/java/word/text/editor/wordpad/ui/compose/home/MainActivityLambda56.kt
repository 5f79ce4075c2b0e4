/*
 * Calls a static MainActivity helper with the captured viewmodel, TemplateItem and
 * isOpenNewTemplateLoading state, all fixed at construction, so each invocation sees the same
 * item.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda56(
    val viewmodel: MainActivity,
    val title: TemplateItem,
    val isOpenNewTemplateLoading: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$xA_fU1iSOFEmy729ZACZ_87TfBk`(viewmodel, title, isOpenNewTemplateLoading)
    }
}
