/*
 * Adapts RecentViewModel.SetFilter into a String-to-Unit function, and passes the filter text
 * exactly as given, with no trimming or validation here.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.RecentViewModel

internal class SetFilterRecentRef(
    private val receiver: RecentViewModel,
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(filter: kotlin.String) {
        receiver.SetFilter(filter)
    }
}
