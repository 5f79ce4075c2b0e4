/*
 * Draws the text-to-speech player screen from one TtsState snapshot and sends every user action
 * out through the callbacks it is given. The screen is a single column: top bar, header, an
 * optional error row, the reading page, the scrubber and the transport controls. This code changes
 * no playback state itself. It keeps only local UI state: the last text layout, which the reading
 * page uses for auto-scroll and tap hit-testing, and a dragged fraction, which the scrubber uses
 * while scrubbing. The test tag constants at the end name the nodes that tests look up.
 */
package word.text.editor.wordpad.ui.compose.tts

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.util.Locale

import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.tts.ListenProgress
import word.text.editor.wordpad.service.tts.SpeechNavigator
import word.text.editor.wordpad.service.tts.SpeechRateFormat
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TtsState

/**
 * Raw pixels, not dp, taken off the current line's top so that line lands below the top edge.
 * Example: a line top of 1000 scrolls to 820, and a line top of 100 gives -80, which is clamped to
 * 0.
 */
private const val SCROLL_LEAD_PX = 180

/**
 * The Listen player. It plays the speech text of the selected document as a scrolling
 * reading page. Tap a word to play from it.
 */
@Composable
fun SpeechPlayerPage(
    state: TtsState,
    onBack: () -> Unit,
    onTogglePlayback: () -> Unit,
    onPlayFromWord: (Int) -> Unit,
    onSeek: (Float) -> Unit,
    onSkipBack: () -> Unit,
    onSkipForward: () -> Unit,
    onVoice: () -> Unit,
    onSpeed: () -> Unit,
    onClearError: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // With no selected row the page returns before composing anything, so not even the background
    // is drawn.
    val row = state.Selected ?: return
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .testTag(TAG_TTS_PLAYER),
    ) {
        PlayerTopBar(state = state, onBack = onBack)
        Header(state = state, title = row.Title)
        // An ErrorRes of 0 means no error, and any other value is used as a string resource id.
        // The row stays until the state clears it through onClearError.
        if (state.ErrorRes != 0) {
            PlayerError(messageRes = state.ErrorRes, onDismiss = onClearError)
        }
        // The weight gives the reading page all height left over, so the scrubber and controls
        // stay pinned at the bottom while only the text scrolls.
        ReadingPage(state = state, onPlayFromWord = onPlayFromWord, modifier = Modifier.weight(1f))
        Scrubber(state = state, onSeek = onSeek)
        Controls(
            state = state,
            onTogglePlayback = onTogglePlayback,
            onSkipBack = onSkipBack,
            onSkipForward = onSkipForward,
            onVoice = onVoice,
            onSpeed = onSpeed,
        )
    }
}

/** Chevron-left back, centred playback status, and a mirrored spacer. */
@Composable
private fun PlayerTopBar(state: TtsState, onBack: () -> Unit) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.topBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back target has the same size as the trailing spacer, which keeps the weighted
        // status text centred.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.playerSideAction)
                .clip(CircleShape)
                .wordpadClickable(onBack)
                .semanticsLabel(stringResource(R.string.back)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = WordpadIcons.chevronLeft,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.topBarBackIcon),
                tint = colors.textPrimary,
            )
        }
        Text(
            text = stringResource(statusLabel(state)),
            modifier = Modifier.weight(1f),
            color = colors.breadcrumbMuted,
            style = WordpadTypeTokens.playerStatus,
            textAlign = TextAlign.Center,
        )
        // Mirror the back button so the status text sits dead centre.
        Spacer(Modifier.width(WordpadMetrics.playerSideAction))
    }
}

/**
 * Order matters here: a voice that is not ready or is preparing wins over playing. Paused is
 * inferred from not playing with a current word set. Example: IsReady true, IsPlaying false,
 * CurrentWordIndex 12 gives paused, while index -1 gives ready.
 */
