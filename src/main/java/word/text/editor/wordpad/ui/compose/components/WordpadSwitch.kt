/*
 * Draws a pill-shaped on/off switch from two nested boxes: the outer track clips to a pill, fills
 * with an animated color, and handles taps and accessibility, while the inner circular thumb
 * slides by an animated offset. No state is held here, so each tap only reports the negated value,
 * and the caller must pass it back as checked for anything to move.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/** Pill toggle with an animated thumb. */
@Composable
fun WordpadSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val trackColor = animateColorAsState(
        if (checked) colors.brand else colors.switchTrack,
        label = "switch_track",
    )
    // The travel is track width minus thumb size minus padding on both sides, because the padding
    // modifier already insets the content; e.g. a 40dp track, 16dp thumb and 2dp padding give
    // 20dp, putting the thumb flush against the right inner edge.
    val thumbOffset = animateDpAsState(
        if (checked) WordpadMetrics.lanSwitchWidth -
            WordpadMetrics.lanSwitchThumb - WordpadMetrics.lanSwitchPadding * 2 else 0.dp,
        label = "switch_thumb",
    )
    // Clipping comes before background so the color fills only the pill, and padding comes last so
    // it insets the thumb without shrinking the clickable or semantic area.
    Box(
        modifier = modifier
            .width(WordpadMetrics.lanSwitchWidth)
            .height(WordpadMetrics.lanSwitchHeight)
            .clip(RoundedCornerShape(WordpadMetrics.lanSwitchHeight / 2))
            .background(trackColor.value)
            .wordpadClickable(onClick = { onCheckedChange(!checked) })
            .semanticsLabel(label)
            .semantics {
                role = Role.Switch
                // Lets accessibility services announce the on or off state together with the
                // label.
                toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            }
            .padding(WordpadMetrics.lanSwitchPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .offset(x = thumbOffset.value)
                .size(WordpadMetrics.lanSwitchThumb)
                .clip(CircleShape)
                .background(colors.switchThumb),
        )
    }
}
