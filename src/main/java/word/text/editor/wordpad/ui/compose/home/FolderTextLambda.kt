/*
 * Binds a text string, a click callback, a modifier and two flag ints into a (Composer?, Int)
 * function.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class FolderTextLambda(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
    private val flags2: Int
) : (Composer?, Int) -> Unit {
    /**
     * On each call these go to folderText in declaration order, followed by the composer and int
     * received.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderText(
            text,
            onClick,
            modifier,
            flags,
            flags2,
            composer,
            changed
        )
    }
}
