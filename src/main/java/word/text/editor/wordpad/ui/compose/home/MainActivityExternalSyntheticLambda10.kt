/*
 * Zero-argument callback that calls MainActivity.onBackClick with the held activity and returns
 * its result.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda10(val activity: MainActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.onBackClick(activity)
    }
}
