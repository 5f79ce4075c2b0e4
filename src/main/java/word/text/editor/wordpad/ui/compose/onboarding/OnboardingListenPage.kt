package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.min

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/** Onboarding page showing a document being read aloud. */
@Composable
fun OnboardingListenPage() {
    OnboardingPageFrame(
        title = stringResource(R.string.onboarding_listen_title),
        subtitle = stringResource(R.string.onboarding_listen_subtitle),
        illustrationLabel = stringResource(R.string.onboarding_listen_illustration),
        illustration = {
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Cap the cards' width on wide screens.
                val cardWidth = min(maxWidth, WordpadMetrics.onboardingMockupMaxWidth)
                Column(
                    modifier = Modifier.width(cardWidth),
                    verticalArrangement = Arrangement.spacedBy(
                        WordpadMetrics.onboardingMockupGap,
                    ),
                ) {
                    // ReadingCard takes its width from the caller, while PlayerCard fills the
                    // width by itself. Both end up at cardWidth.
                    ReadingCard(Modifier.fillMaxWidth())
                    PlayerCard()
                }
            }
        },
    )
}

/**
 * The reading surface: a labelled kicker over a sentence that lights word by word,
 * with the reading position bar and its elapsed time.
 *
 * The word highlight derives from the same loop clock as the play-head, so the
 * highlighted word and the play-head stay in step.
 */
@Composable
private fun ReadingCard(modifier: Modifier) {
    val colors = WordpadTokens.colors
    // One loop clock feeds both the sentence highlight and the position bar. Giving either its own
    // clock would let them drift apart.
    val head = rememberLoopClock(READING_MILLIS, label = "onboarding_reading")

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(WordpadMetrics.onboardingListenRadius))
            .background(colors.cardSurface)
            .border(
                WordpadMetrics.onboardingHairline,
                colors.cardBorder,
                RoundedCornerShape(WordpadMetrics.onboardingListenRadius),
            )
            .padding(
                horizontal = WordpadMetrics.onboardingReadingPaddingHorizontal,
                vertical = WordpadMetrics.onboardingReadingPaddingVertical,
            ),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Spoken-sentence kicker: a label followed by a hairline.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                WordpadMetrics.onboardingSectionLabelGap,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.onboarding_listen_label),
                color = colors.textSecondary,
                style = WordpadTypeTokens.onboardingSectionLabel,
            )
            // The weight gives the hairline whatever width the label leaves over.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(WordpadMetrics.onboardingHairline)
                    .background(colors.cardBorder),
            )
        }

        // The hero sentence, lit word by word. FlowRow wraps when the window is
        // small, so the sentence scales instead of clipping.
        SpokenSentence(loop = head.value)

        // The reading position: a brand fill driven by the reading keyframes,
        // followed by the elapsed time.
        Row(
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingProgressGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The track takes the width left after the elapsed-time text. The brand fill inside it
            // is a fraction of that width.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(WordpadMetrics.onboardingProgressHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingBarRadius))
                    .background(colors.surfaceTile),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(READ_KEYFRAMES.valueAt(head.value))
                        .fillMaxHeight()
                        .background(colors.brand),
                )
            }

            Text(
                text = stringResource(R.string.onboarding_listen_elapsed),
                color = colors.textSecondary,
                style = WordpadTypeTokens.onboardingPlayerTime,
            )
        }
    }
}

/**
 * The sentence, with each word's colour derived from the shared reading loop,
 * offset per word by [WORD_STAGGER].
 */
@Composable
private fun SpokenSentence(loop: Float) {
    val colors = WordpadTokens.colors
    val sentence = stringResource(R.string.onboarding_listen_sentence)
    // Split once per sentence, not on every tick of the loop.
    val words = remember(sentence) {
        // Splitting on a single space leaves empty pieces wherever spaces repeat or lead or trail.
        // The filter drops them, and an empty sentence yields no words at all.
        sentence.split(" ").filter { it.isNotEmpty() }
    }

    FlowRow(modifier = Modifier.fillMaxWidth()) {
        words.forEachIndexed { index, word ->
            val local = ((loop - index * WORD_STAGGER) % 1f + 1f) % 1f
            Text(
                // Keep the separating space attached so the wrap never splits a word.
                text = word + NBSP,
                color = spokenColor(
                    phase = local,
                    muted = colors.textSecondary,
                    accent = colors.brand,
                    ink = colors.textPrimary,
                ),
                style = WordpadTypeTokens.onboardingSpokenWord,
            )
        }
    }
}

/** Ink for one word at `phase` (0..1 of its read cycle), via the ink key-times. */
private fun spokenColor(phase: Float, muted: Color, accent: Color, ink: Color): Color {
    // This array pairs index by index with WORD_STOPS, so both must keep the same length (five).
    // Between 0.17 and 0.74 the colour holds at ink because both ends are ink.
    val colors = arrayOf(muted, accent, ink, ink, muted)
    // WORD_STOPS must rise strictly. Equal neighbours would make to - from zero and divide by it.
    // Phase 0.1 falls in the 0.04..0.17 segment, giving local = 0.06 / 0.13 ≈ 0.46, so the colour
    // is about halfway from accent to ink.
    for (i in 0 until WORD_STOPS.size - 1) {
        val from = WORD_STOPS[i]
        val to = WORD_STOPS[i + 1]
        if (phase <= to) {
            val local = ((phase - from) / (to - from)).coerceIn(0f, 1f)
            return lerp(colors[i], colors[i + 1], local)
        }
    }
    // This is reached only when phase is above the last stop (1f). It falls back to the muted ink.
    return colors.first()
}

/** Space appended to each word so it stays attached when the row wraps. */
private const val NBSP = "\u00A0"

