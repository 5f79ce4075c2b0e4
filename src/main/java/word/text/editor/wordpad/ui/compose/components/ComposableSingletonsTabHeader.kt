/*
 * Holds one shared row-scoped composable lambda that draws nothing at all.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTabHeader {

    val emptyRowContent: @Composable RowScope.() -> Unit = { }
}
