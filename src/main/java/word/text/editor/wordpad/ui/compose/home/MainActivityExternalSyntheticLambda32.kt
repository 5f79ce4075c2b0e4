/*
 * Three-argument function binding an activity, six MutableState values and two read-only State
 * values (sixth and seventh). Each call receives a HomeDestination first, but forwards it to
 * MainActivity.destinationContent only after all held values, followed by the Composer and changed
 * value.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class MainActivityExternalSyntheticLambda32(
    val activity: MainActivity,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val sixthState: State<*>,
    val seventhState: State<*>,
    val eighthState: MutableState<*>
) : Function3<HomeDestination?, Composer?, Int?, Any?> {
    override fun invoke(destination: HomeDestination?, composer: Composer?, changed: Int?): Any? {
        return MainActivity.destinationContent(activity, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, destination, composer, changed)
    }
}