/**
 * The player: a waveform over the play button, the playback speed chip and the
 * current voice chip.
 */
@Composable
private fun PlayerCard() {
    val colors = WordpadTokens.colors

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(WordpadMetrics.onboardingListenRadius))
            .background(colors.cardSurface)
            .border(
                WordpadMetrics.onboardingHairline,
                colors.cardBorder,
                RoundedCornerShape(WordpadMetrics.onboardingListenRadius),
            )
            .padding(
                horizontal = WordpadMetrics.onboardingPlayerPaddingHorizontal,
                vertical = WordpadMetrics.onboardingPlayerPaddingVertical,
            ),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPlayerBlockGap),
    ) {
        Waveform()
        Row(
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingControlGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Play: the brand circle.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.onboardingPlayButton)
                    .clip(CircleShape)
                    .background(colors.brand),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = WordpadIcons.play,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.onboardingPlayIcon),
                    tint = colors.onBrand,
                )
            }

            // Playback speed: a teal-tinted chip.
            Box(
                modifier = Modifier
                    .height(WordpadMetrics.onboardingPillHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPillRadius))
                    .background(colors.tintTeal)
                    .padding(horizontal = WordpadMetrics.onboardingPillPadding),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.onboarding_listen_speed),
                    color = colors.brand,
                    style = WordpadTypeTokens.onboardingPlayerPillStrong,
                )
            }

            // Current voice: headphones glyph and the voice name on a surface tile.
            Row(
                modifier = Modifier
                    .height(WordpadMetrics.onboardingPillHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPillRadius))
                    .background(colors.surfaceTile)
                    .padding(horizontal = WordpadMetrics.onboardingPillPadding),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPillGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = WordpadIcons.headphones,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.onboardingPillIcon),
                    tint = colors.iconAction,
                )
                Text(
                    text = stringResource(R.string.onboarding_listen_voice),
                    color = colors.iconAction,
                    style = WordpadTypeTokens.onboardingPlayerPill,
                )
            }
        }
    }
}

/**
 * The waveform: bars that rise and fall, each with its own period and start
 * offset, so no two bars move together.
 */
@Composable
private fun Waveform() {
    val colors = WordpadTokens.colors
    // A single transition drives all 24 bar animations, and each bar's period and offset are set
    // on its own spec.
    val transition = rememberInfiniteTransition(label = "onboarding_waveform")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingBarsHeight),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBarGap),
        verticalAlignment = Alignment.Bottom,
    ) {
        // One animateFloat is created per bar in call order. The fixed size of BAR_HEIGHTS keeps
        // each bar matched to its own animation across recompositions.
        BAR_HEIGHTS.forEachIndexed { index, percent ->
            val scale = transition.animateFloat(
                initialValue = BAR_MIN_SCALE,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = (BAR_CYCLE_MILLIS + (index % 5) * BAR_STEP_MILLIS) / 2,
                        easing = onboardingEaseInOut,
                    ),
                    repeatMode = RepeatMode.Reverse,
                    initialStartOffset = StartOffset(index * BAR_OFFSET_MILLIS),
                ),
                label = "onboarding_bar",
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(percent / 100f)
                    .graphicsLayer {
                        // The scale is read inside the layer block, so each frame only redraws the
                        // layer. The Row is neither recomposed nor measured again.
                        scaleY = scale.value
                        // The pivot is the bar's bottom-centre, so a bar shrinks toward the Row's
                        // bottom baseline and never floats away from it.
                        transformOrigin = TransformOrigin(CENTRE, BOTTOM)
                    }
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingBarRadius))
                    .background(colors.brand.copy(alpha = barAlpha(index))),
            )
        }
    }
}

// Bar heights, in percent of the waveform height.
private val BAR_HEIGHTS = intArrayOf(
    30, 52, 74, 44, 88, 62, 100, 72, 46, 84, 58, 96,
    68, 38, 80, 54, 92, 64, 42, 76, 50, 86, 60, 34,
)

// Every third bar is drawn stronger than the rest.
private fun barAlpha(index: Int): Float = if (index % 3 == 0) BAR_ALPHA_FRONT else BAR_ALPHA_BACK

/** Length of one reading loop, milliseconds. */
private const val READING_MILLIS = 6_000

// Reading play-head: fills by 0.62 of the loop, holds until 0.88, then empties.
private val READ_KEYFRAMES = Keyframes(0f to 0f, 0.62f to 1f, 0.88f to 1f, 1f to 0f)

// Word ink across each word's read cycle: muted → accent → ink → ink → muted.
private val WORD_STOPS = floatArrayOf(0f, 0.04f, 0.17f, 0.74f, 1f)

/** Phase offset between neighbouring words. */
private const val WORD_STAGGER = 0.05f

/** Base full cycle of a waveform bar, milliseconds. */
private const val BAR_CYCLE_MILLIS = 900

/** Stagger between neighbouring waveform bars, milliseconds. */
private const val BAR_OFFSET_MILLIS = 55

/** One bar's double-period advances by this much, milliseconds. */
private const val BAR_STEP_MILLIS = 160

/** Quieter ink for the non-accented bars of the waveform. */
private const val BAR_ALPHA_BACK = 0.45f

/** Heavier ink for every third bar of the waveform. */
private const val BAR_ALPHA_FRONT = 0.9f

// Waveform bar travel: a bar never collapses to a point, and scales from its foot.
private const val BAR_MIN_SCALE = 0.22f
/**
 * These are fractions of the bar's own size, as TransformOrigin expects. A value of 1 is the
 * bottom edge and 0.5 is the horizontal middle.
 */
private const val BOTTOM = 1f
private const val CENTRE = 0.5f
