/*
 * Builds a full-screen modal dialog layer and the parts placed inside it: a message line,
 * right-aligned button rows and outlined text fields. WordpadDialog draws a scrim over the screen,
 * centers a rounded card that shows the title and then the caller's content, and can place an ad
 * slot below the card. When showAd is true, an ad controller is remembered per context. Its Load
 * runs when the dialog enters composition and its Destroy when it leaves, and the slot is composed
 * only while the controller reports it visible. The button helpers share one DialogButton. Colors,
 * sizes and text styles come from WordpadTokens, WordpadMetrics and WordpadTypeTokens.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.service.WordpadDialogAdController
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

@Composable
internal fun WordpadDialog(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    showAd: Boolean = true,
    scrollable: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable () -> Unit
) {
    val colors = WordpadTokens.colors
    val context = LocalContext.current
    // Keyed on context, so the same controller survives recomposition and is only rebuilt if the
    // context changes; with showAd false no controller exists and nothing is loaded.
    val adController = if (showAd) remember(context) { WordpadDialogAdController(context) } else null
    // Comparing with true folds the null controller into false, so adVisible is false whenever
    // showAd is false.
    val adVisible = adController?.IsSlotVisible() == true
    if (adController != null) {
        // Keyed on the controller instance: Load runs once per instance, and Destroy runs when the
        // dialog leaves composition or the instance is replaced.
        DisposableEffect(adController) {
            adController.Load()
            onDispose { adController.Destroy() }
        }
    }
    // Taps on the scrim call onDismiss only when dismissOnClickOutside is true; otherwise they are
    // absorbed and do nothing.
    Box(
        modifier
            .fillMaxSize()
            .background(colors.scrim)
            .wordpadClickable(onClick = { if (dismissOnClickOutside) onDismiss() })
    ) {
        // Clear every system inset (status bar, navigation bar, IME)
        // so the card stays centered in the visible area. IME padding
        // shifts the card up when a field is focused.
        Box(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            // The outer column carries the side margin, so the card and the ad slot below it share
            // the same width.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = WordpadMetrics.dialogMargin)
            ) {
                // Clip comes before background to round the fill. The no-op click keeps taps
                // inside the card from reaching the scrim's dismiss handler. verticalScroll sits
                // before padding, so the padding scrolls with the content; with scrollable false,
                // content taller than the screen is cut off.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(WordpadMetrics.dialogRadius))
                        .background(colors.sheetSurface)
                        .wordpadClickable(onClick = { /* swallow taps inside the card */ })
                        .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                        .padding(WordpadMetrics.dialogPadding)
                ) {
                    Text(title, color = colors.textPrimary, style = WordpadTypeTokens.dialogTitle)
                    Spacer(Modifier.height(WordpadMetrics.dialogTitleBottomGap))
                    content()
                }
                if (adVisible) {
                    Spacer(Modifier.height(WordpadMetrics.exportSheetAdGap))
                    // adVisible can only be true when adController is non-null, so this check does
                    // not fail here.
                    WordpadDialogAdSlot(requireNotNull(adController))
                }
            }
        }
    }
}

/**
 * Hosts a platform FrameLayout that the factory hands to the controller through Attach; onRelease
 * calls Attach(null) so the controller lets go of the view when the slot leaves the screen.
 */
@Composable
private fun WordpadDialogAdSlot(controller: WordpadDialogAdController) {
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(WordpadMetrics.exportSheetAdRadius))
            .background(WordpadTokens.colors.exportSheetTile)
            .padding(WordpadMetrics.exportSheetAdPadding)
    ) {
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { context ->
                android.widget.FrameLayout(context).also(controller::Attach)
            },
            modifier = Modifier.fillMaxWidth(),
            onRelease = { controller.Attach(null) }
        )
    }
}

@Composable
// Secondary text shown below the dialog title.
internal fun WordpadDialogMessage(text: String) {
    Text(
        text,
        modifier = Modifier.padding(bottom = WordpadMetrics.dialogMessageBottomGap),
        color = WordpadTokens.colors.textSecondary,
        style = WordpadTypeTokens.dialogMessage
    )
}

/**
 * Takes a string resource id and shows one filled brand-colored button, pushed to the row's end.
 */
@Composable
internal fun WordpadDialogDismiss(label: Int, onDismiss: () -> Unit) {
    val colors = WordpadTokens.colors
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.dialogButtonRowTopGap),
        horizontalArrangement = Arrangement.spacedBy(
            WordpadMetrics.dialogButtonGap,
            Alignment.End
        ),
        verticalAlignment = Alignment.Top
    ) {
        DialogButton(stringResource(label), colors.brand, colors.onBrand, onDismiss)
    }
}

