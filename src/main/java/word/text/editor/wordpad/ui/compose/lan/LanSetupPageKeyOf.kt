package word.text.editor.wordpad.ui.compose.lan

import word.text.editor.wordpad.models.lan.LanDocumentRow

/**
 * Index-based key lookup for the lazy list: applies [key] to the row at the given position in [items].
 *
 * @param items The current document rows; indices are positions in this list.
 * @param key The function that turns a [LanDocumentRow] into its stable key.
 */
internal class LanSetupPageKeyOf(
    private val key: (LanDocumentRow) -> Long,
    private val items: List<LanDocumentRow>,
) : (Int) -> Any {

    /**
     * Keys must be unique across items, because the lazy list throws on duplicate keys.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
