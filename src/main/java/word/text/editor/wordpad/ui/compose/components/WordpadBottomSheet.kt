package word.text.editor.wordpad.ui.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * A bottom sheet over a scrim. It slides up when it enters, can be dragged down
 * to dismiss, and is dismissed by a tap on the scrim or, when [handleBack] is
 * set, by Back.
 *
 * When [onDismissRequest] is given, every dismissal is handed to it; otherwise
 * the sheet animates closed and then calls [onDismiss]. Setting [requestClose]
 * asks the sheet to animate closed the same way.
 */
@Composable
fun WordpadBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    handleBack: Boolean = true,
    onDismissRequest: (() -> Unit)? = null,
    requestClose: Boolean = false,
    content: @Composable WordpadSheetScope.() -> Unit,
) {
    val colors = WordpadTokens.colors
    val scope = rememberCoroutineScope()

    // Entrance progress: 0 is fully off-screen, 1 fully raised.
    val raised = remember { Animatable(0f) }
    // Downward displacement while the user drags, in pixels.
    val drag = remember { Animatable(0f) }
    // Stays 0 until the surface is first measured.
    val sheetHeight = remember { mutableIntStateOf(0) }
    val closing = remember { mutableStateOf(false) }

    // Keyed on Unit, so the entrance plays once, when the sheet enters the composition.
    LaunchedEffect(Unit) { raised.animateTo(1f, tween(EnterMillis)) }

    // A close asked for by the caller runs through the same close path, which
    // ignores a close that has already begun.
    LaunchedEffect(requestClose) {
        // This calls [onDismiss] directly, never [onDismissRequest], so a caller that handles
        // dismissals closes the sheet through here.
        if (requestClose) close(scope, closing, drag, raised, onDismiss, sheetHeight)
    }

    val dismiss = {
        requestDismiss(onDismissRequest, scope, closing, drag, raised, onDismiss, sheetHeight)
    }

    if (handleBack) {
        BackHandler(onBack = dismiss)
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        val onDrag: (Float) -> Unit = { dy ->
            scope.launch { drag.snapTo((drag.value + dy).coerceAtLeast(0f)) }
        }
        val onRelease: (Float) -> Unit = { velocity ->
            // Close when pulled past a fraction of the sheet's height or flung
            // down fast enough; otherwise spring back to rest.
            val pulledFar = sheetHeight.intValue > 0 &&
                drag.value > sheetHeight.intValue * DismissFraction
            val flungDown = velocity > DismissVelocity

            if (pulledFar || flungDown) {
                dismiss()
                scope.launch {
                    // If the dismissal did not start a close, put the drag back.
                    delay(DismissAnswerMillis)
                    if (!closing.value) drag.animateTo(0f, tween(SettleMillis))
                }
            } else {
                scope.launch { drag.animateTo(0f, tween(SettleMillis)) }
            }
        }

        // Drag-to-dismiss is attached only through this modifier; the surface Box itself only
        // swallows taps.
        val scopeInstance = WordpadSheetScope(
            dismiss = dismiss,
            dragModifier = dragToDismiss(Modifier, onDrag, onRelease),
            windowHeight = maxHeight,
        )

        // Scrim: fades with the sheet and dismisses it on tap, without a ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = openFraction(raised, drag, sheetHeight) }
                .background(colors.scrim)
                .noRipple(dismiss)
                .let { if (testTag != null) it.testTag(testTag) else it },
        )

        // The surface. Its offset reads [raised] for the entrance and [drag] for
        // where the finger has put it.
        Box(
            modifier = Modifier
                .onSizeChanged { sheetHeight.intValue = it.height }
                .graphicsLayer { translationY = (1f - raised.value) * size.height + drag.value }
                // Swallows taps on the surface itself, so they don't reach the
                // scrim behind it and close the sheet.
                .pointerInput(Unit) { detectTapGestures { } },
        ) {
            scopeInstance.content()
        }
    }
}

