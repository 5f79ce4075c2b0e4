/*
 * Renders the screen shown while a local-network server is running: a header with the document
 * count and idle countdown, the link with its QR code, an optional passcode that can be copied and
 * regenerated, connection steps, a troubleshooting row and the connected devices, with a stop bar
 * pinned below the scrolling list. Every value comes from the single LanServerState snapshot
 * passed in, and every user action leaves through a callback. LanRunningPage resolves labels and
 * wraps the callbacks into no-argument lambdas for the private child composables. The only local
 * state is the regenerate-confirmation flag in LanRunningPage and the ticking clock in HeroMeta.
 */
package word.text.editor.wordpad.ui.compose.lan

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.delay
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.lan.LanCountdown
import word.text.editor.wordpad.service.lan.LanServerRuntime
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.WordpadDialogTone
import word.text.editor.wordpad.ui.compose.components.currentLocale
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.LanServerState

/**
 * Lays out a weighted scrolling list above the action bar, so the list takes all the height the
 * bar leaves over and the stop button stays visible while the list scrolls.
 */
@Composable
fun LanRunningPage(
    state: LanServerState,
    onCopy: (String, String) -> Unit,
    onShare: (String) -> Unit,
    onStop: () -> Unit,
    onRegeneratePasscode: () -> Unit,
    onTroubleshoot: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null Url or Token becomes an empty string, so the URL text renders empty and Address hides
    // the whole passcode block when there is no token.
    val url = state.Url.orEmpty()
    val passcode = state.Token.orEmpty()
    // Clipboard labels are resolved here because stringResource can only be called during
    // composition, not inside the click lambdas that later pass them to onCopy.
    val copiedLinkLabel = stringResource(R.string.lan_clipboard_link_label)
    val copiedPasscodeLabel = stringResource(R.string.lan_clipboard_passcode_label)
    // Local UI flag, not part of LanServerState; it is set by the regenerate button and cleared by
    // either dialog path.
    var showRegeneratePasscodeDialog by remember { mutableStateOf(false) }

    Column(modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .testTag(TAG_LAN_RUNNING),
            contentPadding = PaddingValues(
                start = WordpadMetrics.lanPagePaddingHorizontal,
                top = WordpadMetrics.lanPagePaddingTop,
                end = WordpadMetrics.lanPagePaddingHorizontal,
                bottom = WordpadMetrics.lanPagePaddingBottom
            )
        ) {
            // Each item has a fixed key, so the LazyColumn keeps the identity of the four sections
            // across recompositions.
            item("hero") { RunningHero(state) }

            item("address") {
                LanSectionLabel(stringResource(R.string.lan_section_open_on_other_device))
                Address(
                    state = state,
                    url = url,
                    passcode = passcode,
                    onCopyLink = { onCopy(url, copiedLinkLabel) },
                    onShare = { onShare(url) },
                    onCopyPasscode = { onCopy(passcode, copiedPasscodeLabel) },
                    onRegeneratePasscode = { showRegeneratePasscodeDialog = true }
                )
            }

            item("how") {
                LanSectionLabel(stringResource(R.string.lan_section_how_to_connect))
                Spacer(Modifier.height(WordpadMetrics.lanSectionToContentGap))
                // Step numbers are passed explicitly and rendered by ConnectStep inside its badge.
                ConnectStep(1, stringResource(R.string.lan_step_one))
                Spacer(Modifier.height(WordpadMetrics.lanStepGap))
                ConnectStep(2, stringResource(R.string.lan_step_two))
                Spacer(Modifier.height(WordpadMetrics.lanStepGap))
                TroubleshootingRow(onTroubleshoot)
            }

            // The device list is passed as is; ConnectedDevices picks the waiting or connected
            // layout from its size.
            item("connected") { ConnectedDevices(state.Devices) }
        }
        // While IsTransitioning is true the bar shows the "stopping" label with isEnabled false
        // and isBusy true; otherwise it shows "stop" and is enabled.
        LanActionBar(
            label = stringResource(
                if (state.IsTransitioning) R.string.lan_stopping else R.string.lan_stop
            ),
            container = WordpadTokens.colors.danger,
            onClick = onStop,
            modifier = Modifier.testTag(TAG_LAN_STOP),
            isEnabled = !state.IsTransitioning,
            isBusy = state.IsTransitioning
        )
    }

    // The dialog is composed only while the flag is set. Dismissing and cancelling both clear the
    // flag. Confirm clears it first and then calls onRegeneratePasscode, so the dialog closes
    // whatever the callback does.
    if (showRegeneratePasscodeDialog) {
        WordpadDialog(
            title = stringResource(R.string.lan_passcode_regenerate_title),
            onDismiss = { showRegeneratePasscodeDialog = false }
        ) {
            WordpadDialogMessage(stringResource(R.string.lan_passcode_regenerate_message))
            WordpadDialogButtons(
                dismissLabel = R.string.cancel,
                confirmLabel = R.string.lan_passcode_regenerate_confirm,
                onDismiss = { showRegeneratePasscodeDialog = false },
                onConfirm = {
                    showRegeneratePasscodeDialog = false
                    onRegeneratePasscode()
                },
                tone = WordpadDialogTone.Destructive
            )
        }
    }
}

