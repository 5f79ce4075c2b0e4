/*
 * Carries three no-argument callbacks and an int flags value, and passes them in order with the
 * composer and int to folderSlots.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class FolderSlotsLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val third: () -> Unit,
    private val flags: Int
) : (Composer?, Int) -> Unit {
    /**
     * None of the three callbacks is run here; they are only passed on.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        folderSlots(
            first,
            second,
            third,
            flags,
            composer,
            changed
        )
    }
}
