/*
 * Renders the journal editor's bottom sheets: one entry point picks which sheet to show from a
 * JournalSheet value and wires each row to the view model, the rich editor or callbacks from the
 * caller. Every option sheet is built on JournalSheetSurface, which draws the handle, the title
 * row with a close button and an optional description above the rows. Rows are ActionRow or
 * MoodOption cells. Each row handler in the actions, text-style and prompts sheets calls onDismiss
 * before doing its work, so the sheet closes before the editor is refocused, an export starts or
 * the paywall opens. The mood picker does the reverse and stores the mood first.
 */
package word.text.editor.wordpad.ui.compose.journal

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.constants.JournalMoods
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProBadge
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.components.moodGlyphRes
import word.text.editor.wordpad.ui.compose.components.moodNameRes
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.JournalEditorState
import word.text.editor.wordpad.viewmodel.JournalEditorViewModel

/**
 * Upper bound on mood cells per row in the mood grid; FlowRow wraps any further moods onto the
 * next row.
 */
private const val JournalMoodColumns = 5

/**
 * Applied to the mood sheet's outer column through JournalSheetSurface, so tests can find that
 * sheet.
 */
const val TAG_JOURNAL_MOOD_SHEET = "journal_mood_sheet"

/** Prompts listed in the writing-prompts sheet, each with a category caption. */
val JournalPrompts = listOf(
    JournalPrompt(R.string.journal_prompt_remember, R.string.journal_prompt_category_reflect),
    JournalPrompt(R.string.journal_prompt_learned, R.string.journal_prompt_category_reflect),
    JournalPrompt(R.string.journal_prompt_grateful, R.string.journal_prompt_category_gratitude),
    JournalPrompt(R.string.journal_prompt_kindness, R.string.journal_prompt_category_gratitude),
    JournalPrompt(R.string.journal_prompt_tomorrow, R.string.journal_prompt_category_plan),
    JournalPrompt(R.string.journal_prompt_release, R.string.journal_prompt_category_reset)
)

