/*
 * Holds no state; every call returns the result of MainActivity.initialSearchState.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda29 : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.initialSearchState()
    }
}
