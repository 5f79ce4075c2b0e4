/*
 * Shows a bottom sheet where the user picks how the recent list is sorted: one of three sort keys,
 * and ascending or descending order. The sheet keeps no selection state of its own. It reads the
 * current key and order from its parameters and reports each tap through onSelect, always with
 * both values. The selection on screen therefore changes only when the caller passes the new key
 * and order back in. RecentSortSheet lays out a header, three SortRow entries and an OrderSegment
 * holding two SegmentButton controls.
 */
package word.text.editor.wordpad.ui.compose.recent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Bottom sheet for choosing the sort key and the sort order of the recent list.
 * Picking a sort key keeps the current order; picking an order keeps the current key.
 */
@Composable
fun RecentSortSheet(
    sortKey: String,
    ascending: Boolean,
    onSelect: (sortKey: String, ascending: Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Colors are read once here and reused for the whole sheet surface.
    val colors = WordpadTokens.colors
    WordpadBottomSheet(onDismiss = onDismiss) {
        // The clip comes before background so the surface gets rounded top corners.
        // navigationBarsPadding comes after background, so the colored surface reaches under the
        // navigation bar while the rows above it are inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = WordpadMetrics.sheetRadius,
                        topEnd = WordpadMetrics.sheetRadius,
                    ),
                )
                .background(colors.sheetSurface)
                .navigationBarsPadding(),
        ) {
            SheetHeader(onDismiss = dismiss, modifier = dragModifier)

            Column(
                modifier = Modifier.padding(
                    horizontal = WordpadMetrics.sheetListPaddingHorizontal,
                    vertical = WordpadMetrics.sheetListPaddingTop,
                ),
            ) {
                // The lambda is remembered with ascending as a key, so it is rebuilt whenever the
                // order changes. Without that key it would keep sending an old order. For example,
                // with order descending, tapping this row calls onSelect("ALPHABETICAL", false).
                val onClickAlphabetical = remember(onSelect, ascending) { { onSelect("ALPHABETICAL", ascending) } }
                // Rows are matched against sortKey by exact string. If sortKey equals none of the
                // three keys, no row is highlighted.
                SortRow(
                    key = "ALPHABETICAL",
                    labelRes = R.string.recent_sort_alphabetical,
                    icon = WordpadIcons.sortAlphabetical,
                    selectedKey = sortKey,
                    showDivider = true,
                    onClick = onClickAlphabetical,
                )
                // Keyed like the alphabetical handler so the current order travels with the new
                // key, for example onSelect("DATE_CREATED", true) while ascending.
                val onClickDateCreated = remember(onSelect, ascending) { { onSelect("DATE_CREATED", ascending) } }
                SortRow(
                    key = "DATE_CREATED",
                    labelRes = R.string.recent_sort_date_created,
                    icon = WordpadIcons.calendarPlus,
                    selectedKey = sortKey,
                    showDivider = true,
                    onClick = onClickDateCreated,
                )
                // The last row builds its handler the same way.
                val onClickLastModified = remember(onSelect, ascending) { { onSelect("LAST_MODIFIED", ascending) } }
                // showDivider is false here because no row follows this one inside the list
                // column.
                SortRow(
                    key = "LAST_MODIFIED",
                    labelRes = R.string.recent_sort_last_modified,
                    icon = WordpadIcons.clock,
                    selectedKey = sortKey,
                    showDivider = false,
                    onClick = onClickLastModified,
                )
            }

            // The order handler is keyed on sortKey for the same reason the row handlers are keyed
            // on ascending. A change of order then keeps the key now in effect, for example
            // onSelect("LAST_MODIFIED", false).
            val onSelectOrder = remember(onSelect, sortKey) { { asc: Boolean -> onSelect(sortKey, asc) } }
            OrderSegment(
                ascending = ascending,
                onSelect = onSelectOrder,
            )

            // Leaves space below the order control before the sheet ends.
            Spacer(Modifier.height(WordpadMetrics.sheetBottomPadding))
        }
    }
}

/**
 * Draws the drag handle bar centered above a row holding the sheet title and a round close button.
 * The close button calls onDismiss.
 */
@Composable
private fun SheetHeader(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.sheetPaddingHorizontal,
                end = WordpadMetrics.sheetPaddingHorizontal,
                top = WordpadMetrics.sheetPaddingTop,
            ),
    ) {
        // The handle is a pill made by clipping a fixed-size box to CircleShape.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(WordpadMetrics.sheetHandleWidth)
                .height(WordpadMetrics.sheetHandleHeight)
                .clip(CircleShape)
                .background(colors.sheetHandle),
        )
        Spacer(Modifier.height(WordpadMetrics.sheetHandleBottomGap))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take all the width left over, which pushes the close
            // button to the end of the row.
            Text(
                stringResource(R.string.recent_sort_title),
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                style = WordpadTypeTokens.sheetTitle,
            )
            // Circular clickable close button drawn with the sheet's own color tokens.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.sheetCloseSize)
                    .clip(CircleShape)
                    .background(colors.iconButtonBg)
                    .wordpadClickable(onDismiss)
                    .semanticsLabel(stringResource(R.string.recent_sort_close)),
                contentAlignment = Alignment.Center,
            ) {
                // contentDescription is null because the enclosing box already carries the
                // accessibility label through semanticsLabel.
                Icon(
                    WordpadIcons.close,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.sheetCloseIcon),
                    tint = colors.iconAction,
                )
            }
        }
    }
}

