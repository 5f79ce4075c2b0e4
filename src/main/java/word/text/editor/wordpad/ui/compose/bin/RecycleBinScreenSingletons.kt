/*
 * Holds one shared composable lambda for the recycle bin list's empty state, which shows a
 * localized title and message through EntryEmptyState.
 */
package word.text.editor.wordpad.ui.compose.bin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.EntryEmptyState

internal object RecycleBinScreenSingletons {
    /**
     * Because the lambda is stored once in an object, every caller gets the same instance.
     */
    val emptyStateItem: @Composable (LazyItemScope.() -> Unit) = {
        EntryEmptyState(
            title = stringResource(R.string.recycle_bin_empty_title),
            message = stringResource(R.string.recycle_bin_empty_message)
        )
    }
}
