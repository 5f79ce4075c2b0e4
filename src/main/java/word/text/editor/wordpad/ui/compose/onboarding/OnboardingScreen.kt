/*
 * Draws the onboarding flow as a top bar, a horizontal pager of pages and a footer, all driven by
 * one OnboardingState and a set of callbacks. The page index is kept in step both ways: a change
 * to state.Index animates the pager to that page, and each page the pager comes to rest on is
 * reported back through onGoTo. The footer switches between progress dots with a next button and a
 * full-width finish button, depending on state.IsLast(). OnboardingPageFrame gives each page the
 * same header-over-illustration layout. Its illustration is exposed to accessibility only through
 * the label passed to decorative.
 */
package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.OnboardingState

/** Test tag of the onboarding screen host. */
internal const val TAG_ONBOARDING_SCREEN = "onboarding_screen"

/**
 * Duration of one dot's width change in milliseconds, kept shorter than the 420 ms pager glide.
 */
private const val DOT_MILLIS = 280

// Duration of the animated scroll to the requested page.
internal const val ONBOARDING_PAGER_MILLIS = 420

// Test tag of the primary footer action (next or finish button).
internal const val TAG_ONBOARDING_PRIMARY = "onboarding_primary_action"

/** Renders the onboarding shell and pager for one ui state. */
@Composable
fun OnboardingScreen(
    state: OnboardingState,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onNext: () -> Unit,
    onGoTo: (Int) -> Unit,
    onFinish: () -> Unit,
    onToggleInterest: (String) -> Unit,
    onChooseTheme: (Int) -> Unit,
) {
    val colors = WordpadTokens.colors
    // Page count is read through a lambda, so the pager follows changes to the size of state.Pages
    // without being recreated.
    val pagerState = rememberPagerState(pageCount = { state.Pages.size })
    // Glide to the requested page; skip the call when the pager is already there.
    LaunchedEffect(state.Index) {
        // Keying the effect on state.Index cancels any glide still running when the index changes
        // again, and the new effect starts from wherever the pager is. After a user swipe has
        // already been reported, the index matches currentPage, so this check stops a second
        // scroll.
        if (pagerState.currentPage != state.Index) {
            // settledPage changes only once the scroll comes to rest, so a glide from page 0 to 3
            // reports just page 3 through the collector below, not 1 and 2.
            pagerState.animateScrollToPage(
                state.Index,
                animationSpec = tween(
                    durationMillis = ONBOARDING_PAGER_MILLIS,
                    easing = onboardingPagerEasing,
                ),
            )
        }
    }
    // Report only the settled page, not mid-swipe frames.
    val reportPage by rememberUpdatedState(onGoTo)
    // The collector is keyed on pagerState, so it keeps running across recompositions.
    // rememberUpdatedState lets it call the newest onGoTo without restarting the collection.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page -> reportPage(page) }
    }

    // The status and navigation bar insets are padded before the test tag, so the tagged node
    // covers the full screen area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .testTag(TAG_ONBOARDING_SCREEN),
    ) {
        OnboardingTopBar(
            canGoBack = state.CanGoBack(),
            canSkip = state.CanSkip(),
            onBack = onBack,
            onSkip = onSkip,
        )
        // weight(1f) gives the pager all the height left over after the fixed-height top bar and
        // footer.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) { page ->
            OnboardingPage(
                pageId = state.Pages[page],
                state = state,
                onToggleInterest = onToggleInterest,
                onChooseTheme = onChooseTheme,
            )
        }
        // The footer receives the whole state because it needs the index, the page count and the
        // last-page and setup-page checks.
        OnboardingFooter(state, onGoTo, onNext, onFinish)
    }
}

