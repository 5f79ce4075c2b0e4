package word.text.editor.wordpad.ui.compose.editor

/**
 * Which editor sheet, if any, is currently shown.
 */
enum class EditorOverlay { None, Tools, TableInsert, TableTools, ImageTools, OcrSource, TextSize }
