/*
 * Adapts a PaywallLauncher's Open call into a no-argument function, bound to the launcher passed
 * in at construction.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher

internal class PaywallOpenFromOnCreate(
    private val receiver: PaywallLauncher,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.Open()
    }
}
