package word.text.editor.wordpad.ui.compose.bin

// Default content type for group items: none.
internal object RecycleBinGroupItemKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
