/*
 * Binds an icon vector, an optional label, a tint and an optional click handler into a function
 * that takes a Composer and an int.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

class FolderIconLambda(
    private val vector: ImageVector,
    private val label: String?,
    private val tint: Long,
    private val onClick: (() -> Unit)?,
    private val flags: Int
) : (Composer?, Int) -> Unit {
    /**
     * Passes the captured values first, then the composer and int it receives, to folderIcon; the
     * label and onClick may be null.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderIcon(
            vector,
            label,
            tint,
            onClick,
            flags,
            composer,
            changed
        )
    }
}
