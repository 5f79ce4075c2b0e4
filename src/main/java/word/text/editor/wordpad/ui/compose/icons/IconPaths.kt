package word.text.editor.wordpad.ui.compose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

// Path helpers for WordpadIcons: SVG path data on a 24 x 24 viewport, black for Icon() to tint.

private const val ICON_SIZE = 24f

private val IconPaint = SolidColor(Color.Black)

/** A 24dp icon whose paths are all stroked at [strokeWidth], with round caps and joins. */
fun stroked(name: String, strokeWidth: Float, vararg pathData: String): ImageVector =
    iconBuilder(name).apply { pathData.forEach { strokePath(strokeWidth, it) } }.build()

/** A 24dp icon whose paths are all filled (non-zero winding). */
fun filled(name: String, vararg pathData: String): ImageVector =
    iconBuilder(name).apply { pathData.forEach { fillPath(it) } }.build()

/** Adds one stroked path, [width] viewport units wide, with round caps and joins. */
fun ImageVector.Builder.strokePath(width: Float, pathData: String): ImageVector.Builder =
    addPath(
        pathData = addPathNodes(pathData),
        stroke = IconPaint,
        strokeLineWidth = width,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
    )

/** Adds one filled path. */
fun ImageVector.Builder.fillPath(pathData: String): ImageVector.Builder =
    addPath(pathData = addPathNodes(pathData), fill = IconPaint)

/** A closed circle as SVG path data: two half arcs from the leftmost point (cx - r, cy). */
fun circle(cx: Float, cy: Float, r: Float): String =
    "M${cx - r} ${cy}" +
        "a$r $r 0 1 0 ${2 * r} 0" +
        "a$r $r 0 1 0 ${-2 * r} 0Z"

/**
 * A closed rounded rectangle as SVG path data, drawn clockwise from the end of the top-left
 * corner. The radius is clamped to half the shorter side, so a square with r = w / 2 is a circle.
 */
fun roundRect(x: Float, y: Float, w: Float, h: Float, r: Float): String {
    val rr = r.coerceIn(0f, minOf(w, h) / 2f)
    return "M${x + rr} ${y}" +
        "H${x + w - rr}" +
        "a$rr $rr 0 0 1 $rr $rr" +
        "V${y + h - rr}" +
        "a$rr $rr 0 0 1 ${-rr} $rr" +
        "H${x + rr}" +
        "a$rr $rr 0 0 1 ${-rr} ${-rr}" +
        "V${y + rr}" +
        "a$rr $rr 0 0 1 $rr ${-rr}Z"
}

private fun iconBuilder(name: String) = ImageVector.Builder(
    name = name,
    defaultWidth = ICON_SIZE.dp,
    defaultHeight = ICON_SIZE.dp,
    viewportWidth = ICON_SIZE,
    viewportHeight = ICON_SIZE,
)