@Composable
private fun OnboardingPage(
    pageId: Int,
    state: OnboardingState,
    onToggleInterest: (String) -> Unit,
    onChooseTheme: (Int) -> Unit,
) {
    // Page ids: 0 library, 1 articles, 2 listen, 3 browser, 4 setup; others render nothing.
    when (pageId) {
        // Each pager slot maps its position to an id through state.Pages, so the order of that
        // list sets the page order.
        OnboardingState.PAGE_LIBRARY -> OnboardingLibraryPage()
        OnboardingState.PAGE_ARTICLES -> OnboardingArticlesPage()
        OnboardingState.PAGE_LISTEN -> OnboardingListenPage()
        OnboardingState.PAGE_BROWSER -> OnboardingBrowserPage()
        OnboardingState.PAGE_SETUP ->
            OnboardingSetupPage(state, onToggleInterest, onChooseTheme)
    }
}

@Composable
private fun OnboardingTopBar(
    canGoBack: Boolean,
    canSkip: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The fixed bar height keeps the pager from moving up or down when the back or skip controls
    // appear or disappear.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingBarHeight)
            .padding(
                start = WordpadMetrics.onboardingBarPaddingStart,
                end = WordpadMetrics.onboardingBarPaddingEnd,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the back button hidden, the spacer still fills the row, so skip stays pinned to the
        // end edge.
        if (canGoBack) {
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.onboardingBackButtonSize)
                    .wordpadClickable(onClick = onBack),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = WordpadIcons.chevronLeft,
                    contentDescription = stringResource(R.string.onboarding_back),
                    modifier = Modifier.size(WordpadMetrics.onboardingBackIcon),
                    tint = colors.iconAction,
                )
            }
        }
        // This weighted spacer takes all free width between the optional back button and the
        // optional skip label.
        androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
        if (canSkip) {
            // Clickable is applied before padding, so the padded area around the label also
            // receives taps.
            Text(
                text = stringResource(R.string.onboarding_skip),
                modifier = Modifier
                    .wordpadClickable(onClick = onSkip)
                    .padding(
                        horizontal = WordpadMetrics.onboardingSkipPaddingHorizontal,
                        vertical = WordpadMetrics.onboardingSkipPaddingVertical,
                    ),
                color = colors.textSecondary,
                style = WordpadTypeTokens.onboardingSkip,
            )
        }
    }
}

@Composable
private fun OnboardingFooter(
    state: OnboardingState,
    onGoTo: (Int) -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingFooterHeight)
            .padding(horizontal = WordpadMetrics.onboardingPagePadding),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingFooterGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only one of the two branches is ever composed, so the finish and next buttons can share
        // the TAG_ONBOARDING_PRIMARY tag without clashing.
        if (state.IsLast()) {
            OnboardingFinishButton(
                label = stringResource(
                    if (state.HasSetupPage()) R.string.onboarding_start
                    else R.string.onboarding_continue,
                ),
                onClick = onFinish,
                modifier = Modifier.weight(1f),
            )
        } else {
            // Dots and the next button share the row. The dots take the weighted width and the
            // next button keeps its natural width at the end.
            OnboardingDots(
                count = state.Pages.size,
                index = state.Index,
                onGoTo = onGoTo,
                modifier = Modifier.weight(1f),
            )
            OnboardingNextButton(onNext)
        }
    }
}

/** The progress dots: a filled pill widens on the current page, tappable to jump there. */
@Composable
private fun OnboardingDots(
    count: Int,
    index: Int,
    onGoTo: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // The indicator label is given the index plus one and the count, so index 2 of 5 pages is
    // passed as 3 and 5.
    Row(
        modifier = modifier.semanticsLabel(
            stringResource(R.string.onboarding_page_indicator, index + 1, count),
        ),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingDotGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every dot runs its own width animation. When the index moves, the old dot shrinks and
        // the new one widens over the same 280 ms.
        repeat(count) { i ->
            val active = i == index
            // Animate the pill width between the active and idle sizes.
            val width by animateDpAsState(
                targetValue = if (active) {
                    WordpadMetrics.onboardingDotActiveWidth
                } else {
                    WordpadMetrics.onboardingDotSize
                },
                animationSpec = tween(DOT_MILLIS),
                label = "onboarding_dot_width",
            )
            // Remember each dot's click lambda per position and callback.
            val onClick = remember(i, onGoTo) { { onGoTo(i) } }
            // The shape is clipped before the background, so the fill follows the rounded pill. It
            // is clipped before clickable, so the touch area takes the same bounds.
            Box(
                modifier = Modifier
                    .width(width)
                    .height(WordpadMetrics.onboardingDotSize)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingDotRadius))
                    .background(if (active) colors.brand else colors.fieldBorder)
                    .wordpadClickable(onClick = onClick),
            )
        }
    }
}

