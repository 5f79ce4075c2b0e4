package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

// This part of the creation sheet screen holds the sheet header, with its handle,
// optional back action, title and close action, and the circular action button it uses.
@Composable
private fun SheetHeader(
    title: String?,
    showBack: Boolean,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.createSheetPaddingHorizontal,
                top = WordpadMetrics.sheetPaddingTop,
                end = WordpadMetrics.createSheetPaddingHorizontal,
                bottom = 0.dp,
            ),
    ) {
        // Drag handle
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
            if (showBack) {
                CircleAction(
                    icon = WordpadIcons.chevronLeft,
                    label = stringResource(R.string.back),
                    onClick = onBack,
                )
                // This gap exists only beside the back action, so without it the title or spacer
                // starts right at the padding edge.
                Spacer(Modifier.width(WordpadMetrics.sheetRowGap))
            }
            // With no title, this weighted spacer takes the free width so the close action still
            // sits at the far end of the row.
            if (title == null) {
                Spacer(Modifier.weight(1f))
            } else {
                // Weight 1 gives the title only the width left after the actions. One line with
                // ellipsis keeps a long title from pushing the close action out of the row.
                Text(
                    text = title,
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.sheetTitle,
                    maxLines = 1,
                    overflow = WordpadTypeTokens.ellipsis,
                    modifier = Modifier.weight(1f),
                )
            }
            // Close is always shown, whatever showBack and title are.
            CircleAction(
                icon = WordpadIcons.close,
                label = stringResource(R.string.close),
                onClick = onDismiss,
            )
        }
    }
}

/**
 * Both back and close use this, so they share the sheetClose size and colours.
 */
@Composable
private fun CircleAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .size(WordpadMetrics.sheetCloseSize)
            .clip(CircleShape)
            .background(colors.iconButtonBg)
            .wordpadClickable(onClick)
            .semanticsLabel(label),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = colors.iconAction,
            modifier = Modifier.size(WordpadMetrics.sheetCloseIcon),
        )
    }
}
