/*
 * Draws one Home list row for a HomeDocumentItem. HomeDocumentRow builds the shell: the caller's
 * selection flag picks the background, a clickable handles taps and long presses, and an inset
 * divider runs along the top. It then picks a checklist, journal or note body. Note and journal
 * bodies share ItemTextColumn for title, optional preview and timestamp; journal rows add a mood
 * glyph and a weekday/day/month medallion. All dates use currentLocale() and the system default
 * time zone, so the formatters are composables and must run inside composition.
 */
package word.text.editor.wordpad.ui.compose.home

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.currentLocale
import word.text.editor.wordpad.ui.compose.components.moodGlyph
import word.text.editor.wordpad.ui.compose.components.ProgressRing
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.HomeDocumentItem

/**
 * Dispatcher for the three Home row layouts. The outer shell (background, clickable,
 * divider) is shared; the inner body is selected per item flavor.
 */
@Composable
fun HomeDocumentRow(
    item: HomeDocumentItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row keeps no selection state of its own; isSelected alone switches between selectionTint
    // and the normal background.
    val colors = WordpadTokens.colors
    // The clickable sits on the whole Column, so a tap on the divider strip triggers it as well as
    // a tap on the body.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isSelected) colors.selectionTint else colors.background)
            .wordpadClickable(onClick = onClick, onLongClick = onLongClick),
    ) {
        // The divider is inset by screenPadding on both sides, so it stops short of the screen
        // edges while the row's background stays full width.
        Box(
            modifier = Modifier
                .padding(horizontal = WordpadMetrics.screenPadding)
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.divider),
        )
        // IsChecklist is tested first, so an item for which both checks return true renders as a
        // checklist; an item matching neither falls through to the note layout.
        when {
            item.IsChecklist() -> ChecklistRowBody(item)
            item.IsJournal() -> JournalRowBody(item)
            else -> NoteRowBody(item)
        }
    }
}

@Composable
private fun NoteRowBody(item: HomeDocumentItem) {
    // The two padding calls stack, so the text's horizontal inset is screenPadding plus
    // rowPaddingHorizontal and sits inside the divider's inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = WordpadMetrics.screenPadding)
            .padding(
                horizontal = WordpadMetrics.rowPaddingHorizontal,
                vertical = WordpadMetrics.rowPaddingVertical,
            ),
    ) {
        // Notes show UpdatedAtMillis as a date; weight(1f) gives the text column all the width
        // left in the row.
        ItemTextColumn(
            title = item.Title,
            preview = item.Preview,
            timestamp = formatDate(item.UpdatedAtMillis),
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun JournalRowBody(item: HomeDocumentItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = WordpadMetrics.screenPadding)
            .padding(
                horizontal = WordpadMetrics.rowPaddingHorizontal,
                vertical = WordpadMetrics.rowPaddingVertical,
            ),
    ) {
        // Journal rows show CreatedAtMillis as a time only, because the medallion beside them
        // already carries the weekday, day and month.
        ItemTextColumn(
            title = item.Title,
            preview = item.Preview,
            timestamp = formatTime(item.CreatedAtMillis),
            modifier = Modifier.weight(1f),
            moodGlyph = moodGlyph(item.Mood),
        )
        Spacer(modifier = Modifier.width(WordpadMetrics.rowGap))
        // The medallion gets the same CreatedAtMillis as the time text, so both describe one
        // moment.
        JournalMedallion(item.CreatedAtMillis)
    }
}

@Composable
private fun JournalMedallion(createdAtMillis: Long) {
    val colors = WordpadTokens.colors
    val locale = currentLocale()
    // The instant is converted once so all three fields come from the same zoned value; the zone
    // is the device default and does not depend on the locale.
    val zoned = Instant.ofEpochMilli(createdAtMillis).atZone(ZoneId.systemDefault())
    Column(
        modifier = Modifier.width(WordpadMetrics.medallionWidth),
        horizontalAlignment = Alignment.End,
    ) {
        // "EEE" is the abbreviated weekday; uppercasing with the same locale keeps locale-specific
        // case rules, so in English a Tuesday reads "TUE".
        val dayOfWeek = DateTimeFormatter.ofPattern("EEE", locale).format(zoned).uppercase(locale)
        Text(
            text = dayOfWeek,
            color = colors.brand,
            textAlign = TextAlign.End,
            style = WordpadTypeTokens.journalDayOfWeek,
        )
        Spacer(modifier = Modifier.height(WordpadMetrics.medallionDayGap))
        // "d" has no zero padding, so the fifth of a month prints as "5", not "05".
        Text(
            text = DateTimeFormatter.ofPattern("d", locale).format(zoned),
            color = colors.textPrimary,
            textAlign = TextAlign.End,
            style = WordpadTypeTokens.journalDay,
        )
        Spacer(modifier = Modifier.height(WordpadMetrics.medallionMonthGap))
        // "MMM" is the abbreviated month, uppercased like the weekday.
        val monthShort = DateTimeFormatter.ofPattern("MMM", locale).format(zoned).uppercase(locale)
        Text(
            text = monthShort,
            color = colors.journalMonth,
            textAlign = TextAlign.End,
            style = WordpadTypeTokens.journalMonth,
        )
    }
}

