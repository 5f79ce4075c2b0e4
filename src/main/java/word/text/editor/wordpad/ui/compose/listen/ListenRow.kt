/*
 * Renders one row of a listening list from a ListenItem. The row shows a tile chosen by the item's
 * kind, a one-line title, a meta line with the kind label and an optional duration, and a trailing
 * headphones icon. ListenRow builds the row from the private helpers ListenTile and
 * ListenMetaLine. Both the tile and kindLabel test IsChecklist before IsJournal, so an item for
 * which both are true is shown as a checklist in both places. All colours, sizes and text styles
 * come from the Wordpad theme token objects.
 */
package word.text.editor.wordpad.ui.compose.listen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.TypeTile
import word.text.editor.wordpad.ui.compose.components.DocumentRules
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ListenItem

/** One listenable item: a kind tile, a single-line title, a meta line
 *  (kind and, when Minutes > 0, a dot and the duration) and a trailing
 *  headphones icon. The whole row is a clickable target. */
@Composable
fun ListenRow(
    item: ListenItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors

    // The caller's modifier comes first in the chain, so its padding or size applies outside the
    // background and click area. Because the click handler sits on the whole Column, tapping the
    // divider above the row also fires onClick.
    Column(modifier = modifier.fillMaxWidth().background(colors.background).wordpadClickable(onClick = onClick)) {
        // Hairline divider above the row.
        Box(Modifier.fillMaxWidth().height(WordpadMetrics.dividerThickness).background(colors.divider))

        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        horizontal = WordpadMetrics.rowPaddingHorizontal,
                        vertical = WordpadMetrics.listenRowPaddingVertical,
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ListenTile(item = item)
            Spacer(Modifier.width(WordpadMetrics.listenRowGap))

            // The weight of 1f gives this column whatever width is left after the tile, the spacer
            // and the fixed-size trailing box. A long title is therefore cut with an ellipsis
            // instead of pushing the headphones icon off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    // A blank title shows as "Untitled".
                    text = if (item.Title.isBlank()) stringResource(R.string.untitled) else item.Title,
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.recentRowTitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(WordpadMetrics.listenTitleToMetaGap))
                ListenMetaLine(item = item)
            }

            // Trailing headphones icon.
            Box(
                modifier = Modifier.size(WordpadMetrics.listenTrailingSize),
                contentAlignment = Alignment.Center,
            ) {
                // The null contentDescription gives the icon no label of its own for accessibility
                // services.
                Icon(
                    imageVector = WordpadIcons.headphones,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.listenTrailingIcon),
                    tint = colors.brand,
                )
            }
        }
    }
}

/** Kind tile: checklist lines for a list, a quote for a journal, document
 *  rules otherwise. */
@Composable
private fun ListenTile(item: ListenItem) {
    val colors = WordpadTokens.colors
    // Every kind uses the same journalTile background, so only the content inside the tile differs
    // between kinds.
    TypeTile(background = colors.journalTile) {
        // The checklist test runs before the journal test, and kindLabel uses the same order, so
        // the tile and the meta label always agree on the kind.
        if (item.IsChecklist()) {
            Icon(
                imageVector = WordpadIcons.checklistLines,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.recentTileIcon),
                tint = colors.success,
            )
        } else if (item.IsJournal()) {
            Icon(
                imageVector = WordpadIcons.journalQuote,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.recentTileIcon),
                tint = colors.success,
            )
        } else {
            // Any item that is neither a checklist nor a journal falls through to here and gets
            // the document rules drawing instead of an icon.
            DocumentRules()
        }
    }
}

/** "{kind} • N min", the separator a coloured dot; the duration clause is
 *  omitted when Minutes is 0. */
@Composable
private fun ListenMetaLine(item: ListenItem) {
    val colors = WordpadTokens.colors
    // spacedBy places metaGap between every pair of children. With a duration the layout is label,
    // gap, dot, gap, duration. Without one only the label is drawn, with no trailing gap.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.metaGap)) {
        Text(text = kindLabel(item), color = colors.textSecondary, style = WordpadTypeTokens.recentMeta)
        // A Minutes value of zero or below hides both the dot and the duration, leaving just the
        // kind label.
        if (item.Minutes > 0) {
            // Dot separator before the duration.
            Box(
                Modifier.size(WordpadMetrics.metaDot).clip(CircleShape).background(colors.journalDot),
            )
            // Minutes is passed twice: once as the count that selects the plural form and once as
            // the format argument. In English, for example, 1 picks the singular form and 5 picks
            // the plural form, each with the number filled in.
            Text(
                text = pluralStringResource(R.plurals.listen_duration, item.Minutes, item.Minutes),
                color = colors.textSecondary,
                style = WordpadTypeTokens.recentMeta,
            )
        }
    }
}

@Composable
private fun kindLabel(item: ListenItem): String =
    when {
        // A blank title does not affect this label; the label depends only on the item's kind
        // checks.
        item.IsChecklist() -> stringResource(R.string.recent_kind_list)
        item.IsJournal() -> stringResource(R.string.recent_kind_journal)
        else -> stringResource(R.string.recent_kind_document)
    }
