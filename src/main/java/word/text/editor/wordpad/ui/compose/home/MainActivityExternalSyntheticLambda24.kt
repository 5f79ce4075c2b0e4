/*
 * Zero-argument callback that calls MainActivity.onPremiumClick with the held activity and returns
 * its result.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityExternalSyntheticLambda24(val activity: MainActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.onPremiumClick(activity)
    }
}
