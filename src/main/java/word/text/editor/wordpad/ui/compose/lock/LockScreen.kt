/*
 * Draws the app-lock PIN screen in Compose and sends each key press to the LockViewModel.
 * LockScreen observes the view model's LiveData state and passes the create-mode flag and
 * filled-dot count down to the header. It hands the view model's digit, backspace and close
 * methods to the keypad. Every key is built on KeySurface, which gives it the round fill, click
 * handling, accessibility label and test tag. One animated horizontal offset is applied to the
 * whole content column, so the header and keypad shake together.
 */
package word.text.editor.wordpad.ui.compose.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.LockState
import word.text.editor.wordpad.viewmodel.LockViewModel

/**
 * App-lock screen: illustration + prompt + PIN dot row on the upper portion,
 * a 3×4 keypad (digits, backspace, close) on the lower portion.
 *
 * State is observed from [LockViewModel]; keys forward through its verbs — the screen
 * holds no PIN state of its own. A transient shake plays whenever
 * [LockState.ShakeNonce] changes to a non-zero value.
 */

/** Number of PIN dots. */
private const val DOT_COUNT = 4

/**
 * Test tags for UI tests: screen root, dot row, backspace and close keys.
 */
internal const val TAG_LOCK_SCREEN = "lock_screen"
internal const val TAG_LOCK_DOTS = "lock_dots"
/**
 * Joined with the digit, so the five key gets the tag "lock_key_5".
 */
internal const val TAG_LOCK_KEY_PREFIX = "lock_key_"
internal const val TAG_LOCK_BACKSPACE = "lock_backspace"
internal const val TAG_LOCK_CLOSE = "lock_close"

@Composable
fun LockScreen(viewModel: LockViewModel) {
    val colors = WordpadTokens.colors
    // The Initial() state is shown until the LiveData first emits. Every later emission recomposes
    // the screen.
    val state by viewModel.GetState().observeAsState(LockState.Initial())

    // Kept across recompositions so the running shake is not reset when unrelated state changes.
    val shakeOffset = remember { Animatable(0f) }
    // Keyed on the nonce, so a new nonce cancels a shake in progress and restarts it from the
    // first leg.
    LaunchedEffect(state.ShakeNonce) {
        // Zero is the starting nonce, so the first composition does not shake.
        if (state.ShakeNonce == 0L) return@LaunchedEffect
        val step = tween<Float>(durationMillis = WordpadMetrics.LockShakeLegMillis, easing = LinearEasing)
        shakeOffset.snapTo(-WordpadMetrics.LockShakeOffsetPx)
        // Legs alternate toward +offset and −offset. With three legs, the column snaps to −X, then
        // runs to +X, −X and +X.
        repeat(WordpadMetrics.LockShakeLegs) { n ->
            shakeOffset.animateTo(if (n % 2 == 0) WordpadMetrics.LockShakeOffsetPx else -WordpadMetrics.LockShakeOffsetPx, step)
        }
        // Returns the column to rest, whatever leg count ended the loop.
        shakeOffset.snapTo(0f)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .testTag(TAG_LOCK_SCREEN),
    ) {
        // The offset lambda reads the animated value at placement time, so each shake frame moves
        // the column without recomposing it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .offset { IntOffset(shakeOffset.value.roundToInt(), 0) },
        ) {
            // The header and keypad share the column's height in the ratio LockGuidelinePercent to
            // 0.6.
            LockHeader(
                isCreateMode = state.IsCreateMode,
                filledDots = state.FilledDots,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(WordpadMetrics.LockGuidelinePercent),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f),
                contentAlignment = Alignment.Center,
            ) {
                LockKeypad(
                    onDigit = viewModel::OnDigit,
                    onBackspace = viewModel::OnBackspace,
                    onClose = viewModel::OnClose,
                )
            }
        }
    }
}

// --- Header: illustration + prompt + dot row ---

@Composable
private fun LockHeader(isCreateMode: Boolean, filledDots: Int, modifier: Modifier = Modifier) {
    // The weighted illustration box absorbs any height the text and dots don't use.
    val colors = WordpadTokens.colors
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration box takes the remaining height, pushing the prompt
        // to the bottom of the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = WordpadMetrics.lockIllustrationTopMargin),
            contentAlignment = Alignment.Center,
        ) {
            // The image is decorative, so it has no content description.
            Image(
                painter = painterResource(R.drawable.undraw_secure),
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.lockIllustrationSize),
            )
        }
        // Create mode asks for a new PIN. Otherwise the user is asked for the existing one.
        Text(
            text = stringResource(if (isCreateMode) R.string.lock_title_enter_new_pin else R.string.lock_title_enter_pin),
            color = colors.textPrimary,
            style = WordpadTypeTokens.lockTitle,
        )
        Text(
            text = stringResource(R.string.lock_subtitle),
            color = colors.textSecondary,
            style = WordpadTypeTokens.lockSubtitle,
        )
        Spacer(Modifier.height(WordpadMetrics.lockSubtitleToDotsGap))
        LockDots(filledDots)
    }
}

