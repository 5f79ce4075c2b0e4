package word.text.editor.wordpad.ui.compose.lan

/**
 * Default lazy-list `contentType` provider: returns `null` for every item.
 */
private object LanSetupPageNullKey : (Any?) -> Any? {

    /**
     * Every item gets the same null type, so all items share one reuse group.
     */
    override fun invoke(_item: Any?): Any? = null
}
