/*
 * Maps a list index to the key of the item there.
 */
package word.text.editor.wordpad.ui.compose.lists

class ListBodyKeyOne(private val key:(Any)->Any,private val items:List<Any>): Function1<Int,Any> {
    override fun invoke(index:Int): Any = key(items[index])
}
