/*
 * Builds a full-screen member page in Compose. From top to bottom it shows a header with a title,
 * a subtitle and a close control, a centered badge icon, five fixed feature rows, a gradient card
 * that opens subscription management, and a closing label. MemberScreen is the only public entry
 * point. It stacks the private pieces in one Column and passes its two callbacks down: onClose
 * goes to the header image and onManageSubscription goes to the card. Colors, dimensions and text
 * styles are read from the theme token objects during composition, and the screen keeps no state
 * of its own.
 */
package word.text.editor.wordpad.ui.compose.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Each tag is attached with testTag to exactly one node below. TAG_MEMBER_SCREEN marks the outer
 * Column and TAG_MEMBER_MANAGE marks the whole manage card, not one of its texts.
 */
const val TAG_MEMBER_SCREEN = "member_screen"
const val TAG_MEMBER_TITLE = "member_title"
const val TAG_MEMBER_MANAGE = "member_manage"
const val TAG_MEMBER_CLOSE = "member_close"

/**
 * Member screen: lists the member features and offers managing the subscription
 */
@Composable
fun MemberScreen(
    onManageSubscription: () -> Unit,
    onClose: () -> Unit
) {
    // The color set is read once here and used for every color in this composable.
    val colors = WordpadTokens.colors
    // Background comes before the two insets paddings, so it fills the area behind the status and
    // navigation bars. Only the content is pushed inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .testTag(TAG_MEMBER_SCREEN),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header has a fixed height, so the weighted spacers below share whatever height is
        // left.
        MemberHeader(onClose = onClose)

        // The three weighted Spacers split the Column's leftover height in proportion to their
        // weights. For example, if the two plain weights were 1 and the wide one were 2, the gaps
        // would take a quarter, a quarter and a half.
        Spacer(Modifier.weight(WordpadMetrics.MemberSpacerWeight))

        // A null contentDescription marks the badge as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_badge),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(WordpadMetrics.memberBadgeSize),
            tint = colors.memberBadge
        )

        // This gap uses the same weight as the first one, so the badge sits centered between the
        // header and the feature list.
        Spacer(Modifier.weight(WordpadMetrics.MemberSpacerWeight))

        // The top padding passed here is applied before MemberFeatures adds its own modifiers, so
        // it acts as an outer margin.
        MemberFeatures(
            modifier = Modifier.padding(top = WordpadMetrics.memberFeaturesMarginTop)
        )

        // The wide weight pushes the manage card and the label toward the bottom of the screen.
        Spacer(Modifier.weight(WordpadMetrics.MemberSpacerWeightWide))

        // Tapping the card is the only way onManageSubscription is reached from this screen.
        MemberManageCard(onClick = onManageSubscription)
        MemberRestoreLabel()
    }
}

@Composable
private fun MemberHeader(onClose: () -> Unit) {
    // Inside the Box, the text Column and the close Image overlap. The Column's end padding limits
    // how wide the titles can run.
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.memberHeaderHeight),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(
                start = WordpadMetrics.memberHeaderPaddingStart,
                top = WordpadMetrics.memberHeaderPaddingTop,
                end = WordpadMetrics.memberHeaderPaddingEnd
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.member_title),
                modifier = Modifier.testTag(TAG_MEMBER_TITLE),
                color = colors.textPrimary,
                style = WordpadTypeTokens.memberTitle
            )
            Text(
                text = stringResource(R.string.member_subtitle),
                color = colors.textPrimary,
                style = WordpadTypeTokens.memberSubtitle
            )
        }

        // Padding comes before size and the click modifier, so the tappable area is exactly
        // memberCloseTarget and not the margin around it. The tint recolors the drawable to match
        // the title text.
        Image(
            painter = painterResource(R.drawable.ic_close_cross),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = WordpadMetrics.memberHeaderPaddingTop,
                    end = WordpadMetrics.memberCloseMarginEnd
                )
                .size(WordpadMetrics.memberCloseTarget)
                .wordpadClickable(onClick = onClose)
                .testTag(TAG_MEMBER_CLOSE),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colors.textPrimary)
        )
    }
}

