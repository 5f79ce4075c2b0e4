/*
 * Draws the editor's formatting toolbars in Compose. The bottom toolbar is a horizontally
 * scrolling strip of tools with an expand button laid over its end. The top toolbar has a fixed
 * first row and two more rows that fade in and out together. Both toolbars build each tool through
 * TopTool or EditorToolButton, which read the tool's active state from the selection, pick its
 * tint and add a Pro crown to locked paid tools. The caller owns the selection, the text colour
 * and the expanded flag and receives each click through onTool, so the only state kept here is the
 * bottom strip's scroll position.
 */
package word.text.editor.wordpad.ui.compose.editor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.editor.EditorSelectionState
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

// The collapse/expand transition duration (the transform itself is [tween]).
private const val COLLAPSE_FADE_MS = 600

/**
 * The bottom formatting toolbar: a horizontally scrolling strip of tool buttons with an expand
 * button overlaid at its end.
 */
@Composable
fun EditorBottomToolbar(
    selection: EditorSelectionState,
    textColor: Color,
    onTool: (EditorTool) -> Unit,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme colours are read once and reused for the shadows, the backgrounds and the default
    // icon tint.
    val c = WordpadTokens.colors
    // Remembering the scroll state keeps the strip's scroll offset across recompositions, for
    // example when the selection changes and the buttons redraw.
    val scroll = rememberScrollState()
    // Box children draw in declaration order, so the expand button declared after the Row sits on
    // top of it, and CenterEnd pins it to the right edge. imePadding comes before
    // navigationBarsPadding so the toolbar rides above the soft keyboard and stays clear of the
    // navigation bar when the keyboard is hidden.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .imePadding()
            .navigationBarsPadding()
            .padding(WordpadMetrics.editorBottomToolbarMargin)
            .testTag(TAG_EDITOR_BOTTOM_TOOLBAR),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The scrollable tool strip, end-padded by the expand button + margin so the last tool can
        // scroll clear of the overlaid expand button.
        Row(
            modifier = Modifier
                .horizontalScroll(scroll)
                .shadow(
                    WordpadMetrics.editorBottomToolbarElevation,
                    RoundedCornerShape(WordpadMetrics.editorBottomToolbarRadius),
                    ambientColor = c.journalToolbarShadow,
                    spotColor = c.journalToolbarShadow,
                )
                .clip(RoundedCornerShape(WordpadMetrics.editorBottomToolbarRadius))
                .background(c.surfaceTile)
                .padding(end = WordpadMetrics.editorBottomToolbarPaddingEnd + WordpadMetrics.editorExpandButton),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button's active flag is worked out from the current selection. TEXT_COLOR is
            // tinted with the current text colour so the button previews it, but an active tool is
            // still drawn in the brand colour inside EditorToolButton.
            editorBottomToolOrder.forEach { tool ->
                EditorToolButton(
                    tool = tool,
                    box = WordpadMetrics.editorBottomToolButton,
                    glyph = tool.bottomGlyph,
                    active = tool.isActive(selection),
                    tint = if (tool == EditorTool.TEXT_COLOR) textColor else c.iconAction,
                    onClick = { onTool(tool) },
                    modifier = Modifier.padding(horizontal = WordpadMetrics.editorBottomToolMargin, vertical = 0.dp),
                )
            }
        }
        // The rounded-square expand button, overlaid at the end of the strip.
        Box(
            Modifier
                .size(WordpadMetrics.editorExpandButton)
                .shadow(
                    WordpadMetrics.editorExpandButtonElevation,
                    RoundedCornerShape(WordpadMetrics.editorBottomToolbarRadius),
                    ambientColor = c.journalToolbarShadow,
                    spotColor = c.journalToolbarShadow,
                )
                .clip(RoundedCornerShape(WordpadMetrics.editorBottomToolbarRadius))
                .background(c.surfaceTile)
                .wordpadClickable(onClick = onExpand)
                .semanticsLabel(stringResource(R.string.editor_more_tools))
                .testTag(TAG_EDITOR_EXPAND),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null because the enclosing Box already carries the label, so a
            // screen reader announces the button once.
            Icon(
                ImageVector.vectorResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.editorExpandIcon).rotate(90f),
                tint = c.iconAction,
            )
        }
    }
}

