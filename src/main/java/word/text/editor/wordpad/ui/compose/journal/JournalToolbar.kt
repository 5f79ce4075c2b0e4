/*
 * Builds the journal editor's floating formatting toolbar: a rounded, shadowed row pinned above
 * the keyboard or navigation bar, holding seven equal-width tool cells. The caller supplies the
 * current formatting set, and each cell derives its highlighted state from it. The bold, italic,
 * bullet and quote cells call the editor directly, first focusing it and then applying the format.
 * The text style, image and appearance cells only forward their clicks to caller callbacks. The
 * three private cell builders share toolSlot, so every cell gets the same weight, height and clip.
 */
package word.text.editor.wordpad.ui.compose.journal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Test tag for the whole toolbar row; UI tests use it to find the panel.
 */
const val TAG_JOURNAL_TOOLBAR = "journal_toolbar"
/**
 * Test tag for the text style cell only; the other cells carry no test tag.
 */
const val TAG_JOURNAL_TEXT_STYLE = "journal_text_style"

/**
 * Contextual formatting toolbar above the IME. Emits the Text style / Bold / Italic /
 * Bullets / Quote / Image / Appearance actions.
 *
 * A floating rounded panel (toolbar fill + border + shadow), inset from the edges and
 * kept above the IME and navigation-bar insets. All tools share one equal-weight slot each.
 */
@Composable
fun JournalToolbar(
    editor: RichEditor?,
    activeFormatting: Set<RichEditor.Type>,
    accent: Color,
    onTextStyle: () -> Unit,
    onImage: () -> Unit,
    onAppearance: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme colors are read once here and shared by the panel chrome and the image tint below;
    // each cell builder reads its own copy.
    val colors = WordpadTokens.colors
    // Modifier order sets the look: the outer padding comes first, so the shadow, fill and border
    // start inside it. The shadow comes before the clip so it can draw outside the rounded shape.
    // The fixed height comes after the outer padding, so the total height is that padding plus
    // journalToolbarHeight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Sit above whichever is larger: the IME or the navigation bar.
            .windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars))
            .padding(
                start = WordpadMetrics.journalToolbarInsetHorizontal,
                end = WordpadMetrics.journalToolbarInsetHorizontal,
                bottom = WordpadMetrics.journalToolbarInsetBottom,
            )
            .shadow(
                elevation = WordpadMetrics.journalToolbarShadowY,
                shape = RoundedCornerShape(WordpadMetrics.journalToolbarRadius),
                ambientColor = colors.journalToolbarShadow,
                spotColor = colors.journalToolbarShadow,
            )
            .clip(RoundedCornerShape(WordpadMetrics.journalToolbarRadius))
            .background(colors.journalToolbar)
            .border(
                width = WordpadMetrics.dividerThickness,
                color = colors.journalToolbarBorder,
                shape = RoundedCornerShape(WordpadMetrics.journalToolbarRadius),
            )
            .height(WordpadMetrics.journalToolbarHeight)
            // Inner inset; each cell is a rounded segment inside the full-width row.
            .padding(
                horizontal = WordpadMetrics.journalToolbarPaddingHorizontal,
                vertical = 0.dp,
            )
            .testTag(TAG_JOURNAL_TOOLBAR),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cell is highlighted when any heading level is active; for example {H2, BOLD}
        // highlights both this cell and the bold cell, while {BOLD} alone leaves this cell plain.
        TextStyleTool(
            selected = activeFormatting.any {
                it == RichEditor.Type.H1 || it == RichEditor.Type.H2 || it == RichEditor.Type.H3
            },
            onClick = onTextStyle,
        )
        // When editor is null, both safe calls are skipped and the tap does nothing visible;
        // otherwise the focus call always runs before the format toggle.
        LetterTool(
            letter = "B",
            label = stringResource(R.string.journal_format_bold),
            selected = activeFormatting.contains(RichEditor.Type.BOLD),
            accent = accent,
            bold = true,
            onClick = {
                editor?.focusEditorPreservingSelection()
                editor?.setBold()
            },
        )
        // Same focus-then-toggle order as bold, lit by ITALIC in the active set.
        LetterTool(
            letter = "I",
            label = stringResource(R.string.journal_format_italic),
            selected = activeFormatting.contains(RichEditor.Type.ITALIC),
            accent = accent,
            italic = true,
            onClick = {
                editor?.focusEditorPreservingSelection()
                editor?.setItalic()
            },
        )
        // Lit only by UNORDEREDLIST; other list types in the set do not highlight this cell.
        IconTool(
            icon = WordpadIcons.listLines,
            label = stringResource(R.string.journal_format_bullets),
            selected = activeFormatting.contains(RichEditor.Type.UNORDEREDLIST),
            accent = accent,
            onClick = {
                editor?.focusEditorPreservingSelection()
                editor?.setBullets()
            },
        )
        // Lit by BLOCKQUOTE; the tap focuses the editor, then calls setBlockquote.
        IconTool(
            icon = WordpadIcons.quoteMarks,
            label = stringResource(R.string.journal_format_quote),
            selected = activeFormatting.contains(RichEditor.Type.BLOCKQUOTE),
            accent = accent,
            onClick = {
                editor?.focusEditorPreservingSelection()
                editor?.setBlockquote()
            },
        )
        // The crown shows when proGate reports the image feature as not allowed, but the tap still
        // goes to onImage unchanged, so any gating on tap is left to that callback. The cell is
        // never selected, so its icon always uses the success tint.
        IconTool(
            icon = WordpadIcons.image,
            label = stringResource(R.string.journal_add_image),
            selected = false,
            accent = accent,
            tint = colors.success,
            isPaid = !proGate(PremiumFeatures::AllowsImageInsert),
            onClick = onImage,
        )
        // Never selected and given no tint, so the icon falls back to the default iconAction
        // color.
        IconTool(
            icon = WordpadIcons.palette,
            label = stringResource(R.string.journal_appearance),
            selected = false,
            accent = accent,
            onClick = onAppearance,
        )
    }
}

