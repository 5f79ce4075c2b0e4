/*
 * Captures nothing and calls a no-argument static MainActivity helper whenever invoked.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda66 : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$yBPp9TNBenudCDA3P3bg6FZuVsg`()
    }
}
