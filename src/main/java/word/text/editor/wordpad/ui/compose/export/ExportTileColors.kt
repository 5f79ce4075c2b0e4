package word.text.editor.wordpad.ui.compose.export

import androidx.compose.ui.graphics.Color

/** Resolved tile color pair — what the grid renders directly. */
internal class ExportTileColors(val Tint: Color, val Ink: Color)
