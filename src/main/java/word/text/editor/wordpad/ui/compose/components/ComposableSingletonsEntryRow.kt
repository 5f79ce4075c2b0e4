/*
 * Holds one shared composable lambda that draws DocumentRules inside a box scope.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsEntryRow {

    val documentRules: @Composable BoxScope.() -> Unit = { DocumentRules() }
}
