/*
 * Holds one index and, each time it is invoked, passes it with the composer and int to
 * folderIndex.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composer

class FolderIndexLambda(private val index: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        folderIndex(index, composer, changed)
    }
}
