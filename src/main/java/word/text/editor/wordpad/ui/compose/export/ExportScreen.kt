/*
 * Shows the progress of an export and redraws it whenever the ExportViewModel's LiveData emits a
 * new ExportState. The state supplies the title, the action icon, the status and detail string
 * resources, and the completion flag. ExportScreen lays out the back action, the title and the
 * status card in a scrollable column. When a banner AdView is passed in, it is laid over the
 * bottom of the screen. The status card shows a rotating arc until the state reports completion,
 * then shows a check image instead.
 */
package word.text.editor.wordpad.ui.compose.export

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdView
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ExportState
import word.text.editor.wordpad.viewmodel.ExportViewModel

/**
 * These tags are attached through testTag so that UI tests can find each element.
 * TAG_EXPORT_SPINNER is also reused as the infinite transition's label.
 */
const val TAG_EXPORT_SCREEN = "export_screen"
const val TAG_EXPORT_BACK = "export_back"
const val TAG_EXPORT_TITLE = "export_title"
const val TAG_EXPORT_AD = "export_ad"
const val TAG_EXPORT_STATUS_CARD = "export_status_card"
const val TAG_EXPORT_STATUS = "export_status"
const val TAG_EXPORT_DETAILS = "export_details"
const val TAG_EXPORT_SPINNER = "export_spinner"
const val TAG_EXPORT_COMPLETE = "export_complete"

@Composable
fun ExportScreen(viewModel: ExportViewModel, bannerAd: AdView?, onBack: () -> Unit, onStatusClick: () -> Unit) {
    val colors = WordpadTokens.colors
    // ExportState.Initial() gives the first composition a non-null state before the LiveData has
    // emitted anything. After that, each emission recomposes the screen.
    val state by viewModel.GetState().observeAsState(ExportState.Initial())

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .testTag(TAG_EXPORT_SCREEN),
        contentAlignment = Alignment.TopStart
    ) {
        // BoxWithConstraints provides the viewport's maxHeight, which the scrolling box below uses
        // as its minimum height.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The box is as tall as its content or the viewport, whichever is larger. When the
            // column is short, the banner's BottomCenter alignment therefore lands at the bottom
            // of the screen. When the column is taller, the whole box scrolls.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .heightIn(min = maxHeight), // At least the viewport height, so the banner sits at the bottom.
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The back action is the first child, so it always sits above the title at the
                    // top left.
                    ExportBackAction(onBack = onBack)
                    Text(
                        text = stringResource(state.SelectedLabelRes),
                        modifier = Modifier
                            .padding(start = WordpadMetrics.exportTitleMarginStart, top = WordpadMetrics.exportTitleMarginTop)
                            .testTag(TAG_EXPORT_TITLE),
                        style = WordpadTypeTokens.exportSelectedTitle,
                        color = colors.textPrimary
                    )
                    // The card forwards every click to onStatusClick, whether or not the export is
                    // complete.
                    ExportStatusCard(state = state, onClick = onStatusClick)
                }
                // The banner is a second child of the Box rather than part of the Column. It is
                // therefore drawn over the column at the box's bottom instead of following it.
                if (bannerAd != null) ExportBanner(adView = bannerAd, modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

@Composable
private fun ExportBackAction(onBack: () -> Unit) {
    val colors = WordpadTokens.colors

    // The order of the modifiers matters. The padding is outside the sized circle, so only
    // exportBackTarget is clickable. The clip comes before wordpadClickable, so anything that
    // modifier draws stays inside the circle.
    Box(
        modifier = Modifier
            .padding(start = WordpadMetrics.exportBackMarginStart, top = WordpadMetrics.exportBackMarginTop)
            .size(WordpadMetrics.exportBackTarget)
            .clip(CircleShape)
            .wordpadClickable(onClick = onBack)
            .semanticsLabel(stringResource(R.string.back))
            .testTag(TAG_EXPORT_BACK),
        contentAlignment = Alignment.Center
    ) {
        // The description is null because the container already carries the back label in its
        // semantics.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.exportBackIcon),
            tint = colors.textPrimary
        )
    }
}

