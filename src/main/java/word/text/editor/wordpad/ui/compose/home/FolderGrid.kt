/*
 * Renders a Home folder list as a custom two-column grid of tappable tiles, one per HomeFolderItem
 * in list order. FolderGrid works out each item's dimmed and selected state and hands FolderTile
 * click lambdas that do nothing for dimmed items. Each tile shows a role icon or a drawn folder
 * glyph, a one-line label, and optionally an overflow button. The button toggles a popup whose
 * Rename and Delete rows close the popup and then call the matching FolderTileActions callback.
 * TwoColumnGrid measures every child at the same column width and stacks the pairs into rows.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.systemFolderLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.HomeFolderItem

// Two-column folder tile grid for the Home surface.
//
// System folders render their localized label and an icon; user folders
// render their raw Name with a drawn folder glyph.
// Protected folders get no overflow menu (no rename / delete actions).

/**
 * Folder grid for the Home surface: a two-column array of folder tiles
 * and explicit per-folder overflow actions.
 *
 * @param folders          List of HomeFolderItem records, rendered in list order.
 * @param selectedIds      Set of selected folder IDs (may be empty).
 * @param isSelectionMode  Whether the host surface is in multi-select mode.
 * @param onFolderClick    Called when a tile is tapped/opened.
 * @param onFolderLongClick Called when a tile is long-pressed.
 * @param actions          Secondary per-folder actions. Rename/Delete appear
 *                         behind one explicit overflow button, only outside
 *                         selection mode and when the folder is not protected.
 * @param dimmedIds        Folder IDs whose tiles render at alpha 0.5 and
 *                         ignore clicks.
 */
@Composable
fun FolderGrid(
    folders: List<HomeFolderItem>,
    selectedIds: Set<Long>,
    isSelectionMode: Boolean,
    onFolderClick: (HomeFolderItem) -> Unit,
    onFolderLongClick: (HomeFolderItem) -> Unit,
    modifier: Modifier = Modifier,
    actions: FolderTileActions? = null,
    dimmedIds: Set<Long> = emptySet(),
) {
    // The same metric is used for both gaps, so the space between columns equals the space between
    // rows.
    TwoColumnGrid(
        modifier = modifier,
        horizontalGap = WordpadMetrics.folderGridGap,
        verticalGap = WordpadMetrics.folderGridGap,
    ) {
        folders.forEach { item ->
            val isDimmed = item.DirectoryId in dimmedIds
            val isSelected = item.DirectoryId in selectedIds
            // Keying remember on the item, the dimmed flag and the callback keeps the lambda
            // instance the same across recompositions until one of those changes, and rebuilds it
            // when the tile becomes dimmed or undimmed.
            val tileOnClick = remember(item, isDimmed, onFolderClick) {
                {
                    // A dimmed tile stays clickable at the modifier level, but its taps and long
                    // presses are swallowed here instead of reaching the host callbacks.
                    if (!isDimmed) {
                        onFolderClick(item)
                    }
                }
            }
            val tileOnLongClick = remember(item, isDimmed, onFolderLongClick) {
                {
                    if (!isDimmed) {
                        onFolderLongClick(item)
                    }
                }
            }
            // Passing null actions for a dimmed tile removes its overflow button, because
            // FolderTile draws the button only when actions is non-null.
            FolderTile(
                item = item,
                isSelected = isSelected,
                isSelectionMode = isSelectionMode,
                onClick = tileOnClick,
                onLongClick = tileOnLongClick,
                actions = if (isDimmed) null else actions,
                modifier = if (isDimmed) Modifier.alpha(WordpadMetrics.DimmedTileAlpha) else Modifier,
            )
        }
    }
}

@Composable
private fun FolderTile(
    item: HomeFolderItem,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    actions: FolderTileActions?,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // Selection changes only the fill colour; the tile's size and content stay the same.
    val tileColor = if (isSelected) colors.selectionTint else colors.surfaceTile
    // Modifier order matters: the background is drawn inside the rounded clip, and the click
    // handler comes before the padding, so the whole tile, padding included, responds to touch.
    val tileFillModifier = modifier
        .fillMaxWidth()
        .height(WordpadMetrics.folderTileHeight)
        .clip(RoundedCornerShape(WordpadMetrics.folderTileRadius))
        .background(tileColor)
        .wordpadClickable(
            onClick = onClick,
            onLongClick = onLongClick,
        )
        .padding(
            start = WordpadMetrics.folderTilePaddingStart,
            end = WordpadMetrics.folderTilePaddingEnd,
        )
    Row(
        modifier = tileFillModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FolderTileIcon(item = item)
        Spacer(modifier = Modifier.width(WordpadMetrics.folderTileIconGap))
        // The label's weight takes all width left over after the icon, so the overflow button
        // stays pinned to the end and long names are cut with an ellipsis on one line.
        Text(
            text = folderLabel(item),
            modifier = Modifier.weight(1f),
            style = WordpadTypeTokens.folderTileLabel,
            color = colors.textPrimary,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
        )
        // All three conditions must hold for the button to appear: no selection mode, actions
        // supplied, and a folder that is not protected.
        if (!isSelectionMode && actions != null && !item.IsProtected) {
            FolderOverflow(
                item = item,
                actions = actions,
            )
        }
    }
}

