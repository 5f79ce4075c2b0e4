/*
 * Draws a modal prompt: a full-screen scrim that dismisses on tap, with a centered, rounded,
 * scrollable card on top. LegacyDialogSurface supplies the scrim and card, and WordpadPromptDialog
 * fills the card with a title and a right-aligned cancel/confirm row. Both buttons come from
 * PromptButton. Colors, sizes and text styles all come from the Wordpad theme tokens.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Hosts any dialog body. A tap on the scrim calls onDismiss, while the card content is laid out
 * top-to-bottom and scrolls when it is taller than the space left.
 */
@Composable
fun LegacyDialogSurface(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.legacyDialogScrim)
            .wordpadClickable(onClick = onDismiss),
    ) {
        // The system-bar and keyboard padding is on this inner box, not the scrim, so the scrim
        // still covers the whole screen. The card is centered only in the area left clear of the
        // status bar, navigation bar and IME.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center,
        ) {
            // The caller's modifier is applied after the width fraction and before the clip, so it
            // adjusts the card itself. Clip comes before background so the surface color gets
            // rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth(WordpadMetrics.LegacyDialogWidthFraction)
                    .then(modifier)
                    .clip(RoundedCornerShape(WordpadMetrics.legacyDialogRadius))
                    .background(colors.legacyDialogSurface)
                    // Swallows taps so they don't reach the dismissing scrim
                    .wordpadClickable(onClick = {})
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        }
    }
}

@Composable
fun WordpadPromptDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    LegacyDialogSurface(onDismiss = onDismiss) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = WordpadMetrics.promptDialogTitleMargin,
                    top = WordpadMetrics.promptDialogTitleMarginTop,
                    end = WordpadMetrics.promptDialogTitleMargin,
                )
                .padding(all = WordpadMetrics.promptDialogTitlePadding),
            color = colors.textPrimary,
            style = WordpadTypeTokens.promptDialogTitle,
        )
        // The top padding adds the title's bottom margin to the button margin because the title
        // Text applies no bottom margin of its own.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = WordpadMetrics.promptDialogTitleMarginBottom + WordpadMetrics.promptDialogButtonMarginTop,
                    end = WordpadMetrics.promptDialogButtonMarginEnd,
                    bottom = WordpadMetrics.promptDialogPaddingBottom,
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PromptButton(
                label = stringResource(R.string.cancel),
                onClick = onDismiss,
                modifier = Modifier.padding(end = WordpadMetrics.promptDialogButtonGap),
            )
            // Confirm runs onConfirm and then onDismiss, so the caller's confirm handler does not
            // need to close the dialog itself.
            PromptButton(
                label = stringResource(R.string.prompt_confirm),
                onClick = {
                    onConfirm()
                    onDismiss()
                },
            )
        }
    }
}

/**
 * Shows the label in uppercase as tappable text. The caller's modifier comes first, so a gap
 * passed in sits outside the region wordpadClickable wraps, while the button padding sits inside
 * it and enlarges the tap area.
 */
@Composable
private fun PromptButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = label.uppercase(),
        modifier = modifier
            .wordpadClickable(onClick = onClick)
            .padding(all = WordpadMetrics.promptDialogButtonPadding),
        color = WordpadTokens.colors.promptActionInk,
        style = WordpadTypeTokens.promptDialogButton,
    )
}
