package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes each emitted page to the current [reportPage] callback.
 */
internal class OnboardingPageCollector(
    private val reportPage: State<(Int) -> Unit>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Reads value at each emit, so a newer callback is used without restarting collection.
        reportPage.value(value)
    }
}
