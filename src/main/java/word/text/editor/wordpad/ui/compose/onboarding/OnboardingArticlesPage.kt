/*
 * Draws a looping onboarding illustration in which a clean reader view wipes across a cluttered
 * web page, holds, and then wipes back. A loop clock gives one progress value per frame. Three
 * keyframe tracks turn that value into the wipe width, the position of the edge rule and the
 * rule's opacity. Inside one rounded card the layers stack in this order: the cluttered page at
 * the bottom, the reader clipped to the wipe width above it, and the edge rule on top. The
 * cluttered page is built from small private pieces that share the theme tokens and the
 * dashedBorder drawing modifier: dashed ad banners, a subscribe bar, a cookie bar and related
 * links.
 */
package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Onboarding page for saved articles. A page is rendered once as a cluttered web article — an
 * ad banner, headline, byline, body with an inline figure, a subscribe bar, a cookie bar and a
 * sidebar with a further ad, related links and a newsletter box — and once as the same article
 * in a clean reader. A wipe sweeps left to right over a 5-second loop, with a brand-coloured
 * rule riding its edge.
 */

private const val WIPE_MILLIS = 5_000

/**
 * Dash pattern for dashedBorder: each period is 3dp of stroke followed by a 2dp gap, converted to
 * pixels at draw time. On a 2x screen this draws 6px on and 4px off.
 */
private val DASH_ON = 3.dp
private val DASH_OFF = 2.dp

/** The hold on the fully busy webpage, the point where the wipe has covered it, and the end of
 *  the hold on the clean reader. */
private const val CLUTTER_HOLD = 0.36f
/**
 * With WIPE_MILLIS at 5000, the wipe starts moving at 0.36 (1800 ms) and covers the page at 0.50
 * (2500 ms), so the wipe in takes 700 ms.
 */
private const val WIPE_IN_END = 0.50f
/**
 * The reader holds until 0.86 (4300 ms), and the wipe then retreats over the last 0.14 of the
 * loop, another 700 ms.
 */
private const val SAVED_HOLD_END = 0.86f
/**
 * Each pair maps a loop fraction to a fraction of the card width. 0 leaves only the cluttered page
 * visible and 1 leaves only the reader. The last value equals the first, so the wipe is at the
 * same place when the loop restarts.
 */
private val WIPE_KEYFRAMES = Keyframes(
    0f to 0f,
    CLUTTER_HOLD to 0f,
    WIPE_IN_END to 1f,
    SAVED_HOLD_END to 1f,
    1f to 0f,
)

/** The rule follows the wipe edge; it is only visible while the wipe moves in and fades out
 *  shortly after. */
private val EDGE_POSITION = Keyframes(
    0f to 0f,
    CLUTTER_HOLD to 0f,
    WIPE_IN_END to 1f,
    SAVED_HOLD_END to 1f,
    1f to 0f,
)
/**
 * The rule fades in between 0.36 and 0.37 of the loop, about 50 ms, so it appears almost as soon
 * as the wipe starts moving.
 */
private const val EDGE_FADE_IN_END = 0.37f
/**
 * The rule fades out between 0.50 and 0.56 (2500 to 2800 ms), after the page is covered. Opacity
 * then stays 0 to the end, so no rule is drawn while the wipe retreats.
 */
private const val EDGE_FADE_OUT_END = 0.56f
/**
 * These values become the alpha of the rule's drawRect, and EdgeRule draws nothing while the value
 * is 0 or below.
 */
private val EDGE_OPACITY = Keyframes(
    0f to 0f,
    CLUTTER_HOLD to 0f,
    EDGE_FADE_IN_END to 1f,
    WIPE_IN_END to 1f,
    EDGE_FADE_OUT_END to 0f,
    SAVED_HOLD_END to 0f,
    1f to 0f,
)

