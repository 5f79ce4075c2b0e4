/*
 * Builds the editor's tool surfaces in Compose. These are bottom sheets for the tool grid,
 * table-size insertion, table tools and image tools, plus dialogs for choosing an OCR image source
 * and a text-size step. Every sheet goes through EditorSheetSurface, which supplies a pinned grip
 * and title row and a scrollable body; each sheet fills that body with chips, action rows or a
 * grid. None of these functions edits the document itself: each reports the user's choice through
 * its callback and leaves closing to onDismiss. The only local state is the table-insert selection
 * and the text-size step, both held with remember.
 */
package word.text.editor.wordpad.ui.compose.editor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.editor.EditorObjectTarget
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.WordpadFilterChip
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Shows every tool in editorSheetToolOrder as rows of editorSheetGridColumns equal-width cells. A
 * tap only forwards the tool to onTool and does not call onDismiss, so the caller decides whether
 * the sheet closes. textColor is used for one thing only, which is tinting the TEXT_COLOR cell's
 * icon.
 */
@Composable
fun EditorToolsSheet(
    textColor: Color,
    onTool: (EditorTool) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    EditorSheetSurface(
        titleRes = R.string.editor_more_tools,
        onDismiss = onDismiss,
        testTag = TAG_EDITOR_TOOLS_SHEET,
    ) {
        val tools = editorSheetToolOrder
        // Icon+label cells, `editorSheetGridColumns` per row.
        val columns = WordpadMetrics.editorSheetGridColumns
        // chunked splits the ordered list into full rows plus one shorter tail. For example, 10
        // tools with 4 columns give rows of 4, 4 and 2, and the 2-cell row is padded at its end
        // further down.
        tools.chunked(columns).forEach { rowTools ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                rowTools.forEach { tool ->
                    // Hoist per-cell click lambda.
                    val onToolClick = remember(onTool, tool) { { onTool(tool) } }
                    // weight(1f) gives every cell the same share of the row width whatever its
                    // label length. clip comes before wordpadClickable, so the press feedback
                    // stays inside the rounded corners. The test tag embeds the enum name, so each
                    // tool cell can be found on its own.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(WordpadMetrics.editorSheetCellHeight)
                            .padding(WordpadMetrics.editorSheetCellGap)
                            .clip(RoundedCornerShape(WordpadMetrics.editorSheetCellRadius))
                            .wordpadClickable(onClick = onToolClick)
                            .semanticsLabel(stringResource(tool.label))
                            .testTag("editor_sheet_tool_${tool.name}"),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // ProCrown overlays the top-end corner of the cell's icon.
                        Box(contentAlignment = Alignment.TopEnd) {
                            // contentDescription is null because the enclosing Column already
                            // carries tool.label through semanticsLabel. The visible caption below
                            // comes from a separate resource, tool.sheetLabel.
                            Icon(
                                imageVector = ImageVector.vectorResource(tool.icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(WordpadMetrics.editorSheetCellIcon)
                                    .then(
                                        // Tools flagged flipVertical draw
                                        // their icon mirrored vertically.
                                        if (tool.flipVertical) Modifier.scale(scaleX = 1f, scaleY = -1f)
                                        else Modifier,
                                    ),
                                // TEXT_COLOR keeps the live run color; every
                                // other grid cell uses the neutral icon-action hue.
                                tint = if (tool == EditorTool.TEXT_COLOR) {
                                    textColor
                                } else {
                                    colors.iconAction
                                },
                            )
                            // Crown on paid tools that are still locked.
                            if (tool.isPaid && !proGate { false }) {
                                // The crown gets its own semantics label, so the locked state is
                                // announced apart from the tool name, which sits on the cell
                                // rather than the icon.
                                ProCrown(
                                    modifier = Modifier.semanticsLabel(stringResource(R.string.pro_locked)),
                                )
                            }
                        }
                        Spacer(Modifier.height(WordpadMetrics.editorSheetCellLabelGap))
                        // maxLines 1 with an ellipsis keeps every cell at the fixed
                        // editorSheetCellHeight, so a long label is cut short instead of making
                        // its row taller.
                        Text(
                            text = stringResource(tool.sheetLabel),
                            style = WordpadTypeTokens.editorToolLabel,
                            color = colors.textSecondary,
                            maxLines = 1,
                            overflow = WordpadTypeTokens.ellipsis,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Pad a partial row with empty weighted cells so
                // the leading cells keep column-1 alignment.
                repeat(columns - rowTools.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * The table-insert size picker: a 10x10 grid of cells. Tapping a cell
 * selects that many rows and columns; cells inside the selection
 * rectangle are highlighted.
 */
@Composable
fun EditorTableInsertSheet(onInsert: (rows: Int, columns: Int) -> Unit, onDismiss: () -> Unit) {
    val colors = WordpadTokens.colors
    // Both counts start at DEFAULT_TABLE_ROWS by DEFAULT_TABLE_COLUMNS, so confirming without
    // tapping a cell inserts that default size. Plain remember keeps the counts across
    // recompositions only; they reset whenever the sheet leaves and re-enters composition.
    var selectedRows by remember { mutableIntStateOf(DEFAULT_TABLE_ROWS) }
    var selectedColumns by remember { mutableIntStateOf(DEFAULT_TABLE_COLUMNS) }
    // descriptionRes makes EditorSheetSurface place a message above the selection readout inside
    // the scrollable body.
    EditorSheetSurface(
        titleRes = R.string.editor_table_insert_title,
        onDismiss = onDismiss,
        testTag = TAG_EDITOR_TABLE_INSERT,
        descriptionRes = R.string.editor_table_insert_description,
    ) {
        // This readout reads both state values, so it recomposes and shows the new size on every
        // cell tap.
        Text(
            text = stringResource(R.string.editor_table_insert_selection, selectedRows, selectedColumns),
            color = colors.brand,
            style = WordpadTypeTokens.editorTableSelection,
        )
        Spacer(Modifier.height(WordpadMetrics.editorTableGridTopGap))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The loop always draws the full MAX_TABLE_ROWS by MAX_TABLE_COLUMNS grid. row and col
            // are zero-based, so the +1 below converts them to the one-based counts that the
            // selection holds.
            repeat(MAX_TABLE_ROWS) { row ->
                Row {
                    // A cell is inside the selection rectangle when both its one-based row and
                    // column fall within the counts. Example: tapping the cell at row index 3, col
                    // index 1 sets 4 rows by 2 columns, which highlights the 8 cells with row
                    // indexes 0..3 and col indexes 0..1.
                    repeat(MAX_TABLE_COLUMNS) { col ->
                        val selected = row + 1 <= selectedRows && col + 1 <= selectedColumns
                        // Hoist per-cell click lambda.
                        val gridCellClick = remember(row + 1, col + 1) {
                            {
                                // A tap replaces both counts at once, so the selection always runs
                                // from the top-left corner to the tapped cell. Shrinking the
                                // selection works the same way as growing it.
                                selectedRows = row + 1
                                selectedColumns = col + 1
                            }
                        }
                        // A selected cell gets the selectionTint fill and a brand border; any
                        // other cell stays transparent with a chipBorder outline. The clip, the
                        // fill and the border all use the same rounded shape, so they line up.
                        Box(
                            modifier = Modifier
                                .padding(WordpadMetrics.editorTableGridCellMargin)
                                .size(WordpadMetrics.editorTableGridCell)
                                .clip(RoundedCornerShape(WordpadMetrics.editorTableGridCellRadius))
                                .background(
                                    if (selected) colors.selectionTint
                                    else Color.Transparent,
                                )
                                .border(
                                    width = WordpadMetrics.editorTableGridStroke,
                                    color = if (selected) colors.brand
                                    else colors.chipBorder,
                                    shape = RoundedCornerShape(WordpadMetrics.editorTableGridCellRadius),
                                )
                                .wordpadClickable(onClick = gridCellClick),
                        )
                    }
                }
            }
        }
        // Hoist Confirm button onClick.
        val tableInsertConfirm = remember(onInsert) {
            { onInsert(selectedRows, selectedColumns) }
        }
        // tableInsertConfirm reads selectedRows and selectedColumns through their state delegates
        // when it runs, not when it was remembered. Keying it on onInsert alone therefore still
        // sends the current selection. Confirm does not call onDismiss itself.
        WordpadDialogButtons(
            dismissLabel = R.string.cancel,
            confirmLabel = R.string.editor_table_insert_action,
            onDismiss = onDismiss,
            onConfirm = tableInsertConfirm,
        )
    }
}

/** The table-tools menu: grouped action chips plus the exit/delete table rows. */
@Composable
fun EditorTableToolsSheet(onAction: (EditorTableAction) -> Unit, onDismiss: () -> Unit) {
    EditorSheetSurface(
        titleRes = R.string.editor_table_tools_title,
        onDismiss = onDismiss,
        testTag = TAG_EDITOR_TABLE_TOOLS,
        descriptionRes = R.string.editor_table_tools_description,
    ) {
        // One section per grouping; chips inside a section flow-wrap.
        EditorTableAction.Group.entries
            .filter { it != EditorTableAction.Group.WHOLE }
            .forEach { group ->
                EditorSheetSectionLabel(group.label)
                // Filtering all entries once per group keeps each section in the enum's
                // declaration order. An action's placement comes only from its group field. A
                // group with no matching action still shows its label above an empty flow.
                val groupItems = EditorTableAction.entries.filter { it.group == group }
                EditorSheetChipFlow(
                    chips = groupItems.map { action ->
                        val onActionClick = remember(onAction, action) { { onAction(action) } }
                        // Table actions are commands rather than toggles, so no chip in this sheet
                        // is ever drawn as selected.
                        EditorSheetChip(
                            label = action.label,
                            isSelected = false,
                            onClick = onActionClick,
                        )
                    },
                )
            }
        // After the divider, EXIT_TABLE and DELETE_TABLE are drawn as full-width rows through the
        // table-action overload. Only DELETE_TABLE uses the danger style.
        EditorSheetRule()
        EditorSheetActionRow(
            action = EditorTableAction.EXIT_TABLE,
            onClick = remember(onAction) { { onAction(EditorTableAction.EXIT_TABLE) } },
        )
        EditorSheetActionRow(
            action = EditorTableAction.DELETE_TABLE,
            isDanger = true,
            onClick = remember(onAction) { { onAction(EditorTableAction.DELETE_TABLE) } },
        )
    }
}

/** Size + alignment for a selected image. */
@Composable
fun EditorImageToolsSheet(
    target: EditorObjectTarget,
    onAction: (EditorImageAction) -> Unit,
    onDismiss: () -> Unit,
) {
    EditorSheetSurface(
        titleRes = R.string.editor_image_tools_title,
        onDismiss = onDismiss,
        testTag = TAG_EDITOR_IMAGE_TOOLS,
        descriptionRes = R.string.editor_image_tools_description,
    ) {
        // Size chips come from actions with a non-null size, and alignment chips from actions with
        // a non-null align. An action with both values would appear in both sections.
        EditorSheetSectionLabel(R.string.editor_sheet_section_size)
        EditorSheetChipFlow(
            chips = EditorImageAction.entries
                .filter { it.size != null }
                .map { action ->
                    val onActionClick = remember(onAction, action) { { onAction(action) } }
                    // A chip is marked selected when its size equals target.Size; if no action
                    // carries that value, no size chip is marked. The marks follow target, so they
                    // change only when the caller passes a new target after handling onAction.
                    EditorSheetChip(
                        label = action.label,
                        isSelected = action.size == target.Size,
                        onClick = onActionClick,
                    )
                },
        )
        EditorSheetSectionLabel(R.string.editor_sheet_section_alignment)
        EditorSheetChipFlow(
            chips = EditorImageAction.entries
                .filter { it.align != null }
                .map { action ->
                    val onActionClick = remember(onAction, action) { { onAction(action) } }
                    // Same matching as the size section, against target.Align. An alignment tap
                    // gets no local highlight until target reflects the new alignment.
                    EditorSheetChip(
                        label = action.label,
                        isSelected = action.align == target.Align,
                        onClick = onActionClick,
                    )
                },
        )
        EditorSheetRule()
        // REMOVE goes through the icon-and-label overload because it is an EditorImageAction,
        // which the table-action overload does not accept.
        EditorSheetActionRow(
            icon = EditorImageAction.REMOVE.icon,
            label = EditorImageAction.REMOVE.label,
            isDanger = true,
            onClick = remember(onAction) { { onAction(EditorImageAction.REMOVE) } },
        )
    }
}

/** Uppercase sheet section label with spacing above and below. */
@Composable
private fun EditorSheetSectionLabel(labelRes: Int) {
    // The label is uppercased in code, so the string resource itself can stay in normal case.
    Spacer(Modifier.height(WordpadMetrics.sheetSectionPaddingTop))
    Text(
        text = stringResource(labelRes).uppercase(),
        style = WordpadTypeTokens.sheetSectionLabel,
        color = WordpadTokens.colors.textSecondary,
    )
    Spacer(Modifier.height(WordpadMetrics.sheetSectionLabelBottomGap))
}

/**
 * Flow-wrapped selectable chips. Selection visuals come from
 * [WordpadFilterChip].
 */
@Composable
private fun EditorSheetChipFlow(chips: List<EditorSheetChip>) {
    // Chips wrap onto new lines when a line runs out of width. The same editorSheetChipGap spaces
    // chips within a line and separates wrapped lines.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.editorSheetChipGap),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.editorSheetChipGap),
    ) {
        chips.forEach { chip ->
            WordpadFilterChip(
                labelRes = chip.label,
                isSelected = chip.isSelected,
                onClick = chip.onClick,
            )
        }
    }
}

/** Section divider — a `sheetDivider` rule with spacing above and below. */
@Composable
private fun EditorSheetRule() {
    Spacer(Modifier.height(WordpadMetrics.editorSheetRuleTopGap))
    // The rule itself is a full-width box, dividerThickness tall, filled with sheetDivider.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.dividerThickness)
            .background(WordpadTokens.colors.sheetDivider),
    )
    Spacer(Modifier.height(WordpadMetrics.editorSheetRuleBottomGap))
}

/**
 * One tappable table-action row: draws the action's icon and label
 * through the tile-row variant below.
 */
@Composable
private fun EditorSheetActionRow(
    action: EditorTableAction,
    isDanger: Boolean = false,
    onClick: () -> Unit,
) {
    // Arguments are passed by position to the Int overload, where icon and label are both Int.
    // Their order must stay icon first, label second, since a swap would still compile.
    EditorSheetActionRow(action.icon, action.label, isDanger, onClick)
}

/**
 * Tile-row variant for non-table actions (the image Remove row): a
 * circular icon tile (`selectionTint`; danger rows tint `danger` at low
 * alpha) + a gap + the label.
 */
@Composable
private fun EditorSheetActionRow(
    icon: Int,
    label: Int,
    isDanger: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    val labelText = stringResource(label)
    // wordpadClickable comes before padding, so the vertical padding is part of the tap area.
    // semanticsLabel gives the whole row one spoken label, because the icon's contentDescription
    // is null.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wordpadClickable(onClick = onClick)
            .padding(vertical = WordpadMetrics.editorToolRowPaddingVertical)
            .semanticsLabel(labelText),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(WordpadMetrics.editorToolRowIconBox)
                .clip(CircleShape)
                .background(
                    if (isDanger) colors.danger.copy(alpha = DANGER_TINT_ALPHA)
                    else colors.selectionTint,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Danger rows draw the icon, and the label below, in full danger color over the faint
            // danger tile. Other rows use a brand icon with primary-colored text.
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.editorToolRowIcon),
                tint = if (isDanger) colors.danger else colors.brand,
            )
        }
        Spacer(Modifier.width(WordpadMetrics.editorToolRowGap))
        Text(
            text = labelText,
            style = WordpadTypeTokens.editorToolRowLabel,
            color = if (isDanger) colors.danger else colors.textPrimary,
        )
    }
}

/**
 * OCR image-source picker: a gallery row and a camera row, each an icon
 * tile + label.
 */
@Composable
fun EditorOcrSourceDialog(onGallery: () -> Unit, onCamera: () -> Unit, onDismiss: () -> Unit) {
    // descriptionRes 0 means no description in EditorActionListDialog. Each row only forwards to
    // its callback; onDismiss is not called after onGallery or onCamera here.
    EditorActionListDialog(
        titleRes = R.string.select_image,
        descriptionRes = 0,
        rows = listOf(
            EditorActionRow(R.drawable.ic_tools_image, R.string.from_gallery, onGallery),
            EditorActionRow(R.drawable.general_ocr, R.string.from_camera, onCamera),
        ),
        onDismiss = onDismiss,
        testTag = TAG_EDITOR_OCR_SOURCE,
    )
}

/**
 * A generic dialog that lists EditorActionRow entries as tappable icon-and-label rows, with an
 * optional description above them and a trailing Close text that calls onDismiss. It copies the
 * row layout of EditorSheetActionRow without a danger variant. EditorOcrSourceDialog is its only
 * caller in this file.
 */
@Composable
private fun EditorActionListDialog(
    titleRes: Int,
    descriptionRes: Int,
    rows: List<EditorActionRow>,
    onDismiss: () -> Unit,
    testTag: String,
) {
    val colors = WordpadTokens.colors
    WordpadDialog(
        title = stringResource(titleRes),
        onDismiss = onDismiss,
        modifier = Modifier.testTag(testTag),
    ) {
        // 0 serves as the no-description value, since Android never assigns 0 to a real resource
        // id.
        if (descriptionRes != 0) {
            WordpadDialogMessage(stringResource(descriptionRes))
        }
        Column(horizontalAlignment = Alignment.Start) {
            // Rows appear in list order, and each row's stored onClick is handed straight to
            // wordpadClickable.
            rows.forEach { row ->
                val rowLabel = stringResource(row.label)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wordpadClickable(onClick = row.onClick)
                        .padding(vertical = WordpadMetrics.editorToolRowPaddingVertical)
                        .semanticsLabel(rowLabel),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(WordpadMetrics.editorToolRowIconBox)
                            .clip(CircleShape)
                            .background(colors.selectionTint),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(row.icon),
                            contentDescription = null,
                            modifier = Modifier.size(WordpadMetrics.editorToolRowIcon),
                            tint = colors.brand,
                        )
                    }
                    Spacer(Modifier.width(WordpadMetrics.editorToolRowGap))
                    Text(
                        text = rowLabel,
                        style = WordpadTypeTokens.editorToolRowLabel,
                        color = colors.textPrimary,
                    )
                }
            }
        }
        // Action-list dialog has no confirm: Close is the secondary-
        // tone button, trailing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WordpadMetrics.dialogButtonGap),
            horizontalArrangement = Arrangement.End,
        ) {
            // Close is a clickable Text rather than a WordpadDialogButtons pair. clip precedes
            // wordpadClickable so the press feedback stays inside the rounded shape, and padding
            // follows it so the padded area is also tappable.
            Text(
                text = stringResource(R.string.close),
                modifier = Modifier
                    .clip(RoundedCornerShape(WordpadMetrics.dialogButtonRadius))
                    .wordpadClickable(onClick = onDismiss)
                    .padding(
                        horizontal = WordpadMetrics.dialogButtonPaddingHorizontal,
                        vertical = WordpadMetrics.editorToolRowPaddingVertical,
                    ),
                style = WordpadTypeTokens.dialogButton,
                color = colors.textSecondary,
            )
        }
    }
}

