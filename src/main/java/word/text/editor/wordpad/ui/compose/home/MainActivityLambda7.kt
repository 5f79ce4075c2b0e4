/*
 * Forwards a no-argument callback to a static MainActivity helper with the captured viewmodel.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda7(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$qaQ4ubwtooZBr6_J_CqxuUqFKiE`(viewmodel)
    }
}