/**
 * Draws the header mark as three nested circles: a tinted badge, a translucent brand ring centred
 * in it and a solid brand dot centred in the ring.
 */
@Composable
private fun RunningHero(state: LanServerState) {
    val colors = WordpadTokens.colors
    LanHero(
        title = stringResource(R.string.lan_running_title),
        meta = { HeroMeta(state) },
        mark = {
            Box(
                Modifier
                    .size(WordpadMetrics.lanHeroBadge)
                    .clip(CircleShape)
                    .background(colors.tintTeal),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .size(WordpadMetrics.lanPulseRing)
                        .clip(CircleShape)
                        .background(colors.brand.copy(alpha = PULSE_ALPHA)),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier
                            .size(WordpadMetrics.lanPulseDot)
                            .clip(CircleShape)
                            .background(colors.brand)
                    )
                }
            }
        }
    )
}

/**
 * Emits its children with no container of its own, so they are laid out by whatever LanHero places
 * the meta slot in.
 */
@Composable
private fun HeroMeta(state: LanServerState) {
    val colors = WordpadTokens.colors
    // The selection count is passed twice: once to choose the plural form and once as the format
    // argument. For example, 1 selects the singular form and 3 selects the plural form with "3"
    // filled in.
    val documents = pluralStringResource(
        R.plurals.lan_running_documents,
        state.SelectedIds.size,
        state.SelectedIds.size
    )
    Text(
        text = documents,
        color = colors.navInactive,
        style = WordpadTypeTokens.lanHeroMeta
    )
    Spacer(Modifier.width(WordpadMetrics.metaGap))
    Box(
        Modifier
            .size(WordpadMetrics.metaDot)
            .clip(CircleShape)
            .background(colors.textTertiary)
    )
    Spacer(Modifier.width(WordpadMetrics.metaGap))
    // A positive IdleDeadlineAt shows a live countdown. Zero or a negative value shows the
    // timeout-disabled text instead.
    if (state.IdleDeadlineAt > 0L) {
        // The clock is remembered state; writing to longValue recomposes the countdown Text that
        // reads it.
        val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
        // Refreshes the clock so the countdown ticks once per second.
        LaunchedEffect(state.IdleDeadlineAt) {
            while (true) {
                now.longValue = System.currentTimeMillis()
                delay(TICK_MILLIS)
            }
        }
        Icon(
            imageVector = WordpadIcons.clock,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.lanNoteIcon),
            tint = colors.textSecondary
        )
        // Half the note gap separates the clock icon from the countdown text.
        Spacer(Modifier.width(WordpadMetrics.lanNoteGap / 2))
        // The remaining time is recomputed from the deadline and the latest tick on every
        // recomposition, so it changes once per TICK_MILLIS.
        val remaining = LanCountdown.Remaining(state.IdleDeadlineAt, now.longValue)
        Text(
            text = stringResource(R.string.lan_time_left, LanCountdown.Format(remaining)),
            modifier = Modifier.testTag(TAG_LAN_COUNTDOWN),
            color = colors.navInactive,
            style = WordpadTypeTokens.lanHeroMeta
        )
    } else {
        Text(
            text = stringResource(R.string.lan_timeout_disabled),
            color = colors.navInactive,
            style = WordpadTypeTokens.lanHeroMeta
        )
    }
}

