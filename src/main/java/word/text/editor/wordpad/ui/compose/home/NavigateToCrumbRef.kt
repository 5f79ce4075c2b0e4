/*
 * Adapts HomeViewModel.NavigateToCrumb into an Int-to-Unit function, and passes the index through
 * with no range check here.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.HomeViewModel

internal class NavigateToCrumbRef(
    private val receiver: HomeViewModel,
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override fun invoke(index: kotlin.Int) {
        receiver.NavigateToCrumb(index)
    }
}
