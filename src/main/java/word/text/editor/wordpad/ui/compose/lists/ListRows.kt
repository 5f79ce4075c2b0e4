/*
 * Draws the rows of a checklist editor in Compose from `ListEditorRow` values. `ListRow` turns
 * each value either into an item row inside a swipe-to-delete container or into an add-subitem
 * row, and `CompletedHeader` draws the header of the completed section. Each user action goes back
 * to the caller as a callback with an item id or the whole row. Checked, expanded and editing
 * states are read only from the row passed in, so they change only when the caller recomposes with
 * new values. The only state kept here is the swipe offset and the measured width inside
 * `SwipeToDelete`. Test tags are built from a prefix plus the item id so tests can find a single
 * row.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.lists.ListEditorRow
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Each prefix is joined to `row.ItemId`; for example, an item whose id is "a1" gets the row tag
 * "list_row_a1" and the chevron tag "list_expand_a1".
 */
const val TAG_LIST_EXPAND_PREFIX = "list_expand_"
const val TAG_LIST_ROW_PREFIX = "list_row_"
const val TAG_LIST_ADD_SUBITEM_PREFIX = "list_add_subitem_"
/**
 * A single fixed tag with no id appended, unlike the prefixes above.
 */
const val TAG_LIST_COMPLETED_HEADER = "list_completed_header"

/**
 * Dispatches between an editable live-item row ([TaskRow]) and the
 * "add a subitem" CTA row ([AddSubitemRow]) — the two are visually distinct
 * (the CTA has no check-mark slot, no chevron, no swipe-to-delete). [onDelete]
 * is reachable from two gestures: swipe-left past the commit threshold, or the
 * row's `CustomAccessibilityAction`.
 */
@Composable
fun ListRow(
    row: ListEditorRow,
    onToggle: (itemId: String) -> Unit,
    onExpand: (itemId: String) -> Unit,
    onEdit: (itemId: String) -> Unit,
    onAddSubitem: (parentId: String) -> Unit,
    onDelete: (row: ListEditorRow) -> Unit,
) {
    // For a row that is not an item, `ItemId` is passed on as the parent id of the add-subitem
    // row, so that field names the parent there.
    if (row.IsItem()) {
        // The swipe gesture and the row's accessibility action both report the whole row to
        // `onDelete`, not just its id, so the caller gets the same argument from either path.
        SwipeToDelete(onDelete = { onDelete(row) }) {
            TaskRow(
                row = row,
                onToggle = { onToggle(row.ItemId) },
                onExpand = { onExpand(row.ItemId) },
                onEdit = { onEdit(row.ItemId) },
                onDelete = { onDelete(row) },
            )
        }
    } else {
        AddSubitemRow(parentId = row.ItemId, onClick = { onAddSubitem(row.ItemId) })
    }
}

