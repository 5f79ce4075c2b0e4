/*
 * Shows a full-screen modal in which the user picks a 1–5 star rating and either submits it or
 * dismisses the dialog. The only state is the chosen rating, held in SpecialRatingOverlay. The
 * rating flows down into the smiley, the title, the subtitle and the star tints, and flows back up
 * through StarRow's onRate callback. The smileyFor, titleFor and subtitleFor helpers map the
 * rating to resources. BestHintRow uses a custom Layout to place a hint text and an arrow relative
 * to the star bar's width. Both exits go to the caller: onRateUs receives the current rating and
 * onDismiss handles cancel.
 */
package word.text.editor.wordpad.ui.compose.shell

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Test tags let UI tests find the scrim, the star bar and the two buttons; they are applied
 * through testTag on the matching nodes below.
 */
internal const val TAG_RATING_DIALOG = "rating_dialog"
internal const val TAG_RATING_BAR = "rating_dialog_bar"
internal const val TAG_RATING_RATE = "rating_dialog_rate"
internal const val TAG_RATING_CANCEL = "rating_dialog_cancel"

/**
 * The rating modal. Tapping a star picks a rating; Rate Now reports it through [onRateUs];
 * Cancel or a tap outside the card calls [onDismiss].
 */
@Composable
fun SpecialRatingOverlay(
    onRateUs: (rating: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // 0 means no star picked yet, and the helpers below treat it as a distinct case. Because this
    // is remember and not rememberSaveable, the value is kept across recompositions but not across
    // a recreated composition.
    var rating by remember { mutableIntStateOf(0) }
    // The scrim fills the screen, and its click handler is what makes a tap outside the card
    // dismiss the dialog.
    Box(
        modifier = Modifier.fillMaxSize().background(colors.legacyDialogScrim)
            .wordpadClickable(onClick = onDismiss) // out-tap dismisses
            .testTag(TAG_RATING_DIALOG),
        contentAlignment = Alignment.Center,
    ) {
        // The system-bar padding comes before clip and background, so the insets stay outside the
        // drawn card instead of becoming part of its rounded surface.
        Column(
            modifier = Modifier.fillMaxWidth(0.95f).statusBarsPadding().navigationBarsPadding()
                .clip(RoundedCornerShape(WordpadMetrics.ratingDialogRadius))
                .background(colors.legacyDialogSurface)
                .wordpadClickable(onClick = {}) // swallow, so a card tap doesn't dismiss
                .padding(horizontal = WordpadMetrics.ratingDialogPaddingHorizontal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header smiley for the current rating.
            Image(
                painter = painterResource(smileyFor(rating)), contentDescription = null,
                modifier = Modifier.padding(top = WordpadMetrics.ratingDialogSmileyMarginTop)
                    .size(WordpadMetrics.ratingDialogSmileySize),
            )
            // The title is hidden until a rating is picked — it's invisible-but-laid-out until then.
            Text(
                text = stringResource(titleFor(rating)),
                style = WordpadTypeTokens.ratingDialogTitle, color = colors.textPrimary,
                modifier = Modifier.padding(top = WordpadMetrics.ratingDialogTitleMarginTop)
                    .alpha(if (rating == 0) 0f else 1f),
            )
            // minLines keeps the subtitle's height fixed while its text changes with the rating,
            // so the stars and buttons below don't jump.
            Text(
                text = stringResource(subtitleFor(rating)),
                style = WordpadTypeTokens.ratingDialogSubtitle,
                color = colors.legacyDialogSubtitleInk, textAlign = TextAlign.Center,
                minLines = WordpadMetrics.RatingDialogSubtitleMinLines,
                modifier = Modifier.padding(top = WordpadMetrics.ratingDialogSubtitleMarginTop),
            )
            // Tapping star k stores k in rating. That recomposes the header, the title, the
            // subtitle and the tints from the one value.
            StarRow(
                rating = rating, onRate = { rating = it },
                modifier = Modifier.padding(top = WordpadMetrics.ratingDialogBarMarginTop),
            )
            // The top padding here equals the spanAbove that BestHintRow raises its arrow into, so
            // the arrow draws into this gap.
            BestHintRow(modifier = Modifier.padding(top = WordpadMetrics.ratingDialogBestMarginTop))
            // Rate Now passes whatever rating is current, which is 0 if no star was tapped.
            Box(
                modifier = Modifier.padding(top = WordpadMetrics.ratingDialogRateMarginTop)
                    .width(WordpadMetrics.ratingDialogBarWidth)
                    .clip(RoundedCornerShape(WordpadMetrics.ratingDialogRadius))
                    .background(colors.ratingRateFill)
                    .wordpadClickable(onClick = { onRateUs(rating) })
                    .padding(vertical = WordpadMetrics.ratingDialogRatePaddingVertical)
                    .testTag(TAG_RATING_RATE),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.rating_dialog_rate_now),
                    style = WordpadTypeTokens.ratingDialogRateButton, color = colors.onRatingRate,
                )
            }
            // Cancel calls the same onDismiss as a tap on the scrim, so the caller cannot tell the
            // two apart.
            Box(
                modifier = Modifier.padding(
                    top = WordpadMetrics.ratingDialogCancelMarginTop,
                    bottom = WordpadMetrics.ratingDialogPaddingBottom,
                ).width(WordpadMetrics.ratingDialogBarWidth)
                    .wordpadClickable(onClick = onDismiss)
                    .padding(vertical = WordpadMetrics.ratingDialogCancelPaddingVertical)
                    .testTag(TAG_RATING_CANCEL),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.rating_dialog_cancel),
                    style = WordpadTypeTokens.ratingDialogCancel, color = colors.textPrimary,
                )
            }
        }
    }
}

