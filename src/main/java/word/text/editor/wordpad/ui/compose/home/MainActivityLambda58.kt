/*
 * Forwards a no-argument callback to a static MainActivity helper with the captured TemplateItem
 * and two mutable states, passed in declaration order: title, stringResource, then
 * stringResource2.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda58(
    val title: TemplateItem,
    val stringResource: MutableState<*>,
    val stringResource2: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$zmIvCwg46GeFk6FcQmqCLJG9Cfo`(title, stringResource, stringResource2)
    }
}
