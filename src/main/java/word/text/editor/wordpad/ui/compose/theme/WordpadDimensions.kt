/*
 * Fixed spacing, size and corner-radius values in dp, with the screen and section names aliased
 * onto the base spacing steps. A Material 3 Shapes set reuses the control and card radii for its
 * small and medium corners.
 */
package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object WordpadDimensions {
    val Space4: Dp = 4.dp
    val Space8: Dp = 8.dp
    val Space12: Dp = 12.dp
    val Space16: Dp = 16.dp
    val Space20: Dp = 20.dp
    val Space24: Dp = 24.dp
    val Space32: Dp = 32.dp

    val ScreenHorizontalPadding: Dp = Space20
    val ScreenVerticalPadding: Dp = Space16
    val SectionSpacing: Dp = Space20
    val ContentSpacing: Dp = Space12
    val CompactSpacing: Dp = Space8

    val TouchTarget: Dp = 48.dp
    val ToolbarHeight: Dp = 56.dp
    val IconSize: Dp = 24.dp
    val CardRadius: Dp = 16.dp
    val ControlRadius: Dp = 12.dp
    val MaxContentWidth: Dp = 720.dp
    val MaxEditorWidth: Dp = 760.dp
}

/**
 * Changing ControlRadius or CardRadius also changes the small and medium shapes, while the other
 * three corners are fixed literals.
 */
val WordpadShapes = Shapes(
    extraSmall = RoundedCornerShape(8.dp),
    small = RoundedCornerShape(WordpadDimensions.ControlRadius),
    medium = RoundedCornerShape(WordpadDimensions.CardRadius),
    large = RoundedCornerShape(20.dp),
    extraLarge = RoundedCornerShape(28.dp)
)