@Composable
fun OnboardingArticlesPage() {
    val colors = WordpadTokens.colors
    OnboardingPageFrame(
        title = stringResource(R.string.onboarding_articles_title),
        subtitle = stringResource(R.string.onboarding_articles_subtitle),
        illustrationLabel = stringResource(R.string.onboarding_articles_illustration),
    ) {
        // The progress value feeds all three tracks, so wipe, edge position and edge opacity stay
        // in step on every frame.
        val progress by rememberLoopClock(WIPE_MILLIS, label = "onboarding_wipe")
        // All three tracks use the same easing. EDGE_POSITION has the same keyframes as this
        // track, so edgePosition equals wipe and the rule sits exactly on the reader's right edge.
        val wipe = WIPE_KEYFRAMES.valueAt(progress, onboardingWipeEasing)
        val edgePosition = EDGE_POSITION.valueAt(progress, onboardingWipeEasing)
        val edgeOpacity = EDGE_OPACITY.valueAt(progress, onboardingWipeEasing)
        // The reader is opaque card colour, so it fully covers the cluttered page as it grows.
        val wipeDraw: ContentDrawScope.() -> Unit = remember(wipe) {
            // The lambda is rebuilt whenever wipe changes, so it always reads the current value.
            // The wipeDraw label lets drawContent be called on the outer scope from inside
            // clipRect.
            wipeDraw@{
                // Example: on a 300px card at wipe 0.4 the reader is drawn only in the left 120px,
                // and the cluttered page shows through on the right 180px.
                val revealRight = size.width * wipe
                clipRect(left = 0f, top = 0f, right = revealRight, bottom = size.height) {
                    this@wipeDraw.drawContent()
                }
            }
        }
        // clip comes before background and border in the chain, so every layer inside is cut to
        // the same rounded corners that the border outlines.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(WordpadMetrics.onboardingArticleRadius))
                .background(colors.cardSurface)
                .border(
                    width = WordpadMetrics.onboardingHairline,
                    color = colors.cardBorder,
                    shape = RoundedCornerShape(WordpadMetrics.onboardingArticleRadius),
                ),
        ) {
            // Bottom layer, always laid out and drawn in full; it is visible only where the reader
            // layer is clipped away.
            ClutteredPage()
            // drawWithContent comes before background in this chain, so the clip in wipeDraw
            // applies to the opaque fill as well as ReaderPage. At wipe 0 neither is drawn.
            Box(
                Modifier
                    .fillMaxSize()
                    .drawWithContent(wipeDraw)
                    .background(colors.cardSurface),
            ) {
                ReaderPage()
            }
            // Declared last, so the rule is drawn above the reader's edge rather than under it.
            EdgeRule(position = edgePosition, alpha = edgeOpacity)
        }
    }
}

/** The brand-coloured vertical rule that rides the wipe edge. Drawn above the reader. */
@Composable
private fun EdgeRule(position: Float, alpha: Float) {
    val colors = WordpadTokens.colors
    // Keyed on position, alpha and colors, so the draw lambda is replaced on each frame in which
    // the rule moves or fades, and when the theme colours change.
    val draw: ContentDrawScope.() -> Unit = remember(position, alpha, colors) {
        edge@{
            // The Box has no children, so drawContent adds nothing. When alpha is 0 or below, the
            // early return leaves the layer empty and transparent.
            drawContent()
            if (alpha <= 0f) return@edge
            val wallWidth = WordpadMetrics.onboardingWipeEdgeWidth.toPx()
            // Pin the rule fully inside the canvas so it stays visible at the right edge.
            val left = (size.width * position).coerceIn(0f, size.width - wallWidth)
            // Example: on a 300px canvas with a 2px rule at position 1, left is clamped from 300
            // to 298, so the whole 2px band stays on the canvas.
            drawRect(
                color = colors.brand,
                topLeft = Offset(left, 0f),
                size = Size(wallWidth, size.height),
                alpha = alpha,
            )
        }
    }
    // fillMaxSize makes this layer the size of the card, so size.width in the lambda is the same
    // width the wipe is measured against.
    Box(modifier = Modifier.fillMaxSize().drawWithContent(draw))
}

