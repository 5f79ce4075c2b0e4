/*
 * Builds the journal appearance sheet: four labelled rows of tappable preview cells for paper,
 * font, accent color and decoration, each option identified by a string key.
 * JournalAppearanceSheet reads the current keys from JournalEditorState, resolves Pro status once,
 * and uses choice to bundle each row's selected key, lock rule and tap routing into an
 * AppearanceChoice. Each row's option composable compares its own key against that choice to
 * decide the highlight, asks it whether to show the Pro badge, and forwards taps to it. OptionCell
 * supplies the shared frame, badge overlay and label around the row's own preview. No selection is
 * stored here, so the highlight moves only when the parent recomposes with a state holding the new
 * key.
 */
package word.text.editor.wordpad.ui.compose.journal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProBadge
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.JournalEditorState

/**
 * Public option keys. They are matched by plain string equality against the keys in
 * JournalEditorState and are the values handed to the row callbacks.
 */
const val ACCENT_CYAN = "CYAN"
const val FONT_INTER = "INTER"
const val FONT_MULISH = "MULISH"
const val FONT_POPPINS = "POPPINS"
const val PAPER_CLEAN = "CLEAN"
const val PAPER_GRID = "GRID"
const val PAPER_LINED = "LINED"
/**
 * Passed to JournalSheetSurface as the sheet's test tag.
 */
const val TAG_JOURNAL_APPEARANCE_SHEET = "journal_appearance_sheet"

/**
 * Journal page style managed from one sheet with four rows — paper,
 * font, accent, and decoration — each rendering small previews.
 * This sheet only routes taps, flags locked tiles, and opens the
 * paywall when an option that is not allowed is picked.
 */
@Composable
fun JournalAppearanceSheet(
    state: JournalEditorState,
    onPaper: (String) -> Unit,
    onFont: (String) -> Unit,
    onAccent: (String) -> Unit,
    onDecoration: (String) -> Unit,
    onPaywall: () -> Unit,
    onDismiss: () -> Unit,
) {
    JournalSheetSurface(
        titleRes = R.string.journal_appearance,
        onDismiss = onDismiss,
        testTag = TAG_JOURNAL_APPEARANCE_SHEET,
    ) {
        // Computed once inside the sheet content and shared by all four choice calls, so every row
        // applies the same Pro status.
        val isPro = proGate { PremiumFeatures.IsActive() }
        // The allowance predicate decides both the badge and the tap result. For a non-Pro user, a
        // key rejected here shows the badge and opens the paywall. A key it accepts calls onPaper
        // directly.
        val paper = choice(state.PaperKey, isPro, onPaper, onPaywall, PremiumFeatures::AllowsJournalPaper)
        val font = choice(state.FontKey, isPro, onFont, onPaywall, PremiumFeatures::AllowsJournalFont)
        val accent = choice(state.AccentColor, isPro, onAccent, onPaywall, PremiumFeatures::AllowsJournalAccent)
        val decoration = choice(state.DecorationKey, isPro, onDecoration, onPaywall, PremiumFeatures::AllowsJournalDecoration)

        // Each section repeats the same pattern: a SectionLabel followed by an OptionRow whose
        // cells all share one AppearanceChoice.
        SectionLabel(R.string.journal_paper)
        OptionRow {
            PaperOption(PAPER_CLEAN, R.string.journal_paper_clean, paper)
            PaperOption(PAPER_LINED, R.string.journal_paper_lined, paper)
            PaperOption(PAPER_GRID, R.string.journal_paper_grid, paper)
        }

        SectionLabel(R.string.journal_font)
        OptionRow {
            // The font row has no string resources for its labels. FontOption builds each label
            // from the key itself and uses the font resource only for the preview.
            FontOption(FONT_INTER, R.font.inter, font)
            FontOption(FONT_POPPINS, R.font.poppins, font)
            FontOption(FONT_MULISH, R.font.mulish_black, font)
        }

        SectionLabel(R.string.journal_accent)
        OptionRow {
            AccentOption(ACCENT_CYAN, R.string.journal_accent_cyan, accent)
            // These keys are inline literals rather than constants. AccentOption passes them to
            // accentColor to pick the swatch color.
            AccentOption("ROSE", R.string.journal_accent_rose, accent)
            AccentOption("SAGE", R.string.journal_accent_sage, accent)
            AccentOption("GOLD", R.string.journal_accent_gold, accent)
        }

        SectionLabel(R.string.journal_decoration)
        OptionRow {
            // "NONE" has no branch in DecorationOption's when, so its preview is just the plain
            // paper background.
            DecorationOption("NONE", R.string.journal_decoration_none, decoration)
            DecorationOption("BOTANICAL", R.string.journal_decoration_botanical, decoration)
            DecorationOption("STARS", R.string.journal_decoration_stars, decoration)
            DecorationOption("TAPE", R.string.journal_decoration_tape, decoration)
        }
    }
}

