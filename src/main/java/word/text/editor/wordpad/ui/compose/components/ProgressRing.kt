/*
 * Draws a checklist's progress in one of two forms that share the same RingSize square: a
 * success-coloured disc with a check once the list is complete, or a canvas ring whose brand arc
 * sweeps the done share of 360 degrees over a track. Sizes come from WordpadMetrics and colours
 * from WordpadTokens.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * A checklist's progress: a ring filled clockwise by done/total, or a solid disc with a check
 * once every item is done. An empty list shows the bare track.
 */
@Composable
fun ProgressRing(done: Int, total: Int) {
    val colors = WordpadTokens.colors
    // Requiring total > 0 keeps an empty list out of the complete branch. A done count above
    // total, such as 5 of 3, still counts as complete.
    if (total > 0 && done >= total) {
        Box(
            modifier = Modifier.size(WordpadMetrics.RingSize).clip(CircleShape).background(colors.success),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = WordpadIcons.check,
                contentDescription = null,
                tint = colors.background,
                modifier = Modifier.size(WordpadMetrics.RingCheckIcon),
            )
        }
        return
    }
    // The division only runs when total > 0. For example, 3 of 4 gives 0.75, a 270 degree sweep.
    // Since done >= total has already returned, the clamp only matters for a negative done, which
    // becomes 0.
    val fraction = if (total > 0) (done.toFloat() / total).coerceIn(0f, 1f) else 0f
    Canvas(modifier = Modifier.size(WordpadMetrics.RingSize)) {
        val stroke = WordpadMetrics.RingStroke.toPx()
        // The stroke is centred on the arc's path, so the arc is inset by half the stroke on every
        // side and stays inside the canvas.
        val topLeft = Offset(stroke / 2f, stroke / 2f)
        val arcSize = Size(size.width - stroke, size.height - stroke)
        drawArc(colors.ringTrack, 0f, 360f, false, topLeft, arcSize, style = Stroke(width = stroke))
        // At zero progress only the track is drawn. The brand arc starts at -90 degrees, the top,
        // and sweeps clockwise.
        if (fraction > 0f) {
            drawArc(
                colors.brand, -90f, 360f * fraction, false, topLeft, arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        }
    }
}