/**
 * Stacks the optional QR card, the URL, the copy and share buttons, and, only when a passcode
 * exists, the passcode block with its regenerate button, all centred horizontally.
 */
@Composable
private fun Address(
    state: LanServerState,
    url: String,
    passcode: String,
    onCopyLink: () -> Unit,
    onShare: () -> Unit,
    onCopyPasscode: () -> Unit,
    onRegeneratePasscode: () -> Unit
) {
    val colors = WordpadTokens.colors
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.lanSectionToContentGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The QR card appears only when the state carries QR modules; otherwise the URL moves up
        // to the top of the section.
        state.QrModules?.let { QrCodeCard(it) }
        Text(
            text = url,
            modifier = Modifier
                .padding(top = WordpadMetrics.lanQrToUrlGap)
                .testTag(TAG_LAN_URL),
            color = colors.success,
            style = WordpadTypeTokens.lanUrl,
            textAlign = TextAlign.Center
        )
        // Both buttons get weight 1f, so they split the row width equally, separated by
        // lanLinkButtonGap.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = WordpadMetrics.lanLinkRowTopGap),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.lanLinkButtonGap),
            verticalAlignment = Alignment.Top
        ) {
            LinkButton(
                label = stringResource(R.string.lan_copy_link),
                icon = WordpadIcons.copy,
                filled = true,
                onClick = onCopyLink,
                modifier = Modifier
                    .weight(1f)
                    .testTag(TAG_LAN_COPY)
            )
            LinkButton(
                label = stringResource(R.string.lan_share),
                icon = WordpadIcons.shareNodes,
                filled = false,
                onClick = onShare,
                modifier = Modifier.weight(1f)
            )
        }
        // An empty passcode hides the label, the passcode, the note and the regenerate button
        // together.
        if (passcode.isNotEmpty()) {
            Text(
                text = stringResource(R.string.lan_passcode_label),
                modifier = Modifier.padding(top = WordpadMetrics.lanLinkRowTopGap),
                color = colors.textSecondary,
                style = WordpadTypeTokens.lanNote
            )
            // The passcode text itself is the copy control; tapping it calls onCopyPasscode.
            Text(
                text = passcode,
                modifier = Modifier
                    .padding(top = WordpadMetrics.lanQrToUrlGap)
                    .wordpadClickable(onCopyPasscode)
                    .testTag(TAG_LAN_PASSCODE),
                color = colors.textPrimary,
                style = WordpadTypeTokens.lanUrl,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.lan_passcode_note),
                modifier = Modifier.padding(top = WordpadMetrics.lanQrToUrlGap),
                color = colors.textSecondary,
                style = WordpadTypeTokens.lanNote,
                textAlign = TextAlign.Center
            )
            // The single weighted button fills the full row width, matching the combined width of
            // the link-button row above.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = WordpadMetrics.lanLinkRowTopGap),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LinkButton(
                    label = stringResource(R.string.lan_passcode_regenerate),
                    icon = WordpadIcons.lock,
                    filled = false,
                    onClick = onRegeneratePasscode,
                    modifier = Modifier
                        .weight(1f)
                        .testTag(TAG_LAN_REGENERATE)
                )
            }
        }
    }
}

/**
 * Draws a rounded button in one of two styles. A filled button uses a brand background with
 * onBrand content. An outlined button uses a chipBorder stroke with iconAction content.
 */
