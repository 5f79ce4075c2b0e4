/*
 * Two-argument function holding a MainActivity; each call passes the activity, Composer and
 * changed value to MainActivity.themedContent and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class MainActivityExternalSyntheticLambda14(val activity: MainActivity) : Function2<Composer?, Int?, Any?> {
    override fun invoke(composer: Composer?, changed: Int?): Any? {
        return MainActivity.themedContent(activity, composer, changed)
    }
}