private fun statusLabel(state: TtsState): Int = when {
    !state.IsReady || state.IsPreparing -> R.string.tts_preparing_voice
    state.IsPlaying -> R.string.tts_reading
    state.CurrentWordIndex >= 0 -> R.string.tts_paused
    else -> R.string.tts_ready
}

/** The document-kind kicker above a large, ellipsised title. */
@Composable
private fun Header(state: TtsState, title: String) {
    val colors = WordpadTokens.colors
    // The same minutes value is passed both as the plural quantity and as the format argument, so
    // the chosen plural form and the printed number agree.
    val minutes = ListenProgress.Minutes(state.WordCount(), state.SpeechRate)
    Column(
        modifier = Modifier.padding(
            start = WordpadMetrics.playerPagePadding,
            top = WordpadMetrics.playerHeaderPaddingTop,
            end = WordpadMetrics.playerPagePadding,
        ),
    ) {
        // Uppercasing with Locale.ROOT keeps the casing rules the same on every device locale
        // rather than following the user's language rules.
        val kicker = stringResource(
            R.string.tts_kicker,
            stringResource(kindLabel(state.Selected?.DocumentType)),
            pluralStringResource(R.plurals.listen_duration, minutes, minutes),
        ).uppercase(Locale.ROOT)
        Text(
            text = kicker,
            color = colors.brand,
            style = WordpadTypeTokens.playerKicker,
        )
        Spacer(Modifier.height(WordpadMetrics.playerKickerToTitleGap))
        // A blank title, including one of only spaces, shows the untitled string. Long titles stop
        // at two lines with an ellipsis.
        Text(
            text = title.ifBlank { stringResource(R.string.untitled) },
            color = colors.textPrimary,
            style = WordpadTypeTokens.playerTitle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The match is exact and case-sensitive: only "LIST" and "JOURNAL" get their own labels, and null
 * or any other value reads as a document.
 */
@StringRes
private fun kindLabel(documentType: String?): Int = when (documentType) {
    "LIST" -> R.string.recent_kind_list
    "JOURNAL" -> R.string.recent_kind_journal
    else -> R.string.recent_kind_document
}

/**
 * The document read as one scrolling page. The current word is highlighted inside its
 * sentence and kept in view as playback advances. Tapping a word starts playback there.
 */
@Composable
private fun ReadingPage(
    state: TtsState,
    onPlayFromWord: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val speech = state.Speech
    val scrollState = rememberScrollState()
    // Written by onTextLayout after each layout and read by both the scroll effect and the tap
    // handler; both do nothing until the first layout has arrived.
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    // With no speech loaded the page shows empty text, and no word can be current.
    val text = speech?.Text.orEmpty()

    // Once a word is current, the text is muted, its sentence is shown in the primary
    // colour, and the word itself is highlighted.
    val annotated = remember(text, state.CurrentWordIndex, colors) {
        // The string is rebuilt only when the text, the current index or the colours change.
        // getOrNull turns an index of -1 or out of range into no styling, so the whole text keeps
        // the plain primary colour.
        buildAnnotatedString {
            append(text)
            val word = speech?.Words?.getOrNull(state.CurrentWordIndex)
            if (word != null) {
                addStyle(
                    SpanStyle(color = colors.playerMutedInk),
                    start = 0,
                    end = text.length,
                )
                // Spans are layered in order, so the sentence span overrides the muted colour and
                // the word span overrides both. Both sentence bounds are found from the word's
                // start offset.
                addStyle(
                    SpanStyle(color = colors.textPrimary),
                    start = SpeechNavigator.SentenceStart(text, word.Start),
                    end = SpeechNavigator.SentenceEnd(text, word.Start),
                )
                addStyle(
                    SpanStyle(
                        color = colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        background = colors.playerHighlight,
                    ),
                    start = word.Start,
                    end = word.End,
                )
            }
        }
    }

    // Keep the current word in view as playback advances.
    LaunchedEffect(state.CurrentWordIndex, layout) {
        // The effect restarts whenever the index or the layout changes, so a fresh layout
        // re-scrolls to the current word too. A negative index means nothing is current yet.
        if (state.CurrentWordIndex < 0 || speech == null) return@LaunchedEffect
        val word = speech.Words?.getOrNull(state.CurrentWordIndex) ?: return@LaunchedEffect
        val l = layout ?: return@LaunchedEffect
        // Line tops come from the text layout in pixels, which is the same unit the scroll state
        // uses. Only the lower bound is clamped here before animating.
        val line = l.getLineForOffset(word.Start)
        val top = l.getLineTop(line).toInt() - SCROLL_LEAD_PX
        scrollState.animateScrollTo(top.coerceAtLeast(0))
    }

    Text(
        text = annotated,
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(
                start = WordpadMetrics.playerPagePadding,
                top = WordpadMetrics.playerBodyPaddingTop,
                end = WordpadMetrics.playerPagePadding,
                bottom = WordpadMetrics.playerBodyPaddingBottom,
            )
            .pointerInput(speech) {
                // The handler is keyed on speech, so it restarts when the document changes. It
                // reads layout at tap time, so it always uses the latest layout. Because
                // pointerInput comes after padding, the tap position is in the same space as the
                // text layout. The character offset under the tap is mapped to a word index and
                // passed on as is.
                detectTapGestures { position ->
                    val l = layout ?: return@detectTapGestures
                    val doc = speech ?: return@detectTapGestures
                    onPlayFromWord(doc.WordIndexAt(l.getOffsetForPosition(position)))
                }
            }
            .testTag(TAG_TTS_TEXT),
        color = colors.textPrimary,
        style = WordpadTypeTokens.playerBody,
        onTextLayout = { layout = it },
    )
}

/** An error message with a dismiss action. */
@Composable
private fun PlayerError(@StringRes messageRes: Int, onDismiss: () -> Unit) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = WordpadMetrics.playerPagePadding,
                vertical = WordpadMetrics.playerErrorPaddingVertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.playerVoiceGap),
    ) {
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.weight(1f),
            color = colors.danger,
            style = WordpadTypeTokens.playerVoiceLabel,
        )
        // Dismiss only reports the tap; the row hides when the caller clears ErrorRes.
        Text(
            text = stringResource(R.string.dismiss),
            modifier = Modifier.wordpadClickable(onDismiss),
            color = colors.inkTeal,
            style = WordpadTypeTokens.playerSheetAction,
        )
    }
}

