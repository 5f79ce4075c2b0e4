/*
 * Zero-argument callback that calls MainActivity.onSettingsClick with the held activity and
 * returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda11(val activity: MainActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.onSettingsClick(activity)
    }
}
