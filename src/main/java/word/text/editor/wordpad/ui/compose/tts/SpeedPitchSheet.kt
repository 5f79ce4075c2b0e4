/*
 * Builds a text-to-speech settings sheet where the user sets the speech rate and pitch.
 * SpeedPitchSheet only reads the current rate and pitch from TtsState and holds no state of its
 * own. Every preset tap, slider gesture, reset, preview and Done tap goes out through a callback,
 * so chips and sliders move only when the caller feeds the new value back through state. The two
 * sliders work in a 0..1 fraction, and SpeedPitchSheet converts between that fraction and real
 * values using the range constants near the bottom.
 */
package word.text.editor.wordpad.ui.compose.tts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.tts.SpeechRateFormat
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TtsState

/**
 * Tags that UI tests use to find parts of the sheet; TAG_TTS_PRESET_PREFIX gets the chip's list
 * index appended, giving tts_preset_0 through tts_preset_3 for the four presets.
 */
const val TAG_TTS_DONE = "tts_done"
const val TAG_TTS_PITCH_SLIDER = "tts_pitch_slider"
const val TAG_TTS_PRESET_PREFIX = "tts_preset_"
const val TAG_TTS_PREVIEW = "tts_preview"
const val TAG_TTS_RESET = "tts_reset"
const val TAG_TTS_SPEED_SHEET = "tts_speed_sheet"
const val TAG_TTS_SPEED_SLIDER = "tts_speed_slider"

@Composable
fun SpeedPitchSheet(
    state: TtsState,
    onSpeed: (Float) -> Unit,
    onPitch: (Float) -> Unit,
    onReset: () -> Unit,
    onPreview: () -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    PlayerSheet(onDismiss = onDismiss, modifier = Modifier.testTag(TAG_TTS_SPEED_SHEET)) {
        Column(
            modifier = Modifier
                .playerSheetPadding()
                .padding(bottom = WordpadMetrics.playerSheetPaddingBottom),
        ) {
            // Title row with the Reset action trailing
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight takes all the free width, which pushes the Reset text to the trailing
                // edge of the row.
                Text(
                    text = stringResource(R.string.tts_speed_title),
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.playerSheetTitle,
                )
                // Reset only calls onReset; whatever values it restores come back through state,
                // not from this sheet.
                Text(
                    text = stringResource(R.string.tts_reset),
                    modifier = Modifier
                        .wordpadClickable(onClick = onReset)
                        .testTag(TAG_TTS_RESET),
                    color = colors.brand,
                    style = WordpadTypeTokens.playerSheetAction,
                )
            }

            Spacer(Modifier.height(WordpadMetrics.playerPresetsTopGap))

            // Preset chip row
            Row(horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.playerPresetGap)) {
                // A chip is active only when the state rate equals its preset exactly as a float,
                // so a rate reached by dragging, such as 1.4999, lights no chip.
                PRESETS.forEachIndexed { index, rate ->
                    Preset(
                        value = rate,
                        isActive = state.SpeechRate == rate,
                        onClick = { onSpeed(rate) },
                        modifier = Modifier
                            .weight(1f)
                            .testTag(TAG_TTS_PRESET_PREFIX + index),
                    )
                }
            }

            LabelledSlider(
                label = stringResource(R.string.tts_speed),
                value = stringResource(R.string.tts_speed_value, SpeechRateFormat.Format(state.SpeechRate)),
                fraction = (state.SpeechRate - MIN_RATE) / (MAX_RATE - MIN_RATE),
                onFraction = { onSpeed(MIN_RATE + it * (MAX_RATE - MIN_RATE)) },
                testTag = TAG_TTS_SPEED_SLIDER,
            )

            LabelledSlider(
                label = stringResource(R.string.tts_pitch),
                value = stringResource(R.string.tts_pitch_value, SpeechRateFormat.Format(state.Pitch)),
                fraction = (state.Pitch - MIN_PITCH) / (MAX_PITCH - MIN_PITCH),
                onFraction = { onPitch(MIN_PITCH + it * (MAX_PITCH - MIN_PITCH)) },
                testTag = TAG_TTS_PITCH_SLIDER,
            )

            Spacer(Modifier.height(WordpadMetrics.playerPreviewTopGap))

            // Inline preview chip: a speaker glyph and the sample sentence, tinted and bordered.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(WordpadMetrics.playerPreviewRadius))
                    .background(colors.previewTint)
                    .border(
                        WordpadMetrics.dividerThickness,
                        colors.previewBorder,
                        RoundedCornerShape(WordpadMetrics.playerPreviewRadius),
                    )
                    .wordpadClickable(onClick = onPreview)
                    .testTag(TAG_TTS_PREVIEW)
                    .padding(
                        horizontal = WordpadMetrics.playerPreviewPaddingHorizontal,
                        vertical = WordpadMetrics.playerPreviewPaddingVertical,
                    ),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.playerPreviewGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the speaker glyph as decorative, so
                // accessibility services read only the sample text beside it.
                Icon(
                    imageVector = WordpadIcons.speaker,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.playerPreviewIcon),
                    tint = colors.inkTeal,
                )
                // The sample sentence is its own string resource, placed into the preview line
                // template as a format argument.
                Text(
                    text = stringResource(
                        R.string.tts_preview_line,
                        stringResource(R.string.tts_preview_sentence),
                    ),
                    modifier = Modifier.weight(1f),
                    color = colors.paperText,
                    style = WordpadTypeTokens.playerPreview,
                )
            }

            // Done calls the same onDismiss that is given to PlayerSheet; nothing is saved here,
            // because each change has already gone out through onSpeed or onPitch.
            Spacer(Modifier.height(WordpadMetrics.playerDoneTopGap))

            // Full-width brand "Done" CTA
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.playerDoneHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.playerDoneRadius))
                    .background(colors.brand)
                    .wordpadClickable(onClick = onDismiss)
                    .testTag(TAG_TTS_DONE),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.tts_done),
                    color = colors.onBrand,
                    style = WordpadTypeTokens.playerDone,
                )
            }
        }
    }
}

