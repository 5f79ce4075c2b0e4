/*
 * Forwards a no-argument callback to a static MainActivity helper, passing the captured
 * canParseUri state, and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityLambda59(
    val canParseUri: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$HC5rvdeIJQqRpkgAXd8HNSevjg0`(canParseUri)
    }
}
