/*
 * Renders a statistics page: a top bar with a back button and title, then a scrollable column with
 * a created-at value, sentence and word counts side by side, a full-width character count, and an
 * ad slot. StatsScreen observes the view model's state LiveData and passes each snapshot down to
 * StatsPage, which lays out StatsCreatedBlock, two kinds of StatsCard and StatsAdSlot. Every
 * metric arrives as a ready-made String, so this code only places and styles text. The ad
 * controller is shared: StatsAdSlot asks it whether the slot is visible, hands it a FrameLayout
 * holder when the native view is created and passes null when that view is released.
 */
package word.text.editor.wordpad.ui.compose.stats

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.StatsAdController
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.StatsState
import word.text.editor.wordpad.viewmodel.StatsViewModel

/**
 * Used as the alpha of the primary text color for metric labels, so each label renders at 80%
 * opacity beneath its full-opacity value.
 */
private const val LABEL_ALPHA = 0.80f

/**
 * Public test tags set through testTag below, letting UI tests find the screen, back button, each
 * metric text and the ad slot by these exact strings.
 */
const val TAG_STATS_SCREEN = "stats_screen"
const val TAG_STATS_BACK = "stats_back"
const val TAG_STATS_CREATED = "stats_created"
const val TAG_STATS_SENTENCES = "stats_sentences"
const val TAG_STATS_WORDS = "stats_words"
const val TAG_STATS_CHARACTERS = "stats_characters"
const val TAG_STATS_AD = "stats_ad"

/**
 * Composes the top bar above the stats page and recomposes whenever the observed state LiveData
 * emits a new StatsState.
 */
@Composable
fun StatsScreen(
    viewModel: StatsViewModel,
    adController: StatsAdController,
    onBack: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // StatsState.Initial() is the value used until the LiveData first emits, so the page always
    // has a state to render on first composition.
    val state by viewModel.GetState().observeAsState(initial = StatsState.Initial())

    // statusBarsPadding keeps the top bar below the status bar, while the navigation bar inset is
    // handled inside StatsPage as bottom scroll space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .testTag(TAG_STATS_SCREEN),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StatsTopBar(onBack = onBack)
        // weight(1f) gives the page the height left after the fixed-height top bar, which bounds
        // the height its verticalScroll scrolls within.
        StatsPage(
            state = state,
            adController = adController,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}

/**
 * Fixed-height row laid out as margin, circular back button, margin, title; tapping the button
 * calls onBack.
 */
@Composable
private fun StatsTopBar(onBack: () -> Unit) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.viewerTopBarHeight)
            .background(colors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(WordpadMetrics.viewerTopBarActionMargin))

        // The Box carries the accessible label from R.string.back.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.viewerTopBarActionSize)
                .clip(CircleShape)
                .wordpadClickable(onClick = onBack)
                .semanticsLabel(stringResource(id = R.string.back))
                .testTag(TAG_STATS_BACK),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null because the enclosing Box already supplies the semantics
            // label, so the chevron is not announced a second time.
            Icon(
                imageVector = WordpadIcons.chevronLeft,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.viewerBackIcon),
                tint = colors.textPrimary,
            )
        }

        Spacer(modifier = Modifier.width(WordpadMetrics.viewerTopBarActionMargin))

        Text(
            text = stringResource(id = R.string.stats_title),
            color = colors.textPrimary,
            style = WordpadTypeTokens.viewerTopBarTitle,
        )
    }
}

/**
 * Lays out the created block, a two-card row, a wide card and the ad slot, separated by
 * statsBlockGap spacers.
 */
