/*
 * Stateless placement block that passes only the PlacementScope it receives to twoColumnPlacement.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.ui.layout.Placeable

class TwoColumnPlacementLambda : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(it: Placeable.PlacementScope) = twoColumnPlacement(it)
}
