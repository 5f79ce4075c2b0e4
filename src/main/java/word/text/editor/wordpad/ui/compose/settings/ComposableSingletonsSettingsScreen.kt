/*
 * Holds one shared lazy-list item lambda that draws VersionFooter, so callers reuse a single
 * instance.
 */
package word.text.editor.wordpad.ui.compose.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingsScreen {
  internal val versionFooterItem: @Composable (LazyItemScope.() -> Unit) = { VersionFooter() }
}