/** The seek bar, with the elapsed and total time below it. */
@Composable
private fun Scrubber(state: TtsState, onSeek: (Float) -> Unit) {
    val colors = WordpadTokens.colors
    val wordCount = state.WordCount()
    // While a drag is in progress, the dragged fraction is shown instead of the playhead.
    var dragged by remember { mutableStateOf<Float?>(null) }
    // The playhead fraction comes from the current word index and the word count.
    val current = ListenProgress.Fraction(state.CurrentWordIndex, wordCount)
    val fraction = dragged ?: current
    // The elapsed time comes from whichever fraction is shown, so during a drag the left-hand time
    // follows the thumb rather than playback.
    val elapsed = ListenProgress.ElapsedSeconds(
        ListenProgress.WordForFraction(fraction, wordCount),
        wordCount,
        state.SpeechRate,
    )
    Column(
        modifier = Modifier.padding(
            start = WordpadMetrics.playerPagePadding,
            end = WordpadMetrics.playerPagePadding,
            bottom = WordpadMetrics.playerScrubberPaddingBottom,
        ),
    ) {
        // A tap seeks to the fraction of the width under it; a horizontal drag scrubs and
        // only seeks on release.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.playerScrubberTouchHeight)
                .semanticsLabel(stringResource(R.string.tts_position))
                .testTag(TAG_TTS_SCRUBBER)
                .pointerInput(wordCount) {
                    // A tap seeks to x over the width, without clamping. Example: a tap at 150 px
                    // on a 600 px bar seeks to 0.25.
                    detectTapGestures { position -> onSeek(position.x / size.width) }
                }
                .pointerInput(wordCount) {
                    // Each move stores a fraction clamped to 0..1 and only redraws. Release seeks
                    // once with the last value and then clears it, so the display falls back to
                    // the playhead. Cancel clears the value without seeking.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            dragged?.let(onSeek)
                            dragged = null
                        },
                        onDragCancel = { dragged = null },
                        onHorizontalDrag = { change, _ ->
                            dragged = (change.position.x / size.width).coerceIn(0f, 1f)
                        },
                    )
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            // The full-width track is drawn first; the fill and the thumb are stacked over it at
            // the start edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.playerTrackHeight)
                    .clip(CircleShape)
                    .background(colors.playerTrack),
            )
            Box(
                modifier = fillPortion(Modifier, fraction)
                    .height(WordpadMetrics.playerTrackHeight)
                    .clip(CircleShape)
                    .background(colors.brand),
            )
            // The thumb rides the fill's leading edge.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The spacer has the same width as the fill, so the thumb's left edge sits at the
                // fill's end instead of being centred on it.
                Spacer(modifier = fillPortion(Modifier, fraction))
                Box(
                    modifier = Modifier
                        .size(WordpadMetrics.playerKnob)
                        .clip(CircleShape)
                        .background(colors.brand),
                )
            }
        }
        Spacer(Modifier.height(WordpadMetrics.playerTimeTopGap))
        // Elapsed time sits at the left and total time at the right. The total comes from the word
        // count and the speech rate alone.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(
                text = ListenProgress.Format(elapsed),
                color = colors.textSecondary,
                style = WordpadTypeTokens.playerTime,
            )
            Text(
                text = ListenProgress.Format(ListenProgress.TotalSeconds(wordCount, state.SpeechRate)),
                color = colors.textSecondary,
                style = WordpadTypeTokens.playerTime,
            )
        }
    }
}