@Composable
private fun MemberFeatures(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so any margin from MemberScreen lies outside this
    // list's fillMaxWidth and vertical padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = WordpadMetrics.memberFeaturesPaddingVertical),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order of these calls is the order in which the rows appear. Each call passes a
        // drawable id, then a title string id, then a subtitle string id.
        MemberFeatureRow(
            R.drawable.special_folder,
            R.string.member_feature_folders_title,
            R.string.member_feature_folders_subtitle
        )
        MemberFeatureRow(
            R.drawable.special_printer,
            R.string.member_feature_print_title,
            R.string.member_feature_print_subtitle
        )
        MemberFeatureRow(
            R.drawable.special_color,
            R.string.member_feature_color_title,
            R.string.member_feature_color_subtitle
        )
        MemberFeatureRow(
            R.drawable.special_ads,
            R.string.member_feature_ads_title,
            R.string.member_feature_ads_subtitle
        )
        MemberFeatureRow(
            R.drawable.special_badge,
            R.string.member_feature_priority_title,
            R.string.member_feature_priority_subtitle
        )
    }
}

@Composable
private fun MemberFeatureRow(
    icon: Int,
    title: Int,
    subtitle: Int
) {
    val colors = WordpadTokens.colors
    // heightIn sets only a minimum, so a row grows when its title or subtitle wraps onto more
    // lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = WordpadMetrics.memberFeatureRowMinHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(WordpadMetrics.memberFeatureIconMarginStart))
        // The glyph is centered in a fixed box, so every row's text starts at the same x whatever
        // the drawable's own size.
        Box(
            modifier = Modifier.size(WordpadMetrics.memberFeatureIconBox),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.memberFeatureIconGlyph),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(Modifier.width(WordpadMetrics.memberFeatureTextMarginStart))
        // weight(1f) gives the text whatever width is left after the icon and spacers. Long
        // strings wrap instead of being pushed off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(title),
                color = colors.textPrimary,
                style = WordpadTypeTokens.memberFeatureTitle
            )
            Text(
                text = stringResource(subtitle),
                color = colors.textSecondary,
                style = WordpadTypeTokens.memberFeatureSubtitle
            )
        }
    }
}

@Composable
private fun MemberManageCard(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.memberManageRadius)
    // The modifier order shapes the card. The horizontal padding acts as an outer margin. The
    // shadow is drawn before the clip, so the clip does not cut it off. The gradient comes after
    // the clip, so it follows the rounded corners. The click modifier comes before the inner
    // padding, so the whole padded card responds to onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = WordpadMetrics.memberManageMarginHorizontal)
            .shadow(WordpadMetrics.memberManageElevation, shape)
            .clip(shape)
            .background(
                Brush.horizontalGradient(
                    listOf(colors.memberCardStart, colors.memberCardEnd)
                )
            )
            .wordpadClickable(onClick = onClick)
            .semanticsLabel(stringResource(R.string.member_manage_title))
            .padding(WordpadMetrics.memberManagePadding)
            .testTag(TAG_MEMBER_MANAGE),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.member_manage_title),
            color = colors.onMemberCard,
            style = WordpadTypeTokens.memberManageTitle
        )
        Text(
            text = stringResource(R.string.member_manage_subtitle),
            modifier = Modifier.padding(top = WordpadMetrics.memberManageSubtitleTopGap),
            color = colors.onMemberCard,
            style = WordpadTypeTokens.memberManageSubtitle
        )
    }
}

@Composable
private fun MemberRestoreLabel() {
    val colors = WordpadTokens.colors
    // This label has no click modifier, so it only displays text. It uses the badge color rather
    // than a text color.
    Text(
        text = stringResource(R.string.member_restore),
        modifier = Modifier
            .fillMaxWidth()
            .padding(WordpadMetrics.memberRestorePadding),
        color = colors.memberBadge,
        textAlign = TextAlign.Center,
        style = WordpadTypeTokens.memberRestoreLabel
    )
}
