package word.text.editor.wordpad.ui.compose.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * SAM [Observer] adapter over a Kotlin function.
 *
 * Two adapters are equal when they wrap the same function delegate.
 */
private class MainActivityLifecycleObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Every Kotlin lambda implements Function, so this cast holds.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> = function as kotlin.Function<*>

    /**
     * Equality and hash follow the wrapped function, so two adapters over the same lambda count as
     * one observer in lookups.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
