/*
 * Invokes a static MainActivity helper with the captured viewmodel and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda51(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$MkcepJArWPtlkcdrfVmE8OYxY_I`(viewmodel)
    }
}