/** The 5-star bar — the 5 stars packed from the left. */
@Composable
private fun StarRow(rating: Int, onRate: (Int) -> Unit, modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    Row(modifier = modifier.testTag(TAG_RATING_BAR), verticalAlignment = Alignment.Top) {
        // Stars are numbered from 1, so star <= rating lights the first rating stars. For example,
        // rating 3 tints stars 1–3 active and the rest inactive. The plural resource uses star
        // both as the count and as the format argument for each star's label.
        for (star in 1..WordpadMetrics.RatingDialogStarCount) {
            Icon(
                imageVector = WordpadIcons.RatingStar, contentDescription = null,
                tint = if (star <= rating) colors.ratingStarActive else colors.ratingStarInactive,
                modifier = Modifier.size(WordpadMetrics.ratingDialogStarSize)
                    .wordpadClickable(onClick = { onRate(star) })
                    .semanticsLabel(
                        pluralStringResource(R.plurals.rating_dialog_star_cd, star, star),
                    ),
            )
        }
    }
}

/**
 * The "best" hint text centred in the row, with a curved arrow placed between the text's end and
 * the right end of the star bar, raised into the space above; the row is as tall as the hint text.
 */
@Composable
private fun BestHintRow(modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    val barWidth = WordpadMetrics.ratingDialogBarWidth
    val spanAbove = WordpadMetrics.ratingDialogBestMarginTop
    val density = LocalDensity.current
    Layout(
        content = {
            Text(
                text = stringResource(R.string.rating_dialog_best),
                style = WordpadTypeTokens.ratingDialogBest, color = colors.ratingBestInk,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_curve), contentDescription = null,
                modifier = Modifier.size(
                    WordpadMetrics.ratingDialogArrowWidth, WordpadMetrics.ratingDialogArrowHeight,
                ),
                tint = colors.ratingArrow,
            )
        },
        modifier = modifier.fillMaxWidth(),
        measurePolicy = remember(density) {
            // The policy is remembered per density because it converts dp to px with the captured
            // density.
            MeasurePolicy { measurables, constraints ->
                val text = measurables[0].measure(constraints.copy(minWidth = 0))
                // The text is measured with minWidth 0 because fillMaxWidth sets minWidth to
                // maxWidth; otherwise the text would be forced full width and textX would be 0.
                // The icon gets unbounded constraints, so only its own size modifier decides its
                // size.
                val icon = measurables[1].measure(Constraints())
                val maxWidth = constraints.maxWidth
                val spanAbovePx = with(density) { spanAbove.roundToPx() }
                val barHalfPx = with(density) { barWidth.roundToPx() } / 2
                // The row is only as tall as the text. The icon gets a negative y and overflows
                // upward, which does not change the row's height.
                layout(maxWidth, text.height) {
                    val textX = (maxWidth - text.width) / 2
                    text.place(textX, 0)
                    val iconX = textX + text.width
                    // maxWidth / 2 + barHalfPx is the right end of a barWidth span centred in the
                    // row, and the icon's left edge is set so that the icon sits midway between
                    // the text's end and that point. With maxWidth 1000, text 200, bar 600 and
                    // icon 40: textX 400, iconX 600, and 600 + (800 − 600 − 40) / 2 = 680, so the
                    // icon spans 680–720 and its midpoint 700 lies midway between 600 and 800.
                    val iconCenterX = iconX + (maxWidth / 2 + barHalfPx - iconX - icon.width) / 2
                    // This centres the icon vertically in the band from −spanAbovePx to
                    // text.height. With text 50, span 30 and icon 40: (50 + 30 − 40) / 2 − 30 =
                    // −10, so the icon spans −10 to 30, centred on 10.
                    icon.place(iconCenterX, (text.height + spanAbovePx - icon.height) / 2 - spanAbovePx)
                }
            }
        },
    )
}

/**
 * Rating 0, like any other value outside 1–5, falls to the else branch and shows the four smiley
 * as the initial header.
 */
@DrawableRes
private fun smileyFor(rating: Int) = when (rating) {
    1 -> R.drawable.ic_smile_one; 2 -> R.drawable.ic_smile_two; 3 -> R.drawable.ic_smile_three
    4 -> R.drawable.ic_smile_four; 5 -> R.drawable.ic_smile_five; else -> R.drawable.ic_smile_four
}

/**
 * Ratings 0–3 all map to the oh-no title; at 0 it is still measured but drawn with alpha 0.
 */
@StringRes
private fun titleFor(rating: Int) = when (rating) {
    4 -> R.string.rating_dialog_title_like; 5 -> R.string.rating_dialog_title_love
    else -> R.string.rating_dialog_title_oh_no
}

/**
 * 0 gets its own initial prompt, 4 and 5 a thanks text, and 1–3 (or any other value) the feedback
 * text.
 */
@StringRes
private fun subtitleFor(rating: Int) = when (rating) {
    0 -> R.string.rating_dialog_subtitle_initial
    4, 5 -> R.string.rating_dialog_subtitle_thanks
    else -> R.string.rating_dialog_subtitle_feedback
}
