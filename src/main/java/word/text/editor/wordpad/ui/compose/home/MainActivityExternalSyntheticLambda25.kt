/*
 * Zero-argument callback that calls MainActivity.currentActivity with the held activity and
 * returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda25(val activity: MainActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.currentActivity(activity)
    }
}