@Composable
private fun OnboardingNextButton(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    // Clickable comes before the horizontal padding, so the whole padded pill is the tap target.
    // The test tag lets tests find this button or the finish button under one name.
    Row(
        modifier = Modifier
            .height(WordpadMetrics.onboardingNextHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingNextRadius))
            .background(colors.brand)
            .wordpadClickable(onClick = onClick)
            .padding(horizontal = WordpadMetrics.onboardingNextPaddingHorizontal)
            .testTag(TAG_ONBOARDING_PRIMARY),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingNextGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.onboarding_next),
            color = colors.onBrand,
            style = WordpadTypeTokens.onboardingNext,
        )
        // The content description is null because the Next text beside it already labels the
        // button.
        Icon(
            imageVector = WordpadIcons.onboardingArrowRight,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.onboardingNextIcon),
            tint = colors.onBrand,
        )
    }
}

@Composable
private fun OnboardingFinishButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // The caller's modifier comes first, so the footer's weight(1f) makes this button fill the
    // row.
    Box(
        modifier = modifier
            .height(WordpadMetrics.onboardingFinishHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingFinishRadius))
            .background(colors.brand)
            .wordpadClickable(onClick = onClick)
            .testTag(TAG_ONBOARDING_PRIMARY),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = colors.onBrand,
            style = WordpadTypeTokens.onboardingFinish,
        )
    }
}

/** One onboarding page: a left aligned header over an illustration that fills what is left. */
@Composable
fun OnboardingPageFrame(
    title: String,
    subtitle: String?,
    illustrationLabel: String,
    illustration: @Composable () -> Unit,
) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = WordpadMetrics.onboardingPagePadding),
    ) {
        // Header keeps its natural height so it never stretches across the whole page.
        Column(
            modifier = Modifier.padding(
                top = WordpadMetrics.onboardingHeaderPaddingTop,
                bottom = WordpadMetrics.onboardingHeaderPaddingBottom,
            ),
        ) {
            // The title is always shown. The subtitle below it is optional.
            Text(
                text = title,
                color = colors.textPrimary,
                style = WordpadTypeTokens.onboardingTitle,
            )
            // When subtitle is null, both its text and the gap above it are left out, so the
            // illustration starts right under the title.
            if (subtitle != null) {
                Spacer(Modifier.height(WordpadMetrics.onboardingSubtitleGap))
                Text(
                    text = subtitle,
                    color = colors.iconAction,
                    style = WordpadTypeTokens.onboardingSubtitle,
                )
            }
        }

        // Illustration centres itself horizontally at the top with a capped height.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopCenter,
        ) {
            // heightIn is applied before the top padding, so the maximum height includes that
            // padding. Any extra space left in the weighted box stays empty below the
            // illustration.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = WordpadMetrics.onboardingIllustrationMaxHeight)
                    .padding(top = WordpadMetrics.onboardingIllustrationPaddingTop)
                    .decorative(illustrationLabel),
            ) {
                // The illustration's own semantics are replaced by decorative, so screen readers
                // announce only illustrationLabel for it.
                illustration()
            }
        }
    }
}

/** Replaces the semantics of a decorative illustration with a single content description. */
internal fun Modifier.decorative(label: String): Modifier =
    clearAndSetSemantics { contentDescription = label }
