/*
 * Two-argument function binding an activity, three MutableState values and one read-only State,
 * which is the second one. Each call appends the Composer and changed value and forwards
 * everything, in constructor order, to MainActivity.homeScaffoldContent.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class MainActivityExternalSyntheticLambda31(
    val activity: MainActivity,
    val firstState: MutableState<*>,
    val secondState: State<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>
) : Function2<Composer?, Int?, Any?> {
    override fun invoke(composer: Composer?, changed: Int?): Any? {
        return MainActivity.homeScaffoldContent(activity, firstState, secondState, thirdState, fourthState, composer, changed)
    }
}
