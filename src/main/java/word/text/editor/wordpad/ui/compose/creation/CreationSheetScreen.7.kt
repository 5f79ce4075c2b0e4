package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

@Suppress("LongParameterList", "LongMethod")
@Composable
private fun NewFolderTile(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    val tileShape = RoundedCornerShape(WordpadMetrics.createTileRadius)
    // Clip comes before background so the fill takes the rounded corners, and the border reuses
    // the same shape so its outline lines up with the clipped edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.createRowTopGap)
            .clip(tileShape)
            .background(colors.cardSurface)
            .border(WordpadMetrics.dividerThickness, colors.cardBorder, tileShape)
    ) {
        // The tile holds a single row, so the divider is turned off; the tile's border already
        // separates it.
        SheetRow(
            icon = WordpadIcons.folderNew,
            label = stringResource(R.string.creation_new_folder),
            tint = colors.tintNeutral,
            ink = colors.inkNeutral,
            tag = "create_new_folder",
            onClick = onClick,
            showDivider = false,
            verticalPadding = WordpadMetrics.createRowPaddingVertical
        )
    }
}

@Suppress("LongParameterList")
@Composable
private fun CaptureRow(
    icon: ImageVector,
    labelRes: Int,
    tint: Color,
    ink: Color,
    tag: String,
    onClick: () -> Unit,
    showDivider: Boolean = true
) {
    // Resolves the label from a resource and fixes the vertical padding. The divider stays on
    // unless a caller turns it off.
    SheetRow(
        icon = icon,
        label = stringResource(labelRes),
        tint = tint,
        ink = ink,
        tag = tag,
        onClick = onClick,
        showDivider = showDivider,
        verticalPadding = WordpadMetrics.createRowPaddingVertical
    )
}
