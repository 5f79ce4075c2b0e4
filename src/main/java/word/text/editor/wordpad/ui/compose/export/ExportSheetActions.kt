package word.text.editor.wordpad.ui.compose.export

/** Click callbacks for the export sheet tiles, one per operation. */
class ExportSheetActions(
    val OnExportPdf: () -> Unit,
    val OnExportTxt: () -> Unit,
    val OnSharePdf: () -> Unit,
    val OnStats: () -> Unit,
    val OnSaveAndExit: () -> Unit,
    val OnPrint: () -> Unit,
)
