package word.text.editor.wordpad.ui.compose.templates

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import java.util.Locale
import word.text.editor.wordpad.service.templates.TemplatePreviewHtml
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

// Template thumbnail: a paper-sheet tile (paper background, paper border, drop shadow)
// showing the template's preview html recolored to the theme ink, with a fade to the paper
// color along the bottom edge. The preview is rendered through a non-interactive WebView
// ([TemplatePage]). Sized by the caller's [modifier], with a fixed paper aspect ratio.
@Composable
fun TemplatePreviewSurface(
    html: String,
    isJournal: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.templateThumbRadius)

    val paper = if (isJournal) colors.paperJournal else colors.paper
    val paperRing = if (isJournal) colors.paperJournalRing else colors.paperRing

    // Rebuild the recolored page only when the html or the colors it depends on change.
    val page = remember(html, paper, colors.paperText, colors.isLight) {
        TemplatePreviewHtml.Build(
            html,
            colors.paperText.toCssHex(),
            paper.toCssHex(),
            !colors.isLight,
        )
    }

    // Shadow comes before clip so the shadow is not clipped away. Clip comes before background so
    // the fill follows the rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(PAPER_ASPECT)
            .shadow(WordpadMetrics.templateThumbShadow, shape)
            .clip(shape)
            .background(paper)
            .border(WordpadMetrics.dividerThickness, paperRing, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        TemplatePage(html = page, paper = paper)

        // Drawn after the page so the fade lies over it, going from transparent to paper at the
        // bottom edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(PAGE_FADE_FRACTION)
                .background(Brush.verticalGradient(listOf(Color.Transparent, paper))),
        )

        // Transparent click surface covering the whole tile.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wordpadClickable(onClick = onClick, onLongClick = onLongClick),
        )
    }
}

// Non-interactive WebView: no scrolling, no zoom, no JavaScript and no network loads.
// The page is reloaded only when its html changes.
@Composable
private fun TemplatePage(html: String, paper: Color) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = WebView.OVER_SCROLL_NEVER
                isScrollContainer = false
                settings.apply {
                    javaScriptEnabled = false
                    blockNetworkLoads = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                    useWideViewPort = true
                    // With the wide viewport, this scales the page out to fit the tile width
                    // instead of showing its top-left corner at full size.
                    loadWithOverviewMode = true
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { webView ->
            webView.setBackgroundColor(paper.toArgb())
            if (webView.tag != html) {
                // The tag holds the html last loaded. The update block runs again whenever the
                // paper color changes, and without this check each such pass would reload the
                // page.
                webView.tag = html
                webView.loadDataWithBaseURL(
                    ASSET_BASE,
                    html,
                    MIME_HTML,
                    ENCODING,
                    null,
                )
            }
        },
    )
}

/**
 * Drops the alpha byte so CSS gets a plain six-digit color. For example, 0xFF1A2B3C becomes
 * "#1A2B3C". The fixed locale keeps the output the same under any default locale.
 */
private fun Color.toCssHex(): String =
    "#%06X".format(Locale.US, toArgb() and 0x00FFFFFF)

/**
 * Width divided by height, so a tile 300 wide is 400 tall.
 */
private const val PAPER_ASPECT = 0.75f

// Fraction of the tile, from the bottom, covered by the fade.
private const val PAGE_FADE_FRACTION = 0.1f

private const val MIME_HTML = "text/html"
private const val ENCODING = "utf-8"
/**
 * Relative urls in the preview html resolve against the app's assets. Network loads stay blocked.
 */
private const val ASSET_BASE = "file:///android_asset/"
