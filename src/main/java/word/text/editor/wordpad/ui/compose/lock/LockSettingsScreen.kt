/*
 * Draws the lock settings page: a fixed top bar with a back control and title, then a scrolling
 * body with a section header, a rounded card holding two tappable rows, and an optional ad card.
 * LockSettingsScreen keeps no state of its own, and every action goes up through the onBack,
 * onSetPin and onRemovePin lambdas, so the caller decides what each one does. The ad card first
 * asks the injected controller whether to show at all. If it shows, it hosts a FrameLayout that it
 * hands to the controller when the view is created and withdraws by passing null when Compose
 * releases it.
 */
package word.text.editor.wordpad.ui.compose.lock

import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.LockSettingsAdController
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * UI tests find the screen, the back control, both rows and the ad card by these strings, so
 * renaming a value breaks any test that uses the old one.
 */
internal const val TAG_LOCK_SETTINGS_SCREEN = "lock_settings_screen"
internal const val TAG_LOCK_SETTINGS_BACK = "lock_settings_back"
internal const val TAG_LOCK_SETTINGS_SET_PIN = "lock_settings_set_pin"
internal const val TAG_LOCK_SETTINGS_REMOVE_PIN = "lock_settings_remove_pin"
internal const val TAG_LOCK_SETTINGS_AD = "lock_settings_ad"

/**
 * The caller's modifier comes first in the outer chain, so the fill, background, inset and tag
 * here are added after whatever the caller sets.
 */
@Composable
internal fun LockSettingsScreen(
    adController: LockSettingsAdController,
    onBack: () -> Unit,
    onSetPin: () -> Unit,
    onRemovePin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Status-bar padding is applied to the outer column, so the top bar sits below the status bar.
    // Navigation-bar padding is applied only inside the scrolling column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WordpadTokens.colors.background)
            .statusBarsPadding()
            .testTag(TAG_LOCK_SETTINGS_SCREEN),
    ) {
        LockSettingsTopBar(onBack = onBack)
        // Only this inner column scrolls, so the top bar stays put. fillMaxSize sizes the scroll
        // viewport, and verticalScroll lets the children inside be taller than it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
        ) {
            Text(
                text = stringResource(R.string.lock_settings_section_setup),
                modifier = Modifier.padding(
                    start = WordpadMetrics.lockSettingsSectionMarginStart,
                    top = WordpadMetrics.lockSettingsSectionMarginTop,
                ),
                color = WordpadTokens.colors.textPrimary,
                style = WordpadTypeTokens.lockSettingsSectionHeader,
            )
            // Padding before clip works as an outer margin, and padding after background works as
            // inner spacing. That keeps the rounded tile inset from the screen edges and the rows
            // inset from the tile. Swapping the order would move the tile's edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = WordpadMetrics.lockSettingsCardMarginHorizontal,
                        top = WordpadMetrics.lockSettingsCardMarginTop,
                        end = WordpadMetrics.lockSettingsCardMarginHorizontal,
                    )
                    .clip(RoundedCornerShape(WordpadMetrics.lockSettingsCardRadius))
                    .background(WordpadTokens.colors.surfaceTile)
                    .padding(WordpadMetrics.lockSettingsCardPadding),
            ) {
                // The two rows share one card and differ only in icon, label, click handler and
                // test tag.
                LockSettingsRow(
                    icon = WordpadIcons.unlock,
                    labelRes = R.string.lock_settings_set_pin,
                    onClick = onSetPin,
                    modifier = Modifier.testTag(TAG_LOCK_SETTINGS_SET_PIN),
                )
                LockSettingsRow(
                    icon = WordpadIcons.xCircle,
                    labelRes = R.string.lock_settings_remove_pin,
                    onClick = onRemovePin,
                    modifier = Modifier.testTag(TAG_LOCK_SETTINGS_REMOVE_PIN),
                )
            }
            // This comes last in the scrolling column, so a shown ad card follows the PIN card and
            // scrolls with it.
            LockSettingsAdSlot(adController = adController)
        }
    }
}

@Composable
private fun LockSettingsTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.lockSettingsTopBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(WordpadMetrics.lockSettingsBackMargin))
        // The touch target is sized apart from the chevron inside it, so the tappable area can be
        // larger than the drawn icon. The accessibility label sits on this box, which is why the
        // icon itself has no contentDescription.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .size(WordpadMetrics.lockSettingsBackTarget)
                .wordpadClickable(onClick = onBack)
                .semanticsLabel(stringResource(R.string.back))
                .testTag(TAG_LOCK_SETTINGS_BACK),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = WordpadIcons.chevronLeft,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.lockSettingsBackIcon),
                tint = WordpadTokens.colors.textPrimary,
            )
        }
        Spacer(Modifier.width(WordpadMetrics.lockSettingsBackMargin))
        Text(
            text = stringResource(R.string.lock_settings_title),
            color = WordpadTokens.colors.textPrimary,
            style = WordpadTypeTokens.lockSettingsTitle,
        )
    }
}

/**
 * The caller's modifier comes first. wordpadClickable precedes the vertical padding, so the padded
 * area is part of the click area.
 */
@Composable
private fun LockSettingsRow(
    icon: ImageVector,
    @StringRes labelRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wordpadClickable(onClick = onClick)
            .padding(vertical = WordpadMetrics.lockSettingsRowPaddingVertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription stops the icon being announced on its own, and the text beside
        // it names the row.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.lockSettingsRowIcon),
            tint = WordpadTokens.colors.textPrimary,
        )
        Spacer(Modifier.width(WordpadMetrics.lockSettingsRowGap))
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.padding(end = WordpadMetrics.lockSettingsRowLabelMarginEnd),
            color = WordpadTokens.colors.textPrimary,
            style = WordpadTypeTokens.lockSettingsRowLabel,
        )
    }
}

@Composable
private fun LockSettingsAdSlot(adController: LockSettingsAdController) {
    // When the controller reports the slot hidden, this returns before emitting anything, so no
    // card, margin or view is laid out. The check runs each time this function recomposes.
    if (!adController.IsSlotVisible()) return
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.lockSettingsAdMarginHorizontal,
                top = WordpadMetrics.lockSettingsAdMarginTop,
                end = WordpadMetrics.lockSettingsAdMarginHorizontal,
            )
            .clip(RoundedCornerShape(WordpadMetrics.lockSettingsCardRadius))
            .background(WordpadTokens.colors.surfaceTile)
            .padding(WordpadMetrics.lockSettingsAdPadding)
            .testTag(TAG_LOCK_SETTINGS_AD),
        contentAlignment = Alignment.TopStart,
    ) {
        // factory builds a bare FrameLayout each time the view is created and passes it to the
        // controller with Attach. onRelease passes null once Compose discards that view, so the
        // two calls bracket the view's life.
        AndroidView(
            factory = { ctx ->
                FrameLayout(ctx).also { adController.Attach(it) }
            },
            modifier = Modifier.fillMaxWidth(),
            onRelease = { adController.Attach(null) },
        )
    }
}
