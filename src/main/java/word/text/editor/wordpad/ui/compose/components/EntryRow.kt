/*
 * Draws the rows, group headings and empty-state placeholder of an entry list. EntryRow lays out,
 * left to right, a fixed-width marker column, a weighted title-and-meta column and a relative
 * timestamp. The private helpers each draw one of those parts. EntryMarkerColumn picks the marker
 * by the kind of EntryMarker, and the day stamp and timestamp turn epoch milliseconds into local,
 * locale-aware text. Colours, sizes and text styles come from the Wordpad theme tokens, so the
 * spacing between rows is set by the metrics rather than by these functions.
 */
package word.text.editor.wordpad.ui.compose.components

import android.text.format.DateUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * One row in an entry list: a hairline divider on top, then a marker column (a checklist
 * progress ring, a journal day stamp, or a document tile), the title with an optional mood
 * glyph, a meta line, and a relative timestamp at the end.
 */
@Composable
internal fun EntryRow(
    title: String,
    marker: EntryMarker,
    kind: String,
    detail: String?,
    updatedAtMillis: Long,
    modifier: Modifier = Modifier,
    mood: String = "",
    isDetailComplete: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Colours are read once per composition and shared by the divider, background and text below.
    val colors = WordpadTokens.colors
    // The row paints its own background colour. The click modifier is added only when onClick is
    // given; with null, Modifier adds nothing and the row does not react to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background)
            .then(if (onClick != null) Modifier.wordpadClickable(onClick) else Modifier),
    ) {
        // Every row draws the hairline above itself, so the first row in a list also starts with a
        // divider and the last has none below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.divider),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.rowPaddingHorizontal,
                    vertical = WordpadMetrics.recentRowPaddingVertical,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The marker box has a fixed width whatever its content, which keeps titles lined up
            // across checklist, journal and document rows.
            EntryMarkerColumn(marker = marker)
            Spacer(Modifier.width(WordpadMetrics.recentRowGap))
            // In a Row, weighted children are measured after unweighted ones. The timestamp
            // therefore keeps its full width, and this column shrinks to what is left.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight lets the title give up width to the mood glyph. A long title
                    // stays on one line and ends in an ellipsis instead of pushing the glyph out.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        style = WordpadTypeTokens.recentRowTitle,
                        color = colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                    // An empty glyph skips both the spacer and the text, so no stray gap is left
                    // after the title.
                    val glyph = moodGlyph(mood)
                    if (glyph.isNotEmpty()) {
                        Spacer(Modifier.width(WordpadMetrics.journalRowMoodGap))
                        Text(glyph, style = WordpadTypeTokens.journalMoodGlyph)
                    }
                }
                Spacer(Modifier.height(WordpadMetrics.recentTitleToMetaGap))
                // The detail colour depends on isDetailComplete. When the detail is null, only the
                // kind is shown.
                EntryMetaLine(kind = kind, detail = detail, isComplete = isDetailComplete)
            }
            // The label is computed from the clock at composition time and does not advance by
            // itself. It changes only when this row recomposes.
            Spacer(Modifier.width(WordpadMetrics.metaGap))
            Text(
                text = relativeTime(updatedAtMillis),
                style = WordpadTypeTokens.itemDate,
                color = colors.textTertiary,
            )
        }
    }
}

/** A section heading for grouped entry lists, with top and bottom padding. */
@Composable
fun EntryGroupHeader(title: String, modifier: Modifier = Modifier) {
    // Padding is chained after the caller's modifier, so anything the caller passes sits outside
    // the top and bottom padding.
    Text(
        text = title,
        style = WordpadTypeTokens.groupHeader,
        color = WordpadTokens.colors.textSecondary,
        modifier = modifier.padding(
            top = WordpadMetrics.groupHeaderPaddingTop,
            bottom = WordpadMetrics.groupHeaderPaddingBottom,
        ),
    )
}

/**
 * Empty placeholder for a list with no entries: an illustration, then a centred title and
 * a supporting message.
 */