/**
 * Text style cell: a large "A", a small "a" and a down chevron in one row, with a background when
 * any heading is active.
 */
@Composable
private fun RowScope.TextStyleTool(
    selected: Boolean,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    Row(
        modifier = toolSlot()
            .background(if (selected) colors.segmentActive else Color.Transparent)
            .wordpadClickable(onClick)
            .semanticsLabel(stringResource(R.string.journal_text_style))
            .testTag(TAG_JOURNAL_TEXT_STYLE),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two letters use different type tokens, so together they show a large and a small
        // size.
        Text(
            text = "A",
            color = colors.textPrimary,
            style = WordpadTypeTokens.journalToolLabel,
        )
        Text(
            text = "a",
            color = colors.textPrimary,
            style = WordpadTypeTokens.journalToolLabelSmall,
        )
        // Small fixed gap between the letters and the chevron.
        Spacer(Modifier.width(2.dp))
        // Drawn in the muted icon color and never tinted with the accent, even when the cell is
        // selected.
        Icon(
            imageVector = WordpadIcons.chevronDown,
            contentDescription = null, // Decorative; the row carries the label.
            modifier = Modifier.size(WordpadMetrics.journalToolChevron),
            tint = colors.iconMuted,
        )
    }
}

/**
 * Single-letter cell for bold or italic; the letter is drawn in the style it stands for.
 */
@Composable
private fun RowScope.LetterTool(
    letter: String,
    label: String,
    selected: Boolean,
    accent: Color,
    bold: Boolean = false,
    italic: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // Background, click handling and label sit on the slot Box, so the whole cell reacts to taps,
    // not just the glyph.
    Box(
        modifier = toolSlot()
            .background(if (selected) colors.segmentActive else Color.Transparent)
            .wordpadClickable(onClick)
            .semanticsLabel(label),
        contentAlignment = Alignment.Center,
    ) {
        // A null weight or style in copy keeps whatever journalToolLabel already sets; the font
        // family is always replaced with Serif. The letter turns the accent color when selected.
        Text(
            text = letter,
            color = if (selected) accent else colors.textPrimary,
            style = WordpadTypeTokens.journalToolLabel.copy(
                fontWeight = if (bold) FontWeight.Bold else null,
                fontStyle = if (italic) FontStyle.Italic else null,
                fontFamily = FontFamily.Serif,
            ),
        )
    }
}

/**
 * Icon cell with optional tint override and an optional crown overlay.
 */
@Composable
private fun RowScope.IconTool(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    accent: Color,
    tint: Color? = null,
    isPaid: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    Box(
        modifier = toolSlot()
            .background(if (selected) colors.segmentActive else Color.Transparent)
            .wordpadClickable(onClick)
            .semanticsLabel(label),
        contentAlignment = Alignment.Center,
    ) {
        // Tint rule: selected gives accent; otherwise the given tint if it is not null, else
        // iconAction. For the image cell (never selected, tint success) this gives success.
        Icon(
            imageVector = icon,
            contentDescription = null, // Decorative; the slot carries the label.
            modifier = Modifier.size(WordpadMetrics.journalToolIcon),
            tint = if (selected) accent else tint ?: colors.iconAction,
        )
        // The crown is a second child of the Box, aligned to the top-end corner so it overlaps the
        // centered icon instead of pushing it aside.
        if (isPaid) {
            ProCrown(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    // Announces the locked state of the tool.
                    .semanticsLabel(stringResource(R.string.pro_locked)),
            )
        }
    }
}

/** One equal-weight, rounded journal toolbar cell; ripple clipped to its slot. */
private fun RowScope.toolSlot(): Modifier =
    Modifier
        .weight(1f)
        .height(WordpadMetrics.journalToolHeight)
        .clip(RoundedCornerShape(WordpadMetrics.journalToolRadius))
