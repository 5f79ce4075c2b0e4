/*
 * Builds a bottom sheet of actions for one template item. TemplateActionsSheet wraps a header and
 * a list of ActionRow entries in WordpadBottomSheet, and passes each caller callback straight to a
 * row's click handler, so the caller decides what each action does. Which rows appear, and which
 * carry dividers, depends on the item's IsSystem flag. The duplicate row's Pro badge depends on
 * proGate. SheetHeader and ActionRow are private helpers that take colours from WordpadTokens and
 * sizes from WordpadMetrics.
 */
package word.text.editor.wordpad.ui.compose.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProBadge
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TemplateItem

@Composable
fun TemplateActionsSheet(item: TemplateItem, onPreview: () -> Unit, onUse: () -> Unit, onEdit: () -> Unit, onDuplicate: () -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) {
    val colors = WordpadTokens.colors
    WordpadBottomSheet(
        onDismiss = onDismiss
    ) {
        // Clip comes before background so the surface is painted with rounded top corners.
        // navigationBarsPadding comes after background, so the surface colour still fills the
        // inset area while the content is pushed above the navigation bar.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = WordpadMetrics.sheetRadius, topEnd = WordpadMetrics.sheetRadius))
                .background(colors.sheetSurface)
                .navigationBarsPadding()
        ) {
            // The third argument becomes the base modifier of the header Column, so whatever it
            // carries applies to the whole header, handle and title included.
            SheetHeader(item.Title, dismiss, dragModifier)
            Column(
                Modifier.padding(
                    horizontal = WordpadMetrics.sheetListPaddingHorizontal,
                    vertical = WordpadMetrics.sheetListPaddingTop
                )
            ) {
                ActionRow(WordpadIcons.eye, R.string.templates_action_preview, onPreview)
                ActionRow(WordpadIcons.templates, R.string.template_manager_use, onUse)
                // Edit and Delete are offered only for non-system templates. A system item shows
                // Preview, Use and Duplicate. Any other item shows Preview, Use, Edit, Duplicate
                // and Delete.
                if (!item.IsSystem) {
                    ActionRow(WordpadIcons.pencil, R.string.template_manager_edit, onEdit)
                }
                // Duplicate is shown for every item. Its divider is drawn only when a Delete row
                // follows it, so the last visible row never has a divider under it. The badge
                // appears when proGate returns false, but onDuplicate stays wired as the click
                // handler either way.
                ActionRow(
                    WordpadIcons.copy,
                    R.string.template_manager_duplicate,
                    onDuplicate,
                    showDivider = !item.IsSystem,
                    isPaid = !proGate(PremiumFeatures::AllowsTemplateAuthoring),
                )
                if (!item.IsSystem) {
                    // The danger tint replaces both the label and icon colours through ActionRow's
                    // tint parameter.
                    ActionRow(
                        WordpadIcons.trash,
                        R.string.template_manager_delete,
                        onDelete,
                        showDivider = false,
                        tint = colors.danger,
                    )
                }
            }
            // Keeps a fixed gap below the last row, above the navigation bar inset.
            Spacer(Modifier.height(WordpadMetrics.sheetBottomPadding))
        }
    }
}

@Composable
private fun SheetHeader(title: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    Column(
        modifier
            .fillMaxWidth()
            .padding(start = WordpadMetrics.sheetPaddingHorizontal, top = WordpadMetrics.sheetPaddingTop, end = WordpadMetrics.sheetPaddingHorizontal)
    ) {
        // Draws the small rounded pill drag handle, centred above the title.
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .width(WordpadMetrics.sheetHandleWidth)
                .height(WordpadMetrics.sheetHandleHeight)
                .clip(CircleShape)
                .background(colors.sheetHandle)
        )
        Spacer(Modifier.height(WordpadMetrics.sheetHandleBottomGap))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f lets the title take the space left beside the close button. Long titles
            // are cut to one line with an ellipsis instead of pushing the button off the row.
            Text(
                title,
                style = WordpadTypeTokens.sheetTitle,
                color = colors.textPrimary,
                maxLines = 1,
                overflow = WordpadTypeTokens.ellipsis,
                modifier = Modifier.weight(1f),
            )
            // The icon inside has no content description, so this semantics label is what
            // accessibility services announce for the close action.
            Box(
                Modifier
                    .size(WordpadMetrics.sheetCloseSize)
                    .clip(CircleShape)
                    .background(colors.iconButtonBg)
                    .wordpadClickable(onDismiss)
                    .semanticsLabel(stringResource(R.string.close)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(WordpadIcons.close, contentDescription = null, modifier = Modifier.size(WordpadMetrics.sheetCloseIcon), tint = colors.iconAction)
            }
        }
        Spacer(Modifier.height(WordpadMetrics.templateSheetHeaderBottomGap))
    }
}

@Composable
private fun ActionRow(
    icon: ImageVector,
    labelRes: Int,
    onClick: () -> Unit,
    showDivider: Boolean = true,
    tint: Color? = null,
    isPaid: Boolean = false,
) {
    val colors = WordpadTokens.colors
    // A non-null tint overrides both colours at once. With tint null, the label uses textPrimary
    // and the icon uses the dimmer textSecondary.
    val labelColor = tint ?: colors.textPrimary
    val iconColor = tint ?: colors.textSecondary
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .wordpadClickable(onClick)
                .padding(vertical = WordpadMetrics.sheetRowPaddingVertical),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the text label beside it already names
            // the action.
            Icon(icon, contentDescription = null, modifier = Modifier.size(WordpadMetrics.templateSheetIcon), tint = iconColor)
            Spacer(Modifier.width(WordpadMetrics.sheetRowGap))
            // Weight 1f pushes the optional Pro badge to the row's trailing edge.
            Text(stringResource(labelRes), style = WordpadTypeTokens.sheetRowLabel, color = labelColor, modifier = Modifier.weight(1f))
            if (isPaid) ProBadge(Modifier.semanticsLabel(stringResource(R.string.pro_locked)))
        }
        // The divider is a full-width Box of dividerThickness height, drawn below the clickable
        // row so it is not part of the touch area or padding.
        if (showDivider) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.dividerThickness)
                    .background(colors.sheetDivider)
            )
        }
    }
}
