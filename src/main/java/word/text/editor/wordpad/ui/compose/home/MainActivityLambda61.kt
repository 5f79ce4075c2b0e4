/*
 * Passes the captured viewmodel and the argument to a static MainActivity helper; a null or
 * non-Int argument fails the cast.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda61(
    val viewmodel: MainActivity
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$uJhf58FHj_wxJw_ZwcFQv6CS_Vk`(viewmodel, p0 as Int)
    }
}
