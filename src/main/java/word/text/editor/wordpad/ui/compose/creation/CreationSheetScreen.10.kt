package word.text.editor.wordpad.ui.compose.creation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.CreationDestination
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TemplateItem

/**
 * 页面名说明。
 * 参数：textRes是说明文字。
 */
@Composable
private fun PageDescription(@StringRes textRes: Int) {
    val c = WordpadTokens.colors
    Text(
        text = stringResource(textRes),
        color = c.textSecondary,
        style = WordpadTypeTokens.bannerSubtitle,
        modifier = Modifier.padding(
            top = WordpadMetrics.captureSectionPaddingTop,
            bottom = WordpadMetrics.sheetSectionLabelBottomGap,
        ),
    )
}

/**
 * 加载中状态。
 * 参数：progressRes是进度文字，onCancel是取消。
 */
@Composable
private fun LoadingContent(@StringRes progressRes: Int, onCancel: () -> Unit) {
    val c = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.captureSectionPaddingTop),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A progressRes of 0 means no specific progress text, so the generic preparing-import text
        // is shown instead.
        Text(
            text = stringResource(if (progressRes == 0) R.string.creation_preparing_import else progressRes),
            color = c.textSecondary,
            style = WordpadTypeTokens.captureRowLabel,
        )
        // The cancel action is offered only when a real progress resource is given, never for the
        // 0 fallback.
        if (progressRes != 0) {
            Spacer(Modifier.height(WordpadMetrics.sheetSectionLabelBottomGap))
            // Padding comes after the click modifier, so the whole padded area responds to taps,
            // and the clip keeps that area rounded.
            Text(
                text = stringResource(R.string.creation_cancel_import),
                modifier = Modifier
                    .clip(RoundedCornerShape(WordpadMetrics.dialogButtonRadius))
                    .wordpadClickable(onCancel)
                    .padding(
                        horizontal = WordpadMetrics.dialogButtonPaddingHorizontal,
                        vertical = WordpadMetrics.sheetRowPaddingVertical,
                    ),
                color = c.brand,
                style = WordpadTypeTokens.dialogButton,
            )
        }
    }
}

/**
 * 错误提示。
 * 参数：message是文字，onDismiss是关闭。
 */
@Composable
private fun ErrorBanner(message: String, onDismiss: () -> Unit) {
    val c = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.dialogFieldRadius)
    // The outer top padding sits outside the clip, so the gap stays untinted. Clipping before the
    // background makes the 12% danger tint follow the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.createRowTopGap)
            .clip(shape)
            .background(c.danger.copy(alpha = 0.12f))
            .padding(WordpadMetrics.createBannerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the message take the leftover width and wrap, so the dismiss action keeps
        // its place even with long messages.
        Text(
            modifier = Modifier.weight(1f),
            text = message,
            color = c.danger,
            style = WordpadTypeTokens.dialogMessage,
        )
        Spacer(Modifier.width(WordpadMetrics.createRowGap))
        Text(
            text = stringResource(R.string.creation_dismiss_error),
            modifier = Modifier.wordpadClickable(onDismiss),
            color = c.danger,
            style = WordpadTypeTokens.dialogButton,
        )
    }
}

/**
 * 保存位置名。
 * 参数：destination是保存位置。
 */
@Composable
private fun destinationLabel(destination: CreationDestination): String = when {
    // The resolved TYPE_FOLDER branch must stay above the plain TYPE_FOLDER one. Any Kind not
    // matched here, unknown values included, gets the home label.
    destination.Kind == "CURRENT" ->
        stringResource(R.string.creation_destination_current, destination.DirectoryName)
    destination.Kind == "TYPE_FOLDER" && destination.IsResolved() ->
        stringResource(R.string.creation_destination_by_type_named, destination.DirectoryName)
    destination.Kind == "TYPE_FOLDER" ->
        stringResource(R.string.creation_destination_by_type)
    else -> stringResource(R.string.creation_destination_home)
}

// 第一个模板项点击。
private fun templatePageClickFirst(onCreate: (String) -> Unit, item: TemplateItem) = onCreate(item.DirectoryId)

// 第二个模板项点击。
private fun templatePageClickSecond(onCreate: (String) -> Unit, item: TemplateItem) = onCreate(item.DirectoryId)
