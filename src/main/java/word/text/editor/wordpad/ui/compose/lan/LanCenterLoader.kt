package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

const val TAG_LAN_LOADER = "lan_loader"

/** Centred indeterminate brand spinner shown in the setup list while the documents load. */
@Composable
fun LanCenterLoader() {
    val colors = WordpadTokens.colors
    val loadingLabel = stringResource(R.string.loading)
    // One steady turn every 1332 ms, like the other spinners of the app.
    val transition = rememberInfiniteTransition(label = "lan-loader")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1332, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "lan-loader-angle",
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = WordpadMetrics.lanSummaryPaddingVertical)
            .testTag(TAG_LAN_LOADER),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier = Modifier
                .size(WordpadMetrics.webProgressSize)
                .semantics { contentDescription = loadingLabel },
        ) {
            // Inset by half the stroke so the arc stays inside the canvas; the 90 degree gap shows
            // the rotation.
            val stroke = WordpadMetrics.webProgressStroke.toPx()
            val inset = stroke / 2f
            drawArc(
                color = colors.brand,
                startAngle = rotation,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = Size(size.width - stroke, size.height - stroke),
                style = Stroke(width = stroke),
            )
        }
    }
}