// Lock flag and tap routing for one row: options rejected by [allows]
// show as locked for non-Pro users, and tapping them opens the paywall.
private fun choice(
    selected: String,
    isPro: Boolean,
    onSelect: (String) -> Unit,
    onPaywall: () -> Unit,
    allows: (String) -> Boolean,
): AppearanceChoice = AppearanceChoice(
    selected,
    { !isPro && !allows(it) },
    { key -> if (allows(key)) onSelect(key) else onPaywall() },
)

// ============================================================================
// Layout
// ============================================================================

@Composable
private fun SectionLabel(labelRes: Int) {
    // The gap sits above the label, so even the first section is pushed down from the sheet header
    // by sheetSectionPaddingTop.
    Spacer(Modifier.height(WordpadMetrics.sheetSectionPaddingTop))
    Text(
        text = stringResource(labelRes),
        color = WordpadTokens.colors.textSecondary,
        style = WordpadTypeTokens.sheetSectionLabel,
    )
    Spacer(Modifier.height(WordpadMetrics.sheetSectionLabelBottomGap))
}

// Wrapping row shared by all four sections. Each cell fixes its own width.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun OptionRow(content: @Composable () -> Unit) {
    // FlowRow moves cells to a new line when the sheet is too narrow for the row. The gap is the
    // same horizontally and vertically, so wrapped rows keep even spacing.
    FlowRow(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.journalMoodCellGap),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.journalMoodCellGap),
    ) { content() }
}

// Shared picker cell shell. [preview] is the per-row paint that draws
// the actual option sample (paper swatch, font glyph, accent circle,
// decoration glyph). The cell handles selection / locked badge / label.
private val OPTION_WIDTH = 76.dp
/**
 * Every preview in every row is drawn at this height. This keeps the cells within a row the same
 * height regardless of what they show.
 */
private val PREVIEW_HEIGHT = 40.dp
/**
 * Diameter of the accent color circle, which is smaller than PREVIEW_HEIGHT so the circle sits
 * inside the preview with margin.
 */
private val SWATCH = 26.dp

@Composable
private fun OptionCell(
    selected: Boolean,
    isLocked: Boolean,
    label: String,
    onClick: () -> Unit,
    preview: @Composable () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The modifier order matters. Clip comes before background so the selected fill gets rounded
    // corners. Clickable comes before padding so the padded area also takes taps. The border uses
    // the brand color only on the selected cell.
    Column(
        modifier = Modifier
            .width(OPTION_WIDTH)
            .clip(RoundedCornerShape(WordpadMetrics.journalMoodCellRadius))
            .background(if (selected) colors.segmentActive else Color.Transparent)
            .border(
                width = WordpadMetrics.dividerThickness,
                color = if (selected) colors.brand else colors.sheetDivider,
                shape = RoundedCornerShape(WordpadMetrics.journalMoodCellRadius),
            )
            .wordpadClickable(onClick = onClick)
            .padding(WordpadMetrics.journalMoodCellGap)
            .semanticsLabel(label),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The preview is drawn first and the badge second, so the badge overlays the preview's
        // top-right corner instead of taking layout space.
        Box(contentAlignment = Alignment.TopEnd) {
            preview()
            if (isLocked) {
                ProBadge(
                    Modifier
                        .padding(WordpadMetrics.journalAppearanceBadgeInset)
                        .semanticsLabel(stringResource(R.string.pro_locked)),
                )
            }
        }
        Spacer(Modifier.height(WordpadMetrics.journalMoodGlyphToNameGap))
        // One line with ellipsis keeps long localized labels from making a cell taller than the
        // others in its row.
        Text(
            text = label,
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = WordpadTypeTokens.ellipsis,
            style = WordpadTypeTokens.journalMoodName,
        )
    }
}

