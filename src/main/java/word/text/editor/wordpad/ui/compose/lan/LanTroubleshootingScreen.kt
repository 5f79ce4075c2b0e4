/*
 * Builds the LAN troubleshooting page as composables that read colours from WordpadTokens and
 * sizes and text styles from WordpadMetrics and WordpadTypeTokens. LanTroubleshootingScreen stacks
 * a LanTopBar over a scrolling LazyColumn. The list holds TroubleshootingHero, two
 * TroubleshootingItem steps and ClosingNote, in that order. Each step and the note starts with its
 * own LanDivider. The system back gesture and the top bar both call the one onBack callback, so
 * the caller decides what leaving the screen means.
 */
package word.text.editor.wordpad.ui.compose.lan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyColumn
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

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/** Test tag on the troubleshooting screen root. */
const val TAG_LAN_TROUBLESHOOTING_SCREEN = "lan_troubleshooting_screen"

/** Test tag on the troubleshooting list. */
const val TAG_LAN_TROUBLESHOOTING_LIST = "lan_troubleshooting_list"

/**
 * "LAN troubleshooting" screen: a top bar, then a list with the hero (headline + intro),
 * two numbered steps and a closing info note carrying the HTTP-disclosure copy.
 */
@Composable
fun LanTroubleshootingScreen(onBack: () -> Unit) {
    val c = WordpadTokens.colors
    // While this screen is in composition, system back presses go to the same onBack that the top
    // bar's back button receives, not to the default back handling.
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(c.background)
            .statusBarsPadding()
            .testTag(TAG_LAN_TROUBLESHOOTING_SCREEN),
    ) {
        LanTopBar(title = stringResource(R.string.lan_troubleshooting), onBack = onBack)

        // weight(1f) gives the list only the height left below the top bar, so it scrolls inside
        // the column rather than growing past the screen. The status bar inset is applied on the
        // column, and the navigation bar inset is applied here on the list.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .navigationBarsPadding()
                .testTag(TAG_LAN_TROUBLESHOOTING_LIST),
            contentPadding = PaddingValues(
                start = WordpadMetrics.lanPagePaddingHorizontal,
                top = WordpadMetrics.lanPagePaddingTop,
                end = WordpadMetrics.lanPagePaddingHorizontal,
                bottom = WordpadMetrics.lanPagePaddingBottom,
            ),
        ) {
            // Each item has a fixed string key, and keys must be unique within this LazyColumn
            // because Compose rejects duplicates. A new entry therefore needs a key not already
            // used here.
            item("hero") { TroubleshootingHero() }
            item("one") {
                TroubleshootingItem(
                    number = 1,
                    title = stringResource(R.string.lan_fix_wifi_title),
                    body = stringResource(R.string.lan_fix_wifi_body),
                )
            }
            // The second step follows the same pattern as the first, with number 2 and the
            // firewall title and body strings.
            item("two") {
                TroubleshootingItem(
                    number = 2,
                    title = stringResource(R.string.lan_fix_firewall_title),
                    body = stringResource(R.string.lan_fix_firewall_body),
                )
            }
            // The note comes last, so it sits just above the list's bottom content padding.
            item("close") { ClosingNote() }
        }
    }
}

/** Hero with the teal help-circle badge, the troubleshooting headline + intro. */
@Composable
internal fun TroubleshootingHero() {
    val c = WordpadTokens.colors
    LanHero(
        title = stringResource(R.string.lan_troubleshooting_headline),
        subtitle = stringResource(R.string.lan_troubleshooting_intro),
    ) {
        // The modifier order matters here. The clip comes before the background, so the teal fill
        // takes the rounded shape; swapping them would paint square corners.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.lanHeroBadge)
                .clip(RoundedCornerShape(WordpadMetrics.lanHeroBadgeRadius))
                .background(c.tintTeal),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is decorative, with a null content description, so screen readers skip it
            // and read the headline and intro from LanHero instead.
            Icon(
                WordpadIcons.HelpCircle,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.lanHeroBadgeIcon),
                tint = c.inkTeal,
            )
        }
    }
}

/** One numbered step: a teal step badge, the step title, and the sub-item body. */
@Composable
internal fun TroubleshootingItem(number: Int, title: String, body: String) {
    val c = WordpadTokens.colors
    Column(modifier = Modifier.fillMaxWidth()) {
        // A divider opens every step. This separates step 1 from the hero and each later step from
        // the one before it.
        LanDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.lanRowPaddingHorizontal,
                    vertical = WordpadMetrics.lanTroubleshootItemPaddingVertical,
                ),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.lanStepBadge)
                    .clip(CircleShape)
                    .background(c.tintTeal),
                contentAlignment = Alignment.Center,
            ) {
                // The step number is passed as a format argument to the lan_number resource. For
                // number = 2, that resource's pattern is filled with 2 and shown in teal on the
                // circular badge.
                Text(
                    text = stringResource(R.string.lan_number, number),
                    color = c.inkTeal,
                    style = WordpadTypeTokens.lanStepNumber,
                )
            }
            Spacer(Modifier.width(WordpadMetrics.lanTroubleshootItemGap))
            // Weight 1 gives the text column whatever width is left after the badge and gap, so
            // long titles and bodies wrap instead of pushing past the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = c.textPrimary,
                    style = WordpadTypeTokens.lanTroubleshootTitle,
                )
                Spacer(Modifier.height(WordpadMetrics.lanTroubleshootItemTitleToBodyGap))
                Text(
                    text = body,
                    color = c.listSubitemInk,
                    style = WordpadTypeTokens.lanTroubleshootBody,
                )
            }
        }
    }
}

/** The closing info note carrying the HTTP-disclosure copy. */
@Composable
internal fun ClosingNote() {
    val c = WordpadTokens.colors
    Column(modifier = Modifier.fillMaxWidth()) {
        LanDivider()
        // Unlike the step rows, this row sets no bottom padding. Space below the note comes only
        // from the list's contentPadding bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = WordpadMetrics.lanRowPaddingHorizontal,
                    top = WordpadMetrics.lanNotePaddingTop,
                    end = WordpadMetrics.lanRowPaddingHorizontal,
                ),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                WordpadIcons.InfoCircle,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.lanNoteIcon),
                tint = c.textSecondary,
            )
            Spacer(Modifier.width(WordpadMetrics.lanNoteGap))
            // The disclosure text uses the same secondary colour as the info icon beside it, so
            // the note reads as lower in emphasis than the step titles.
            Text(
                text = stringResource(R.string.lan_http_disclosure),
                color = c.textSecondary,
                style = WordpadTypeTokens.lanNote,
            )
        }
    }
}
