package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.ActionTile
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * Lays out, in order, the quick-create row, the folder tile, then the capture card.
 */
@Composable
private fun MainPage(
    onBlank: () -> Unit,
    onTemplates: () -> Unit,
    onJournal: () -> Unit,
    onChecklist: () -> Unit,
    onNewFolder: () -> Unit,
    onOcr: () -> Unit,
    onArticle: () -> Unit,
    onImportFile: () -> Unit,
) {
    val colors = WordpadTokens.colors
    SectionLabel(R.string.creation_section_quick_create, WordpadMetrics.createSectionPaddingTop, WordpadMetrics.createTileSectionPaddingBottom)
    // Top alignment keeps the tiles lined up at their tops if their heights differ.
    Row(horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.createTileGap), verticalAlignment = Alignment.Top) {
        // Each tile takes weight(1f), so the four tiles split the row width equally, whatever
        // their label lengths.
        CreateTile(WordpadIcons.filePlain, R.string.creation_tile_blank, colors.tintTeal, colors.inkTeal, "create_blank", onBlank, Modifier.weight(1f))
        CreateTile(WordpadIcons.templateFrame, R.string.creation_tile_template, colors.tintIndigo, colors.inkIndigo, "create_template_document", onTemplates, Modifier.weight(1f))
        CreateTile(WordpadIcons.journalQuote, R.string.creation_tile_journal, colors.tintGold, colors.inkGold, "create_journal", onJournal, Modifier.weight(1f))
        CreateTile(WordpadIcons.checklistCreate, R.string.creation_tile_checklist, colors.tintTeal, colors.inkTeal, "create_list", onChecklist, Modifier.weight(1f))
    }
    NewFolderTile(onNewFolder)
    // This label has no bottom padding because the card adds its own top gap.
    SectionLabel(R.string.creation_section_capture, WordpadMetrics.createSectionPaddingTop, WordpadMetrics.noPadding)
    CaptureCard {
        // Only this row passes fillWidth = false; the other two use CaptureRow's default.
        CaptureRow(WordpadIcons.scanFrame, R.string.creation_ocr, colors.tintTeal, colors.inkTeal, "create_ocr", onOcr, fillWidth = false)
        CaptureRow(WordpadIcons.globe, R.string.save_article, colors.tintTeal, colors.inkTeal, "create_save_article", onArticle)
        CaptureRow(WordpadIcons.fileImport, R.string.creation_import_file, colors.tintNeutral, colors.inkNeutral, "create_file_import", onImportFile)
    }
}

/** The "Capture" group — one outlined card holding its rows. */
@Composable
private fun CaptureCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = WordpadTokens.colors
    // One shape is shared by clip and border, so the outline matches the clipped edge.
    val shape = RoundedCornerShape(WordpadMetrics.createTileRadius)
    // Padding comes before clip so the top gap stays outside the card, and clip comes before
    // background so the fill follows the rounded corners.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = WordpadMetrics.captureCardTopGap).clip(shape)
            .background(colors.cardSurface).border(WordpadMetrics.dividerThickness, colors.cardBorder, shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

/** One tile of the "Quick create" row. */
@Composable
private fun CreateTile(
    icon: ImageVector,
    labelRes: Int,
    tint: Color,
    ink: Color,
    tag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ActionTile(icon, stringResource(labelRes), tint, ink, tag, onClick, modifier)
