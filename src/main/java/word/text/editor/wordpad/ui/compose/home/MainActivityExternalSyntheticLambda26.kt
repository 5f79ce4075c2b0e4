/*
 * Binds a MainActivity, a Boolean flag, eight MutableState values and one read-only State (the
 * eighth), and on each zero-argument call forwards all eleven in constructor order to
 * MainActivity.handleBackPress, so that order must match its parameter list.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class MainActivityExternalSyntheticLambda26(
    val activity: MainActivity,
    val enabled: Boolean,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val sixthState: MutableState<*>,
    val seventhState: MutableState<*>,
    val eighthState: State<*>,
    val ninthState: MutableState<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.handleBackPress(activity, enabled, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState)
    }
}
