/*
 * Forwards a no-argument callback to a static MainActivity helper, passing the captured
 * isOpenNewTemplateLoading state, and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityLambda50(
    val isOpenNewTemplateLoading: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$U9yxoeXv7DH62L7ISY4kbk5KWXs`(isOpenNewTemplateLoading)
    }
}
