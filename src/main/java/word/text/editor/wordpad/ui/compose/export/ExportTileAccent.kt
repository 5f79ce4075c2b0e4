package word.text.editor.wordpad.ui.compose.export

import word.text.editor.wordpad.ui.compose.theme.WordpadColors

/**
 * Visual flavour for an export-sheet tile. Picks the per-tile icon-tint + background-tint pair
 * from the screen's current [WordpadColors].
 */
enum class ExportTileAccent {
  /** Document export / share / save — the primary affordance group. */
  Teal,
  /** Utility, system, secondary actions (print, plain-text export). */
  Neutral,
  /** Insight / metadata (stats). */
  Indigo;

  /** Resolve this accent against the active [colors] set — one when-branch per enum value. */
  internal fun Resolve(colors: WordpadColors): ExportTileColors =
      when (this) {
        // An exhaustive when with no else, so a new accent will not compile until it gets a colour
        // pair here.
        Teal -> ExportTileColors(Tint = colors.tintTeal, Ink = colors.inkTeal)
        Neutral -> ExportTileColors(Tint = colors.tintNeutral, Ink = colors.inkNeutral)
        Indigo -> ExportTileColors(Tint = colors.tintIndigo, Ink = colors.inkIndigo)
      }
}