/**
 * Always draws DOT_COUNT dots and fills the first filledDots of them. A count of 0 or less fills
 * none, and one above DOT_COUNT fills all.
 */
@Composable
private fun LockDots(filledDots: Int) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier.testTag(TAG_LOCK_DOTS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With filledDots = 2, dots 0 and 1 use lockDotActive and dots 2 and 3 use
        // lockDotInactive.
        repeat(DOT_COUNT) { index ->
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.lockDotBox)
                    .padding(WordpadMetrics.lockDotPadding)
                    .clip(CircleShape)
                    .background(if (index < filledDots) colors.lockDotActive else colors.lockDotInactive),
            )
        }
    }
}

// --- Keypad: 3×4 ---

@Composable
private fun LockKeypad(onDigit: (Int) -> Unit, onBackspace: () -> Unit, onClose: () -> Unit) {
    // Rows are separated by lockKeyRowGap. Each row spreads its keys across the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.lockKeyRowGap),
        horizontalAlignment = Alignment.Start,
    ) {
        LockKeyRow { DigitKey(1, onDigit); DigitKey(2, onDigit); DigitKey(3, onDigit) }
        LockKeyRow { DigitKey(4, onDigit); DigitKey(5, onDigit); DigitKey(6, onDigit) }
        LockKeyRow { DigitKey(7, onDigit); DigitKey(8, onDigit); DigitKey(9, onDigit) }
        // The bottom row holds backspace, 0 and close, giving three keys per row like the digit
        // rows.
        LockKeyRow {
            IconKey(
                icon = WordpadIcons.lockBack,
                contentDescription = stringResource(R.string.lock_key_backspace),
                testTag = TAG_LOCK_BACKSPACE,
                onClick = onBackspace,
            )
            DigitKey(0, onDigit)
            IconKey(
                icon = WordpadIcons.lockClose,
                contentDescription = stringResource(R.string.close),
                testTag = TAG_LOCK_CLOSE,
                onClick = onClose,
            )
        }
    }
}

/**
 * SpaceEvenly puts equal gaps before, between and after the keys. This lines up the columns of
 * every row that holds the same number of equal-size keys.
 */
@Composable
private fun LockKeyRow(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) { content() }
}

/** A digit key; its label comes from a per-digit string resource. */
@Composable
private fun DigitKey(digit: Int, onDigit: (Int) -> Unit) {
    // The same localized label serves as both the visible text and the accessibility label.
    val label = stringResource(digitLabel(digit))
    KeySurface(
        contentDescription = label,
        testTag = "$TAG_LOCK_KEY_PREFIX$digit",
        onClick = { onDigit(digit) },
    ) {
        Text(
            text = label,
            color = WordpadTokens.colors.textPrimary,
            style = WordpadTypeTokens.lockKeyDigit,
        )
    }
}

/**
 * Used by the backspace and close keys, which have no text of their own.
 */
@Composable
private fun IconKey(icon: ImageVector, contentDescription: String, testTag: String, onClick: () -> Unit) {
    KeySurface(contentDescription = contentDescription, testTag = testTag, onClick = onClick) {
        // The icon has no description because KeySurface already labels the whole key. This keeps
        // a screen reader from announcing the key twice.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(WordpadMetrics.lockKeyIconPadding),
            tint = WordpadTokens.colors.textPrimary,
        )
    }
}

/** A full round key with a `surfaceTile` fill. */
@Composable
private fun KeySurface(contentDescription: String, testTag: String, onClick: () -> Unit, content: @Composable () -> Unit) {
    // Modifier order matters here. clip comes before background and the click handler, so the fill
    // and anything drawn by later modifiers stay within the circle.
    Box(
        modifier = Modifier
            .size(WordpadMetrics.lockKeySize)
            .clip(CircleShape)
            .background(WordpadTokens.colors.surfaceTile)
            .wordpadClickable(onClick = onClick)
            .semanticsLabel(contentDescription)
            .testTag(testTag),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * Maps a digit to its string resource. Any value outside 0–8, including 9, falls to lock_key_9, so
 * only 0–9 should be passed. The keypad above passes only those values.
 */
private fun digitLabel(digit: Int): Int = when (digit) {
    0 -> R.string.lock_key_0
    1 -> R.string.lock_key_1
    2 -> R.string.lock_key_2
    3 -> R.string.lock_key_3
    4 -> R.string.lock_key_4
    5 -> R.string.lock_key_5
    6 -> R.string.lock_key_6
    7 -> R.string.lock_key_7
    8 -> R.string.lock_key_8
    else -> R.string.lock_key_9
}