/** A live parent or subitem row — check mark left, text center, expand chevron right. */
@Composable
private fun TaskRow(
    row: ListEditorRow,
    onToggle: () -> Unit,
    onExpand: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // Every depth above zero gets the same single indent and the smaller sizes; deeper levels are
    // not indented further.
    val isSub = row.Depth > 0
    val colors = WordpadTokens.colors
    // Both labels are resolved here in composable scope because `stringResource` cannot be called
    // inside the `semantics` and click lambdas that use them.
    val deleteLabel = stringResource(R.string.list_delete_item)
    // The label names what a tap will do next: an expanded row is announced as "hide subitems", a
    // collapsed one as "show subitems".
    val expandLabel = stringResource(
        if (row.IsExpanded) R.string.list_hide_subitems else R.string.list_show_subitems,
    )
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isSub) WordpadMetrics.listSubIndent else 0.dp,
                    top = if (isSub) WordpadMetrics.listSubRowPaddingVertical else WordpadMetrics.listRowPaddingVertical,
                    bottom = if (isSub) WordpadMetrics.listSubRowPaddingVertical else WordpadMetrics.listRowPaddingVertical,
                )
                .testTag(TAG_LIST_ROW_PREFIX + row.ItemId),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle has its own click target for toggling, separate from the text, whose tap
            // starts editing.
            CheckMark(isChecked = row.IsChecked, isSub = isSub, onClick = onToggle)
            Spacer(
                modifier = Modifier.width(
                    if (isSub) WordpadMetrics.listSubRowGap else WordpadMetrics.listRowGap,
                ),
            )
            // `isBlank` also matches whitespace-only text, so "   " shows the untitled
            // placeholder; `row.Text` itself is left unchanged.
            val displayText =
                if (row.Text.isBlank()) stringResource(R.string.list_untitled_item) else row.Text
            val textStyle = if (isSub) WordpadTypeTokens.listSubitemText else WordpadTypeTokens.listItemText
            // The cases are checked in order, so checked wins over depth: a checked subitem uses
            // `listCheckedInk`, not `listSubitemInk`.
            val textColor = when {
                row.IsChecked -> colors.listCheckedInk
                isSub -> colors.listSubitemInk
                else -> colors.textPrimary
            }
            // `weight(1f)` gives the text all the width left after the check mark, so the chevron,
            // when present, sits at the end of the row.
            Text(
                text = displayText,
                modifier = Modifier
                    .weight(1f)
                    .wordpadClickable(onClick = onEdit)
                    .then(
                        if (row.IsBeingEdited) {
                            // This highlight is drawn only while `IsBeingEdited` is true;
                            // otherwise the empty `Modifier` adds nothing.
                            Modifier
                                .clip(RoundedCornerShape(WordpadMetrics.folderTileRadius))
                                .background(colors.selectionTint)
                        } else {
                            Modifier
                        },
                    )
                    .semantics {
                        // The delete action is attached to the text node. Returning `true` tells
                        // the accessibility service that the action was handled.
                        customActions = listOf(
                            CustomAccessibilityAction(deleteLabel) {
                                onDelete()
                                true
                            },
                        )
                    },
                color = textColor,
                textDecoration = if (row.IsChecked) TextDecoration.LineThrough else null,
                style = textStyle,
            )
            // Without `CanExpand`, no chevron box is composed at all, and the weighted text takes
            // the full remaining width.
            if (row.CanExpand) {
                Box(
                    modifier = Modifier
                        .size(WordpadMetrics.listChevronTarget)
                        .clip(CircleShape)
                        .wordpadClickable(onClick = onExpand)
                        .semanticsLabel(expandLabel)
                        .testTag(TAG_LIST_EXPAND_PREFIX + row.ItemId),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon has no description because the enclosing box already carries
                    // `expandLabel`. It is rotated -90 degrees when collapsed and left pointing
                    // down when expanded.
                    Icon(
                        imageVector = WordpadIcons.chevronDown,
                        contentDescription = null,
                        modifier = Modifier
                            .size(WordpadMetrics.listChevron)
                            .rotate(if (row.IsExpanded) 0f else -90f),
                        tint = colors.listChevron,
                    )
                }
            }
        }
        // Only collapsed top-level parents get a divider; an expanded parent is
        // followed directly by its subitems.
        if (row.Depth == 0 && !row.IsExpanded) RowDivider()
    }
}

/** Clickable row that adds a subitem under [parentId]. */
@Composable
private fun AddSubitemRow(parentId: String, onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    // `wordpadClickable` comes before `padding`, so the padded area, including the indent, is part
    // of the tap target.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wordpadClickable(onClick = onClick)
                .padding(
                    start = WordpadMetrics.listSubIndent,
                    top = WordpadMetrics.listSubRowPaddingVertical,
                    bottom = WordpadMetrics.listAddSubitemPaddingBottom,
                )
                .testTag(TAG_LIST_ADD_SUBITEM_PREFIX + parentId),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = WordpadIcons.plus,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.listAddSubitemIcon),
                tint = colors.breadcrumbChevron,
            )
            Spacer(modifier = Modifier.width(WordpadMetrics.listSubRowGap))
            Text(
                text = stringResource(R.string.list_add_subitem),
                color = colors.iconMuted,
                style = WordpadTypeTokens.listAddSubitem,
            )
        }
        // This row always ends with a divider, unlike an expanded parent row, which has none.
        RowDivider()
    }
}

/** Header of the completed section — chevron, label and count; a tap toggles the section. */
@Composable
fun CompletedHeader(count: Int, isExpanded: Boolean, onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    // Modifier order matters here. The top gap is applied before `clip` and `wordpadClickable`, so
    // it lies outside the tappable, rounded area. The vertical padding comes after them, so it
    // lies inside.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.listCompletedHeaderTopGap)
            .clip(RoundedCornerShape(WordpadMetrics.folderTileRadius))
            .wordpadClickable(onClick = onClick)
            .padding(vertical = WordpadMetrics.listCompletedHeaderPaddingVertical)
            .semanticsLabel(
                stringResource(
                    if (isExpanded) R.string.list_hide_completed else R.string.list_show_completed,
                ),
            )
            .testTag(TAG_LIST_COMPLETED_HEADER),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chevron uses the same rotation rule as the item chevron: 0 degrees when expanded,
        // -90 when collapsed.
        Icon(
            imageVector = WordpadIcons.chevronDown,
            contentDescription = null,
            modifier = Modifier
                .size(WordpadMetrics.listCompletedChevron)
                .rotate(if (isExpanded) 0f else -90f),
            tint = colors.iconAction,
        )
        Spacer(modifier = Modifier.width(WordpadMetrics.listCompletedHeaderGap))
        Text(
            text = stringResource(R.string.list_section_completed),
            color = colors.listSubitemInk,
            style = WordpadTypeTokens.listSectionHeader,
        )
        Spacer(modifier = Modifier.width(WordpadMetrics.listCompletedHeaderGap))
        // The count is shown as given, with no formatting or hiding, so a count of zero shows "0".
        Text(
            text = count.toString(),
            color = colors.textSecondary,
            style = WordpadTypeTokens.listSectionCount,
        )
    }
}

