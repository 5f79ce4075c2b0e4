/*
 * No-argument callback that passes its captured state holder to folderStateReset15 each time it
 * runs.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.MutableState

class FolderStateLambda15(private val state: MutableState<*>) : Function0<Unit> {
    override fun invoke() = folderStateReset15(state)
}
