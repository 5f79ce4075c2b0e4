/*
 * Shows an exit confirmation as a full-screen Compose overlay whose taps on the dimmed area, and
 * the Cancel pill, both call onDismiss, while only the Quit pill calls onQuit. ExitDialogOverlay
 * asks the ExitAdController once whether an ad exists and, outside landscape, composes ExitAdSlot
 * above the text. ExitAdSlot hosts a FrameLayout through AndroidView, handing it to the controller
 * with Attach and calling Attach(null) when the view is released. ExitPill draws both buttons from
 * the same shape and metrics, differing only in fill, ink and optional border.
 */
package word.text.editor.wordpad.ui.compose.shell

import android.content.res.Configuration
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.ExitAdController
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Exit confirmation sheet over a dimmed scrim. From the top down: the ad
 * slot (only when an ad is available and not in landscape), the title +
 * subtitle, and the Cancel + Quit buttons. Tapping the scrim dismisses.
 */
@Composable
fun ExitDialogOverlay(
    adController: ExitAdController,
    onQuit: () -> Unit,
    onDismiss: () -> Unit
) {
    val colors = WordpadTokens.colors
    // With no keys, remember calls HasAd only on the first composition, so the slot is not added
    // or removed if ad availability changes while the overlay stays composed.
    val hasAd = remember { adController.HasAd() }
    // Reading LocalConfiguration makes this recompose on rotation, so the slot can appear or
    // vanish with orientation even though hasAd stays fixed.
    val orientation = LocalConfiguration.current.orientation

    // The background comes before the clickable, so the whole dimmed area is a tap target, and the
    // test tag covers the full overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.legacyDialogScrim)
            .wordpadClickable(onClick = onDismiss)
            .testTag(TAG_EXIT_DIALOG),
        contentAlignment = Alignment.Center
    ) {
        // Insets are applied before clip, so the rounded surface sits inside the system bars. Clip
        // precedes background, so the surface colour follows the corners. The bottom padding lies
        // inside the empty clickable, so taps there are also swallowed.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .statusBarsPadding()
                .navigationBarsPadding()
                .clip(RoundedCornerShape(WordpadMetrics.exitDialogRadius))
                .background(colors.legacyDialogSurface)
                .wordpadClickable(onClick = {}) // swallow taps: only the scrim dismisses
                .padding(bottom = WordpadMetrics.exitDialogPaddingBottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both must hold: with hasAd true and landscape, no slot is drawn and the title
            // becomes the top item, while portrait or an undefined orientation shows the ad.
            if (hasAd && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ExitAdSlot(adController)
            }
            // The two padding calls stack, so the title's top offset is exitDialogTitleMarginTop
            // plus exitDialogTitlePaddingTop, with horizontal margins only from the first call.
            Text(
                text = stringResource(R.string.exit_dialog_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = WordpadMetrics.exitDialogTextMarginHorizontal,
                        top = WordpadMetrics.exitDialogTitleMarginTop,
                        end = WordpadMetrics.exitDialogTextMarginHorizontal
                    )
                    .padding(
                        top = WordpadMetrics.exitDialogTitlePaddingTop,
                        bottom = WordpadMetrics.exitDialogTitlePaddingBottom
                    ),
                color = colors.textPrimary,
                style = WordpadTypeTokens.exitDialogTitle
            )
            Text(
                text = stringResource(R.string.exit_dialog_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = WordpadMetrics.exitDialogTextMarginHorizontal)
                    .padding(
                        top = WordpadMetrics.exitDialogSubtitlePaddingTop,
                        bottom = WordpadMetrics.exitDialogSubtitlePaddingBottom
                    ),
                color = colors.legacyDialogSubtitleInk,
                style = WordpadTypeTokens.exitDialogSubtitle
            )
            // spacedBy with Alignment.End packs the pills against the row's end with a fixed gap;
            // because Cancel is emitted first, Quit ends up rightmost, inset by
            // exitDialogButtonRowMarginEnd.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = WordpadMetrics.exitDialogButtonRowMarginTop,
                        end = WordpadMetrics.exitDialogButtonRowMarginEnd
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    WordpadMetrics.exitDialogButtonGap,
                    Alignment.End
                ),
                verticalAlignment = Alignment.Top
            ) {
                // Shares onDismiss with the scrim, so cancelling and tapping outside behave
                // identically.
                ExitPill(
                    label = stringResource(R.string.exit_dialog_cancel),
                    fill = Color.Transparent,
                    ink = colors.exitCancelInk,
                    borderInk = colors.exitCancelInk,
                    onClick = onDismiss,
                    modifier = Modifier.testTag(TAG_EXIT_CANCEL)
                )
                // A null borderInk makes ExitPill skip the border, giving a solid filled pill.
                ExitPill(
                    label = stringResource(R.string.exit_dialog_quit),
                    fill = colors.exitQuitFill,
                    ink = colors.onExitQuit,
                    borderInk = null,
                    onClick = onQuit,
                    modifier = Modifier.testTag(TAG_EXIT_QUIT)
                )
            }
        }
    }
}

@Composable
private fun ExitAdSlot(adController: ExitAdController) {
    val colors = WordpadTokens.colors
    // Top corners use exitDialogRadius so the ad sits inside the dialog's
    // rounded clip; the slot gets its own tinted background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = WordpadMetrics.exitDialogRadius,
                    topEnd = WordpadMetrics.exitDialogRadius
                )
            )
            .background(colors.exitAdTint)
            .padding(WordpadMetrics.exitDialogAdPadding)
            .testTag(TAG_EXIT_AD),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory builds the FrameLayout and passes it to Attach before returning it.
        // onRelease runs when the view leaves composition, for example after rotating to landscape
        // or closing the overlay, and calls Attach(null).
        AndroidView(
            factory = { context ->
                FrameLayout(context).also(adController::Attach)
            },
            modifier = Modifier.fillMaxWidth(),
            onRelease = { adController.Attach(null) }
        )
    }
}

/**
 * Modifier order is clip, fill, optional border, click, then inner padding, so the padded label
 * area is part of the tap target and the ripple stays within the rounded shape.
 */
@Composable
private fun ExitPill(
    label: String,
    fill: Color,
    ink: Color,
    borderInk: Color?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same shape feeds both clip and border, so the outline follows the clipped corners
    // exactly.
    val shape = RoundedCornerShape(WordpadMetrics.exitDialogButtonRadius)
    Box(
        modifier = modifier
            .clip(shape)
            .background(fill)
            .then(
                if (borderInk != null) {
                    // Wrapping the choice in then keeps one modifier chain, and the else branch
                    // adds nothing.
                    Modifier.border(WordpadMetrics.exitDialogCancelBorder, borderInk, shape)
                } else {
                    Modifier
                }
            )
            .wordpadClickable(onClick = onClick)
            .padding(
                horizontal = WordpadMetrics.exitDialogButtonPaddingHorizontal,
                vertical = WordpadMetrics.exitDialogButtonPaddingVertical
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = ink,
            style = WordpadTypeTokens.exitDialogButton
        )
    }
}

/** TAG_EXIT_DIALOG / TAG_EXIT_AD / TAG_EXIT_CANCEL / TAG_EXIT_QUIT — test hooks. */
const val TAG_EXIT_DIALOG = "exit_dialog"
/**
 * This tag sits on ExitAdSlot's outer Box, so a test finding it sees the tinted, padded container
 * rather than the hosted FrameLayout alone.
 */
const val TAG_EXIT_AD = "exit_dialog_ad"
const val TAG_EXIT_CANCEL = "exit_dialog_cancel"
const val TAG_EXIT_QUIT = "exit_dialog_quit"
