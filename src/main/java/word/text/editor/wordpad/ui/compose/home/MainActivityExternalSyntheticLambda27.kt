/*
 * Holds no state; every call returns the result of MainActivity.initialMenuState.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda27 : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.initialMenuState()
    }
}
