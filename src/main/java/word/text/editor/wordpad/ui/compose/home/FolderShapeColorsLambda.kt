/*
 * Binds a rounded-corner shape, a WordpadColors set and separate click and long-click callbacks
 * into a (Composer?, Int) function.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import word.text.editor.wordpad.ui.compose.theme.WordpadColors

class FolderShapeColorsLambda(
    private val shape: RoundedCornerShape,
    private val colors: WordpadColors,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit
) : (Composer?, Int) -> Unit {
    /**
     * Each call passes those four values, then the composer and int, to folderShapeColors, with
     * onClick before onLongClick.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderShapeColors(
            shape,
            colors,
            onClick,
            onLongClick,
            composer,
            changed
        )
    }
}
