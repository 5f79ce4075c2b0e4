/*
 * Holds two composable lambdas for lazy-list items. They are kept as fields of an object, so each
 * access returns the same instance and no new lambda is made.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics

internal object ComposableSingletonsHomeScreenKt {

    val folderToListSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(WordpadMetrics.folderToListGap))
    }

    /**
     * This lambda reads no item data, so one instance serves every empty-state row.
     */
    val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        HomeEmptyState()
    }
}
