/*
 * Calls a static MainActivity helper with the captured viewmodel each time it is invoked.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda48(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$4Bsc_lGV9i9pv60DvXUPjnI9y4Q`(viewmodel)
    }
}
