/*
 * Forwards a no-argument callback to a static MainActivity helper, passing the captured
 * libraryToastMessage state, and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityLambda40(
    val libraryToastMessage: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$52SJvuFKkFR2IfIrrpTdhL9n0iA`(libraryToastMessage)
    }
}
