/*
 * Returns the activity's own ViewModelStore, scoping view models to that activity.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.activity.ComponentActivity

private class MainActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