@Composable
fun JournalSheets(
    sheet: JournalSheet,
    state: JournalEditorState,
    viewModel: JournalEditorViewModel,
    editor: RichEditor?,
    onDismiss: () -> Unit,
    onOpenPrompts: () -> Unit,
    onExportPdf: () -> Unit,
    onExportText: () -> Unit,
    onDelete: () -> Unit,
    onPaywall: () -> Unit
) {
    // None draws nothing, so the caller can leave this composable in place and switch the sheet
    // value to hide it.
    when (sheet) {
        JournalSheet.None -> Unit
        JournalSheet.Actions -> {
            JournalSheetSurface(R.string.more_options, onDismiss) {
                // The writing-prompts entry is only offered while the entry is being edited.
                if (state.IsEditing) {
                    ActionRow(WordpadIcons.journalQuote, R.string.journal_writing_prompts, onClick = onOpenPrompts)
                }
                // Template-only views skip both "save as template" and delete. Those two rows are
                // added only for normal entries.
                if (!state.IsTemplate) {
                    // The function reference is remembered so proGate gets the same argument on
                    // every recomposition.
                    val allowed = remember { PremiumFeatures::AllowsTemplateAuthoring }
                    // When proGate returns true the action saves the template. When it returns
                    // false the row shows the Pro badge and a tap opens the paywall instead.
                    val gated = proGate(allowed)
                    // Keyed on every captured value, so the handler is rebuilt whenever the gate
                    // result or any callback changes and never calls a stale one.
                    val saveTemplate = remember(onDismiss, gated, viewModel, onPaywall) {
                        {
                            onDismiss()
                            if (gated) viewModel.SaveAsTemplate() else onPaywall()
                        }
                    }
                    ActionRow(
                        WordpadIcons.templateFrame, R.string.journal_save_as_template,
                        isPaid = !gated, onClick = saveTemplate
                    )
                }
                // Each export row closes the sheet first, then hands off to the caller's export
                // callback.
                val pdf = remember(onDismiss, onExportPdf) {
                    {
                        onDismiss()
                        onExportPdf()
                    }
                }
                ActionRow(WordpadIcons.fileLines, R.string.list_export_pdf, onClick = pdf)
                val text = remember(onDismiss, onExportText) {
                    {
                        onDismiss()
                        onExportText()
                    }
                }
                ActionRow(WordpadIcons.filePlain, R.string.list_export_text, onClick = text)
                // Delete is the last row here, so it has no divider and uses the danger colour for
                // both icon and label.
                if (!state.IsTemplate) {
                    val delete = remember(onDismiss, onDelete) {
                        {
                            onDismiss()
                            onDelete()
                        }
                    }
                    ActionRow(
                        WordpadIcons.trash, R.string.journal_delete_entry,
                        showDivider = false,
                        tint = WordpadTokens.colors.danger, onClick = delete
                    )
                }
            }
        }
        JournalSheet.TextStyle -> {
            JournalSheetSurface(R.string.journal_text_style, onDismiss) {
                // The explicit () -> Unit type is needed: the lambda ends in editor?.apply, which
                // would otherwise make its inferred type return RichEditor?. If the editor is
                // null, a tap only closes the sheet.
                val body = remember<() -> Unit>(onDismiss, editor) {
                    {
                        onDismiss()
                        editor?.apply {
                            // The editor is refocused with its selection kept before each block
                            // format call, so the format is applied where the user was working.
                            focusEditorPreservingSelection()
                            setParagraph()
                        }
                    }
                }
                ActionRow(WordpadIcons.fileLines, R.string.journal_format_body, onClick = body)
                val heading = remember<() -> Unit>(onDismiss, editor) {
                    {
                        onDismiss()
                        editor?.apply {
                            focusEditorPreservingSelection()
                            // Level 2 is used for "heading" and level 3 for "subheading"; body
                            // text resets the block to a paragraph.
                            setHeading(2)
                        }
                    }
                }
                ActionRow(WordpadIcons.fileLines, R.string.journal_format_heading, onClick = heading)
                val subheading = remember<() -> Unit>(onDismiss, editor) {
                    {
                        onDismiss()
                        editor?.apply {
                            focusEditorPreservingSelection()
                            setHeading(3)
                        }
                    }
                }
                ActionRow(WordpadIcons.fileLines, R.string.journal_format_subheading, onClick = subheading)
                val numbers = remember<() -> Unit>(onDismiss, editor) {
                    {
                        onDismiss()
                        editor?.apply {
                            focusEditorPreservingSelection()
                            setNumbers()
                        }
                    }
                }
                ActionRow(
                    WordpadIcons.checklistLines, R.string.journal_format_numbers,
                    showDivider = false, onClick = numbers
                )
            }
        }
        JournalSheet.Prompts -> {
            JournalSheetSurface(
                titleRes = R.string.journal_writing_prompts,
                descriptionRes = R.string.journal_prompts_description,
                onDismiss = onDismiss
            ) {
                // stringResource is resolved per prompt during composition, and the resolved text
                // is what gets inserted into the entry.
                JournalPrompts.forEach { prompt ->
                    val text = stringResource(prompt.title)
                    val label = stringResource(prompt.category)
                    // The resolved text is part of the key, so a locale change rebuilds the
                    // handler instead of inserting the old string.
                    val insert = remember<() -> Unit>(onDismiss, editor, text) {
                        {
                            onDismiss()
                            editor?.apply {
                                focusEditorPreservingSelection()
                                insertJournalPrompt(text)
                            }
                        }
                    }
                    // Uses an identity check against the last list element, so only that one
                    // instance drops its divider.
                    ActionRow(
                        icon = WordpadIcons.journalQuote,
                        label = text,
                        caption = label,
                        showDivider = prompt !== JournalPrompts.last(),
                        onClick = insert
                    )
                }
            }
        }
        JournalSheet.Mood -> {
            // The mood is stored before the sheet closes. An empty string passed here clears the
            // mood.
            val pickMood = remember(viewModel, onDismiss) {
                { m: String ->
                    viewModel.SetMood(m)
                    onDismiss()
                }
            }
            JournalMoodSheet(state.Mood, pickMood, onDismiss)
        }
        JournalSheet.Appearance -> {
            // Function references are remembered per view model, so the appearance sheet receives
            // stable callbacks across recompositions.
            val setPaper = remember(viewModel) { viewModel::SetPaper }
            val setFont = remember(viewModel) { viewModel::SetFont }
            val setAccent = remember(viewModel) { viewModel::SetAccent }
            val setDecoration = remember(viewModel) { viewModel::SetDecoration }
            JournalAppearanceSheet(
                state = state, onPaper = setPaper, onFont = setFont,
                onAccent = setAccent, onDecoration = setDecoration,
                onPaywall = onPaywall, onDismiss = onDismiss
            )
        }
    }
}

/**
 * Lays out every mood from JournalMoods.All() as glyph-and-name cells in a wrapping grid, then a
 * full-width "no mood" option below it. The current mood is matched by string equality, and an
 * empty string means none is set.
 */