/** A fill that is [fraction] of the available width; zero width when [fraction] is not positive. */
private fun fillPortion(modifier: Modifier, fraction: Float): Modifier =
    if (fraction <= 0f) modifier.width(0.dp) else modifier.fillMaxWidth(fraction.coerceAtMost(1f))

/**
 * The transport row: the voice on the left, the skips around play/pause in the centre,
 * and the speed on the right.
 */
@Composable
private fun Controls(
    state: TtsState,
    onTogglePlayback: () -> Unit,
    onSkipBack: () -> Unit,
    onSkipForward: () -> Unit,
    onVoice: () -> Unit,
    onSpeed: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // Ready needs both a ready voice and at least one word. It decides whether play and the skips
    // can be clicked and which colours they use. Voice and speed stay clickable in every state.
    val ready = state.IsReady && state.WordCount() > 0
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                start = WordpadMetrics.playerPagePadding,
                top = WordpadMetrics.playerControlsPaddingTop,
                end = WordpadMetrics.playerPagePadding,
                bottom = WordpadMetrics.playerControlsPaddingBottom,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Voice picker.
        Row(
            modifier = Modifier
                .weight(1f)
                .wordpadClickable(onVoice)
                .semanticsLabel(stringResource(R.string.tts_open_voice))
                .testTag(TAG_TTS_VOICE),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.playerVoiceGap),
        ) {
            Icon(
                imageVector = WordpadIcons.speaker,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.playerVoiceIcon),
                tint = colors.inkNeutral,
            )
            Text(
                text = state.CurrentVoice()?.Name ?: stringResource(R.string.tts_voice_system),
                color = colors.listSubitemInk,
                style = WordpadTypeTokens.playerVoiceLabel,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        Row(horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.playerControlGap), verticalAlignment = Alignment.CenterVertically) {
            SkipButton(WordpadIcons.skipBack, R.string.tts_skip_back, ready, onSkipBack, TAG_TTS_SKIP_BACK)
            // When not ready, no click handler is attached, but the play or pause semantics label
            // is still set from IsPlaying.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.playerPlaySize)
                    .clip(CircleShape)
                    .background(if (ready) colors.brand else colors.playerTrack)
                    .then(if (ready) Modifier.wordpadClickable(onTogglePlayback) else Modifier)
                    .semanticsLabel(stringResource(if (state.IsPlaying) R.string.tts_pause else R.string.tts_play))
                    .testTag(TAG_TTS_PLAY_PAUSE),
                contentAlignment = Alignment.Center,
            ) {
                // While preparing, a spinner takes the icon's place, and the button stays
                // clickable if ready.
                if (state.IsPreparing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(WordpadMetrics.playerPlayIcon),
                        color = colors.onBrand,
                        strokeWidth = WordpadMetrics.playerSpinnerStroke,
                    )
                } else {
                    Icon(
                        imageVector = if (state.IsPlaying) WordpadIcons.pause else WordpadIcons.play,
                        contentDescription = null,
                        modifier = Modifier.size(WordpadMetrics.playerPlayIcon),
                        tint = colors.onBrand,
                    )
                }
            }
            SkipButton(WordpadIcons.skipForward, R.string.tts_skip_forward, ready, onSkipForward, TAG_TTS_SKIP_FORWARD)
        }

        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            Row(
                modifier = Modifier
                    .wordpadClickable(onSpeed)
                    .semanticsLabel(stringResource(R.string.tts_open_speed))
                    .testTag(TAG_TTS_SPEED),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.proCrownGap),
            ) {
                // The function reference is remembered so proGate receives the same instance on
                // every recomposition. When proGate returns false, the crown is shown before the
                // speed.
                val speedGate = remember { ::speedPickerGate }
                if (!proGate(speedGate)) {
                    ProCrown()
                }
                // The rate is formatted by SpeechRateFormat and then placed into the
                // tts_speed_value string.
                Text(
                    text = stringResource(
                        R.string.tts_speed_value,
                        SpeechRateFormat.Format(state.SpeechRate),
                    ),
                    color = colors.inkTeal,
                    style = WordpadTypeTokens.playerSpeedLabel,
                )
            }
        }
    }
}

