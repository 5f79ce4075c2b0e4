/*
 * Receives a HomeDestination, possibly null, and passes it after the held activity and destination
 * MutableState to MainActivity.selectDestination, returning that result.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class MainActivityExternalSyntheticLambda30(val activity: MainActivity, val destinationState: MutableState<*>) : Function1<HomeDestination?, Any?> {
    override fun invoke(destination: HomeDestination?): Any? {
        return MainActivity.selectDestination(activity, destinationState, destination)
    }
}
