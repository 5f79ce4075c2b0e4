/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.activity.ComponentActivity

private class MainActivityViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
