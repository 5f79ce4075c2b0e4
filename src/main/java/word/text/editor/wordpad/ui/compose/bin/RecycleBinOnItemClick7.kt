/*
 * Wraps the view model so that invoking this object calls its OnItemClick.
 */
package word.text.editor.wordpad.ui.compose.bin

import word.text.editor.wordpad.viewmodel.RecycleBinViewModel

internal class RecycleBinOnItemClick7(
    private val viewModel: RecycleBinViewModel
) : () -> Unit {
    override fun invoke() = viewModel.OnItemClick()
}
