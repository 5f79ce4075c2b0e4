/*
 * Selects which sheet is showing: None, Actions or Sort.
 */
package word.text.editor.wordpad.ui.compose.lists

enum class ListSheet {
    None,
    Actions,
    Sort
}
