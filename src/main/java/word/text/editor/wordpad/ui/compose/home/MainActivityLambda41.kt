/*
 * Forwards a one-argument callback to a static MainActivity helper with the captured viewmodel,
 * casting the argument to TemplateItem.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.TemplateItem

class MainActivityLambda41(
    val viewmodel: MainActivity
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$4V49zRN4HCo1tWjV8huEcp9Hsjk`(viewmodel, p0 as TemplateItem)
    }
}
