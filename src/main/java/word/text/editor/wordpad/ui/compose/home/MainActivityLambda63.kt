/*
 * Invokes a static MainActivity helper with the captured viewmodel and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda63(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$Q_h9wIxQw9VbUYT4Y2yw3uDVoCo`(viewmodel)
    }
}