@Composable
private fun FolderTileIcon(item: HomeFolderItem) {
    val colors = WordpadTokens.colors
    // Roles without a mapped icon return null, and those folders get the drawn glyph.
    val sysIcon = systemFolderIcon(item.Role)
    if (sysIcon != null) {
        Icon(
            imageVector = sysIcon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.folderTileIcon),
            tint = colors.brand,
        )
    } else {
        UserFolderGlyph()
    }
}

@Composable
private fun UserFolderGlyph() {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .width(WordpadMetrics.folderGlyphWidth)
            .height(WordpadMetrics.folderGlyphHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tab is 9 by 5 dp, shifted 1 dp from the start edge.
        Box(
            modifier = Modifier
                .offset(x = 1.dp)
                .width(9.dp)
                .height(5.dp)
                .clip(RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp))
                .background(colors.folderTab),
        )
        // The body is declared after the tab, so it is drawn over it. Starting 2.5 dp down, it
        // covers the lower half of the 5 dp tab and leaves a 2.5 dp strip visible above the body.
        Box(
            modifier = Modifier
                .offset(y = 2.5.dp)
                .fillMaxWidth()
                .height(14.dp)
                .clip(RoundedCornerShape(3.5.dp))
                .background(colors.folderBody),
        )
    }
}

@Composable
fun OverflowDots(
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // This uses the foundation clickable rather than wordpadClickable, so the button has no
    // long-press action. The label is attached to the same clipped circular target.
    Column(
        modifier = modifier
            .size(WordpadMetrics.kebabTarget)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .semanticsLabel(contentDescription),
        verticalArrangement = Arrangement.spacedBy(
            WordpadMetrics.kebabDotGap,
            Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Three dots are spaced by the dot gap and kept as a group in the vertical centre of the
        // target.
        repeat(3) {
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.kebabDot)
                    .clip(CircleShape)
                    .background(colors.iconMuted),
            )
        }
    }
}

@Composable
private fun FolderOverflow(
    item: HomeFolderItem,
    actions: FolderTileActions,
) {
    // The open or closed state lives in plain remember, so each tile's overflow keeps its own menu
    // state for as long as it stays in composition.
    val menuExpanded = remember { mutableStateOf(false) }
    Box {
        OverflowDots(
            contentDescription = stringResource(R.string.home_folder_options),
            onClick = { menuExpanded.value = !menuExpanded.value },
        )
        // The popup is composed only while expanded, so a closed menu costs nothing.
        if (menuExpanded.value) {
            FolderMenu(
                onDismiss = { menuExpanded.value = false },
                onRename = {
                    menuExpanded.value = false
                    actions.onRename(item)
                },
                onDelete = {
                    menuExpanded.value = false
                    actions.onDelete(item)
                },
            )
        }
    }
}

