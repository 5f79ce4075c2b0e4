package word.text.editor.wordpad.ui.compose.components

/**
 * The accent tone of a dialog.
 */
enum class WordpadDialogTone { Brand, Destructive, Restorative }
