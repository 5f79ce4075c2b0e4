package word.text.editor.wordpad.ui.compose.web

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.delay
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/** Page-load progress value at which a page counts as fully loaded. */
private const val PAGE_COMPLETE = 100

/** Test tag for the root of the in-app web viewer. */
const val TAG_WEB_VIEW_SCREEN = "web_view_screen"

/** Test tag for the embedded [android.webkit.WebView]. */
const val TAG_WEB_VIEW = "web_view"

/** Test tag for the central progress spinner shown while a page loads. */
const val TAG_WEB_VIEW_PROGRESS = "web_view_progress"

/** Test tag for the bottom loading snackbar shown while a page loads. */
const val TAG_WEB_VIEW_NOTICE = "web_view_notice"

/**
 * Content of the in-app WebView viewer.
 *
 * A themed full-size viewer under a status-bar-inset host. The central spinner
 * and the bottom loading snackbar draw on top of the WebView, and system back
 * walks the WebView back stack.
 *
 * @param url the address to load.
 * @param onError invoked when the WebView reports a load failure.
 */
@Composable
fun WebViewScreen(
    url: String,
    onError: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val showProgress = remember { mutableStateOf(true) }
    // Counts page starts; 0 means no page has started yet, and LoadingNotice shows nothing for it.
    val loadingNonce = remember { mutableIntStateOf(0) }
    // Written from inside the factory, so it stays null until AndroidView has built the WebView;
    // that write recomposes and hands the view to WebViewBackHandling.
    var webView by remember { mutableStateOf<WebView?>(null) }
    val factory: (Context) -> WebView = remember(url, onError) {
        { context ->
            WebView(context).apply {
                // Hidden until the first page starts loading (see
                // LoadingWebViewClient.onPageStarted).
                visibility = View.GONE
                settings.builtInZoomControls = true
                settings.setSupportZoom(true)
                settings.javaScriptEnabled = true
                loadUrl(url)
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                // The client writes loadingNonce and showProgress, which this composable reads
                // below; that is how WebView callbacks reach the spinner and the notice.
                webViewClient = LoadingWebViewClient(loadingNonce, showProgress, onError)
                webView = this
            }
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .testTag(TAG_WEB_VIEW_SCREEN),
    ) {
        AndroidView(
            // factory is remembered on (url, onError), the values it captures.
            factory = factory,
            modifier = Modifier
                .fillMaxSize()
                .testTag(TAG_WEB_VIEW),
            // Fully tears the WebView down when it leaves the composition.
            onRelease = { view ->
                view.stopLoading()
                view.webViewClient = WebViewClient()
                view.removeAllViews()
                view.destroy()
            },
        )
        // showProgress starts true and only the client clears it, so the spinner covers the view
        // from first composition until a page finishes at full progress.
        if (showProgress.value) {
            WebProgressSpinner(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag(TAG_WEB_VIEW_PROGRESS),
            )
        }
        // Declared after the WebView and the spinner so it draws above both in the Box.
        LoadingNotice(
            nonce = loadingNonce.intValue,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
    // Emits no UI and only registers a back callback; on the first composition webView is still
    // null, so no callback exists until the factory has run.
    WebViewBackHandling(view = webView)
}

/**
 * Consumes system back and walks the WebView back stack while pages remain.
 *
 * Disabling the callback before re-dispatching `onBackPressed` lets the
 * dispatcher fall through to the next handler instead of looping back into the
 * callback that is running.
 */
@Composable
private fun WebViewBackHandling(view: WebView?) {
    val backOwner = LocalOnBackPressedDispatcherOwner.current
    // Keyed on owner and view, so a new WebView or dispatcher removes the old callback before one
    // is added for the new pair.
    DisposableEffect(backOwner, view) {
        val dispatcher = backOwner?.onBackPressedDispatcher
        if (dispatcher != null && view != null) {
            val callback = WebViewBackCallback(view, dispatcher)
            dispatcher.addCallback(callback)
            // Removing the callback on dispose keeps a released, destroyed WebView from being
            // asked canGoBack.
            onDispose { callback.remove() }
        } else {
            // DisposableEffect must return an onDispose even when nothing was registered.
            onDispose {}
        }
    }
}

/** Central brand spinner shown while a page loads. */
@Composable
internal fun WebProgressSpinner(modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    val loadingLabel = stringResource(R.string.loading)
    // One full 360 degree turn every 1332 ms, restarting, so the arc spins at a steady rate of
    // about 0.27 degrees per millisecond.
    val transition = rememberInfiniteTransition(label = "web-progress")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = WordpadMetrics.WebProgressPeriodMillis,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "web-progress-angle",
    )
    Canvas(
        modifier = modifier
            .size(WordpadMetrics.webProgressSize)
            .semantics { contentDescription = loadingLabel },
    ) {
        // The stroke is centred on the arc path, so insetting by half of it keeps the line inside
        // the Canvas; a 4 px stroke gives a 2 px inset and an oval 4 px smaller each way.
        val stroke = WordpadMetrics.webProgressStroke.toPx()
        val inset = stroke / 2f
        // A 270 degree sweep leaves a 90 degree gap, which is what makes the rotation visible.
        drawArc(
            color = colors.brand,
            startAngle = rotation,
            sweepAngle = WordpadMetrics.WebProgressSweep,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(size.width - stroke, size.height - stroke),
            style = Stroke(width = stroke),
        )
    }
}

/**
 * Bottom-floating loading snackbar.
 *
 * Shown on each page start by bumping [nonce] (the first load and every
 * link-tap navigation), re-entering if one was already up. After a short dwell
 * it animates down and off.
 */
@Composable
private fun LoadingNotice(
    nonce: Int,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    var visible by remember { mutableStateOf(false) }
    // A new nonce cancels the running effect and restarts the dwell, so quick successive
    // navigations keep the notice up until 2750 ms after the last page start.
    LaunchedEffect(nonce) {
        // Skips the first composition, before any page has started.
        if (nonce == 0) return@LaunchedEffect
        visible = true
        delay(WordpadMetrics.WebSnackbarDurationMillis)
        visible = false
    }
    // The slide offset is the full height (it), so the notice moves entirely past the bottom edge;
    // the 180 ms fade ends before the 250 ms slide.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(animationSpec = tween(WordpadMetrics.WebSnackbarSlideMillis)) { it } +
            fadeIn(animationSpec = tween(WordpadMetrics.WebSnackbarFadeMillis)),
        exit = slideOutVertically(animationSpec = tween(WordpadMetrics.WebSnackbarSlideMillis)) { it } +
            fadeOut(animationSpec = tween(WordpadMetrics.WebSnackbarFadeMillis)),
    ) {
        // Insets and margin come before shadow and clip so they sit outside the card; the inner
        // padding comes after the background so it stays inside the coloured area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .padding(WordpadMetrics.webSnackbarMargin)
                // The shadow takes the same rounded shape as the clip below;
                // a clip alone does not round the shadow.
                .shadow(
                    elevation = WordpadMetrics.webSnackbarElevation,
                    shape = RoundedCornerShape(WordpadMetrics.webSnackbarRadius),
                )
                .clip(RoundedCornerShape(WordpadMetrics.webSnackbarRadius))
                .background(colors.webSnackbar)
                .defaultMinSize(
                    minHeight = WordpadMetrics.webSnackbarMinHeight,
                )
                .padding(
                    horizontal = WordpadMetrics.webSnackbarPaddingHorizontal,
                    vertical = WordpadMetrics.webSnackbarPaddingVertical,
                )
                .testTag(TAG_WEB_VIEW_NOTICE),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = stringResource(R.string.loading),
                color = colors.onWebSnackbar,
                style = WordpadTypeTokens.webSnackbarLabel,
            )
        }
    }
}