/**
 * One tappable row in an action-list dialog — the same circle icon tile
 * + label shape as [EditorSheetActionRow].
 */
internal data class EditorActionRow(
    @param:DrawableRes val icon: Int,
    @param:StringRes val label: Int,
    val onClick: () -> Unit,
)

/**
 * Text-size picker: a 7-stop discrete slider; the title shows
 * `(step + 1) * 8` and tracks the selection.
 */
@Composable
fun EditorTextSizeDialog(initialSize: Int, onApply: (Int) -> Unit, onDismiss: () -> Unit) {
    val colors = WordpadTokens.colors
    /**
     * initialSize is taken as a step index, not a point size. It is clamped to
     * 0..MAX_TEXT_SIZE_STEP, so 9 becomes step 6 and -1 becomes step 0. onApply likewise receives
     * the step.
     */
    val initialStep = initialSize.coerceIn(0, MAX_TEXT_SIZE_STEP)
    /**
     * remember has no key, so a different initialSize passed while the dialog stays shown does not
     * reset the chosen step.
     */
    val stepState = remember { mutableIntStateOf(initialStep) }
    /**
     * The title value is (step + 1) * TEXT_SIZE_UNIT; for example, step 2 shows 24. Because it
     * reads stepState, the title updates on every tap and drag.
     */
    val title = stringResource(
        R.string.editor_text_size_value,
        (stepState.intValue + 1) * TEXT_SIZE_UNIT,
    )
    WordpadDialog(
        title = title,
        onDismiss = onDismiss,
        modifier = Modifier.testTag(TAG_EDITOR_TEXT_SIZE),
    ) {
        // Custom 7-stop row — tap/drag snaps to the nearest step.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.playerSliderTouchHeight)
                .pointerInput(Unit) {
                    // Both gesture blocks use the key Unit. This works because they write through
                    // stepState, and that object stays the same while the dialog is shown. The
                    // tap's x is divided by the box width to get a fraction before snapping.
                    detectTapGestures { offset ->
                        stepState.intValue = stepFor(offset.x / size.width)
                    }
                }
                .pointerInput(Unit) {
                    detectHorizontalDragGestures { change, _ ->
                        change.consume()
                        // Each drag move maps the pointer's x to a step, and stepFor clamps
                        // positions past either edge to step 0 or 6. Math.round rounds halves up,
                        // so a fraction of 0.25 gives 1.5 and snaps to step 2.
                        stepState.intValue = stepFor(change.position.x / size.width)
                    }
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            // fraction is the step's share of the track: step 3 gives 0.5 and step 6 gives 1.0.
            val fraction = stepState.intValue.toFloat() / MAX_TEXT_SIZE_STEP
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.playerSliderTrack)
                    .clip(CircleShape)
                    .background(colors.playerTrack),
            )
            // The filled portion spans maxWidth * fraction and is drawn over the full-width
            // background track, because the BoxWithConstraints stacks its children.
            Box(
                modifier = Modifier
                    .width(maxWidth * fraction)
                    .height(WordpadMetrics.playerSliderTrack)
                    .clip(CircleShape)
                    .background(colors.brand),
            )
            // The thumb's start offset is based on maxWidth minus the thumb size. At fraction 1
            // the thumb's end therefore meets the track's end instead of spilling past it, and at
            // fraction 0 the thumb sits at the start.
            Box(
                modifier = Modifier
                    .padding(start = (maxWidth - WordpadMetrics.playerSliderThumb) * fraction)
                    .size(WordpadMetrics.playerSliderThumb)
                    .clip(CircleShape)
                    .background(colors.brand)
                    .border(
                        width = WordpadMetrics.playerSliderThumbBorder,
                        color = colors.sheetSurface,
                        shape = CircleShape,
                    ),
            )
        }
        // The lambda reads stepState when tapped, so keying it only on onApply still applies the
        // latest step.
        val applyClick = remember(onApply) { { onApply(stepState.intValue) } }
        WordpadDialogButtons(
            dismissLabel = R.string.cancel,
            confirmLabel = R.string.apply_changes,
            onDismiss = onDismiss,
            onConfirm = applyClick,
        )
    }
}

