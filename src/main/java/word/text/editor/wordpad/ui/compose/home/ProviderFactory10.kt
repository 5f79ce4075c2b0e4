/*
 * Returns the activity's defaultViewModelProviderFactory on demand. The property is read on every
 * invocation, so nothing is captured at construction.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ProviderFactory10(
    private val activity: ComponentActivity,
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