@Composable
private fun JournalMoodSheet(
    selected: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    JournalSheetSurface(
        titleRes = R.string.journal_mood,
        descriptionRes = R.string.journal_mood_description,
        onDismiss = onDismiss,
        testTag = TAG_JOURNAL_MOOD_SHEET
    ) {
        // weight(1f) inside a FlowRow shares each row's width among that row's cells. With seven
        // moods, the first row holds five cells of one fifth each, and the two in the second row
        // each stretch to half the width.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.journalMoodCellGap),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.journalMoodCellGap),
            maxItemsInEachRow = JournalMoodColumns
        ) {
            JournalMoods.All().forEach { mood ->
                val label = stringResource(moodNameRes(mood))
                val isCurrent = mood == selected
                // Keyed on the mood so each cell's handler keeps its own value while the list is
                // iterated.
                val choose = remember(onSelect, mood) { { onSelect(mood) } }
                MoodOption(
                    selected = isCurrent,
                    label = label,
                    labelStyle = WordpadTypeTokens.journalMoodName,
                    modifier = Modifier.weight(1f),
                    onClick = choose
                ) {
                    // Passed as MoodOption's glyph slot, so it is drawn above the name with a
                    // fixed gap.
                    Text(stringResource(moodGlyphRes(mood)), style = WordpadTypeTokens.journalMoodGlyphLarge)
                    Spacer(Modifier.height(WordpadMetrics.journalMoodGlyphToNameGap))
                }
            }
        }
        // Matches the grid's cell gap so the "none" option sits at the same spacing as the grid
        // rows.
        Spacer(Modifier.height(WordpadMetrics.journalMoodCellGap))
        // The empty string is the "no mood" value here, and it is also what clearMood sends.
        val noneSelected = selected == ""
        val noneLabel = stringResource(R.string.journal_mood_none)
        val clearMood = remember(onSelect) { { onSelect("") } }
        // No glyph is passed, so this uses the empty default slot and shows only the label, padded
        // like a sheet row.
        MoodOption(
            selected = noneSelected,
            label = noneLabel,
            labelStyle = WordpadTypeTokens.sheetRowLabel,
            modifier = Modifier.fillMaxWidth(),
            verticalPadding = WordpadMetrics.sheetRowPaddingVertical,
            onClick = clearMood
        )
    }
}

/**
 * Draws one selectable cell. When selected, the cell gets the active segment fill and a
 * brand-coloured border; otherwise it is transparent with a divider-coloured border.
 */
@Composable
private fun MoodOption(
    selected: Boolean,
    label: String,
    labelStyle: TextStyle,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = WordpadMetrics.journalMoodCellGap,
    onClick: () -> Unit,
    glyph: @Composable () -> Unit = {}
) {
    val colors = WordpadTokens.colors
    val moodShape = RoundedCornerShape(WordpadMetrics.journalMoodCellRadius)
    // Modifier order matters. Clipping before background and border keeps the fill inside the
    // rounded shape. Clickable comes before padding, so the touch and ripple area includes the
    // padding.
    Column(
        modifier = modifier
            .clip(moodShape)
            .background(if (selected) colors.segmentActive else Color.Transparent)
            .border(
                WordpadMetrics.dividerThickness,
                if (selected) colors.brand else colors.sheetDivider,
                moodShape
            )
            .wordpadClickable(onClick = onClick)
            .padding(vertical = verticalPadding)
            .semanticsLabel(label),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        glyph()
        // The label is limited to one line and ellipsized, so long mood names do not make a grid
        // cell taller than its neighbours.
        Text(
            label,
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = WordpadTypeTokens.ellipsis,
            style = labelStyle
        )
    }
}

/** The shared bottom-sheet surface for the journal's option lists: drag handle,
 *  title with a close button, an optional description, then the content. */
