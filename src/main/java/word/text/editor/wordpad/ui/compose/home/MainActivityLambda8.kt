/*
 * Runs a static MainActivity helper on the captured viewmodel each time it is invoked.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda8(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$S8grsW_1yuIrID5MI7vV2t5nMAA`(viewmodel)
    }
}