/** The cluttered web reading view, drawn entirely with primitives. */
@Composable
private fun ClutteredPage() {
    val colors = WordpadTokens.colors
    Column(modifier = Modifier.fillMaxSize()) {
        // Browser window chrome.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingWebChromeHeight)
                .background(colors.surfaceTile)
                .padding(horizontal = WordpadMetrics.onboardingWebChromePadding, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingWebDotGap),
        ) {
            // The three dots get their spacing from the row's spacedBy arrangement, not from
            // padding on each dot.
            repeat(3) { WindowDot(WordpadMetrics.onboardingWebDotSize) }
        }
        // Page: article column plus a compact sidebar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(WordpadMetrics.onboardingWebBodyPadding),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingWebColumnGap),
            verticalAlignment = Alignment.Top,
        ) {
            // The article column takes the width left after the fixed-width sidebar and the column
            // gap. SpaceBetween spreads spare height evenly between items, so the ad sits at the
            // top and the cookie bar at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // Gold-tinted ad with a dashed outline; the same composable appears again,
                // smaller, in the sidebar.
                DashedBanner(
                    label = stringResource(R.string.onboarding_articles_ad),
                    style = WordpadTypeTokens.onboardingWebEyebrow,
                    height = WordpadMetrics.onboardingWebAdHeight,
                    radius = WordpadMetrics.onboardingWebPillRadius,
                )
                // Same headline string as in ReaderPage, which makes the two layers read as one
                // article.
                Text(
                    text = stringResource(R.string.onboarding_articles_headline),
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.onboardingWebHeadline,
                )
                Text(
                    text = stringResource(R.string.onboarding_articles_byline_web),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.onboardingWebByline,
                )
                Text(
                    text = stringResource(R.string.onboarding_articles_paragraph_one),
                    color = colors.iconAction,
                    style = WordpadTypeTokens.onboardingWebParagraph,
                )
                // Figure placeholder: a filled rounded box whose caption is pinned to the
                // bottom-left corner, inside the padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(WordpadMetrics.onboardingWebFigureHeight)
                        .clip(RoundedCornerShape(WordpadMetrics.onboardingWebPillRadius))
                        .background(colors.ringTrack)
                        .padding(
                            horizontal = WordpadMetrics.onboardingWebFigurePaddingHorizontal,
                            vertical = WordpadMetrics.onboardingWebFigurePaddingVertical,
                        ),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_articles_figure),
                        color = colors.textSecondary,
                        style = WordpadTypeTokens.onboardingWebChrome,
                    )
                }
                DashedBar(
                    label = stringResource(R.string.onboarding_articles_subscribe),
                    action = stringResource(R.string.onboarding_articles_subscribe_action),
                )
                Text(
                    text = stringResource(R.string.onboarding_articles_paragraph_two),
                    color = colors.iconAction,
                    style = WordpadTypeTokens.onboardingWebParagraph,
                )
                // Last item, so SpaceBetween pushes it to the bottom of the article column.
                CookieBar()
            }
            // The sidebar keeps a fixed width and the full height, and spreads its items with
            // SpaceBetween just like the article column.
            Column(
                modifier = Modifier
                    .width(WordpadMetrics.onboardingWebRelatedWidth)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.onboarding_articles_related),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.onboardingWebRelatedLabel,
                )
                RelatedLink(stringResource(R.string.onboarding_articles_related_one))
                RelatedLink(stringResource(R.string.onboarding_articles_related_two))
                // A shorter ad that uses the related-item text style and its own smaller height.
                DashedBanner(
                    label = stringResource(R.string.onboarding_articles_ad_short),
                    style = WordpadTypeTokens.onboardingWebRelatedItem,
                    height = WordpadMetrics.onboardingWebRelatedAdHeight,
                    radius = WordpadMetrics.onboardingWebPillRadius,
                )
                RelatedLink(stringResource(R.string.onboarding_articles_related_three))
                // Newsletter box: a plain tile with centred text and no dashed outline, unlike the
                // ads.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(WordpadMetrics.onboardingWebNewsletterHeight)
                        .clip(RoundedCornerShape(WordpadMetrics.onboardingWebSmallRadius))
                        .background(colors.surfaceTile),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_articles_newsletter),
                        color = colors.textSecondary,
                        style = WordpadTypeTokens.onboardingWebChrome,
                    )
                }
            }
        }
    }
}

/** The same article in a clean reader. */
@Composable
private fun ReaderPage() {
    val colors = WordpadTokens.colors
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.fillMaxWidth().height(6.dp))
        // Header row with the brand-tinted bookmark icon beside the saved-pages label. It uses the
        // same horizontal padding as the body, so both start at the same left edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingReaderHeaderHeight)
                .padding(horizontal = WordpadMetrics.onboardingReaderBodyPaddingHorizontal, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingReaderHeaderGap),
        ) {
            // contentDescription is null, so accessibility services skip the icon and the label
            // beside it carries the meaning.
            Icon(
                imageVector = WordpadIcons.bookmark,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.onboardingReaderIcon),
                tint = colors.brand,
            )
            Text(
                text = stringResource(R.string.onboarding_articles_saved_pages),
                color = colors.textSecondary,
                style = WordpadTypeTokens.onboardingReaderEyebrow,
            )
        }
        // The body takes all the height below the header, and its items are stacked with a fixed
        // gap rather than spread apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(
                    horizontal = WordpadMetrics.onboardingReaderBodyPaddingHorizontal,
                    vertical = WordpadMetrics.onboardingReaderBodyPaddingVertical,
                ),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingReaderBlockGap),
        ) {
            Text(
                text = stringResource(R.string.onboarding_articles_headline),
                color = colors.textPrimary,
                style = WordpadTypeTokens.onboardingReaderTitle,
            )
            Text(
                text = stringResource(R.string.onboarding_articles_byline_saved),
                color = colors.textSecondary,
                style = WordpadTypeTokens.onboardingReaderMeta,
            )
            // The body can run longer than the space left. Clip cuts it off at the bottom edge
            // instead of ending it with an ellipsis.
            Text(
                text = stringResource(R.string.onboarding_articles_body),
                color = colors.iconAction,
                overflow = TextOverflow.Clip,
                style = WordpadTypeTokens.onboardingReaderBody,
            )
        }
    }
}

