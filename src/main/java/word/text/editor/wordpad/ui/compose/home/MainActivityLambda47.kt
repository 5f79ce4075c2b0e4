/*
 * Runs a static MainActivity helper on the captured viewmodel when invoked without arguments.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda47(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$gBGJTAHvzDtdp1f3fbH4D8vkFGA`(viewmodel)
    }
}
