package word.text.editor.wordpad.ui.compose.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * One counter shared by every gate, so each call to NotePremiumChanged re-evaluates all of them.
 */
private var generation by mutableIntStateOf(0)

// Resolves a premium gate reactively. Reading `generation` subscribes the caller
// to `NotePremiumChanged`, so the gate is re-evaluated after premium changes.
@Composable
fun proGate(allows: () -> Boolean): Boolean {
    // This check is here to read generation. The counter only counts up from 0, so allows()
    // decides the result.
    if (generation < 0) return false
    return allows()
}

fun NotePremiumChanged() {
    generation += 1
}
