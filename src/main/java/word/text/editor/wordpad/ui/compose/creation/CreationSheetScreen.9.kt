package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.templates.TemplateCard
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.CreationSheetState
import word.text.editor.wordpad.viewmodel.TemplateItem

/**
 * Journal entries use the same template list as the template page but show it as rows.
 */
@Composable
private fun JournalPage(
    state: CreationSheetState,
    onBlankJournal: () -> Unit,
    onUseTemplate: (Long) -> Unit,
) {
    val colors = WordpadTokens.colors
    PageDescription(R.string.creation_journal_description)
    SheetRow(
        icon = WordpadIcons.FilePlain,
        label = stringResource(R.string.creation_journal_blank),
        tint = colors.tintNeutral,
        ink = colors.inkNeutral,
        tag = "journal_blank",
        padding = WordpadMetrics.journalRowPaddingVertical,
        onClick = onBlankJournal,
    )
    // One row per template, in list order, after the blank row. Each click passes that template's
    // DirectoryId. An empty list leaves only the blank option.
    state.Templates.forEach { template ->
        SheetRow(
            icon = WordpadIcons.JournalQuote,
            label = template.Title,
            tint = colors.tintGold,
            ink = colors.inkGold,
            tag = "journal_template",
            padding = WordpadMetrics.journalRowPaddingVertical,
            onClick = remember(onUseTemplate, template) {
                { onUseTemplate(template.DirectoryId) }
            },
        )
    }
}

@Composable
private fun FilePage(onChoose: () -> Unit) {
    val colors = WordpadTokens.colors
    PageDescription(R.string.creation_import_description)
    CaptureRow(
        icon = WordpadIcons.FileImport,
        labelRes = R.string.creation_choose_file,
        tint = colors.tintNeutral,
        ink = colors.inkNeutral,
        tag = "choose_file",
        onClick = onChoose,
    )
}

@Composable
private fun TemplatePage(
    state: CreationSheetState,
    onUse: (Long) -> Unit,
) {
    val colors = WordpadTokens.colors
    // With no templates, a centered message replaces the grid.
    if (state.Templates.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WordpadMetrics.captureSectionPaddingTop),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.creation_templates_empty),
                color = colors.textPrimary,
                style = WordpadTypeTokens.dialogTitle,
            )
            Spacer(Modifier.height(WordpadMetrics.templateCategoryGap))
            Text(
                text = stringResource(R.string.creation_templates_empty_message),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = WordpadTypeTokens.dialogMessage,
            )
        }
    } else {
        Spacer(Modifier.height(WordpadMetrics.createSheetBodyPaddingTop))
        // Two template cards per row; a short last row is filled with spacers.
        state.Templates.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = WordpadMetrics.templateGridGap),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.templateGridGap),
                verticalAlignment = Alignment.Top,
            ) {
                // Both onOpen and onInfo call onUse with the same DirectoryId. Each lambda is
                // remembered per callback and item, so it is rebuilt only when one of them
                // changes.
                rowItems.forEach { item ->
                    TemplateCard(
                        item = item,
                        onOpen = remember(onUse, item) { { onUse(item.DirectoryId) } },
                        onInfo = remember(onUse, item) { { onUse(item.DirectoryId) } },
                        modifier = Modifier.weight(1f),
                    )
                }
                // chunked(2) leaves a last row of one when the count is odd. With 5 templates the
                // rows hold 2, 2 and 1, so this adds one spacer and the lone card keeps half the
                // width instead of stretching.
                repeat(2 - rowItems.size) {
                    // Weight 1f matches each card's weight, so a spacer takes exactly one card's
                    // share of the row.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
