/*
 * Renders one template as a card, with a tappable preview of the template's HTML on top and the
 * title and category label beneath it, plus an optional overflow-menu button at the end of that
 * row. Clicks and long clicks are wired only to the preview surface, so the title row itself does
 * nothing when tapped. The journal flag decides both how the preview is drawn and which category
 * text appears.
 */
package word.text.editor.wordpad.ui.compose.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.home.OverflowDots
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TemplateItem

@Composable
fun TemplateCard(
    item: TemplateItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    onMenu: (() -> Unit)? = null
) {
    val colors = WordpadTokens.colors
    Column(modifier = modifier.fillMaxWidth()) {
        // The preview gets an accessibility label built from the template title, so a screen
        // reader can say which template the card shows.
        TemplatePreviewSurface(
            html = item.Html,
            isJournal = item.IsJournal(),
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = Modifier.fillMaxWidth()
                .semanticsLabel(stringResource(R.string.template_manager_preview, item.Title))
        )
        Spacer(modifier = Modifier.height(WordpadMetrics.templateNameGap))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With weight(1f), the text column takes whatever width the dots leave, so a long
            // title is cut off with an ellipsis instead of pushing the menu button out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.Title,
                    style = WordpadTypeTokens.templateName,
                    color = colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(WordpadMetrics.templateCategoryGap))
                // The category depends only on IsJournal(): true shows the journal label, and
                // every other template shows the documents label.
                Text(
                    text = stringResource(
                        if (item.IsJournal()) R.string.templates_category_journal else R.string.templates_category_documents
                    ),
                    style = WordpadTypeTokens.templateCategory,
                    color = colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // When onMenu is null, which is the default, no dots are drawn and the text column
            // fills the whole row.
            if (onMenu != null) {
                OverflowDots(
                    contentDescription = stringResource(R.string.more_options),
                    onClick = onMenu
                )
            }
        }
    }
}