@Composable
fun JournalSheetSurface(
    @StringRes titleRes: Int,
    onDismiss: () -> Unit,
    @StringRes descriptionRes: Int = 0,
    testTag: String? = null,
    content: @Composable () -> Unit
) {
    // The sheet body rounds only its top two corners and paints the sheet surface colour beneath
    // its content.
    WordpadBottomSheet(onDismiss = onDismiss) {
        // union takes the larger inset on each side, so with the keyboard open the bottom padding
        // equals the keyboard height rather than keyboard plus navigation bar. The test tag is
        // added only when one is supplied.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        WordpadMetrics.sheetRadius, WordpadMetrics.sheetRadius,
                        0.dp, 0.dp
                    )
                )
                .background(WordpadTokens.colors.sheetSurface)
                .windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars))
                .then(if (testTag == null) Modifier else Modifier.testTag(testTag))
        ) {
            // The header column holds the handle, title row and optional description, all inside
            // the sheet's horizontal padding.
            Column(
                Modifier
                    .then(dragModifier)
                    .fillMaxWidth()
                    .padding(
                        start = WordpadMetrics.sheetPaddingHorizontal,
                        top = WordpadMetrics.sheetPaddingTop, end = WordpadMetrics.sheetPaddingHorizontal
                    )
            ) {
                // A small pill centred at the top of the sheet.
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(WordpadMetrics.sheetHandleWidth)
                        .height(WordpadMetrics.sheetHandleHeight)
                        .clip(CircleShape)
                        .background(WordpadTokens.colors.sheetHandle)
                )
                Spacer(Modifier.height(WordpadMetrics.sheetHandleBottomGap))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all width left after the close button, and it
                    // ellipsizes so the button is never pushed out.
                    Text(
                        stringResource(titleRes),
                        modifier = Modifier.weight(1f),
                        color = WordpadTokens.colors.textPrimary,
                        style = WordpadTypeTokens.sheetTitle,
                        maxLines = 1,
                        overflow = WordpadTypeTokens.ellipsis
                    )
                    // The icon has no content description; the close button's accessible label
                    // comes from semanticsLabel on this box instead.
                    Box(
                        modifier = Modifier
                            .size(WordpadMetrics.sheetCloseSize)
                            .clip(CircleShape)
                            .background(WordpadTokens.colors.iconButtonBg)
                            .wordpadClickable(onClick = dismiss)
                            .semanticsLabel(stringResource(R.string.close)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            WordpadIcons.close, null,
                            modifier = Modifier.size(WordpadMetrics.sheetCloseIcon),
                            tint = WordpadTokens.colors.iconAction
                        )
                    }
                }
                // 0 is the default and means no description, so the extra gap and text are
                // skipped.
                if (descriptionRes != 0) {
                    Spacer(Modifier.height(WordpadMetrics.templateSheetHeaderBottomGap))
                    Text(
                        stringResource(descriptionRes),
                        color = WordpadTokens.colors.textSecondary,
                        style = WordpadTypeTokens.dialogMessage
                    )
                }
            }
            // Rows get their own list padding, separate from the header's padding.
            Column(
                Modifier.padding(
                    horizontal = WordpadMetrics.sheetListPaddingHorizontal,
                    vertical = WordpadMetrics.sheetListPaddingTop
                )
            ) {
                content()
            }
            Spacer(Modifier.height(WordpadMetrics.sheetBottomPadding))
        }
    }
}

/**
 * Resolves the label resource and forwards to the String overload, with no caption.
 */
@Composable
fun ActionRow(
    icon: ImageVector,
    @StringRes labelRes: Int,
    showDivider: Boolean = true,
    tint: Color? = null,
    isPaid: Boolean = false,
    onClick: () -> Unit
) {
    ActionRow(icon, stringResource(labelRes), showDivider = showDivider, tint = tint, isPaid = isPaid, onClick = onClick)
}

/**
 * A tappable row with an icon, a label, an optional caption, an optional Pro badge and an optional
 * divider below it.
 */
@Composable
fun ActionRow(
    icon: ImageVector,
    label: String,
    caption: String? = null,
    showDivider: Boolean = true,
    tint: Color? = null,
    isPaid: Boolean = false,
    onClick: () -> Unit
) {
    val colors = WordpadTokens.colors
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wordpadClickable(onClick = onClick)
                .padding(vertical = WordpadMetrics.sheetRowPaddingVertical),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null tint recolours both the icon and the label. Without a tint, the icon uses
            // the secondary text colour and the label the primary one.
            Icon(
                icon, null,
                modifier = Modifier.size(WordpadMetrics.templateSheetIcon),
                tint = tint ?: colors.textSecondary
            )
            Spacer(Modifier.width(WordpadMetrics.sheetRowGap))
            // The weighted text column fills the space between the icon and the end of the row,
            // which pushes the Pro badge to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    label, color = tint ?: colors.textPrimary,
                    style = WordpadTypeTokens.sheetRowLabel
                )
                if (caption != null) {
                    Text(
                        caption, color = colors.textSecondary,
                        style = WordpadTypeTokens.templateCategory
                    )
                }
            }
            // The badge carries the "pro locked" semantics label, so screen readers announce the
            // lock along with the row.
            if (isPaid) ProBadge(modifier = Modifier.semanticsLabel(stringResource(R.string.pro_locked)))
        }
        // A full-width hairline drawn under the row; callers turn it off on the last row of a
        // list.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.dividerThickness)
                    .background(colors.sheetDivider)
            )
        }
    }
}