/**
 * The top toolbar. Row 1 (always visible): OCR, the tools from the first row, undo, redo and the
 * expand/collapse toggle. Rows 2 and 3 fade in and out together while expanded.
 */
@Composable
fun EditorTopToolbar(
    selection: EditorSelectionState,
    textColor: Color,
    isExpanded: Boolean,
    onTool: (EditorTool) -> Unit,
    onToggleExpanded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val c = WordpadTokens.colors

    // Row 1 is always composed, and only the AnimatedVisibility below it depends on isExpanded, so
    // the column's height changes only when rows 2 and 3 enter or leave.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = WordpadMetrics.editorTopToolbarPaddingBottom)
            .testTag(TAG_EDITOR_TOP_TOOLBAR),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weighted gaps share the leftover width around and between the tool groups.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = WordpadMetrics.editorTopToolbarMarginTop),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The five Gap(1f) spacers split the row's leftover width equally. With 50dp left
            // over, each gap gets 10dp, so the groups stay evenly spread across screen widths.
            Gap(1f)
            TopTool(EditorTool.OCR, selection, textColor, c.textPrimary, onTool)
            Gap(1f)
            // subList(1, 5) skips element 0 and takes elements 1 to 4, which are four tools. It
            // returns a view rather than a copy and throws IndexOutOfBoundsException if
            // editorTopToolRow1 has fewer than five entries.
            editorTopToolRow1.subList(1, 5).forEach { TopTool(it, selection, textColor, c.textPrimary, onTool) }
            Gap(1f)
            TopTool(EditorTool.UNDO, selection, textColor, c.textPrimary, onTool)
            TopTool(EditorTool.REDO, selection, textColor, c.textPrimary, onTool)
            Gap(1f)
            // The label follows isExpanded, so it names the action the next tap performs, collapse
            // or expand.
            val expandDesc = stringResource(if (isExpanded) R.string.editor_collapse_toolbar else R.string.editor_expand_toolbar)
            Box(
                Modifier.size(WordpadMetrics.editorTopToolButton)
                    .wordpadClickable(onClick = onToggleExpanded)
                    .semanticsLabel(expandDesc)
                    .testTag(TAG_EDITOR_DROP),
                contentAlignment = Alignment.Center,
            ) {
                // The same drop glyph is shown in both states. Only the semantics label changes
                // with isExpanded.
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_drop),
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.editorGlyph28),
                    tint = c.textPrimary,
                )
            }
            Gap(1f)
        }
        // Rows 2+3 expand/collapse together when more tools are requested, with a 600ms fade.
        AnimatedVisibility(visible = isExpanded, enter = fadeIn(tween(COLLAPSE_FADE_MS)), exit = fadeOut(tween(COLLAPSE_FADE_MS))) {
            // When the fade-out finishes, the content is removed and its height is released at
            // once, because only opacity is animated and not size.
            Column {
                // The gap spacers sit inside the animated content, so they appear and disappear
                // with the rows they separate.
                Spacer(Modifier.height(WordpadMetrics.editorTopToolbarRowGap))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Gap(1f)
                    // This row needs at least five entries in editorTopToolRow2. It splits them 3
                    // + 2 around a half-weight gap.
                    editorTopToolRow2.subList(0, 3).forEach { TopTool(it, selection, textColor, c.textPrimary, onTool) }
                    // The weights 1, 0.5 and 1 total 2.5, so 50dp of leftover width becomes 20dp,
                    // 10dp and 20dp. This keeps the two groups closer together than their distance
                    // from the edges.
                    Gap(0.5f)
                    editorTopToolRow2.subList(3, 5).forEach { TopTool(it, selection, textColor, c.textPrimary, onTool) }
                    Gap(1f)
                }
                Spacer(Modifier.height(WordpadMetrics.editorTopToolbarRowGap))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Gap(1f)
                    // Row 3 splits editorTopToolRow3 into four and five tools (indices 0 to 3 and
                    // 4 to 8), so the list needs at least nine entries.
                    editorTopToolRow3.subList(0, 4).forEach { TopTool(it, selection, textColor, c.textPrimary, onTool) }
                    Gap(1f)
                    editorTopToolRow3.subList(4, 9).forEach { TopTool(it, selection, textColor, c.textPrimary, onTool) }
                    Gap(1f)
                }
            }
        }
    }
}

