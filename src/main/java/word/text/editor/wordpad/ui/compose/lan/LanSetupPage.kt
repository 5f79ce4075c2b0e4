/*
 * Builds the LAN sharing setup screen in Jetpack Compose from a LanServerState snapshot and holds
 * no state of its own. Each user action goes back out through a callback. LanSetupPage lays out a
 * scrolling list above a fixed action bar: a hero, an optional error, a selection summary, the
 * document rows and the sharing options. The private helpers each draw one of those sections.
 * Because selection, loading, error and timeout values are read from the state on every
 * recomposition, a tap only changes the screen once the caller supplies an updated state. The tag
 * constants let UI tests find the list, the start button, the select-all link, the timeout switch
 * and each document row.
 */
package word.text.editor.wordpad.ui.compose.lan

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.lan.LanDocumentRow
import word.text.editor.wordpad.ui.compose.components.WordpadSwitch
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.LanServerState

/**
 * Prefix joined to a row's DocumentId to form that row's test tag, so DocumentId 42 is tagged
 * "lan_document_42".
 */
const val TAG_LAN_DOCUMENT_PREFIX = "lan_document_"
const val TAG_LAN_SELECT_ALL = "lan_select_all"
const val TAG_LAN_SETUP = "lan_setup"
const val TAG_LAN_START = "lan_start"
const val TAG_LAN_TIMEOUT_SWITCH = "lan_timeout_switch"

/**
 * Setup step of LAN sharing: summarises the selection ("N of M"), lets the
 * user pick which documents to share, toggles the idle timeout, shows the
 * HTTP disclosure and starts the server.
 */
@Composable
fun LanSetupPage(
    state: LanServerState,
    onToggle: (Long) -> Unit,
    onSelectAll: () -> Unit,
    onTimeoutChanged: (Boolean) -> Unit,
    onClearError: () -> Unit,
    onStart: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight of 1f makes the list take all the height the action bar leaves free. The list
        // scrolls on its own while the start button stays pinned below it.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .testTag(TAG_LAN_SETUP),
            contentPadding = PaddingValues(
                start = WordpadMetrics.lanPagePaddingHorizontal,
                top = WordpadMetrics.lanPagePaddingTop,
                end = WordpadMetrics.lanPagePaddingHorizontal,
                bottom = WordpadMetrics.lanPagePaddingBottom,
            ),
        ) {
            // Fixed string keys keep each section's identity stable as the error and document
            // items appear and vanish, so Compose does not confuse one section with another.
            item(key = "hero") { SetupHero() }
            // An ErrorRes of 0 means there is no error, so the error item is added only for a
            // nonzero resource id. That id goes straight to stringResource, so it must name a real
            // string.
            if (state.ErrorRes != 0) {
                item(key = "error") { LanErrorNote(errorRes = state.ErrorRes, onDismiss = onClearError) }
            }
            item(key = "summary") {
                SelectionSummary(
                    selectedCount = state.SelectedIds.size,
                    eligibleCount = state.EligibleCount,
                    onSelectAll = onSelectAll,
                )
            }
            item(key = "documents_label") { LanSectionLabel(stringResource(R.string.lan_section_documents)) }
            // Loading takes precedence over the list contents, so the empty message only shows
            // once loading has finished with no documents. Rows are only drawn when neither case
            // applies.
            if (state.IsLoading) {
                item(key = "loading") { LanCenterLoader() }
            } else if (state.Documents.isEmpty()) {
                item(key = "empty") { NothingToShare() }
            } else {
                val documents = state.Documents
                // Rows are keyed by DocumentId, so ids must be unique within Documents. LazyColumn
                // rejects duplicate keys, and stable keys let a row keep its place when the list
                // changes.
                items(
                    items = documents,
                    key = LanDocumentRow::DocumentId,
                ) { document ->
                    DocumentRow(
                        row = document,
                        isSelected = state.SelectedIds.contains(document.DocumentId),
                        onToggle = { onToggle(document.DocumentId) },
                    )
                }
            }
            // The switch shows on for any IdleTimeoutMinutes above zero, so both 0 and negative
            // values show it off. Only the Boolean goes back through onTimeoutChanged, and the
            // caller chooses the minute value.
            item(key = "sharing") {
                LanSectionLabel(stringResource(R.string.lan_section_sharing))
                TimeoutRow(isEnabled = state.IdleTimeoutMinutes > 0, onChanged = onTimeoutChanged)
                DisclosureNote()
            }
        }

        // The arguments are positional, so their order must match LanActionBar's parameter list.
        // The label switches to the starting text while IsTransitioning is true. The last argument
        // is the negation of proGate for AllowsLocalWebEditor.
        LanActionBar(
            stringResource(if (state.IsTransitioning) R.string.lan_starting else R.string.lan_start),
            colors.brand,
            onStart,
            Modifier.testTag(TAG_LAN_START),
            state.CanStart(),
            state.IsTransitioning,
            !proGate(PremiumFeatures::AllowsLocalWebEditor),
        )

    }
}

