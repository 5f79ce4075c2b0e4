/*
 * Shows a bottom sheet that lets the user pick the folder an article is saved to, from a scrolling
 * list of destinations. ArticleDestinationSheet lays out a header with a drag handle and close
 * button, then one DestinationRow per destination. A row counts as selected when its DirectoryId
 * equals selectedId. Tapping a row passes that id to onSelect, and articleDestinationLabel
 * supplies each row's text.
 */
package word.text.editor.wordpad.ui.compose.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.CreationDestination
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

internal const val TAG_ARTICLE_DESTINATION_SHEET = "article_destination_sheet"
/**
 * Each row's test tag is this prefix plus its DirectoryId, so a destination with id 42 gets the
 * tag "article_destination_42".
 */
internal const val TAG_ARTICLE_DESTINATION_PREFIX = "article_destination_"

@Composable
fun ArticleDestinationSheet(
    destinations: List<CreationDestination>,
    selectedId: Long,
    onSelect: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    WordpadBottomSheet(
        onDismiss = onDismiss,
        testTag = TAG_ARTICLE_DESTINATION_SHEET,
    ) {
        // The clip comes before the background so the surface color takes the rounded top corners.
        // The navigation-bar padding comes after the background, so the sheet color still fills
        // the area behind the system bar.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = WordpadMetrics.sheetRadius, topEnd = WordpadMetrics.sheetRadius))
                .background(colors.sheetSurface)
                .navigationBarsPadding(),
        ) {
            // The header's close button calls this same dismiss action.
            SheetHeader(onDismiss = dismiss, modifier = dragModifier)
            // The max height caps the list, so a long list of destinations scrolls inside the
            // sheet instead of growing it.
            LazyColumn(Modifier
                .heightIn(max = WordpadMetrics.articleDestinationSheetMaxHeight)
                .padding(horizontal = WordpadMetrics.sheetListPaddingHorizontal),
            ) {
                // Rows are keyed by DirectoryId, so every destination in the list needs a distinct
                // id. If selectedId matches no destination, no row is highlighted.
                items(destinations, key = { it.DirectoryId }) { destination ->
                    val isSelected = destination.DirectoryId == selectedId
                    DestinationRow(
                        destination = destination,
                        isSelected = isSelected,
                        onClick = { onSelect(destination.DirectoryId) },
                    )
                }
            }
            Spacer(Modifier.height(WordpadMetrics.sheetBottomPadding))
        }
    }
}

@Composable
private fun SheetHeader(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // The padding is set only at the start, top and end, so the title row sits directly on top of
    // the list.
    Column(modifier.fillMaxWidth().padding(start = WordpadMetrics.sheetPaddingHorizontal, top = WordpadMetrics.sheetPaddingTop, end = WordpadMetrics.sheetPaddingHorizontal)) {
        // This draws the small pill-shaped drag handle, centered above the title.
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .width(WordpadMetrics.sheetHandleWidth)
                .height(WordpadMetrics.sheetHandleHeight)
                .clip(CircleShape)
                .background(colors.sheetHandle),
        )
        Spacer(Modifier.height(WordpadMetrics.sheetHandleBottomGap))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.save_article_destination),
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                style = WordpadTypeTokens.sheetTitle,
            )
            // The close button's text comes from the semantics label on this box, because the icon
            // inside has no content description.
            Box(
                Modifier
                    .size(WordpadMetrics.sheetCloseSize)
                    .clip(CircleShape)
                    .background(colors.iconButtonBg)
                    .wordpadClickable(onClick = onDismiss)
                    .semanticsLabel(stringResource(R.string.save_article_destination_close)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    WordpadIcons.close,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.sheetCloseIcon),
                    tint = colors.iconAction,
                )
            }
        }
    }
}

@Composable
private fun DestinationRow(
    destination: CreationDestination,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // Clickable is applied before the padding, so the tap target also covers the vertical padding
    // around the row.
    Row(
        Modifier
            .fillMaxWidth()
            .wordpadClickable(onClick = onClick)
            .padding(vertical = WordpadMetrics.sheetRowPaddingVertical)
            .testTag(TAG_ARTICLE_DESTINATION_PREFIX + destination.DirectoryId),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            WordpadIcons.folderOpen,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.sheetRowIcon),
            tint = if (isSelected) colors.success else colors.textSecondary,
        )
        Spacer(Modifier.width(WordpadMetrics.sheetRowGap))
        Text(
            text = articleDestinationLabel(destination),
            modifier = Modifier.weight(1f),
            color = if (isSelected) colors.success else colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (isSelected) WordpadTypeTokens.sheetRowLabelActive else WordpadTypeTokens.sheetRowLabel,
        )
        // Only the selected row gets a trailing check mark, so unselected rows have no third
        // element.
        if (isSelected) {
            Icon(
                WordpadIcons.check,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.sheetRowIcon),
                tint = colors.success,
            )
        }
    }
}

/**
 * A destination whose Kind is exactly "HOME" shows the localized home label, and every other
 * destination shows its DirectoryName. Non-HOME destinations must have a non-null DirectoryName,
 * because the !! throws a NullPointerException otherwise.
 */
@Composable
fun articleDestinationLabel(destination: CreationDestination): String =
    if (destination.Kind == "HOME") stringResource(R.string.creation_destination_home) else destination.DirectoryName!!