/**
 * The bottom-sheet chrome every Editor tool sheet shares: a top-rounded
 * `sheetSurface` panel with a pinned grip + title row (with a close
 * button), then a scrollable body holding the optional description and
 * the sheet content, followed by bottom room.
 */
@Composable
private fun EditorSheetSurface(
    @StringRes titleRes: Int,
    onDismiss: () -> Unit,
    testTag: String,
    @StringRes descriptionRes: Int = 0,
    content: @Composable () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The same callback is passed for both dismiss parameters, so either dismissal path reports
    // through onDismiss.
    WordpadBottomSheet(onDismiss = onDismiss, onDismissRequest = onDismiss) {
        // clip comes before background, so the fill stays inside the top-rounded corners.
        // navigationBarsPadding comes after background, so the surface color extends behind the
        // navigation bar while the content is inset above it.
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
                .navigationBarsPadding()
                .testTag(testTag),
        ) {
            // The grip + title row carry the sheet's drag modifier; only
            // the body below scrolls.
            Column(
                modifier = Modifier
                    .then(dragModifier)
                    .fillMaxWidth()
                    .padding(
                        start = WordpadMetrics.sheetPaddingHorizontal,
                        top = WordpadMetrics.sheetPaddingTop,
                        end = WordpadMetrics.sheetPaddingHorizontal,
                    ),
            ) {
                // Pull-handle — centered, decorative (no hit target).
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
                    // weight(1f) lets the title take the remaining width, which keeps the close
                    // button at the row's end.
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.weight(1f),
                        style = WordpadTypeTokens.sheetTitle,
                        color = colors.textPrimary,
                    )
                    // Close hit target; dismisses through the sheet scope.
                    Box(
                        modifier = Modifier
                            .size(WordpadMetrics.sheetCloseSize)
                            .clip(CircleShape)
                            .background(colors.iconButtonBg)
                            .wordpadClickable(onClick = dismiss)
                            .semanticsLabel(stringResource(R.string.close)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = WordpadIcons.close,
                            contentDescription = null,
                            modifier = Modifier.size(WordpadMetrics.sheetCloseIcon),
                            // Neutral action tone.
                            tint = colors.iconAction,
                        )
                    }
                }
            }
            // Scrollable body — optional description, then the sheet content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = WordpadMetrics.sheetListPaddingHorizontal,
                        vertical = WordpadMetrics.sheetListPaddingTop,
                    ),
            ) {
                // This uses the same 0-means-none rule as EditorActionListDialog. EditorToolsSheet
                // passes no description, so its body starts directly with the grid.
                if (descriptionRes != 0) {
                    WordpadDialogMessage(stringResource(descriptionRes))
                }
                // content is laid out inside a verticalScroll Column and is therefore measured
                // with unbounded height. Nesting another vertically scrolling layout inside it
                // would fail at measure time.
                content()
            }
            // Bottom room below the body.
            Spacer(Modifier.height(WordpadMetrics.sheetBottomPadding))
        }
    }
}