@Composable
private fun ChecklistRowBody(item: HomeDocumentItem) {
    val colors = WordpadTokens.colors
    // The vertical centering lines the progress ring up with the middle of the two-line text
    // column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = WordpadMetrics.screenPadding)
            .padding(
                horizontal = WordpadMetrics.rowPaddingHorizontal,
                vertical = WordpadMetrics.rowPaddingVerticalChecklist,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight keeps the progress ring pinned to the row's end, however long the title is.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.Title,
                color = colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = WordpadTypeTokens.checklistTitle,
            )
            Spacer(modifier = Modifier.height(WordpadMetrics.titleToPreviewGap))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.metaGap),
            ) {
                // A complete checklist shows a fixed label in the success color; otherwise Done
                // and Total fill the progress string's format arguments, in that order (for
                // example 3 and 5).
                if (item.IsComplete()) {
                    Text(
                        text = androidx.compose.ui.res.stringResource(
                            R.string.home_checklist_completed,
                        ),
                        color = colors.success,
                        style = WordpadTypeTokens.checklistCompleted,
                    )
                } else {
                    Text(
                        text = androidx.compose.ui.res.stringResource(
                            R.string.home_checklist_progress,
                            item.Done,
                            item.Total,
                        ),
                        color = colors.textSecondary,
                        style = WordpadTypeTokens.checklistMeta,
                    )
                }
                // The small round dot separates the status from the date; spacedBy puts metaGap on
                // both sides of it.
                Box(
                    modifier = Modifier
                        .size(WordpadMetrics.metaDot)
                        .clip(CircleShape)
                        .background(colors.journalDot),
                )
                Text(
                    text = formatDate(item.UpdatedAtMillis),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.checklistMeta,
                )
            }
        }
        Spacer(modifier = Modifier.width(WordpadMetrics.rowGapChecklist))
        // The ring gets the same Done and Total as the text, so the two cannot disagree.
        ProgressRing(done = item.Done, total = item.Total)
    }
}

/**
 * moodGlyph defaults to an empty string, which is how note rows leave the glyph out.
 */
@Composable
private fun ItemTextColumn(
    title: String,
    preview: String,
    timestamp: String,
    modifier: Modifier = Modifier,
    moodGlyph: String = "",
) {
    val colors = WordpadTokens.colors
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = WordpadTypeTokens.itemTitle,
            )
            // An empty glyph also skips the spacer, so the title can use the full width.
            if (moodGlyph.isNotEmpty()) {
                Spacer(modifier = Modifier.width(WordpadMetrics.journalRowMoodGap))
                Text(text = moodGlyph, style = WordpadTypeTokens.journalMoodGlyph)
            }
        }
        // An empty preview drops both its spacer and its text, so previewToDateGap follows the
        // title directly.
        if (preview.isNotEmpty()) {
            Spacer(modifier = Modifier.height(WordpadMetrics.titleToPreviewGap))
            // The preview may wrap to two lines and the title only to one; both end in an ellipsis
            // when cut.
            Text(
                text = preview,
                color = colors.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = WordpadTypeTokens.itemPreview,
            )
        }
        // The timestamp line is drawn in every case, even when the preview is absent.
        Spacer(modifier = Modifier.height(WordpadMetrics.previewToDateGap))
        Text(
            text = timestamp,
            color = colors.textTertiary,
            style = WordpadTypeTokens.itemDate,
        )
    }
}

@Composable
private fun formatDate(millis: Long): String {
    val locale = currentLocale()
    return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        .withLocale(locale)
        .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
}

@Composable
private fun formatTime(millis: Long): String {
    // The SHORT localized style gives hours and minutes with no seconds; the locale picks 12- or
    // 24-hour form, for example "3:07 PM" in US English.
    val locale = currentLocale()
    return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(locale)
        .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
}
