/*
 * Presents the editor's text colour choice as a dialog with two swatch grids from
 * EditorColorPalette. The free grid always reports a pick. The premium grid reports a pick only
 * when the premium check passes, and otherwise calls onPaywall. ColorSwatches draws each grid,
 * checks the swatch equal to the selected colour and tags every swatch for UI tests. The dialog
 * never closes itself; each callback only reports, and the caller decides.
 */
package word.text.editor.wordpad.ui.compose.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.editor.EditorColorPalette
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogDismiss
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Test tag set on the dialog itself.
 */
const val TAG_EDITOR_COLOR_DIALOG = "editor_color_dialog"

/** Test tag of a swatch: "editor_color_3" for the fourth free preset, "editor_color_premium_0" for the first premium one. */
fun editorColorTag(index: Int, premium: Boolean): String =
    if (premium) "editor_color_premium_$index" else "editor_color_$index"

/**
 * The text colour picker of [EditorColorPalette]: the ten presets for everyone, then the premium
 * presets, which carry a crown and open the paywall ([onPaywall]) while premium is not active.
 */
@Composable
internal fun EditorTextColorDialog(
    selected: Int,
    onPick: (Int) -> Unit,
    onPaywall: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Both palettes are fetched once per context and kept across recompositions by remember.
    val presets = remember(context) { EditorColorPalette.Presets(context) }
    val premiumPresets = remember(context) { EditorColorPalette.PremiumPresets(context) }
    // This one value drives both the crowns on the premium grid and where a premium tap goes.
    val isPro = proGate(PremiumFeatures::IsActive)
    WordpadDialog(
        title = stringResource(R.string.editor_tool_text_color),
        onDismiss = onDismiss,
        modifier = Modifier.testTag(TAG_EDITOR_COLOR_DIALOG),
        showAd = false,
    ) {
        // Free swatches are never locked, and a tap always reaches onPick.
        ColorSwatches(presets, selected, premium = false, locked = false) { onPick(it) }
        Text(
            text = stringResource(R.string.member_feature_color_title),
            style = WordpadTypeTokens.sheetSectionLabel,
            color = WordpadTokens.colors.textSecondary,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
        // locked only adds the crowns. The click handler tests isPro itself, so a tap on a locked
        // swatch calls onPaywall instead of onPick.
        ColorSwatches(premiumPresets, selected, premium = true, locked = !isPro) { color ->
            if (isPro) onPick(color) else onPaywall()
        }
        WordpadDialogDismiss(R.string.cancel, onDismiss)
    }
}

/**
 * Lays the colours out as 36dp circles in a wrapping row. The index is the colour's position
 * within its own array, so tag numbering starts again at 0 for the premium grid.
 */
@Composable
private fun ColorSwatches(
    colors: IntArray,
    selected: Int,
    premium: Boolean,
    locked: Boolean,
    onClick: (Int) -> Unit,
) {
    val palette = WordpadTokens.colors
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        colors.forEachIndexed { index, argb ->
            val swatch = Color(argb)
            Box(contentAlignment = Alignment.TopEnd) {
                // The accessibility label is the colour's RGB in hex; the mask drops alpha, so
                // 0xFF3366CC reads "#3366CC".
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(swatch)
                        .border(1.dp, palette.divider, CircleShape)
                        .wordpadClickable(onClick = { onClick(argb) })
                        .semanticsLabel(String.format("#%06X", argb and 0xFFFFFF))
                        .testTag(editorColorTag(index, premium)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Matching uses the exact ARGB value. A selected colour that is in neither
                    // array shows no check, and one present in both grids is checked in both.
                    if (argb == selected) {
                        // The check is black on light swatches (luminance above 0.5) and white on
                        // dark ones, e.g. black on white and white on black.
                        Icon(
                            imageVector = WordpadIcons.check,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (swatch.luminance() > 0.5f) Color.Black else Color.White,
                        )
                    }
                }
                // The crown is drawn in the top-end corner of the outer box, over the swatch's
                // edge.
                if (locked) ProCrown(size = 14.dp)
            }
        }
    }
}
