/*
 * Forwards a one-argument callback to a static MainActivity helper with the captured viewmodel,
 * casting the argument to HomeDocumentItem.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.HomeDocumentItem

class MainActivityLambda6(
    val viewmodel: MainActivity
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$RsCNLme1WwNUaEQZBBXxZy1DOMI`(viewmodel, p0 as HomeDocumentItem)
    }
}