/**
 * Ad block built by clip, then background, then dashedBorder. The fill and the outline share one
 * corner radius, and the outline is drawn over both the fill and the label.
 */
@Composable
private fun DashedBanner(label: String, style: TextStyle, height: Dp, radius: Dp) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(radius))
            .background(colors.tintGold)
            .dashedBorder(colors.inkGold, radius),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = label, color = colors.inkGold, style = style)
    }
}

/**
 * Subscribe bar built like DashedBanner, but laid out as a row holding a label and an action.
 */
@Composable
private fun DashedBar(label: String, action: String) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingWebSubscribeHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingWebSmallRadius))
            .background(colors.tintGold)
            .dashedBorder(colors.inkGold, WordpadMetrics.onboardingWebSmallRadius)
            .padding(horizontal = WordpadMetrics.onboardingWebBarPadding, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingWebBarGap),
    ) {
        // weight(1f) gives the label only the width left after the action is measured. A long
        // label therefore ends in an ellipsis on one line, and the action keeps its full width.
        Text(
            text = label,
            color = colors.inkGold,
            style = WordpadTypeTokens.onboardingWebChrome,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        Text(text = action, color = colors.inkGold, style = WordpadTypeTokens.onboardingWebChromeStrong)
    }
}

/**
 * Cookie bar: a plain tile with a message and a pill-shaped accept badge, using the same ellipsis
 * layout as DashedBar.
 */
@Composable
private fun CookieBar() {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingWebCookieHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingWebSmallRadius))
            .background(colors.surfaceTile)
            .padding(horizontal = WordpadMetrics.onboardingWebBarPadding, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingWebBarGap),
    ) {
        Text(
            text = stringResource(R.string.onboarding_articles_cookies),
            color = colors.textSecondary,
            style = WordpadTypeTokens.onboardingWebChrome,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // The badge colours are inverted: card-surface text on a textSecondary fill. Padding
        // follows background in the chain, so the fill extends around the text by the padding.
        Text(
            text = stringResource(R.string.onboarding_articles_cookies_action),
            color = colors.cardSurface,
            style = WordpadTypeTokens.onboardingWebChromeStrong,
            modifier = Modifier
                .clip(RoundedCornerShape(WordpadMetrics.onboardingWebBadgeRadius))
                .background(colors.textSecondary)
                .padding(
                    horizontal = WordpadMetrics.onboardingWebBadgePaddingHorizontal,
                    vertical = WordpadMetrics.onboardingWebBadgePaddingVertical,
                ),
        )
    }
}

/**
 * One sidebar link in the related-item style, with no click handling.
 */
@Composable
private fun RelatedLink(text: String) {
    val colors = WordpadTokens.colors
    Text(text = text, color = colors.iconAction, style = WordpadTypeTokens.onboardingWebRelatedItem)
}

/**
 * Draws a dashed rounded outline over whatever it is attached to. It neither clips nor takes
 * layout space, so each caller clips to the same radius itself.
 */
private fun Modifier.dashedBorder(color: Color, radius: Dp): Modifier = drawWithContent {
    // Content is drawn first, so the dashes lie on top of the fill and any children.
    drawContent()
    val stroke = WordpadMetrics.onboardingHairline.toPx()
    // A stroke is centred on its path, so insetting by half the stroke and shrinking the size by a
    // full stroke keeps it inside the bounds. For example, with a 1px hairline on a 100x20 box,
    // the rectangle starts at (0.5, 0.5) and is 99x19.
    val inset = stroke / 2f
    drawRoundRect(
        color = color,
        topLeft = Offset(inset, inset),
        size = Size(size.width - stroke, size.height - stroke),
        cornerRadius = CornerRadius(radius.toPx()),
        style = Stroke(
            width = stroke,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(DASH_ON.toPx(), DASH_OFF.toPx())),
        ),
    )
}
