/*
 * Returns the content type for the item at a list index.
 */
package word.text.editor.wordpad.ui.compose.lists

class ListBodyContentTypeOne(private val contentType:(Any)->Any?,private val items:List<Any>): Function1<Int,Any?> {
    override fun invoke(index:Int): Any? = contentType(items[index])
}
