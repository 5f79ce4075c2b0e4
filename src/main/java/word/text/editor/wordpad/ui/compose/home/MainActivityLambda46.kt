/*
 * Passes the captured viewmodel and the argument, cast to RecentItem, to a static MainActivity
 * helper and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.RecentItem

class MainActivityLambda46(
    val viewmodel: MainActivity
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$XVAQtCIMgYRFnoRmfmC9ttPGKAg`(viewmodel, p0 as RecentItem)
    }
}
