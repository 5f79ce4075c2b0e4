/*
 * Adapts RecentViewModel.SetSort into a two-argument function that takes a sort key and an
 * ascending flag and forwards both in the same order.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.RecentViewModel

internal class SetSortRef(
    private val receiver: RecentViewModel,
) : kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override fun invoke(sortKey: kotlin.String, ascending: kotlin.Boolean) {
        receiver.SetSort(sortKey, ascending)
    }
}