@Composable
private fun LinkButton(
    label: String,
    icon: ImageVector,
    filled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.lanLinkButtonRadius)
    // The clip comes before the background or border and the click modifier, so the fill and the
    // tap area follow the rounded shape.
    Row(
        modifier
            .height(WordpadMetrics.lanLinkButtonHeight)
            .clip(shape)
            .then(
                when {
                    // A filled button gets a solid background; otherwise the border is drawn with
                    // the same shape, so the outline matches the clipped corners.
                    filled -> Modifier.background(colors.brand)
                    else -> Modifier.border(
                        WordpadMetrics.lanLinkButtonBorder,
                        colors.chipBorder,
                        shape
                    )
                }
            )
            .wordpadClickable(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the label take the same colour, chosen by filled, so the two styles stay
        // consistent.
        Icon(
            icon,
            null,
            Modifier.size(WordpadMetrics.lanLinkButtonIcon),
            tint = if (filled) colors.onBrand else colors.iconAction
        )
        Spacer(Modifier.width(WordpadMetrics.lanLinkButtonIconGap))
        Text(
            text = label,
            color = if (filled) colors.onBrand else colors.iconAction,
            style = WordpadTypeTokens.lanLinkButton
        )
    }
}

/**
 * Draws a tappable row with a help badge, a title and a hint, and a trailing chevron; the whole
 * row calls onClick.
 */
@Composable
private fun TroubleshootingRow(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    // The padding comes after the click modifier, so the padded area lies inside the clipped,
    // tappable region.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(WordpadMetrics.lanTroubleshootRowRadius))
            .wordpadClickable(onClick)
            .padding(
                horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                vertical = WordpadMetrics.lanTroubleshootRowPaddingVertical
            )
            .testTag(TAG_LAN_TROUBLESHOOT),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(WordpadMetrics.lanStepBadge)
                .clip(CircleShape)
                .background(colors.surfaceTile),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                WordpadIcons.helpCircle,
                null,
                Modifier.size(WordpadMetrics.lanNoteIcon),
                tint = colors.iconAction
            )
        }
        Spacer(Modifier.width(WordpadMetrics.lanStepBadgeGap))
        // The weighted text column takes the leftover width, which pushes the chevron to the end
        // of the row.
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(R.string.lan_troubleshooting),
                color = colors.textPrimary,
                style = WordpadTypeTokens.lanStepText
            )
            Spacer(Modifier.height(WordpadMetrics.lanRowTitleToKindGap))
            Text(
                stringResource(R.string.lan_troubleshooting_hint),
                color = colors.textSecondary,
                style = WordpadTypeTokens.lanNote
            )
        }
        Spacer(Modifier.width(WordpadMetrics.lanRowGap))
        Icon(
            WordpadIcons.chevronRight,
            null,
            Modifier.size(WordpadMetrics.lanNoteIcon),
            tint = colors.textTertiary
        )
    }
}

/**
 * Draws one instruction row: a numbered teal badge followed by the step text.
 */
@Composable
private fun ConnectStep(number: Int, text: String) {
    val colors = WordpadTokens.colors
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = WordpadMetrics.lanRowPaddingHorizontal),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(WordpadMetrics.lanStepBadge)
                .clip(CircleShape)
                .background(colors.tintTeal),
            contentAlignment = Alignment.Center
        ) {
            // The number is formatted through a string resource rather than toString, so its
            // presentation follows the resources.
            Text(
                text = stringResource(R.string.lan_number, number),
                color = colors.inkTeal,
                style = WordpadTypeTokens.lanStepNumber
            )
        }
        Spacer(Modifier.width(WordpadMetrics.lanStepBadgeGap))
        Text(text, color = colors.listSubitemInk, style = WordpadTypeTokens.lanStepText)
    }
}

/**
 * Shows a "waiting" header and a placeholder when the list is empty; otherwise it shows a header
 * with the count and one row per device.
 */
