/*
 * Forwards a no-argument callback to a static MainActivity helper, handing it the captured
 * viewmodel and templateToastMessage state in that order.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityLambda43(
    val viewmodel: MainActivity,
    val templateToastMessage: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$ilg_caV4jjgvnMmtuVuVqS8l4zo`(viewmodel, templateToastMessage)
    }
}
