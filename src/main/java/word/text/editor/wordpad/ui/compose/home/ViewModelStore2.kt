/*
 * Supplies the activity's viewModelStore on demand. Each invocation reads the property again
 * rather than holding a captured store.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStore2(
    private val activity: ComponentActivity,
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