/**
 * Dismiss is drawn transparent with secondary text and comes first. Arrangement.spacedBy with
 * Alignment.End packs both buttons against the right edge with a fixed gap between them.
 */
@Composable
internal fun WordpadDialogButtons(
    dismissLabel: Int,
    confirmLabel: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    // A disabled confirm is greyed out and ignores taps.
    confirmEnabled: Boolean = true,
    tone: WordpadDialogTone = WordpadDialogTone.Brand
) {
    val colors = WordpadTokens.colors
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.dialogButtonRowTopGap),
        horizontalArrangement = Arrangement.spacedBy(
            WordpadMetrics.dialogButtonGap,
            Alignment.End
        ),
        verticalAlignment = Alignment.Top
    ) {
        DialogButton(stringResource(dismissLabel), Color.Transparent, colors.textSecondary, onDismiss)
        // A disabled state overrides the tone: with confirmEnabled false and tone Destructive, the
        // button gets surfaceTile and textTertiary, not danger.
        val (background, ink) = if (!confirmEnabled) {
            colors.surfaceTile to colors.textTertiary
        } else when (tone) {
            WordpadDialogTone.Destructive -> colors.danger to colors.onBrand
            WordpadDialogTone.Restorative -> colors.restore to colors.onBrand
            WordpadDialogTone.Brand -> colors.brand to colors.onBrand
        }
        DialogButton(stringResource(confirmLabel), background, ink) {
            // The disabled button still receives the tap; this guard is what drops it.
            if (confirmEnabled) onConfirm()
        }
    }
}

/**
 * heightIn sets only a minimum, so a label that wraps can make the button taller. The width fits
 * the label plus its horizontal padding. Clip comes before background so the fill takes the
 * rounded shape.
 */
@Composable
private fun DialogButton(label: String, background: Color, ink: Color, onClick: () -> Unit) {
    Box(
        Modifier
            .heightIn(min = WordpadMetrics.dialogButtonHeight)
            .clip(RoundedCornerShape(WordpadMetrics.dialogButtonRadius))
            .background(background)
            .wordpadClickable(onClick = onClick)
            .padding(horizontal = WordpadMetrics.dialogButtonPaddingHorizontal),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = ink, style = WordpadTypeTokens.dialogButton)
    }
}

@Composable
// Label-less outlined field: the placeholder stands in for the name of what
// is being entered. [modifier] is applied before the field's own sizing.
internal fun WordpadDialogField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: Int,
    modifier: Modifier = Modifier
) {
    val colors = WordpadTokens.colors
    // The caller's modifier comes first, so the full width and fixed height below are added after
    // it. The border reuses the clip's shape so the outline follows the rounded corners.
    Box(
        modifier
            .fillMaxWidth()
            .height(WordpadMetrics.dialogFieldHeight)
            .clip(RoundedCornerShape(WordpadMetrics.dialogFieldRadius))
            .border(
                WordpadMetrics.dividerThickness,
                colors.fieldBorder,
                RoundedCornerShape(WordpadMetrics.dialogFieldRadius)
            )
            .padding(horizontal = WordpadMetrics.dialogFieldPaddingHorizontal),
        contentAlignment = Alignment.CenterStart
    ) {
        WordpadTextField(value, onValueChange, stringResource(placeholder))
    }
}

@Composable
// Shared dialog text field: a placeholder shown while the value is empty,
// layered under a single-line BasicTextField.
internal fun WordpadTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier
) {
    val colors = WordpadTokens.colors
    Box(modifier, contentAlignment = Alignment.CenterStart) {
        // Declared before the text field, so it sits underneath it. It shares the value's style so
        // the placeholder and the typed text line up, and it disappears once the first character
        // is entered.
        if (value.isEmpty()) {
            Text(
                placeholder,
                color = colors.textTertiary,
                style = WordpadTypeTokens.dialogFieldValue
            )
        }
        // The field fills the row so that a tap anywhere across the box lands on it. singleLine
        // keeps the input on one horizontally scrolling line, and the cursor uses the brand color.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = WordpadTypeTokens.dialogFieldValue.copy(color = colors.textPrimary),
            singleLine = true,
            cursorBrush = SolidColor(colors.brand)
        )
    }
}
