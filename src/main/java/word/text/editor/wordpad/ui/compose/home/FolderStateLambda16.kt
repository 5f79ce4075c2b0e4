/*
 * Same as FolderStateLambda15, but it sends the captured state holder to folderStateReset16
 * instead.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class FolderStateLambda16(private val state: MutableState<*>) : Function0<Unit> {
    override fun invoke() = folderStateReset16(state)
}
