/*
 * Holds no state; every call just returns whatever MainActivity.noOpAction returns.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda15 : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.noOpAction()
    }
}
