/*
 * Wraps a HomeViewModel receiver as a no-argument function reference, so code that accepts a plain
 * Function0 can trigger its ClearSelection.
 */
package word.text.editor.wordpad.ui.compose.home

import kotlin.jvm.internal.FunctionReferenceImpl
import word.text.editor.wordpad.viewmodel.HomeViewModel

internal class ClearSelectionRef(
    receiver: Any?
) : FunctionReferenceImpl(
    0,
    receiver,
    HomeViewModel::class.java,
    "ClearSelection",
    "ClearSelection()V",
    0
), Function0<Any?> {
    /**
     * The receiver must be a HomeViewModel, or this cast throws.
     */
    fun invoke2() {
        (this.receiver as HomeViewModel).ClearSelection()
    }

    override fun invoke(): Any? {
        invoke2()
        // Returns Unit to satisfy the Function0<Any?> contract.
        return Unit
    }
}