@Composable
private fun StatsPage(
    state: StatsState,
    adController: StatsAdController,
    modifier: Modifier = Modifier,
) {
    // The bottom inset is added to the final spacer instead of padding the column, so the last
    // content can scroll fully above the navigation bar.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StatsCreatedBlock(value = state.CreatedAt)

        Spacer(modifier = Modifier.height(WordpadMetrics.statsBlockGap))

        // Both cards take weight(1f), so they split the row width equally after statsCardGap; with
        // Alignment.Top each card keeps its own content height rather than being stretched to
        // match the other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WordpadMetrics.statsBlockMargin),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.statsCardGap),
            verticalAlignment = Alignment.Top,
        ) {
            StatsCard(
                value = state.Sentences,
                label = stringResource(id = R.string.stats_sentences),
                modifier = Modifier
                    .weight(1f)
                    .testTag(TAG_STATS_SENTENCES),
            )
            StatsCard(
                value = state.Words,
                label = stringResource(id = R.string.stats_words),
                modifier = Modifier
                    .weight(1f)
                    .testTag(TAG_STATS_WORDS),
            )
        }

        Spacer(modifier = Modifier.height(WordpadMetrics.statsBlockGap))

        // The horizontal padding comes before StatsCard adds its clip and background, so the tile
        // is inset by statsBlockMargin and lines up with the padded row above.
        StatsCard(
            value = state.Characters,
            label = stringResource(id = R.string.stats_characters),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WordpadMetrics.statsBlockMargin)
                .testTag(TAG_STATS_CHARACTERS),
        )

        Spacer(modifier = Modifier.height(WordpadMetrics.statsBlockGap))

        StatsAdSlot(adController = adController)

        // Ends the scroll content with fixed bottom padding plus the navigation bar inset.
        Spacer(modifier = Modifier.height(WordpadMetrics.statsContentPaddingBottom + bottomInset))
    }
}

/**
 * Two paddings stack: the outer margin on start, top and end (the bottom is left to the following
 * statsBlockGap spacer), then an inner vertical padding around the value and its label.
 */
@Composable
private fun StatsCreatedBlock(value: String) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.statsBlockMargin,
                top = WordpadMetrics.statsBlockMargin,
                end = WordpadMetrics.statsBlockMargin,
            )
            .padding(vertical = WordpadMetrics.statsBlockPaddingVertical),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = value,
            modifier = Modifier
                .padding(start = WordpadMetrics.statsTextIndent)
                .testTag(TAG_STATS_CREATED),
            color = colors.textPrimary,
            style = WordpadTypeTokens.statsCreatedValue,
        )

        Spacer(modifier = Modifier.height(WordpadMetrics.statsCreatedValueToLabelGap))

        Text(
            text = stringResource(id = R.string.stats_date_created),
            modifier = Modifier.padding(start = WordpadMetrics.statsTextIndent),
            color = colors.textPrimary,
            style = WordpadTypeTokens.statsCreatedLabel,
        )
    }
}

/**
 * The caller's modifier is applied first, so its weight, width and outer padding sit outside the
 * rounded clip and tile background; the inner statsCardPadding then sits inside the tile, with the
 * value above a dimmed label.
 */
@Composable
private fun StatsCard(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(WordpadMetrics.statsCardRadius))
            .background(colors.surfaceTile)
            .padding(WordpadMetrics.statsCardPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = value,
            modifier = Modifier.padding(start = WordpadMetrics.statsTextIndent),
            color = colors.textPrimary,
            style = WordpadTypeTokens.statsMetricValue,
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = WordpadMetrics.statsTextIndent),
            color = colors.textPrimary.copy(alpha = LABEL_ALPHA),
            style = WordpadTypeTokens.statsMetricLabel,
        )
    }
}

/**
 * The Box is always composed with its padding and test tag, but the rounded tile background and
 * the native view appear only when IsSlotVisible() returns true.
 */
@Composable
private fun StatsAdSlot(adController: StatsAdController) {
    val colors = WordpadTokens.colors
    val visible = adController.IsSlotVisible()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = WordpadMetrics.statsAdMarginHorizontal)
            .then(
                if (visible) {
                    Modifier
                        .clip(RoundedCornerShape(WordpadMetrics.statsCardRadius))
                        .background(colors.surfaceTile)
                } else {
                    Modifier
                },
            )
            .padding(WordpadMetrics.statsAdPadding)
            .testTag(TAG_STATS_AD),
        contentAlignment = Alignment.TopStart,
    ) {
        if (visible) {
            // The factory creates a new FrameLayout for each native view instance and attaches it
            // to the controller; onRelease calls Attach(null) when that view leaves composition,
            // for example when visible turns false or the screen is removed, so the controller
            // stops holding the discarded holder.
            AndroidView(
                factory = { context ->
                    FrameLayout(context).also { holder ->
                        adController.Attach(holder)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                onRelease = {
                    adController.Attach(null)
                },
            )
        }
    }
}
