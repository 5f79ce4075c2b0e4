/*
 * Forwards a one-argument callback to a static MainActivity helper with the captured viewmodel,
 * casting the argument to TemplateManagerEvent.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.TemplateManagerEvent

class MainActivityLambda45(
    val viewmodel: MainActivity
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return MainActivity.`$r8$lambda$J4EUSR0TrA5UFepG5JPAa5ZLoy8`(viewmodel, p0 as TemplateManagerEvent)
    }
}