@Composable
private fun ConnectedDevices(devices: List<LanServerRuntime.Device>) {
    val colors = WordpadTokens.colors
    Column(Modifier.fillMaxWidth()) {
        LanSectionLabel(
            if (devices.isEmpty()) stringResource(R.string.lan_section_waiting)
            else stringResource(R.string.lan_section_connected, devices.size)
        )
        if (devices.isEmpty()) {
            // The empty state draws its own divider. In the non-empty case each DeviceRow draws a
            // divider above itself instead.
            LanDivider()
            Text(
                text = stringResource(R.string.lan_waiting_for_device),
                modifier = Modifier.padding(
                    horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                    vertical = WordpadMetrics.lanDeviceRowPaddingVertical
                ),
                color = colors.textSecondary,
                style = WordpadTypeTokens.lanNote
            )
        } else {
            // Rows are emitted in list order, with no keys, inside this single lazy item.
            devices.forEach { DeviceRow(it) }
        }
    }
}

@Composable
private fun DeviceRow(device: LanServerRuntime.Device) {
    val colors = WordpadTokens.colors
    val label = stringResource(device.LabelRes)
    // A device seen less than ACTIVE_WINDOW_MILLIS (60 s) ago shows "active now". For example, 30
    // 000 ms ago gives "active now", while 90 000 ms ago goes to DateUtils with a one-minute
    // minimum resolution. A LastSeenAt in the future also counts as active. The current time is
    // read only during composition, so the text changes only when this row recomposes.
    val lastSeen = if (System.currentTimeMillis() - device.LastSeenAt < ACTIVE_WINDOW_MILLIS) {
        stringResource(R.string.lan_device_active_now)
    } else {
        DateUtils.getRelativeTimeSpanString(
            device.LastSeenAt,
            System.currentTimeMillis(),
            ACTIVE_WINDOW_MILLIS
        ).toString()
    }
    Column(Modifier.fillMaxWidth()) {
        LanDivider()
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                    vertical = WordpadMetrics.lanDeviceRowPaddingVertical
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(WordpadMetrics.lanDeviceAvatar)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(colors.brand, colors.success))),
                contentAlignment = Alignment.Center
            ) {
                // The avatar shows the label's first character, uppercased with the current
                // locale; an empty label yields an empty initial.
                Text(
                    text = label.take(1).uppercase(currentLocale()),
                    color = colors.onBrand,
                    style = WordpadTypeTokens.lanDeviceInitial
                )
            }
            Spacer(Modifier.width(WordpadMetrics.lanDeviceGap))
            Column(Modifier.weight(1f)) {
                Text(
                    text = label,
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.lanDeviceName
                )
                Spacer(Modifier.height(WordpadMetrics.lanDeviceNameToMetaGap))
                // The device address and the last-seen text are combined through one format
                // string.
                Text(
                    text = stringResource(R.string.lan_device_details, device.Address, lastSeen),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.lanDeviceMeta
                )
            }
            Spacer(Modifier.width(WordpadMetrics.lanDeviceGap))
            // Trailing brand dot drawn on every device row.
            Box(Modifier.size(WordpadMetrics.lanDeviceDot).clip(CircleShape).background(colors.brand))
        }
    }
}

/**
 * Alpha of the ring between the header badge and its central dot.
 */
private const val PULSE_ALPHA = 0.18f
/**
 * Both the "active now" cutoff and the minimum resolution passed to DateUtils for older devices.
 */
private const val ACTIVE_WINDOW_MILLIS = 60_000L
/**
 * Interval between clock refreshes in HeroMeta's countdown loop.
 */
private const val TICK_MILLIS = 1_000L
/**
 * Public test tags, attached through testTag to the nodes they name so that tests can find them.
 */
const val TAG_LAN_RUNNING = "lan_running"
const val TAG_LAN_URL = "lan_url"
const val TAG_LAN_COPY = "lan_copy"
const val TAG_LAN_REGENERATE = "lan_regenerate"
const val TAG_LAN_PASSCODE = "lan_passcode"
const val TAG_LAN_STOP = "lan_stop"
const val TAG_LAN_TROUBLESHOOT = "lan_troubleshoot"
const val TAG_LAN_COUNTDOWN = "lan_countdown"
