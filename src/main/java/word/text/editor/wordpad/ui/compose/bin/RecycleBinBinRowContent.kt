/*
 * Composable that hands the item and tap callback straight to BinRow.
 */
package word.text.editor.wordpad.ui.compose.bin

import androidx.compose.runtime.Composable

import word.text.editor.wordpad.viewmodel.RecycleBinItem

@Composable
internal fun RecycleBinBinRowContent(
    item: RecycleBinItem,
    onTap: () -> Unit
) = BinRow(item, onTap)