// ============================================================================
// Paper section — light surface with optional ruled / gridded underlay
// ============================================================================

@Composable
private fun PaperOption(
    key: String,
    labelRes: Int,
    choice: AppearanceChoice,
) {
    val colors = WordpadTokens.colors
    // If the state holds a key that none of this row's cells use, no cell in the row is
    // highlighted.
    val selected = key == choice.selected
    // The locked state only changes the badge. The cell still takes taps, and choice.onClick sends
    // rejected keys to the paywall.
    val isLocked = choice.isLocked(key)
    val label = stringResource(labelRes)
    OptionCell(
        selected = selected,
        isLocked = isLocked,
        label = label,
        onClick = { choice.onClick(key) },
        preview = {
            // Ruled (horizontal) / grid (both axes) lines over the
            // paper background.
            val lineColor = colors.divider
            Canvas(
                Modifier
                    .fillMaxWidth()
                    .height(PREVIEW_HEIGHT)
                    .clip(RoundedCornerShape(6.dp))
                    .background(colors.journalPaperMid),
            ) {
                // The line spacing is fixed in dp, so the pattern density stays the same on every
                // screen density. Example: a 40dp-tall preview gets horizontal lines at 8, 16, 24
                // and 32dp, and no line at 40 because the loop requires y < height.
                val stepPx = 8.dp.toPx()
                // GRID reuses the horizontal pass from LINED and then adds vertical lines below. A
                // CLEAN key skips both passes and shows only the background.
                if (key == PAPER_LINED || key == PAPER_GRID) {
                    var y = stepPx
                    // Starting at one step rather than at 0 means no line is drawn on the top or
                    // left edge of the swatch.
                    while (y < size.height) {
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = 1f,
                        )
                        y += stepPx
                    }
                }
                if (key == PAPER_GRID) {
                    var x = stepPx
                    // The number of vertical lines depends on the cell's actual width after
                    // padding. It is not fixed, because the preview uses fillMaxWidth.
                    while (x < size.width) {
                        drawLine(
                            color = lineColor,
                            start = Offset(x, 0f),
                            end = Offset(x, size.height),
                            strokeWidth = 1f,
                        )
                        x += stepPx
                    }
                }
            }
        },
    )
}

// ============================================================================
// Font section — "Aa" sample in each family
// ============================================================================

@Composable
private fun FontOption(
    key: String,
    fontRes: Int,
    choice: AppearanceChoice,
) {
    val colors = WordpadTokens.colors
    val selected = key == choice.selected
    val isLocked = choice.isLocked(key)
    // The label is the key in title case, e.g. "POPPINS" becomes "poppins" and then "Poppins". The
    // label therefore comes from the key and not from a string resource.
    val label = key.lowercase().replaceFirstChar { it.uppercase() }
    OptionCell(
        selected = selected,
        isLocked = isLocked,
        label = label,
        onClick = { choice.onClick(key) },
        preview = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(PREVIEW_HEIGHT),
                contentAlignment = Alignment.Center,
            ) {
                // Only the font family changes from the shared glyph style, so the "Aa" samples
                // differ only in typeface.
                Text(
                    text = "Aa",
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.journalMoodGlyphLarge.copy(
                        fontFamily = FontFamily(Font(fontRes)),
                    ),
                )
            }
        },
    )
}