/** Snap a slider fraction (clamped to 0..1) to the nearest text-size step. */
internal fun stepFor(fraction: Float): Int = Math.round(fraction.coerceIn(0f, 1f) * MAX_TEXT_SIZE_STEP)

/**
 * Each test tag is applied to the root of its sheet or dialog, which lets UI tests locate that
 * surface by this string.
 */
internal const val TAG_EDITOR_TOOLS_SHEET: String = "editor_tools_sheet"

internal const val TAG_EDITOR_TABLE_INSERT: String = "editor_table_insert"

internal const val TAG_EDITOR_TABLE_TOOLS: String = "editor_table_tools"

internal const val TAG_EDITOR_IMAGE_TOOLS: String = "editor_image_tools"

internal const val TAG_EDITOR_OCR_SOURCE: String = "editor_ocr_source"

internal const val TAG_EDITOR_TEXT_SIZE: String = "editor_text_size"

/**
 * Starting row count for the insert grid, paired with DEFAULT_TABLE_COLUMNS.
 */
private const val DEFAULT_TABLE_ROWS: Int = 3

/**
 * MAX_TABLE_ROWS and MAX_TABLE_COLUMNS set how many grid cells are drawn. They are therefore the
 * largest table this sheet can insert.
 */
private const val MAX_TABLE_ROWS: Int = 10

private const val DEFAULT_TABLE_COLUMNS: Int = 3

private const val MAX_TABLE_COLUMNS: Int = 10

// Highest text-size step. 7 stops: (step + 1) * 8 -> 8, 16, 24, 32, 40, 48, 56.
private const val MAX_TEXT_SIZE_STEP: Int = 6

/** Size increment per text-size step. */
private const val TEXT_SIZE_UNIT: Int = 8

/** Low-alpha tint for a danger row's icon tile. */
private const val DANGER_TINT_ALPHA: Float = 0.12f
