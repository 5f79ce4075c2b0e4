/*
 * Defines the fixed set of editor formatting tools, and gives each one the data both tool surfaces
 * need: icon, label, glyph edge per surface, analytics name, an optional shorter grid label, a
 * flip flag, a linked rich-text style and a paid flag. sheetLabel picks the grid label, using the
 * override when it is non-zero. isActive turns the current EditorSelectionState into a highlight
 * flag. CHECKBOX and TABLE read dedicated selection flags. Every other tool asks the selection
 * about its activeType, and a tool with no activeType is never active.
 */
package word.text.editor.wordpad.ui.compose.editor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.richeditor.RichEditor.Type
import word.text.editor.wordpad.service.editor.EditorSelectionState
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics

/**
 * One formatting tool of the editor, shown in the bottom floating menu and in
 * the top-sheet grid with its [icon] and [label], sized by [bottomGlyph]
 * (bottom menu) and [topGlyph] (grid).
 */
enum class EditorTool(
    @param:DrawableRes val icon: Int,
    @param:StringRes val label: Int,
    /** Glyph edge on the bottom floating menu. */
    val bottomGlyph: Dp,
    /** Glyph edge inside a top-sheet grid cell. */
    val topGlyph: Dp,
    /** Name reported to analytics, or null. */
    val analytics: String?,
    /** Short label for the top-sheet grid cell, 0 = reuse [label]. */
    @param:StringRes val sheetLabelOverride: Int = 0,
    /** Mirrored vertically. */
    val flipVertical: Boolean = false,
    /** The rich-text style whose activity marks this tool as active, or null. */
    val activeType: RichEditor.Type? = null,
    /** Paid feature. */
    val isPaid: Boolean = false,
) {
    /**
     * Positional arguments run icon, label, bottomGlyph, topGlyph, analytics. OCR is the only
     * entry using editorGlyph22, and only on the bottom menu; the grid uses editorGlyph20.
     */
    OCR(R.drawable.general_ocr, R.string.editor_tool_ocr, WordpadMetrics.editorGlyph22, WordpadMetrics.editorGlyph20, "action_ocr"),
    /**
     * IMAGE is the only entry with isPaid set to true.
     */
    IMAGE(R.drawable.ic_tools_image, R.string.editor_tool_image, WordpadMetrics.editorGlyph20, WordpadMetrics.editorGlyph20, "action_image_insert", isPaid = true),
    /**
     * UNDO and REDO are the only entries with flipVertical set. Neither has an activeType, so
     * isActive always returns false for them.
     */
    UNDO(R.drawable.ic_tools_undo_new, R.string.editor_tool_undo, WordpadMetrics.editorGlyph20, WordpadMetrics.editorGlyph20, "action_undo", flipVertical = true),
    REDO(R.drawable.ic_tools_redo_new, R.string.editor_tool_redo, WordpadMetrics.editorGlyph20, WordpadMetrics.editorGlyph20, "action_redo", flipVertical = true),
    TEXT_SIZE(R.drawable.ic_font_size, R.string.editor_tool_text_size, WordpadMetrics.editorGlyph16, WordpadMetrics.editorGlyph16, "action_text_size"),
    BOLD(R.drawable.ic_tool_bold, R.string.editor_tool_bold, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph24, "action_bold", activeType = Type.BOLD),
    ITALIC(R.drawable.ic_tool_italic, R.string.editor_tool_italic, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph24, "action_italic", activeType = Type.ITALIC),
    /**
     * With the override set, sheetLabel returns R.string.editor_tool_sheet_strike in the grid,
     * while label still holds R.string.editor_tool_strikethrough.
     */
    STRIKETHROUGH(R.drawable.ic_tool_strike, R.string.editor_tool_strikethrough, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph24, "action_strike", sheetLabelOverride = R.string.editor_tool_sheet_strike, activeType = Type.STRIKETHROUGH),
    UNDERLINE(R.drawable.ic_tool_underline, R.string.editor_tool_underline, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph24, "action_underline", activeType = Type.UNDERLINE),
    /**
     * TEXT_COLOR has a grid label override but no activeType, so it is never shown as active.
     */
    TEXT_COLOR(R.drawable.ic_font_color, R.string.editor_tool_text_color, WordpadMetrics.editorGlyph18, WordpadMetrics.editorGlyph18, "action_text_color", sheetLabelOverride = R.string.editor_tool_sheet_color),
    INDENT(R.drawable.ic_indent, R.string.editor_tool_indent, WordpadMetrics.editorGlyph16, WordpadMetrics.editorGlyph16, "action_indent"),
    OUTDENT(R.drawable.ic_outdent, R.string.editor_tool_outdent, WordpadMetrics.editorGlyph16, WordpadMetrics.editorGlyph16, "action_outdent"),
    /**
     * SUPERSCRIPT and SUBSCRIPT use different glyph constants on the two surfaces: editorGlyph20
     * on the bottom menu and editorGlyph24 in the grid.
     */
    SUPERSCRIPT(R.drawable.ic_text_superscript, R.string.editor_tool_superscript, WordpadMetrics.editorGlyph20, WordpadMetrics.editorGlyph24, "action_superscript", activeType = Type.SUPERSCRIPT),
    SUBSCRIPT(R.drawable.ic_text_subscript, R.string.editor_tool_subscript, WordpadMetrics.editorGlyph20, WordpadMetrics.editorGlyph24, "action_subscript", activeType = Type.SUBSCRIPT),
    ALIGN_LEFT(R.drawable.ic_tool_left, R.string.editor_tool_align_left, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph24, "action_left", sheetLabelOverride = R.string.editor_tool_sheet_left, activeType = Type.JUSTIFYLEFT),
    ALIGN_CENTER(R.drawable.ic_tool_center, R.string.editor_tool_align_center, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph20, "action_center", sheetLabelOverride = R.string.editor_tool_sheet_center, activeType = Type.JUSTIFYCENTER),
    ALIGN_RIGHT(R.drawable.ic_tool_right, R.string.editor_tool_align_right, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph24, "action_right", sheetLabelOverride = R.string.editor_tool_sheet_right, activeType = Type.JUSTIFYRIGHT),
    /**
     * CHECKBOX has no activeType; its active state comes only from selection.InTodoList in
     * isActive.
     */
    CHECKBOX(R.drawable.ic_tool_check, R.string.editor_tool_checkbox, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph20, "action_checkbox"),
    BULLETS(R.drawable.ic_tool_bullet, R.string.editor_tool_bullets, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph20, "action_bullet", activeType = Type.UNORDEREDLIST),
    NUMBERS(R.drawable.ic_tool_number, R.string.editor_tool_numbers, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph20, "action_numbering", activeType = Type.ORDEREDLIST),
    /**
     * TABLE is the only entry whose analytics name is null, so it reports no analytics name. Its
     * active state comes from selection.InTable.
     */
    TABLE(R.drawable.ic_tool_table, R.string.editor_tool_table, WordpadMetrics.editorGlyph24, WordpadMetrics.editorGlyph20, null),
    /**
     * The semicolon ends the entry list; Kotlin needs it before the enum's own members can follow.
     */
    ;

    /** Label for the top-sheet grid: the override if set, else [label]. */
    @get:StringRes
    val sheetLabel: Int get() = if (sheetLabelOverride != 0) sheetLabelOverride else label

    /** True while this tool applies at the current selection. */
    fun isActive(selection: EditorSelectionState): Boolean = when (this) {
        // These two branches come before the else because CHECKBOX and TABLE have no activeType;
        // without them the fallback would always give false for both.
        CHECKBOX -> selection.InTodoList
        TABLE -> selection.InTable
        else -> activeType?.let { selection.IsActive(it) } ?: false
    }
}
