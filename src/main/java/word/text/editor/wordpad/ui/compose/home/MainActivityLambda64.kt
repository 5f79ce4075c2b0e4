/*
 * Hands the captured viewmodel to a static MainActivity helper on each invocation.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda64(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$51uZsTLHWnD7FNYNOEIFi0P4OJw`(viewmodel)
    }
}