/**
 * Draws a filled brand-colored circle with a check icon when checked, or an empty ring when not.
 * Subitems use their own size tokens. The label describes the action a tap performs, for example
 * "mark not done" on a checked item.
 */
@Composable
private fun CheckMark(isChecked: Boolean, isSub: Boolean, onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    val size = if (isSub) WordpadMetrics.listSubCheck else WordpadMetrics.listCheck
    val localizedLabel =
        stringResource(if (isChecked) R.string.list_mark_not_done else R.string.list_mark_done)
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .then(
                if (isChecked) {
                    Modifier.background(colors.brand)
                } else {
                    Modifier.border(
                        width = WordpadMetrics.listCheckStroke,
                        color = colors.listCheckRing,
                        shape = CircleShape,
                    )
                },
            )
            .wordpadClickable(onClick = onClick)
            .semanticsLabel(localizedLabel),
        contentAlignment = Alignment.Center,
    ) {
        if (isChecked) {
            Icon(
                imageVector = WordpadIcons.check,
                contentDescription = null,
                modifier = Modifier.size(
                    if (isSub) WordpadMetrics.listSubCheckIcon else WordpadMetrics.listCheckIcon,
                ),
                tint = colors.onBrand,
            )
        }
    }
}

/**
 * A full-width box of `dividerThickness` height filled with the divider color.
 */
@Composable
private fun RowDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.dividerThickness)
            .background(WordpadTokens.colors.divider),
    )
}

/**
 * Wraps [content] in a swipe-left-to-delete container: releasing past the
 * commit fraction of the row width deletes; otherwise the row snaps back.
 * Always paired with a `CustomAccessibilityAction` on the row it wraps, so this
 * is never the only reachable delete path.
 */
@Composable
private fun SwipeToDelete(onDelete: () -> Unit, content: @Composable () -> Unit) {
    val colors = WordpadTokens.colors
    // Horizontal translation of the row in pixels. The drag handler keeps it between minus the row
    // width and 0, and 0 is the resting position.
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // `pointerInput(Unit)` never restarts its gesture coroutine. Reading through this state makes
    // a release call the latest `onDelete`, not the one captured in the first composition.
    val currentOnDelete = rememberUpdatedState(onDelete)
    // Starts at 1 until `onSizeChanged` reports the real width. Before that, a drag is clamped to
    // between -1 and 0 pixels.
    val rowWidthPx = remember { mutableIntStateOf(1) }
    val deleteLabel = stringResource(R.string.list_delete_item)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { rowWidthPx.intValue = it.width },
        contentAlignment = Alignment.TopStart,
    ) {
        // The red panel is composed only after the row has moved more than 1 px left, so a row at
        // rest draws nothing behind it. `matchParentSize` makes the panel exactly as large as the
        // row.
        val revealed = -offsetX.value > 1f
        if (revealed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(WordpadMetrics.folderTileRadius))
                    .background(colors.danger)
                    .padding(horizontal = WordpadMetrics.listSwipePaddingHorizontal),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Icon(
                    imageVector = WordpadIcons.trash,
                    contentDescription = deleteLabel,
                    modifier = Modifier.size(WordpadMetrics.listSwipeIcon),
                    tint = colors.onBrand,
                )
            }
        }
        // The opaque background on the moving layer covers the danger panel, which shows only in
        // the strip the row has slid away from.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .background(colors.background)
                .pointerInput(Unit) {
                    // On release, the swipe distance is compared with the row width times the
                    // commit fraction. For example, with a row 1000 px wide and a fraction of 0.4,
                    // the threshold is 400 px, so a release at -450 deletes and a release at -300
                    // animates back to 0.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            val threshold = rowWidthPx.intValue * WordpadMetrics.listSwipeCommitFraction
                            val shouldDelete = -offsetX.value > threshold
                            scope.launch {
                                // The callback runs first, then the offset jumps to 0 without
                                // animation, so the composable does not stay shifted if it is
                                // still shown afterwards.
                                if (shouldDelete) {
                                    currentOnDelete.value()
                                    offsetX.snapTo(0f)
                                } else {
                                    offsetX.animateTo(0f)
                                }
                            }
                        },
                        onDragCancel = {
                            scope.launch { offsetX.animateTo(0f) }
                        },
                    ) { change, dragAmount ->
                        change.consume()
                        // Each drag event launches a snap to the new clamped offset. Starting at
                        // -100, a move of -50 gives -150. Starting at 0, a move of +30 stays at 0,
                        // because a rightward drag cannot pass the rest position.
                        scope.launch {
                            offsetX.snapTo(
                                (offsetX.value + dragAmount).coerceIn(-rowWidthPx.intValue.toFloat(), 0f),
                            )
                        }
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The wrapped content moves with the offset and receives the drag gestures of this
            // layer.
            content()
        }
    }
}