@Composable
internal fun SetupHero() {
    val colors = WordpadTokens.colors
    LanHero(
        title = stringResource(R.string.lan_setup_headline),
        subtitle = stringResource(R.string.lan_setup_subtitle),
    ) {
        Box(
            modifier = Modifier
                .size(WordpadMetrics.lanHeroBadge)
                .clip(RoundedCornerShape(WordpadMetrics.lanHeroBadgeRadius))
                .background(colors.tintTeal),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = WordpadIcons.monitor,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.lanHeroBadgeIcon),
                tint = colors.inkTeal,
            )
        }
    }
}

/**
 * The "N of M" row compares the size of SelectedIds with EligibleCount, which the state supplies
 * separately. The two can therefore differ from the number of rows on screen.
 */
@Composable
private fun SelectionSummary(
    selectedCount: Int,
    eligibleCount: Int,
    onSelectAll: () -> Unit,
) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier.padding(top = WordpadMetrics.lanSummaryTopGap),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LanDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                    vertical = WordpadMetrics.lanSummaryPaddingVertical,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SelectionRing(selectedCount = selectedCount, eligibleCount = eligibleCount)
            Spacer(Modifier.width(WordpadMetrics.lanSummaryGap))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.lan_selected_of, selectedCount, eligibleCount),
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.lanSummaryTitle,
                )
                Spacer(Modifier.height(WordpadMetrics.lanSummaryTitleToMetaGap))
                // The caption reads "ready to share" as soon as at least one document is selected,
                // and "nothing selected" at zero.
                Text(
                    text = stringResource(
                        if (selectedCount > 0) R.string.lan_ready_to_share else R.string.lan_nothing_selected
                    ),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.lanSummaryMeta,
                )
            }
            // The link is hidden when nothing is eligible. Otherwise it reads "select all" while
            // fewer than all are selected and "clear all" once the count reaches or passes
            // EligibleCount. For example, 2 of 5 shows "select all" and 5 of 5 shows "clear all".
            // Both labels call the same onSelectAll, so the caller decides which action applies.
            if (eligibleCount > 0) {
                Text(
                    text = stringResource(
                        if (selectedCount < eligibleCount) R.string.lan_select_all else R.string.lan_clear_all
                    ),
                    modifier = Modifier
                        .wordpadClickable(onClick = onSelectAll)
                        .testTag(TAG_LAN_SELECT_ALL),
                    color = colors.brand,
                    style = WordpadTypeTokens.lanSelectAll,
                )
            }
        }
        LanDivider()
    }
}

@Composable
private fun SelectionRing(selectedCount: Int, eligibleCount: Int) {
    val colors = WordpadTokens.colors
    // The fraction is the share of the ring to fill. For example, 3 of 4 gives 0.75, which sweeps
    // 270 degrees. Zero eligible documents gives 0 instead of dividing by zero. The coercion caps
    // a count above the total at a full ring, so 5 of 4 gives 1.
    val fraction = if (eligibleCount > 0) {
        (selectedCount.toFloat() / eligibleCount.toFloat()).coerceIn(0f, 1f)
    } else {
        0f
    }
    Box(
        modifier = Modifier.size(WordpadMetrics.lanSummaryRing),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(WordpadMetrics.lanSummaryRing)) {
            // A stroke is drawn centred on its path. Shrinking the arc by one stroke width and
            // offsetting it by half a stroke keeps the whole ring inside the canvas bounds.
            val stroke = WordpadMetrics.lanSummaryRingStroke.toPx()
            val inset = stroke / 2f
            val arcSize = Size(size.width - stroke, size.height - stroke)
            val topLeft = Offset(inset, inset)
            // The track is always a full 360-degree circle, and the progress arc is drawn over it.
            drawArc(
                color = colors.ringTrack,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = stroke),
            )
            // The progress arc is skipped at zero so that the round cap does not leave a dot. It
            // starts at -90 degrees so that it grows clockwise from the top.
            if (fraction > 0f) {
                drawArc(
                    color = colors.brand,
                    startAngle = -90f,
                    sweepAngle = 360f * fraction,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(width = stroke, cap = StrokeCap.Round),
                )
            }
        }
        // The centre shows the raw selected count, not a percentage, so it matches the number in
        // the summary text.
        Text(
            text = stringResource(R.string.lan_number, selectedCount),
            color = colors.success,
            style = WordpadTypeTokens.lanRingCount,
        )
    }
}

