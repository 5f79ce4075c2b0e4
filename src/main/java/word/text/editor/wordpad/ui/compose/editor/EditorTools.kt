/*
 * Fixes the order and grouping in which each editor surface shows the EditorTool entries. The
 * bottom order lists all 21 tools in enum declaration order. The flattened sheet order matches it
 * except that NUMBERS comes before BULLETS. The restore set names the 14 style, indent, alignment
 * and list tools; OCR, IMAGE, UNDO, REDO, TEXT_SIZE, TEXT_COLOR and TABLE are left out of it.
 */
package word.text.editor.wordpad.ui.compose.editor

/**
 * The floating menu's rendering order.
 */
internal val editorBottomToolOrder = listOf(
    EditorTool.OCR, EditorTool.IMAGE, EditorTool.UNDO, EditorTool.REDO, EditorTool.TEXT_SIZE,
    EditorTool.BOLD, EditorTool.ITALIC, EditorTool.STRIKETHROUGH, EditorTool.UNDERLINE, EditorTool.TEXT_COLOR,
    EditorTool.INDENT, EditorTool.OUTDENT, EditorTool.SUPERSCRIPT, EditorTool.SUBSCRIPT,
    EditorTool.ALIGN_LEFT, EditorTool.ALIGN_CENTER, EditorTool.ALIGN_RIGHT,
    EditorTool.CHECKBOX, EditorTool.BULLETS, EditorTool.NUMBERS,
    EditorTool.TABLE,
)

/*
 * The three top-sheet rows.
 */

internal val editorTopToolRow1 = listOf(
    EditorTool.OCR, EditorTool.BOLD, EditorTool.ITALIC, EditorTool.TEXT_COLOR, EditorTool.TEXT_SIZE,
    EditorTool.UNDO, EditorTool.REDO,
)

/**
 * The second row holds the three alignment tools, then INDENT and OUTDENT.
 */
internal val editorTopToolRow2 = listOf(
    EditorTool.ALIGN_LEFT, EditorTool.ALIGN_CENTER, EditorTool.ALIGN_RIGHT,
    EditorTool.INDENT, EditorTool.OUTDENT,
)

/**
 * The three rows hold 7, 5 and 9 tools, so together they cover all 21 entries, each exactly once;
 * IMAGE and TABLE close the last row.
 */
internal val editorTopToolRow3 = listOf(
    EditorTool.STRIKETHROUGH, EditorTool.UNDERLINE, EditorTool.SUPERSCRIPT, EditorTool.SUBSCRIPT, EditorTool.CHECKBOX,
    EditorTool.BULLETS, EditorTool.NUMBERS, EditorTool.IMAGE, EditorTool.TABLE,
)

/**
 * The top sheet's read order when the cells become one list.
 */
internal val editorSheetToolOrder = listOf(
    EditorTool.OCR, EditorTool.IMAGE, EditorTool.UNDO, EditorTool.REDO, EditorTool.TEXT_SIZE,
    EditorTool.BOLD, EditorTool.ITALIC, EditorTool.STRIKETHROUGH, EditorTool.UNDERLINE, EditorTool.TEXT_COLOR,
    EditorTool.INDENT, EditorTool.OUTDENT, EditorTool.SUPERSCRIPT, EditorTool.SUBSCRIPT,
    EditorTool.ALIGN_LEFT, EditorTool.ALIGN_CENTER, EditorTool.ALIGN_RIGHT,
    EditorTool.CHECKBOX, EditorTool.NUMBERS, EditorTool.BULLETS, EditorTool.TABLE,
)

/**
 * The tools after which the top sheet restores the editor selection.
 */
internal val editorSheetRestoresSelection = setOf(
    EditorTool.BOLD, EditorTool.ITALIC, EditorTool.UNDERLINE, EditorTool.STRIKETHROUGH,
    EditorTool.INDENT, EditorTool.OUTDENT,
    EditorTool.SUPERSCRIPT, EditorTool.SUBSCRIPT,
    EditorTool.ALIGN_LEFT, EditorTool.ALIGN_CENTER, EditorTool.ALIGN_RIGHT,
    EditorTool.CHECKBOX, EditorTool.BULLETS, EditorTool.NUMBERS,
)
