/*
 * Captures a modifier, a width and a height, a nested (Composer, Int) content function and two
 * flag ints, and passes them to folderSpacer.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class FolderSpacerLambda(
    private val modifier: Modifier,
    private val width: Float,
    private val height: Float,
    private val content: (Composer, Int) -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (Composer?, Int) -> Unit {
    /**
     * The nested content takes a non-null Composer while this function receives a nullable one;
     * content is passed to folderSpacer, not called here.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderSpacer(
            modifier,
            width,
            height,
            content,
            flags,
            flags2,
            composer,
            changed
        )
    }
}
