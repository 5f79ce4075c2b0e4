/*
 * Holds one fixed analytics ID string per editor action, covering formatting, lists, indentation,
 * alignment, undo/redo, image insert and OCR, each prefixed "action_".
 */
package word.text.editor.wordpad.ui.compose.editor

/**
 * Stable formatting-action IDs reported to analytics.
 */
internal object AnalyticsAction {
    /**
     * Being const, each value is inlined into callers at compile time, so editing one changes the
     * ID reported from every call site.
     */
    const val BOLD          = "action_bold"
    const val ITALIC        = "action_italic"
    const val UNDERLINE     = "action_underline"
    /**
     * The ID is "action_strike", shorter than the constant's name.
     */
    const val STRIKETHROUGH = "action_strike"
    const val TEXT_COLOR    = "action_text_color"
    const val TEXT_SIZE     = "action_text_size"
    const val BULLET        = "action_bullet"
    const val NUMBERING     = "action_numbering"
    const val CHECKBOX      = "action_checkbox"
    const val OUTDENT       = "action_outdent"
    const val INDENT        = "action_indent"
    const val LEFT          = "action_left"
    const val CENTER        = "action_center"
    const val RIGHT         = "action_right"
    const val SUPERSCRIPT   = "action_superscript"
    const val SUBSCRIPT     = "action_subscript"
    const val UNDO          = "action_undo"
    const val REDO          = "action_redo"
    const val IMAGE_INSERT  = "action_image_insert"
    const val OCR           = "action_ocr"
}