/** A weighted flexible gap between tool groups (`weight()` is a [RowScope] member). */
@Composable
private fun RowScope.Gap(weight: Float) = Spacer(Modifier.weight(weight))

/** A top-toolbar button. [EditorTool.TEXT_COLOR] takes the text colour as tint, the rest [color]; all sit on the tile surface. */
@Composable
private fun TopTool(
    tool: EditorTool,
    state: EditorSelectionState,
    textColor: Color,
    color: Color,
    onTool: (EditorTool) -> Unit,
) = EditorToolButton(
    tool = tool,
    box = WordpadMetrics.editorTopToolButton,
    glyph = tool.topGlyph,
    active = tool.isActive(state),
    tint = if (tool == EditorTool.TEXT_COLOR) textColor else color,
    onClick = { onTool(tool) },
    background = WordpadTokens.colors.surfaceTile,
)

/**
 * One toolbar button: the tool's icon, tinted with the brand colour while the tool is active and
 * optionally flipped vertically, with a Pro crown in the top-end corner for a paid tool that is locked.
 */
@Composable
private fun EditorToolButton(
    tool: EditorTool,
    box: Dp,
    glyph: Dp,
    active: Boolean,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    background: Color = Color.Transparent,
) {
    val c = WordpadTokens.colors
    // Modifier order matters here. Size fixes the touch target first, then the background fills
    // it, and only then is the clickable added, so the ripple covers the whole box. The tag comes
    // from editorToolTag, so tests can find any tool by its enum name.
    Box(
        modifier = modifier
            .size(box)
            .background(background)
            .wordpadClickable(onClick = onClick)
            .semanticsLabel(stringResource(tool.label))
            .testTag(editorToolTag(tool)),
        contentAlignment = Alignment.Center,
    ) {
        // scale(1f, -1f) mirrors the glyph top to bottom without changing its layout size. While
        // the tool is active the brand colour replaces whatever tint the caller passed, including
        // the text colour.
        Icon(
            ImageVector.vectorResource(tool.icon),
            contentDescription = null,
            modifier = Modifier.size(glyph).then(if (tool.flipVertical) Modifier.scale(1f, -1f) else Modifier),
            tint = if (active) c.brand else tint,
        )
        // A paid tool shows the Pro crown unless the image-insert feature is unlocked.
        if (tool.isPaid && !proGate(PremiumFeatures::AllowsImageInsert)) {
            // The crown is aligned to the top-end corner over the icon and carries its own locked
            // label, so assistive tech reports the lock as well as the tool name.
            ProCrown(
                modifier = Modifier.align(Alignment.TopEnd).semanticsLabel(stringResource(R.string.pro_locked)),
            )
        }
    }
}

/** Test tag for an editor tool button (`editor_tool_<NAME>`). */
fun editorToolTag(tool: EditorTool) = "editor_tool_${tool.name}"

/** Test tags for the editor toolbars. */
const val TAG_EDITOR_TOP_TOOLBAR = "editor_top_toolbar"
/**
 * These strings are matched exactly by testTag lookups, so renaming a value means updating every
 * query that uses it.
 */
const val TAG_EDITOR_BOTTOM_TOOLBAR = "editor_bottom_toolbar"
const val TAG_EDITOR_EXPAND = "editor_expand"
const val TAG_EDITOR_DROP = "editor_drop"