/**
 * Draws one sort-key row. It counts as selected only when key equals selectedKey. When selected,
 * its icon and label switch to the success color and the active text style, and a trailing check
 * mark appears.
 */
@Composable
private fun SortRow(
    key: String,
    labelRes: Int,
    icon: ImageVector,
    selectedKey: String,
    showDivider: Boolean,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    val selected = key == selectedKey

    Column {
        // wordpadClickable is applied before padding, so the vertical padding is part of the tap
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wordpadClickable(onClick)
                .padding(vertical = WordpadMetrics.sheetRowPaddingVertical),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, since the text label next to it names the option.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.sheetRowIcon),
                tint = if (selected) colors.success else colors.textSecondary,
            )
            Spacer(Modifier.width(WordpadMetrics.sheetRowGap))
            Text(
                stringResource(labelRes),
                modifier = Modifier.weight(1f),
                color = if (selected) colors.success else colors.textPrimary,
                style = if (selected) {
                    WordpadTypeTokens.sheetRowLabelActive
                } else {
                    WordpadTypeTokens.sheetRowLabel
                },
            )
            // Only the selected row gets the check icon, so unselected rows keep the label filling
            // the width.
            if (selected) {
                Icon(
                    WordpadIcons.check,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.sheetRowIcon),
                    tint = colors.success,
                )
            }
        }
        // When shown, the divider is a full-width strip below the row, with the divider thickness
        // as its height.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.dividerThickness)
                    .background(colors.sheetDivider),
            )
        }
    }
}

/**
 * Draws the order section: a caption, then a track holding two buttons of equal width. The
 * ascending button is selected when ascending is true and the descending one when it is false, so
 * exactly one is highlighted at any time.
 */
@Composable
private fun OrderSegment(ascending: Boolean, onSelect: (ascending: Boolean) -> Unit) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier.padding(
            horizontal = WordpadMetrics.sheetListPaddingHorizontal,
            vertical = WordpadMetrics.sheetSectionPaddingTop,
        ),
    ) {
        Text(
            stringResource(R.string.recent_sort_order),
            color = colors.textTertiary,
            style = WordpadTypeTokens.sheetSectionLabel,
        )
        Spacer(Modifier.height(WordpadMetrics.sheetSectionLabelBottomGap))
        // The track is clipped and painted first, then padded. The buttons therefore sit inset
        // inside the rounded track, with segmentGap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(WordpadMetrics.segmentTrackRadius))
                .background(colors.segmentTrack)
                .padding(WordpadMetrics.segmentTrackPadding),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.segmentGap),
        ) {
            // Keyed only on onSelect because the value sent is fixed. The parent's handler adds
            // the current sort key.
            val onClickAscending = remember(onSelect) { { onSelect(true) } }
            SegmentButton(
                labelRes = R.string.recent_sort_ascending,
                icon = WordpadIcons.arrowUp,
                isSelected = ascending,
                onClick = onClickAscending,
                modifier = Modifier.weight(1f),
            )
            // Reports false through the same handler, meaning descending.
            val onClickDescending = remember(onSelect) { { onSelect(false) } }
            SegmentButton(
                labelRes = R.string.recent_sort_descending,
                icon = WordpadIcons.arrowDown,
                isSelected = !ascending,
                onClick = onClickDescending,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Draws one segment of the order control, with an icon and label centered as a group.
 */
@Composable
private fun SegmentButton(
    labelRes: Int,
    icon: ImageVector,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // An unselected segment uses the track color as its background, so it blends into the track
    // and only the selected segment stands out.
    Row(
        modifier = modifier
            .height(WordpadMetrics.segmentHeight)
            .clip(RoundedCornerShape(WordpadMetrics.segmentRadius))
            .background(if (isSelected) colors.segmentActive else colors.segmentTrack)
            .wordpadClickable(onClick),
        horizontalArrangement = Arrangement.spacedBy(
            WordpadMetrics.segmentIconLabelGap,
            Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon tint follows the selection, like the sort rows: success color when selected,
        // secondary text color otherwise.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.segmentIcon),
            tint = if (isSelected) colors.success else colors.textSecondary,
        )
        // The label's color and style change with the selection. Unselected labels use navInactive
        // rather than the primary text color.
        Text(
            stringResource(labelRes),
            color = if (isSelected) colors.success else colors.navInactive,
            style = if (isSelected) {
                WordpadTypeTokens.segmentLabelActive
            } else {
                WordpadTypeTokens.segmentLabel
            },
        )
    }
}
