/*
 * Renders one search hit as a rounded, clickable tile with a type icon, a title, a formatted
 * preview, a meta line and a separate options button. The document type string drives both the
 * icon and the optional label, through case-sensitive matches on "JOURNAL" and "LIST". The preview
 * is a CharSequence that may carry Android spans. It is converted once per input into a Compose
 * AnnotatedString that keeps only the spans mapping to a SpanStyle.
 */
package word.text.editor.wordpad.ui.compose.search

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.SearchResultItem

/**
 * Search result row:
 * type-indicator icon · title + formatted-content preview ·
 * a type label + the date text, followed by an options button.
 */
@Composable
fun SearchResultRow(
    item: SearchResultItem,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // Modifier order matters here. The margin comes before clip and background, so the tile is
    // inset from the row edges. The click handler follows clip, so its touch area and indication
    // stay inside the rounded shape. The final padding sits inside the tile, around the content.
    // There is no bottom margin, so the space between stacked rows comes only from each row's top
    // margin.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.searchResultMargin,
                top = WordpadMetrics.searchResultMargin,
                end = WordpadMetrics.searchResultMargin,
            )
            .clip(RoundedCornerShape(WordpadMetrics.searchResultRadius))
            .background(colors.surfaceTile)
            .wordpadClickable(onClick, onClick)
            .defaultMinSize(minHeight = WordpadMetrics.searchResultMinHeight)
            .padding(WordpadMetrics.searchResultPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TypeGlyph(documentType = item.DocumentType)
        Spacer(Modifier.width(WordpadMetrics.searchResultIconGap))
        // Weight 1 gives the text column the width left over after the fixed-size glyph and
        // options box. Long titles and previews therefore ellipsize instead of pushing the options
        // button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.Title,
                style = WordpadTypeTokens.searchResultTitle,
                color = colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(WordpadMetrics.searchResultTitleToPreviewGap))
            // The AnnotatedString is rebuilt only when the preview key changes, not on every
            // recomposition.
            Text(
                text = rememberPreview(item.Preview),
                style = WordpadTypeTokens.searchResultPreview,
                color = colors.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(WordpadMetrics.searchResultPreviewToMetaGap))
            MetaLine(item = item)
        }
        // The options box has its own click handler, separate from the row's onClick. Tapping it
        // runs onOptionsClick rather than opening the result.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.searchResultKebab)
                .wordpadClickable(onClick = onOptionsClick), contentAlignment = Alignment.Center,
        ) {
            // The icon size is the box size minus the padding on both sides. This centres the
            // glyph with that padding as an even inset.
            Icon(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = stringResource(R.string.document_actions),
                tint = colors.textSecondary,
                modifier = Modifier.size(WordpadMetrics.searchResultKebab - WordpadMetrics.searchResultKebabPadding * 2),
            )
        }
    }
}

@Composable
private fun TypeGlyph(documentType: String) {
    val colors = WordpadTokens.colors
    // The glyph tile uses the background colour, so it stands out against the row's surfaceTile
    // fill.
    Box(
        modifier = Modifier
            .size(WordpadMetrics.searchResultIconBox)
            .clip(RoundedCornerShape(WordpadMetrics.searchResultRadius))
            .background(colors.background),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(typeIcon(documentType)),
            contentDescription = null,
            tint = colors.brand,
            modifier = Modifier.size(WordpadMetrics.searchResultIconBox - WordpadMetrics.searchResultIconPadding * 2),
        )
    }
}

/**
 * Any type string other than exactly these two, including lowercase forms, falls back to the
 * generic file icon.
 */
private fun typeIcon(documentType: String): Int = when (documentType) {
    "JOURNAL" -> R.drawable.ic_journal_document
    "LIST" -> R.drawable.ic_list_document
    else -> R.drawable.ic_new_file
}

@Composable
private fun MetaLine(item: SearchResultItem) {
    val colors = WordpadTokens.colors
    val typeLabel = typeLabel(item.DocumentType)
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (typeLabel != null) {
            Text(
                text = typeLabel,
                style = WordpadTypeTokens.searchResultType,
                color = colors.brand,
            )
        }
        // The spacer is placed even when no label is shown. In that case the date starts offset by
        // the meta gap instead of flush left.
        Spacer(Modifier.width(WordpadMetrics.searchResultMetaGap))
        Text(
            text = item.DateText,
            style = WordpadTypeTokens.searchResultDate,
            color = colors.textSecondary,
        )
    }
}

/**
 * This is composable because stringResource reads resources from the composition. Unknown types
 * return null, so MetaLine omits the label.
 */
@Composable
private fun typeLabel(documentType: String): String? = when (documentType) {
    "JOURNAL" -> stringResource(R.string.document_type_journal)
    "LIST" -> stringResource(R.string.document_type_list)
    else -> null
}

/** Formatted-content preview as a styled AnnotatedString, memoised per input. */
@Composable
private fun rememberPreview(sequence: CharSequence): AnnotatedString =
    remember(sequence) { sequence.toAnnotatedString() }

private fun CharSequence.toAnnotatedString(): AnnotatedString {
    // Text without spans becomes an unstyled string.
    if (this !is Spanned) return AnnotatedString(toString())
    val builder = AnnotatedString.Builder()
    builder.append(this.toString())
    // Querying with Any returns every attached span. Spans with no Compose equivalent yield null
    // from toSpanStyle and are skipped by the continue.
    for (span in getSpans(0, length, Any::class.java)) {
        val style = span.toSpanStyle() ?: continue
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        // The check requires 0 ≤ start < end ≤ length. For example, a span at 3..7 in 10-character
        // text is applied. An empty span at 5..5, or a start of -1 from a detached span, is
        // dropped.
        if (start in 0..<end && end <= length) builder.addStyle(style, start, end)
    }
    return builder.toAnnotatedString()
}

/** Maps the formatted-content span set onto the AnnotatedString styles it can express. */
private fun Any.toSpanStyle(): SpanStyle? = when (this) {
    is StyleSpan -> when (style) {
        // Only bold, italic and bold-italic are mapped. Any other StyleSpan style, such as normal,
        // returns null and the span is ignored.
        Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
        Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
        Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
        else -> null
    }
    is RelativeSizeSpan -> SpanStyle(fontSize = sizeChange.em)
    is AbsoluteSizeSpan -> SpanStyle(fontSize = size.sp)
    is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
    is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
    is ForegroundColorSpan -> SpanStyle(color = Color(foregroundColor))
    is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift.Superscript)
    is SubscriptSpan -> SpanStyle(baselineShift = BaselineShift.Subscript)
    is TypefaceSpan -> family?.let { SpanStyle(fontFamily = it.toFontFamily()) }
    else -> null
}

/**
 * Only these three generic family names are mapped. Any other name yields null, which leaves the
 * SpanStyle's font family unset, so that span changes nothing.
 */
private fun String.toFontFamily(): FontFamily? = when (this) {
    "monospace" -> FontFamily.Monospace
    "serif" -> FontFamily.Serif
    "sans-serif" -> FontFamily.SansSerif
    else -> null
}
