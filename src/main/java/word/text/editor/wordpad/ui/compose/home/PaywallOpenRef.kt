/*
 * Turns PaywallLauncher.Open into a storable no-argument function, and calls it on the captured
 * launcher each time.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher

internal class PaywallOpenRef(
    private val receiver: PaywallLauncher,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.Open()
    }
}