@Composable
internal fun DocumentRow(
    row: LanDocumentRow,
    isSelected: Boolean,
    onToggle: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The whole row is the click target, so tapping anywhere on it toggles that document.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wordpadClickable(onClick = onToggle)
            .testTag(TAG_LAN_DOCUMENT_PREFIX + row.DocumentId),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LanDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                    vertical = WordpadMetrics.lanRowPaddingVertical,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.lanRowTile)
                    .clip(RoundedCornerShape(WordpadMetrics.lanRowTileRadius))
                    .background(colors.tintTeal),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = documentIcon(row.DocumentType),
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.lanRowTileIcon),
                    tint = colors.inkTeal,
                )
            }
            Spacer(Modifier.width(WordpadMetrics.lanRowGap))
            Column(modifier = Modifier.weight(1f)) {
                // A blank or whitespace-only title falls back to the localized untitled string, so
                // a row is never empty. Long titles are cut to one line with an ellipsis.
                Text(
                    text = row.Title.ifBlank { stringResource(R.string.untitled) },
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.lanRowTitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(WordpadMetrics.lanRowTitleToKindGap))
                Text(
                    text = stringResource(documentKind(row.DocumentType)),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.lanRowMeta,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(Modifier.width(WordpadMetrics.lanRowGap))
            // A selected row shows a filled check icon. An unselected row shows an empty outlined
            // circle of the same size, so the layout does not shift when the selection changes.
            if (isSelected) {
                Icon(
                    imageVector = WordpadIcons.checkCircle,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.lanRowCheck),
                    tint = colors.brand,
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(WordpadMetrics.lanRowCheck)
                        .clip(CircleShape)
                        .border(
                            width = WordpadMetrics.lanRowCheckStroke,
                            color = colors.listCheckRing,
                            shape = CircleShape,
                        ),
                )
            }
        }
    }
}

/**
 * The match is on exact, case-sensitive type strings. Any value other than "LIST" or "JOURNAL",
 * including an empty one, gets the generic file icon.
 */
private fun documentIcon(documentType: String): ImageVector = when (documentType) {
    "LIST" -> WordpadIcons.checklistLines
    "JOURNAL" -> WordpadIcons.journalQuote
    else -> WordpadIcons.fileLines
}

/**
 * Returns a string resource id for stringResource, using the same mapping as documentIcon. Unknown
 * types fall back to the generic LAN document label.
 */
private fun documentKind(documentType: String): Int = when (documentType) {
    "LIST" -> R.string.document_type_list
    "JOURNAL" -> R.string.document_type_journal
    else -> R.string.lan_document_kind
}

/**
 * Shown in place of the rows when loading has finished and Documents is empty. Its vertical
 * padding matches a document row.
 */
@Composable
internal fun NothingToShare() {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier.padding(vertical = WordpadMetrics.lanRowPaddingVertical),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.lan_no_documents),
            color = colors.textPrimary,
            style = WordpadTypeTokens.lanRowTitle,
        )
        Spacer(Modifier.height(WordpadMetrics.lanRowTitleToKindGap))
        Text(
            text = stringResource(R.string.lan_no_documents_message),
            color = colors.textSecondary,
            style = WordpadTypeTokens.lanNote,
        )
    }
}

/**
 * The switch is fully controlled, showing only isEnabled. A flip reports the requested value
 * through onChanged and shows no change until the caller passes a new state.
 */
@Composable
private fun TimeoutRow(isEnabled: Boolean, onChanged: (Boolean) -> Unit) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LanDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                    vertical = WordpadMetrics.lanToggleRowPaddingVertical,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = WordpadIcons.clock,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.lanToggleRowIcon),
                tint = colors.success,
            )
            Spacer(Modifier.width(WordpadMetrics.lanToggleRowGap))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.lan_timeout_title),
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.lanToggleLabel,
                )
                Text(
                    text = stringResource(R.string.lan_timeout_description),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.lanToggleDescription,
                )
            }
            Spacer(Modifier.width(WordpadMetrics.lanToggleRowGap))
            // The switch is given the same title string as the visible label, so its accessible
            // name matches what is on screen.
            WordpadSwitch(
                checked = isEnabled,
                onCheckedChange = onChanged,
                label = stringResource(R.string.lan_timeout_title),
                modifier = Modifier.testTag(TAG_LAN_TIMEOUT_SWITCH),
            )
        }
    }
}

/**
 * A static info line under the timeout row that shows the HTTP disclosure string. It takes no
 * parameters and does not depend on state.
 */
@Composable
private fun DisclosureNote() {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.lanRowPaddingHorizontal,
                end = WordpadMetrics.lanRowPaddingHorizontal,
                top = WordpadMetrics.lanNotePaddingTop,
            ),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.lanNoteGap),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            imageVector = WordpadIcons.infoCircle,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.lanNoteIcon),
            tint = colors.textSecondary,
        )
        Text(
            text = stringResource(R.string.lan_http_disclosure),
            color = colors.textSecondary,
            style = WordpadTypeTokens.lanNote,
        )
    }
}

/**
 * Public so other LAN screens can show the same error strip. errorRes is resolved with
 * stringResource, so it must be a valid string resource id. Tapping dismiss only calls onDismiss;
 * the strip stays until the caller stops rendering it.
 */
@Composable
fun LanErrorNote(
    @StringRes errorRes: Int,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                vertical = WordpadMetrics.lanRowPaddingVertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(errorRes),
            modifier = Modifier.weight(1f),
            color = colors.danger,
            style = WordpadTypeTokens.lanNote,
        )
        Spacer(Modifier.width(WordpadMetrics.lanRowGap))
        // The dismiss text is also passed to semanticsLabel along with the click handler.
        Text(
            text = stringResource(R.string.dismiss),
            modifier = Modifier.wordpadClickable(onClick = onDismiss)
                .semanticsLabel(stringResource(R.string.dismiss)),
            color = colors.brand,
            style = WordpadTypeTokens.lanSelectAll,
        )
    }
}