@Composable
private fun ExportStatusCard(state: ExportState, onClick: () -> Unit) {
    val colors = WordpadTokens.colors

    // The first padding is an outer margin, and the last padding is inside the tile. The clip,
    // background and click area therefore cover the tile and its inner padding, but not the
    // margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(WordpadMetrics.exportCardMargin)
            .clip(RoundedCornerShape(WordpadMetrics.exportCardRadius))
            .background(colors.surfaceTile)
            .wordpadClickable(onClick = onClick)
            .semanticsLabel(stringResource(R.string.export_status_card_description))
            .padding(WordpadMetrics.exportCardPadding)
            .testTag(TAG_EXPORT_STATUS_CARD),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This is a circular brand-colored badge holding the icon chosen by state.ActionIconRes.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.exportActionBadge)
                .clip(CircleShape)
                .background(colors.brand),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(state.ActionIconRes),
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.exportActionIcon),
                tint = colors.onBrand
            )
        }
        Spacer(modifier = Modifier.width(WordpadMetrics.exportCopyGapStart))
        // weight(1f) gives the text column all the width the badge, gaps and indicator leave over.
        // This keeps the indicator pinned at the row's end.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(state.StatusRes),
                modifier = Modifier.testTag(TAG_EXPORT_STATUS),
                style = WordpadTypeTokens.exportStatus,
                color = colors.textPrimary
            )
            // minLines = 2 reserves two lines, so the card keeps the same height when the details
            // text is short.
            Text(
                text = stringResource(state.DetailsRes),
                modifier = Modifier.testTag(TAG_EXPORT_DETAILS),
                style = WordpadTypeTokens.exportDetails,
                color = colors.textPrimary,
                minLines = 2
            )
        }
        Spacer(modifier = Modifier.width(WordpadMetrics.exportCopyGapEnd))
        // IsComplete decides which indicator is shown. Only the check image carries a content
        // description; the spinner has none.
        if (state.IsComplete) {
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = stringResource(R.string.export_complete_description),
                modifier = Modifier.size(WordpadMetrics.exportIndicatorIcon).testTag(TAG_EXPORT_COMPLETE)
            )
        } else {
            ExportSpinner()
        }
    }
}

@Composable
private fun ExportSpinner() {
    val colors = WordpadTokens.colors
    // The angle runs from 0 to 360 linearly over ExportSpinnerPeriodMs, then restarts at 0. This
    // gives a steady, endless rotation.
    val transition = rememberInfiniteTransition(label = TAG_EXPORT_SPINNER)
    val angle = transition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = WordpadMetrics.ExportSpinnerPeriodMs, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "export_spinner_angle"
    )
    Box(modifier = Modifier.size(WordpadMetrics.exportIndicator).testTag(TAG_EXPORT_SPINNER), contentAlignment = Alignment.Center) {
        // The draw lambda is remembered against the angle State object itself, not its value.
        // Because angle.value is read only while drawing, each animation frame triggers a redraw
        // but no recomposition.
        val draw = remember<DrawScope.() -> Unit>(colors, angle) {
            {
                // The arc is inset by half the stroke width so the stroke stays inside the canvas.
                // For example, a 24px canvas with a 4px stroke gives topLeft (2,2) and an arc size
                // of 20x20, so the stroke's outer edge reaches exactly 0 and 24.
                val stroke = WordpadMetrics.exportSpinnerStroke.toPx()
                drawArc(color = colors.brand, startAngle = angle.value, sweepAngle = WordpadMetrics.ExportSpinnerSweep, useCenter = false, topLeft = Offset(stroke / 2f, stroke / 2f), size = Size(size.width - stroke, size.height - stroke), style = Stroke(width = stroke, cap = StrokeCap.Round))
            }
        }
        // The canvas is sized to exportIndicatorIcon and centered inside the exportIndicator box.
        // This gives it the same footprint as the check image.
        Canvas(modifier = Modifier.size(WordpadMetrics.exportIndicatorIcon), onDraw = draw)
    }
}

@Composable
private fun ExportBanner(adView: AdView, modifier: Modifier = Modifier) {
    // navigationBarsPadding keeps the banner above the system navigation bar, and the bottom
    // margin and padding are then added on top of that.
    Box(
        modifier = modifier
            .navigationBarsPadding()
            .padding(bottom = WordpadMetrics.exportAdMarginBottom)
            .padding(WordpadMetrics.exportAdPadding)
            .testTag(TAG_EXPORT_AD),
        contentAlignment = Alignment.TopStart
    ) { val adViewFactory = remember(adView) { { _: Context -> adView } }; AndroidView(factory = adViewFactory) }
}