// ============================================================================
// Accent section — labelled color swatches
// ============================================================================

@Composable
private fun AccentOption(
    key: String,
    labelRes: Int,
    choice: AppearanceChoice,
) {
    val colors = WordpadTokens.colors
    val selected = key == choice.selected
    val isLocked = choice.isLocked(key)
    val label = stringResource(labelRes)
    OptionCell(
        selected = selected,
        isLocked = isLocked,
        label = label,
        onClick = { choice.onClick(key) },
        preview = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(PREVIEW_HEIGHT),
                contentAlignment = Alignment.Center,
            ) {
                // The swatch is a circle centered in a full-width preview box, so it lines up with
                // the previews of the other rows.
                Box(
                    Modifier
                        .size(SWATCH)
                        .clip(CircleShape)
                        .background(accentColor(key, colors)),
                )
            }
        },
    )
}

// ============================================================================
// Decoration section — small glyph drawn on a paper sample
// ============================================================================

@Composable
private fun DecorationOption(
    key: String,
    labelRes: Int,
    choice: AppearanceChoice,
) {
    val colors = WordpadTokens.colors
    val selected = key == choice.selected
    val isLocked = choice.isLocked(key)
    val label = stringResource(labelRes)
    OptionCell(
        selected = selected,
        isLocked = isLocked,
        label = label,
        onClick = { choice.onClick(key) },
        preview = {
            Canvas(
                Modifier
                    .fillMaxWidth()
                    .height(PREVIEW_HEIGHT)
                    .clip(RoundedCornerShape(6.dp))
                    .background(colors.journalPaperMid),
            ) {
                // Decoration previews use fractions of the canvas size, so they scale with the
                // cell's width.
                when (key) {
                    "BOTANICAL" -> drawBotanicalPreview(colors.journalDecoration)
                    "STARS" -> {
                        // Each pair is an x and y fraction. On a 60×40px canvas, for example, the
                        // dots land at (15,24), (30,12) and (45,22), forming a small uneven arc.
                        val pts = listOf(0.25f to 0.6f, 0.5f to 0.3f, 0.75f to 0.55f)
                        for ((xf, yf) in pts) {
                            drawCircle(
                                color = colors.journalDecorationLine,
                                radius = 2.5.dp.toPx(),
                                center = Offset(size.width * xf, size.height * yf),
                            )
                        }
                    }
                    "TAPE" -> {
                        // The strip spans 15% to 85% of the width and 38% to 62% of the height, so
                        // it is centered horizontally and vertically. With size.width = 60, for
                        // example, it starts at x = 9 and is 42 wide.
                        drawRect(
                            color = colors.journalDecoration,
                            topLeft = Offset(size.width * 0.15f, size.height * 0.38f),
                            size = Size(size.width * 0.7f, size.height * 0.24f),
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws a single leaf whose tip sits near the top right at (0.74, 0.24) of the canvas and whose
 * base sits lower left at (0.24, 0.80).
 */
private fun DrawScope.drawBotanicalPreview(color: Color) {
    val path = Path()
    path.moveTo(size.width * 0.74f, size.height * 0.24f)
    // The first curve goes from the tip down to the base, with control points pulling it toward
    // the upper left.
    path.cubicTo(
        size.width * 0.44f, size.height * 0.30f,
        size.width * 0.26f, size.height * 0.52f,
        size.width * 0.24f, size.height * 0.80f,
    )
    // The second curve returns from the base to the tip with control points on the lower-right
    // side. The two curves bulge apart and enclose the leaf's body.
    path.cubicTo(
        size.width * 0.56f, size.height * 0.76f,
        size.width * 0.72f, size.height * 0.54f,
        size.width * 0.74f, size.height * 0.24f,
    )
    path.close()
    // drawPath uses its default fill style here, so the closed outline is painted as a solid leaf
    // in the given color.
    drawPath(path, color)
}