/**
 * When disabled, the button gets no click handler and a track-coloured icon. Its semantics label
 * and test tag are still applied, so tests can find it in both states.
 */
@Composable
private fun SkipButton(
    vector: ImageVector,
    @StringRes labelRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    testTag: String,
) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .size(WordpadMetrics.playerSkipTouch)
            .clip(CircleShape)
            .then(if (enabled) Modifier.wordpadClickable(onClick) else Modifier)
            .semanticsLabel(stringResource(labelRes))
            .testTag(testTag),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.playerSkipIcon),
            tint = if (enabled) colors.playerControl else colors.playerTrack,
        )
    }
}

/** The action handed to the PRO gate of the speed picker. */
private fun speedPickerGate() = SpeechPlayerPageControlsAllowsSpeechSettings()

/**
 * Public test tag ids that are attached above with testTag, so UI tests can locate the player's
 * nodes.
 */
const val TAG_TTS_PLAYER = "tts_player"
const val TAG_TTS_TEXT = "tts_text"
const val TAG_TTS_SCRUBBER = "tts_scrubber"
const val TAG_TTS_PLAY_PAUSE = "tts_play_pause"
const val TAG_TTS_SKIP_BACK = "tts_skip_back"
const val TAG_TTS_SKIP_FORWARD = "tts_skip_forward"
const val TAG_TTS_VOICE = "tts_voice"
const val TAG_TTS_SPEED = "tts_speed"
