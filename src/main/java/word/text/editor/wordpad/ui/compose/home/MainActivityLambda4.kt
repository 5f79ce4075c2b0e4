/*
 * Forwards a one-argument callback to a static MainActivity helper with the captured viewmodel,
 * casting the argument to HomeFolderItem.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.HomeFolderItem

class MainActivityLambda4(
    val viewmodel: MainActivity
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$ZjFLWpFgyNtOhDsCMX_4JsYzlP0`(viewmodel, p0 as HomeFolderItem)
    }
}
