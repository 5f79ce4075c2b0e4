package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/** `testTag` for the QR panel. */
const val TAG_LAN_QR = "lan_qr"

/**
 * Draws a QR module grid as a rounded-dot symbol on a light card.
 *
 * The QR is black-on-white, so the paper and the ink come from the fixed [WordpadTokens]
 * `qrPaper` / `qrInk` colors. The grid sits on a clipped, padded paper background (the QR "paper" +
 * quiet zone). Each module is a small rounded square (dots), and the three 7x7 finder eyes are drawn
 * as rounded rings with a solid center so a scanner can still lock on. An empty grid draws nothing.
 *
 * @param modules square QR module grid (`modules[y][x]`, `true` = dark).
 */
@Composable
fun QrCodeCard(modules: Array<BooleanArray>, modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    Box(
        modifier = modifier
                .clip(RoundedCornerShape(WordpadMetrics.lanQrPaperRadius))
                .background(colors.qrPaper)
                .padding(WordpadMetrics.lanQrPaperPadding)
                .semanticsLabel(stringResource(R.string.lan_qr_description))
                .testTag(TAG_LAN_QR),
    ) {
        val ink = colors.qrInk
        Canvas(modifier = Modifier.size(WordpadMetrics.lanQrSize)) {
            drawQrCode(modules, ink)
        }
    }
}

private fun DrawScope.drawQrCode(modules: Array<BooleanArray>, ink: Color) {
    val count = modules.size
    // Also keeps cell below from dividing by zero.
    if (count == 0) return
    // Side of one module, taken from the shorter canvas edge so the grid stays square; a 210-px
    // canvas with 21 modules gives cell = 10.
    val cell = size.minDimension / count
    val gap = cell * WordpadMetrics.lanQrModuleGapFraction
    // The gap is split half on each side, so each dot stays centered; with gap 1 a dot is 9 px
    // wide at offset 0.5.
    val dot = cell - gap
    val radius = CornerRadius(dot * WordpadMetrics.lanQrModuleRadiusFraction)

    // Body modules — skip the three finder regions, which we draw as rounded rings below.
    for (y in 0 until count) {
        val row = modules[y]
        for (x in 0 until count) {
            if (!row[x]) continue
            // Finder modules are left to drawEye so they aren't painted twice.
            if (isInFinder(x, y, count)) continue
            drawRoundRect(
                color = ink,
                topLeft = Offset(x * cell + gap / 2f, y * cell + gap / 2f),
                size = Size(dot, dot),
                cornerRadius = radius,
            )
        }
    }
    // Finder eyes — each a 7x7 block: outer ring (stroke) + solid 3x3 center, at the three corners.
    drawEye(0, 0, cell, gap, ink)
    // Origins at count - 7 need count >= 7; standard QR grids are at least 21 wide.
    drawEye(count - 7, 0, cell, gap, ink)
    drawEye(0, count - 7, cell, gap, ink)
}

/** A 7x7 finder eye anchored at module (originX, originY): an outer rounded ring and a solid center. */
private fun DrawScope.drawEye(originX: Int, originY: Int, cell: Float, gap: Float, ink: Color) {
    val x = originX * cell
    val y = originY * cell
    val outer = 7 * cell - gap
    // Covers eye modules 2..4, minus the gap so it lines up with the body dots.
    val center = 3 * cell - gap
    // A stroke paints half inside and half outside its path, so the ring's rect is inset by stroke
    // / 2 and shrunk by one stroke; the painted band then spans outer from x + half.
    val stroke = cell - gap
    val half = gap / 2f

    // Ring: a one-module-wide stroke centered on the eye's border band.
    drawRoundRect(
        color = ink,
        topLeft = Offset(x + half + stroke / 2f, y + half + stroke / 2f),
        size = Size(outer - stroke, outer - stroke),
        cornerRadius = CornerRadius(outer * WordpadMetrics.lanQrEyeRadiusFraction),
        style = Stroke(width = stroke),
    )
    // Solid center square.
    drawRoundRect(
        color = ink,
        topLeft = Offset(x + 2 * cell + half, y + 2 * cell + half),
        size = Size(center, center),
        cornerRadius = CornerRadius(center * WordpadMetrics.lanQrEyeRadiusFraction),
    )
}

/**
 * Top-left, top-right and bottom-left blocks only; the bottom-right corner has no finder.
 */
private fun isInFinder(x: Int, y: Int, count: Int): Boolean =
    (x < 7 && y < 7) || (x >= count - 7 && y < 7) || (x < 7 && y >= count - 7)
