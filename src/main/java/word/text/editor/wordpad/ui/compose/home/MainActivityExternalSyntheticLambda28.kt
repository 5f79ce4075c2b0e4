/*
 * Holds no state; every call returns the result of MainActivity.initialDialogState.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda28 : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.initialDialogState()
    }
}
