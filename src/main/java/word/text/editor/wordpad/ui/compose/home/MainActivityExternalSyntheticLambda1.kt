/*
 * Holds a MainActivity and a fixed index, and on each call passes both, followed by the Composer
 * and changed value, to MainActivity.indexedContent.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class MainActivityExternalSyntheticLambda1(val activity: MainActivity, val index: Int) : Function2<Composer?, Int?, Any?> {
    override fun invoke(composer: Composer?, changed: Int?): Any? {
        return MainActivity.indexedContent(activity, index, composer, changed)
    }
}