@Composable
fun EntryEmptyState(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    @DrawableRes illustration: Int = R.drawable.undraw_files_empty,
    illustrationDescription: String = stringResource(R.string.empty_illustration),
) {
    val colors = WordpadTokens.colors
    // Only start, end and top are padded. Any space below the message is left to the caller.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.emptyStatePaddingHorizontal,
                end = WordpadMetrics.emptyStatePaddingHorizontal,
                top = WordpadMetrics.emptyStateTopGap,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn untinted, scaled to fit the column.
        Image(
            painter = painterResource(illustration),
            contentDescription = illustrationDescription,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = WordpadMetrics.emptyStateIllustrationHeight),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(WordpadMetrics.emptyStateTitleGap))
        Text(
            text = title,
            style = WordpadTypeTokens.emptyStateTitle,
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(WordpadMetrics.emptyStateMessageGap))
        Text(
            text = message,
            style = WordpadTypeTokens.emptyStateMessage,
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

/** The marker column's content, one per entry type. */
@Composable
private fun EntryMarkerColumn(marker: EntryMarker) {
    // Each marker is centred in a box of the shared marker width, so narrow and wide markers take
    // the same horizontal space.
    Box(modifier = Modifier.width(WordpadMetrics.recentMarkerWidth), contentAlignment = Alignment.Center) {
        // Checklist and Journal are matched by type to read their fields. Document is matched by
        // equality, as a single value.
        when (marker) {
            is EntryMarker.Checklist -> ProgressRing(done = marker.done, total = marker.total)
            is EntryMarker.Journal -> JournalStamp(createdAtMillis = marker.createdAtMillis)
            EntryMarker.Document -> DocumentTile()
        }
    }
}

/** Weekday over day-of-month, centred. */
@Composable
private fun JournalStamp(createdAtMillis: Long) {
    val colors = WordpadTokens.colors
    val locale = currentLocale()
    // Converting to the device's default zone makes the stamp show the local calendar day. For
    // example, 23:30 UTC already falls on the next day in a zone two hours ahead.
    val date = Instant.ofEpochMilli(createdAtMillis).atZone(ZoneId.systemDefault())
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // EEE gives the short weekday name in the given locale. Uppercasing with the same locale
        // applies that language's casing rules, so Mon becomes MON.
        Text(
            text = DateTimeFormatter.ofPattern("EEE", locale).format(date).uppercase(locale),
            style = WordpadTypeTokens.journalDayOfWeek,
            color = colors.brand,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(WordpadMetrics.medallionDayGap))
        // The d pattern is the day of month without zero padding, so the fifth shows as 5, not 05.
        Text(
            text = DateTimeFormatter.ofPattern("d", locale).format(date),
            style = WordpadTypeTokens.journalDay,
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}

/** The document marker: a tile on the note-tile colour. */
@Composable
private fun DocumentTile() {
    TypeTile(
        background = WordpadTokens.colors.noteTile,
        content = {
            Icon(
                imageVector = WordpadIcons.fileLines,
                contentDescription = null,
                tint = WordpadTokens.colors.textSecondary,
                modifier = Modifier.size(WordpadMetrics.iconToolbar),
            )
        },
    )
}

/** The meta line: kind, plus an optional detail after a small dot separator. */
@Composable
private fun EntryMetaLine(kind: String, detail: String?, isComplete: Boolean) {
    val colors = WordpadTokens.colors
    Row(
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.metaGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = kind, style = WordpadTypeTokens.recentMeta, color = colors.textSecondary)
        // Only null hides the dot and detail. An empty string still draws the dot, followed by
        // empty text.
        if (detail != null) {
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.metaDot)
                    .clip(CircleShape)
                    .background(colors.journalDot),
            )
            // A complete detail is drawn in the success colour; otherwise it uses the secondary
            // text colour like the kind. It is kept to one line with an ellipsis.
            Text(
                text = detail,
                style = WordpadTypeTokens.recentMeta,
                color = if (isComplete) colors.success else colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
            )
        }
    }
}

/** An abbreviated relative time, to the nearest minute. */
@Composable
private fun relativeTime(millis: Long): String {
    // The current time is taken each time this runs. With minute resolution and
    // FORMAT_ABBREV_RELATIVE, a change 42 seconds old reads as 0 min. ago, and one from 5 minutes
    // ago as 5 min. ago. A timestamp later than now is phrased as a future span.
    val now = System.currentTimeMillis()
    return DateUtils.getRelativeTimeSpanString(
        millis,
        now,
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE,
    ).toString()
}
