/*
 * Builds the player's bottom sheet frame: PlayerSheet passes dismissal to WordpadBottomSheet,
 * places the caller's content in a full-width column with rounded top corners, the sheet surface
 * color and navigation-bar insets, and draws a centered handle above that content.
 * playerSheetPadding gives callers a matching horizontal inset with no vertical padding.
 */
package word.text.editor.wordpad.ui.compose.tts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * Bottom sheet with a top-rounded surface and a drag handle above the content.
 */
@Composable
fun PlayerSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = WordpadTokens.colors
    // onDismiss goes straight to WordpadBottomSheet; PlayerSheet never calls it itself.
    WordpadBottomSheet(onDismiss) {
        // The clip comes before the background, so the surface color is painted only inside the
        // rounded top corners. navigationBarsPadding comes last, so the surface still reaches
        // under the navigation bar while the children sit above it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = WordpadMetrics.sheetRadius, topEnd = WordpadMetrics.sheetRadius))
                .background(colors.sheetSurface)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = dragModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(WordpadMetrics.playerSheetPaddingTop))
                // The handle centers itself with align even though both columns start-align their
                // children; CircleShape rounds its ends.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(WordpadMetrics.sheetHandleWidth)
                        .height(WordpadMetrics.sheetHandleHeight)
                        .clip(CircleShape)
                        .background(colors.sheetHandle),
                )
                Spacer(Modifier.height(WordpadMetrics.sheetHandleBottomGap))
            }
            // Caller content goes below the handle group and is start-aligned.
            content()
        }
    }
}

fun Modifier.playerSheetPadding(): Modifier = padding(
    horizontal = WordpadMetrics.playerSheetPaddingHorizontal,
    vertical = 0.dp,
)