/** Preset speeds and the slider bounds. */
private val PRESETS = listOf(0.75f, 1.0f, 1.5f, 2.0f)
/**
 * Slider bounds: rate runs from 0.5 to 2.0 and pitch from 0.5 to 1.5. Every preset falls inside
 * the rate range, and the largest preset equals MAX_RATE.
 */
private const val MIN_RATE = 0.5f
private const val MAX_RATE = 2.0f
private const val MIN_PITCH = 0.5f
private const val MAX_PITCH = 1.5f

/** A speed preset chip — active = brand fill + on-brand label, else icon-button fill + ring-label. */
@Composable
private fun Preset(value: Float, isActive: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Both the fill and the text style switch on isActive, so a chip's look depends only on the
    // exact match worked out by the caller.
    val colors = WordpadTokens.colors
    Box(
        modifier = modifier
            .height(WordpadMetrics.playerPresetHeight)
            .clip(RoundedCornerShape(WordpadMetrics.playerPresetRadius))
            .background(if (isActive) colors.brand else colors.iconButtonBg)
            .wordpadClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.tts_speed_value, SpeechRateFormat.Format(value)),
            color = if (isActive) colors.onBrand else colors.ringLabel,
            style = if (isActive) WordpadTypeTokens.playerPresetActive else WordpadTypeTokens.playerPreset,
        )
    }
}

/**
 * A labelled slider: a title + live value row, then a custom horizontal track (muted track,
 * brand-filled portion up to the thumb, and a surface-coloured thumb with a brand ring).
 * Dragging/tapping reports the 0..1 fraction via [onFraction]; the parent maps it to the
 * speed/pitch range.
 */
@Composable
private fun LabelledSlider(
    label: String,
    value: String,
    fraction: Float,
    onFraction: (Float) -> Unit,
    testTag: String,
) {
    val colors = WordpadTokens.colors
    // LabelledSlider has no container of its own; its spacer, label row, spacer and track are
    // emitted straight into the caller's Column and stack vertically there.
    Spacer(Modifier.height(WordpadMetrics.playerSliderTopGap))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colors.listSubitemInk,
            style = WordpadTypeTokens.playerSliderLabel,
        )
        Text(
            text = value,
            color = colors.inkTeal,
            style = WordpadTypeTokens.playerSliderValue,
        )
    }
    Spacer(Modifier.height(WordpadMetrics.playerSliderLabelGap))

    // The whole slider is one custom track: laid out in a fixed-height box so the fill and
    // the thumb can be positioned by the fraction, and the box is the drag/tap surface.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.playerSliderTouchHeight)
            .semanticsLabel(label)
            .testTag(testTag)
            .pointerInput(Unit) {
                // A tap reports its x position divided by the box width in pixels. For example, a
                // tap at 150 px in a 300 px box gives 0.5. This value is not clamped, unlike the
                // drag path.
                detectTapGestures { offset -> onFraction(offset.x / size.width) }
            }
            .pointerInput(Unit) {
                // Each drag step reports the pointer's absolute position, not the drag delta,
                // clamped to 0..1. A drag past either end pins the value at the minimum or
                // maximum. Because both pointerInput blocks are keyed on Unit, their gesture
                // coroutines start once and keep the onFraction they first captured.
                detectHorizontalDragGestures { change, _ ->
                    onFraction((change.position.x / size.width).coerceIn(0f, 1f))
                }
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // Clamping keeps the drawing inside the track when state holds a value outside the range.
        // For example, a rate of 2.5 gives fraction 1.33, which is drawn as a full fill.
        val fillFraction = fraction.coerceIn(0f, 1f)
        // The fill width is in dp, taken from the measured maximum width. A 300 dp track at
        // fraction 0.5 gives a 150 dp fill.
        val fillWidth = maxWidth * fillFraction
        // Muted full track.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.playerSliderTrack)
                .clip(CircleShape)
                .background(colors.playerTrack),
        )
        // Brand-filled portion up to the thumb.
        Box(
            modifier = Modifier
                .width(fillWidth)
                .height(WordpadMetrics.playerSliderTrack)
                .clip(CircleShape)
                .background(colors.brand),
        )
        // The thumb: a surface-coloured dot with a brand ring, centered on the fill's trailing edge.
        Box(
            modifier = Modifier
                .offset(x = fillWidth - WordpadMetrics.playerSliderThumb / 2)
                .size(WordpadMetrics.playerSliderThumb)
                .clip(CircleShape)
                .background(colors.sheetSurface)
                .border(WordpadMetrics.playerSliderThumbBorder, colors.brand, CircleShape),
        )
    }
}
