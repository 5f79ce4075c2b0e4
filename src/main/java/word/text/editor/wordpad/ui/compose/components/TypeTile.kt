/*
 * TypeTile clips a fixed-size box to rounded corners, fills it with the given colour and centres
 * the caller's content. DocumentRules draws a small document glyph from three pill-shaped bars
 * stacked with a fixed gap, and can be placed inside such a tile. Every size, radius, width, line
 * height and gap comes from WordpadMetrics, so changing those values reshapes all tiles and glyphs
 * together.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * The coloured rounded square used to draw one document type, with its content centred.
 */
@Composable
fun TypeTile(
    background: Color,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Clip comes before background so the fill is painted inside the rounded shape; reversing them
    // would show square corners.
    Box(
        modifier = modifier
            .size(WordpadMetrics.recentTileSize)
            .clip(RoundedCornerShape(WordpadMetrics.recentTileRadius))
            .background(background),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** Three rules forming a document glyph, drawn in the success colour by default. */
@Composable
fun DocumentRules(color: Color = WordpadTokens.colors.success) {
    // The fixed width is what each rule's fillMaxWidth fraction resolves against.
    Column(
        modifier = Modifier.width(WordpadMetrics.docGlyphWidth),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.docGlyphLineGap),
        horizontalAlignment = Alignment.Start,
    ) {
        DocumentRule(widthFraction = 1f, color = color)
        DocumentRule(widthFraction = 1f, color = color)
        // The shorter last bar mimics a paragraph's final line: with a 20dp glyph width it would
        // be 12dp.
        DocumentRule(widthFraction = 0.6f, color = color)
    }
}

@Composable
private fun DocumentRule(widthFraction: Float, color: Color) {
    // CircleShape on a short, wide box gives the bar rounded pill ends.
    Box(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .height(WordpadMetrics.docGlyphLine)
            .clip(CircleShape)
            .background(color),
    )
}
