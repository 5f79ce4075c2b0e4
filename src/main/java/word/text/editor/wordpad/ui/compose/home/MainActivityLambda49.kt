/*
 * Adapts a two-argument call to a static MainActivity helper, passing the four captured values
 * first, in declaration order, then the two arguments.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import word.text.editor.wordpad.viewmodel.RecentState

class MainActivityLambda49(
    val viewmodel: MainActivity,
    val itemsemptyText: RecentState,
    val cancel: Function0<*>,
    val loading: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument must be a Composer and the second an Int; anything else, including null,
     * fails the cast.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return MainActivity.`$r8$lambda$1C_uw6uK2a8jt3KnkHVeU1szOI0`(viewmodel, itemsemptyText, cancel, loading, p0 as Composer, p1 as Int)
    }
}