/**
 * How open the sheet actually *is*: its entrance, minus the fraction of its
 * height it has been pulled down. The scrim reads this for its fade.
 */
private fun openFraction(
    raised: Animatable<Float, AnimationVector1D>,
    drag: Animatable<Float, AnimationVector1D>,
    sheetHeight: MutableIntState,
): Float {
    val height = sheetHeight.intValue
    // Before the first measurement the height is 0; this avoids dividing by it, and the scrim
    // follows the entrance alone.
    if (height <= 0) return raised.value
    return (raised.value - drag.value / height).coerceIn(0f, 1f)
}

/**
 * Close from wherever the sheet actually is — its drag included. Folds the drag
 * into [raised] and clears the drag, so the surface leaves from the height it
 * was left at, then calls [onDismiss]. Does nothing if a close already began.
 */
private fun close(
    scope: CoroutineScope,
    closing: MutableState<Boolean>,
    drag: Animatable<Float, AnimationVector1D>,
    raised: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    sheetHeight: MutableIntState,
) {
    // The flag is set before the coroutine launches and is never cleared, so a second close in the
    // same frame (Back plus a scrim tap) does nothing.
    if (closing.value) return
    closing.value = true
    scope.launch {
        // Folds the drag into the entrance so the surface does not jump. With height 500, raised 1
        // and drag 100, open is 0.8, and the offset (1 - 0.8) * 500 + 0 = 100 px matches the
        // dragged position.
        val open = openFraction(raised, drag, sheetHeight)
        drag.snapTo(0f)
        raised.snapTo(open)
        raised.animateTo(0f, tween(ExitMillis))
        onDismiss()
    }
}

/**
 * Hands the dismissal to [onDismissRequest] when given, otherwise closes the
 * sheet itself.
 */
private fun requestDismiss(
    onDismissRequest: (() -> Unit)?,
    scope: CoroutineScope,
    closing: MutableState<Boolean>,
    drag: Animatable<Float, AnimationVector1D>,
    raised: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    sheetHeight: MutableIntState,
) {
    // With a handler given, nothing animates here; the sheet stays open until the caller acts.
    if (onDismissRequest != null) onDismissRequest() else close(scope, closing, drag, raised, onDismiss, sheetHeight)
}

/** Drops the ripple but keeps the tap a tap. */
@Composable
private fun Modifier.noRipple(onClick: () -> Unit): Modifier {
    val source = remember { MutableInteractionSource() }
    // With no indication, the scrim shows no ripple but still takes the click.
    return clickable(interactionSource = source, indication = null, onClick = onClick)
}

/**
 * Tracks the finger so a release can be classed by how fast it was moving, not
 * just where it ended up.
 */
private fun dragToDismiss(
    modifier: Modifier,
    onDrag: (dy: Float) -> Unit,
    onRelease: (velocityY: Float) -> Unit,
): Modifier = modifier.pointerInput(Unit) {
    val tracker = VelocityTracker()
    detectVerticalDragGestures(
        onDragStart = { tracker.resetTracking() },
        onVerticalDrag = { change, dragAmount ->
            tracker.addPosition(change.uptimeMillis, change.position)
            onDrag(dragAmount)
        },
        onDragEnd = { onRelease(tracker.calculateVelocity().y) },
        onDragCancel = { onRelease(0f) },
    )
}

/** Entrance slide duration. */
private const val EnterMillis = 220

/** Exit slide duration; shorter than the entrance. */
private const val ExitMillis = 180

/** Settling a released drag back to rest. */
private const val SettleMillis = 180

/**
 * How long to wait after a dismissal request before returning the drag to rest,
 * in case the sheet did not start closing.
 */
private const val DismissAnswerMillis = 32L

/** Fraction of the sheet's height a drag must pass to close it on release. */
private const val DismissFraction = 0.4f

/** Px/s. A release faster than this closes however little it had moved. */
private const val DismissVelocity = 1_200f
