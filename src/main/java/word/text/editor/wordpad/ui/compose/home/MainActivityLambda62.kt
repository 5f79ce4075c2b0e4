/*
 * Runs a static MainActivity helper on the captured viewmodel when invoked.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda62(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$4ZACOO8nOW_Y749hLL422XhJ3_E`(viewmodel)
    }
}
