/*
 * Shows the article-import progress screen built from an ArticleImportState. The state chooses the
 * stage title and supplies a Progress percentage. That percentage is scaled, clamped and animated
 * into a fraction for ProgressTrack, whose accent bar is sized by fillPortion, a layout modifier
 * that measures it at exactly that share of the track's width. The caller's onCancel is reachable
 * only through the Cancel text, which exists only while not saving, and three test-tag constants
 * mark the page, title and Cancel link.
 */
package word.text.editor.wordpad.ui.compose.article

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ArticleImportState

/**
 * The extraction-in-progress screen: a rounded-square icon badge on a tinted fill, the stage title,
 * a slim full-width progress track, the processing note, and a Cancel link — all centred. While [state]
 * is not saving it offers Cancel; once saving has begun ([ArticleImportState.IsSaving]) it shows the
 * "saving" stage and drops Cancel.
 */
@Composable
fun ArticleCleaningPage(
    state: ArticleImportState,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = WordpadTokens.colors
    // IsSaving takes precedence over ProgressRes, and a ProgressRes of 0 means no stage was
    // supplied, so the preparing string is used: IsSaving=false with ProgressRes=0 shows
    // preparing, while IsSaving=true shows saving whatever ProgressRes holds.
    val stage = if (state.IsSaving) R.string.save_article_saving
    else if (state.ProgressRes != 0) state.ProgressRes else R.string.save_article_preparing

    // Progress is treated as a percentage, so 40 becomes 0.4f, and the clamp maps 150 to 1f and -5
    // to 0f; the animation eases between successive targets so the bar slides rather than jumps.
    val progress by animateFloatAsState(
        targetValue = (state.Progress / 100f).coerceIn(0f, 1f),
        label = "article_progress"
    )

    // The horizontal padding here bounds the width that ProgressTrack's fillMaxWidth and
    // fillPortion later divide.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = WordpadMetrics.articleCleaningPaddingHorizontal)
            .testTag(TAG_ARTICLE_CLEANING),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rounded-square tinted badge holding the file-clean icon.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.articleCleaningBadge)
                .clip(RoundedCornerShape(WordpadMetrics.articleCleaningBadgeRadius))
                .background(colors.tintTeal),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription leaves the icon out of accessibility output, leaving the
            // stage title below to describe the screen.
            Icon(
                imageVector = WordpadIcons.fileClean,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.articleCleaningBadgeIcon),
                tint = colors.inkTeal
            )
        }

        Spacer(Modifier.height(WordpadMetrics.articleCleaningTitleGap))

        // The stage tag lets UI tests read which of the three possible stage strings is currently
        // shown.
        Text(
            text = stringResource(stage),
            modifier = Modifier.testTag(TAG_ARTICLE_STAGE),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = WordpadTypeTokens.articleCleaningTitle
        )

        Spacer(Modifier.height(WordpadMetrics.articleCleaningTrackGap))

        // Slim rounded progress track (brand fill over the muted track).
        ProgressTrack(fraction = progress)

        Spacer(Modifier.height(WordpadMetrics.articleCleaningNoteGap))

        Text(
            text = stringResource(R.string.save_article_processing_note),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = WordpadTypeTokens.articleCleaningNote
        )

        // Cancel is offered only while not saving.
        if (!state.IsSaving) {
            Spacer(Modifier.height(WordpadMetrics.articleCleaningCancelGap))
            // Clipping before wordpadClickable rounds the pressed area, and the padding sits
            // inside both, so the padded region is part of the tappable link.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .clip(RoundedCornerShape(WordpadMetrics.articleFieldRadius))
                    .wordpadClickable(onClick = onCancel)
                    .padding(WordpadMetrics.articleCleaningCancelPadding)
                    .testTag(TAG_ARTICLE_CANCEL),
                color = colors.inkTeal,
                style = WordpadTypeTokens.articleCleaningCancel
            )
        }
    }
}

/**
 * A minimal determinate progress track: a full-width muted rounded track with a [fraction]-filled accent
 * bar on top, drawn as two stacked rounded boxes.
 */
@Composable
private fun ProgressTrack(fraction: Float) {
    val colors = WordpadTokens.colors
    // Clipping comes before background so the muted track is drawn with rounded ends; TopStart
    // keeps the accent bar anchored to the start of the track.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.articleCleaningTrackHeight)
            .clip(RoundedCornerShape(WordpadMetrics.articleCleaningTrackRadius))
            .background(colors.playerTrack),
        contentAlignment = Alignment.TopStart
    ) {
        // The accent bar uses the same height and radius as the track, so at fraction 1 it covers
        // the track exactly, and its own clip keeps the leading edge rounded at partial widths.
        Box(
            modifier = Modifier
                .fillPortion(fraction)
                .height(WordpadMetrics.articleCleaningTrackHeight)
                .clip(RoundedCornerShape(WordpadMetrics.articleCleaningTrackRadius))
                .background(colors.brand)
        )
    }
}

/** Constrains a child's width to [fraction] of the available track width. */
private fun Modifier.fillPortion(fraction: Float): Modifier = layout { measurable, constraints ->
    val width = (constraints.maxWidth * fraction.coerceIn(0f, 1f)).toInt()
    // Setting minWidth and maxWidth to the same value forces an exact width: with maxWidth 300 px
    // and fraction 0.4 the bar is 120 px; toInt truncates, so 0.999 of 300 gives 299, and fraction
    // 0 gives a zero-width bar.
    val placeable = measurable.measure(
        constraints.copy(minWidth = width, maxWidth = width)
    )
    // The layout reports the bar's own measured size and places it at x=0, so the fill grows from
    // the left edge.
    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
}

/**
 * These tags are attached to the page column, the stage title and the Cancel link above.
 */
internal const val TAG_ARTICLE_CLEANING = "article_cleaning_page"
internal const val TAG_ARTICLE_STAGE = "article_stage"
internal const val TAG_ARTICLE_CANCEL = "article_cancel_extraction"
