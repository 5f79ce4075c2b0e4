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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.TintBadge
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

@Composable
private fun SheetRow(
    icon: ImageVector,
    title: String,
    tint: Color,
    ink: Color,
    tag: String,
    verticalPadding: Dp,
    onClick: () -> Unit,
    showDivider: Boolean = true,
) {
    val t = WordpadTokens.colors
    // Click handling and the test tag sit on the outer node, so the divider strip is part of the
    // tap target and tests that click the tag hit the whole row.
    val baseModifier = Modifier
        .fillMaxWidth()
        .wordpadClickable(onClick)
        .testTag(tag)
    Column(baseModifier) {
        // The divider is drawn above the row's content, not below it, so a row passing false has
        // no line on its top edge.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.dividerThickness)
                    .background(t.divider),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WordpadMetrics.createRowPaddingHorizontal, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TintBadge(
                icon = icon,
                tint = tint,
                ink = ink,
                sizeDp = WordpadMetrics.createRowBadge,
                radiusDp = WordpadMetrics.createRowBadgeRadius,
                iconSizeDp = WordpadMetrics.createRowBadgeIcon,
            )
            Spacer(Modifier.width(WordpadMetrics.createRowGap))
            // Weight 1 takes the leftover width so the chevron stays at the trailing edge, and one
            // line with ellipsis keeps a long title from pushing it out of view.
            Text(
                text = title,
                style = WordpadTypeTokens.captureRowLabel,
                color = t.textPrimary,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = WordpadTypeTokens.ellipsis,
            )
            // The chevron has no content description because the title text already labels the
            // row.
            Icon(
                WordpadIcons.chevronRight,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.captureChevron),
                tint = t.textTertiary,
            )
        }
    }
}

/** A small uppercase caption labelling a group of sheet rows. */
@Composable
private fun SectionLabel(
    labelRes: Int,
    top: Dp,
    bottom: Dp = WordpadMetrics.sheetSectionLabelBottomGap,
) {
    val t = WordpadTokens.colors
    // Kotlin's uppercase() ignores the device locale, so the caption is uppercased the same way in
    // every language.
    Text(
        text = stringResource(labelRes).uppercase(),
        style = WordpadTypeTokens.sheetSectionLabel,
        color = t.textSecondary,
        modifier = Modifier.padding(top = top, bottom = bottom),
    )
}

@Composable
private fun OcrPage(
    onCamera: () -> Unit,
    onGallery: () -> Unit,
) {
    val t = WordpadTokens.colors
    PageDescription(R.string.creation_ocr_description)
    // Both capture rows share the teal colours; only the icon, label, tag and callback tell them
    // apart.
    CaptureRow(
        icon = WordpadIcons.scanFrame,
        labelRes = R.string.creation_ocr_camera,
        tint = t.tintTeal,
        ink = t.inkTeal,
        testTag = "ocr_camera",
        onClick = onCamera,
    )
    CaptureRow(
        icon = WordpadIcons.bookmark,
        labelRes = R.string.creation_ocr_gallery,
        tint = t.tintTeal,
        ink = t.inkTeal,
        testTag = "ocr_gallery",
        onClick = onGallery,
    )
}