@Composable
private fun FolderMenu(
    onDismiss: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
) {
    val colors = WordpadTokens.colors
    val popupShape = RoundedCornerShape(WordpadMetrics.destinationFieldRadius)
    val density = LocalDensity.current
    // Vertical offset that drops the menu below the overflow button.
    val menuOffsetY: Int = with(density) {
        (WordpadMetrics.kebabTarget + WordpadMetrics.destinationMenuGap).roundToPx()
    }
    // The popup is anchored TopEnd to the Box around the dots, so its right edge lines up with the
    // button and it is pushed down by menuOffsetY. For example, with a 40 dp target and a 4 dp gap
    // at density 2.5, the offset is 110 px. Being focusable, the popup routes back presses and
    // outside taps to onDismiss.
    Popup(
        alignment = Alignment.TopEnd,
        offset = IntOffset(0, menuOffsetY),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // The shadow comes before the clip so it is not cut off. The border uses the same shape
        // and is drawn over the background, and the padding insets the rows inside it.
        Column(
            modifier = Modifier
                .width(WordpadMetrics.folderMenuWidth)
                .shadow(WordpadMetrics.destinationMenuElevation, popupShape)
                .clip(popupShape)
                .background(colors.sheetSurface)
                .border(WordpadMetrics.dividerThickness, colors.fieldBorder, popupShape)
                .padding(vertical = WordpadMetrics.destinationMenuPaddingVertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FolderMenuRow(
                icon = WordpadIcons.pencil,
                label = stringResource(R.string.folder_rename_action),
                tint = colors.textPrimary,
                onClick = onRename,
            )
            // The danger colour tints both the trash icon and the Delete label.
            FolderMenuRow(
                icon = WordpadIcons.trash,
                label = stringResource(R.string.home_selection_delete),
                tint = colors.danger,
                onClick = onDelete,
            )
        }
    }
}

@Composable
private fun FolderMenuRow(
    icon: ImageVector,
    label: String,
    tint: Color,
    onClick: () -> Unit,
) {
    // The click handler is placed before the padding, so the full-width row, padding included, is
    // the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wordpadClickable(onClick)
            .padding(
                horizontal = WordpadMetrics.folderMenuRowPaddingHorizontal,
                vertical = WordpadMetrics.folderMenuRowPaddingVertical,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.folderMenuIcon),
            tint = tint,
        )
        Spacer(modifier = Modifier.width(WordpadMetrics.folderMenuIconGap))
        Text(
            text = label,
            style = WordpadTypeTokens.fieldValue,
            color = tint,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun folderLabel(item: HomeFolderItem): String {
    // A system role's localized label wins; the raw Name is shown only when systemFolderLabel
    // returns null.
    return systemFolderLabel(item.Role) ?: item.Name
}

/**
 * Exactly four role strings map to icons. Any other role yields null, and FolderTileIcon then
 * draws the user glyph.
 */
private fun systemFolderIcon(role: String): ImageVector? = when (role) {
    "SAVED_PAGES_ROOT" -> WordpadIcons.bookmark
    "IMPORTS_ROOT" -> WordpadIcons.imports
    "LIST_ROOT" -> WordpadIcons.listLines
    "JOURNAL_ROOT" -> WordpadIcons.journalQuote
    else -> null
}

@Composable
private fun TwoColumnGrid(
    modifier: Modifier = Modifier,
    horizontalGap: Dp,
    verticalGap: Dp,
    content: @Composable () -> Unit,
) {
    // The policy object is reused across recompositions and rebuilt only when a gap changes.
    val measurePolicy = remember(horizontalGap, verticalGap) {
        object : MeasurePolicy {
            // Children are laid out left-to-right in rows of two equal-width columns.
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val horizontalGapPx = horizontalGap.roundToPx()
                val verticalGapPx = verticalGap.roundToPx()
                // Integer division splits the width left after one gap. For example, 360 px with a
                // 12 px gap gives 174 px columns, and 361 px also gives 174, leaving 1 px unused
                // at the end. A gap wider than the space clamps the columns to 0.
                val columnWidth = ((constraints.maxWidth - horizontalGapPx) / 2).coerceAtLeast(0)
                // Setting min and max width to the same value forces every child to exactly the
                // column width. minHeight 0 lets each child pick its own height, while maxHeight
                // is inherited.
                val childConstraints = constraints.copy(
                    minWidth = columnWidth,
                    maxWidth = columnWidth,
                    minHeight = 0,
                )
                val placeables = measurables.map { it.measure(childConstraints) }
                // Pairs are formed in list order, so an odd count leaves one child alone in the
                // first column of the last row.
                val rows = placeables.chunked(2)
                // A row is as tall as the taller of its pair. chunked never produces an empty row,
                // so maxOf always has an element.
                val rowHeights = rows.map { row -> row.maxOf { it.height } }
                // Gaps are counted only between rows. For example, three 56 px tiles give two
                // rows: 112 + 12 = 124 px. An empty list gives 0 because the row count minus one
                // is clamped at 0.
                val totalHeight = rowHeights.sum() + verticalGapPx * (rows.size - 1).coerceAtLeast(0)
                // The grid always reports the full available width, and its content height is
                // clamped into the incoming height range.
                return layout(
                    constraints.maxWidth,
                    totalHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
                ) {
                    var y = 0
                    rows.forEachIndexed { rowIndex, row ->
                        row.forEachIndexed { column, placeable ->
                            placeable.placeRelative(column * (columnWidth + horizontalGapPx), y)
                        }
                        // A gap is also added after the last row, but y is not read again, so it
                        // does not affect the reported height.
                        y += rowHeights[rowIndex] + verticalGapPx
                    }
                }
            }
        }
    }
    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = measurePolicy,
    )
}
