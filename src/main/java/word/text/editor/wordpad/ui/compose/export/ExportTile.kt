package word.text.editor.wordpad.ui.compose.export

import androidx.compose.ui.graphics.vector.ImageVector
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons

/**
 * Identifies one of the six export-sheet tools.
 *
 * Each entry knows its own icon, `@string` label, and visual accent — the things that vary
 * per tile.
 *
 * Perform(actions) routes a tap to one of the [ExportSheetActions] callbacks.
 */
enum class ExportTile(
    val icon: ImageVector,
    val label: Int,
    val accent: ExportTileAccent,
) {

  /**
   * Declaration order sets the order of entries. The label is a string resource id.
   */
  ExportPdf(WordpadIcons.fileExportPdf, R.string.export_sheet_export_pdf, ExportTileAccent.Teal),
  Print(WordpadIcons.printer, R.string.export_sheet_print, ExportTileAccent.Neutral),
  ShareText(WordpadIcons.shareNodes, R.string.export_sheet_share_text, ExportTileAccent.Teal),
  ExportTxt(WordpadIcons.fileExportTxt, R.string.export_sheet_export_txt, ExportTileAccent.Neutral),
  Stats(WordpadIcons.barChart, R.string.export_sheet_stats, ExportTileAccent.Indigo),
  SaveAndExit(
      WordpadIcons.floppySave, R.string.export_sheet_save_and_exit, ExportTileAccent.Teal);

  /** Dispatch a tap to the matching [actions] callback. */
  fun Perform(actions: ExportSheetActions) {
    // Exhaustive when with no else branch, so a new tile will not compile until it is routed here.
    when (this) {
      ExportPdf -> actions.OnExportPdf()
      Print -> actions.OnPrint()
      // ShareText is routed to the OnSharePdf callback.
      ShareText -> actions.OnSharePdf()
      ExportTxt -> actions.OnExportTxt()
      Stats -> actions.OnStats()
      SaveAndExit -> actions.OnSaveAndExit()
    }
  }
}
