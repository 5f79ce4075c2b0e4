/*
 * Wraps a MainActivity as a two-argument function that hands each Composer and changed value to
 * MainActivity.homeContent and returns its result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class MainActivityExternalSyntheticLambda0(val activity: MainActivity) : Function2<Composer?, Int?, Any?> {
    override fun invoke(composer: Composer?, changed: Int?): Any? {
        return MainActivity.homeContent(activity, composer, changed)
    }
}
