package word.text.editor.wordpad.ui.compose.lan

import word.text.editor.wordpad.models.lan.LanDocumentRow

/**
 * Index-based content-type lookup for the lazy list: applies [contentType] to the row at the given position in
 * [items].
 *
 * @param items The current document rows; the supplied index selects which row's content type is returned.
 * @param contentType The content-type extractor for a [LanDocumentRow].
 */
internal class LanSetupPageContentTypeOf(
    private val contentType: (LanDocumentRow) -> Any?,
    private val items: List<LanDocumentRow>,
) : (Int) -> Any? {

    /**
     * Rows whose content types are equal can reuse each other's composition. An index outside
     * items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
