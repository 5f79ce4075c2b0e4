/*
 * Shows a saved document read-only in Compose. ViewerScreen observes ViewerViewModel state and
 * stacks a top bar, a divider and a scrollable body, then overlays an export button and the export
 * sheet. The body shows the title, the creation date and the HTML content, which ViewerRenderHtml
 * builds with theme colors as CSS hex and a SelectableWebView displays. The screen keeps the
 * current web view in state, so delete and export clear any text selection before their callbacks
 * run. The web view reports itself when it is created and null when it is released, and it reloads
 * only when the built document string changes.
 */
package word.text.editor.wordpad.ui.compose.viewer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.ViewerRenderHtml
import word.text.editor.wordpad.ui.compose.components.TabHeaderAction
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.export.ExportSheet
import word.text.editor.wordpad.ui.compose.export.ExportSheetHost
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ViewerState
import word.text.editor.wordpad.viewmodel.ViewerViewModel

/**
 * Read-only document viewer. The saved HTML content is rendered in a [SelectableWebView].
 */
@Composable
fun ViewerScreen(
    viewModel: ViewerViewModel,
    onBack: () -> Unit,
    onListen: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onExport: () -> Unit,
    exportSheet: ExportSheetHost,
) {
    val colors = WordpadTokens.colors
    // Until the LiveData emits, the screen renders from ViewerState.Initial().
    val state by viewModel.GetState().observeAsState(ViewerState.Initial())
    // Set by ViewerContent's factory and reset to null in onRelease. It stays null while loading
    // or missing, because the body is not composed then.
    var webViewState by remember { mutableStateOf<SelectableWebView?>(null) }
    // Remembered without keys. It still sees the latest view because it reads webViewState through
    // the state delegate each time it is called, not when it is created.
    val onPageAction = remember { { action: () -> Unit -> webViewState?.ClearTextSelection(); action() } }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .testTag(TAG_VIEWER_SCREEN),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
        ) {
            // Keyed on onDelete, so a new callback from the caller gets a new wrapper instead of a
            // stale one.
            val onDeleteClick = remember(onDelete) { { onPageAction(onDelete) } }
            // isSystemTemplate is forced false outside template preview, so a regular document
            // always gets the pencil and edit label.
            ViewerTopBar(
                isTemplatePreview = state.IsTemplatePreview,
                isSystemTemplate = state.IsTemplatePreview && state.IsSystemTemplate,
                isEditEnabled = !state.IsOpeningTemplateEditor,
                onBack = onBack,
                onListen = onListen,
                onLocalWebEditor = onLocalWebEditor,
                onEdit = onEdit,
                onDelete = onDeleteClick,
            )

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.dividerThickness)
                    .background(colors.divider),
            )

            // The body and the export button use the same loaded-and-present check, so export is
            // never offered for a missing document.
            if (!state.IsLoading && !state.IsMissing) {
                // Stores whatever view the content reports, including null on release.
                val onWebViewReady = remember { { view: SelectableWebView? -> webViewState = view } }
                ViewerBody(
                    state = state,
                    onPageChanged = onWebViewReady,
                    modifier = Modifier.weight(1f),
                )
            } else {
                // Takes the same weight the body would, so the column keeps its height when there
                // is no content.
                Spacer(Modifier.weight(1f))
            }
        }

        // Placed in the outer Box rather than the Column, so it floats over the scrolling body at
        // the bottom end above the navigation bar.
        if (!state.IsLoading && !state.IsMissing) {
            val onExportClick = remember(onExport) { { onPageAction(onExport) } }
            ViewerExportFab(
                onClick = onExportClick,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .navigationBarsPadding()
                    .padding(WordpadMetrics.viewerFabMargin),
            )
        }

        // Composed last in the Box, so it draws above the rest of the screen.
        ExportSheet(exportSheet)
    }
}

/**
 * In template preview only the back and edit/duplicate actions are shown; regular documents also
 * get listen, local web editor and delete.
 */
@Composable
private fun ViewerTopBar(
    isTemplatePreview: Boolean,
    isSystemTemplate: Boolean,
    isEditEnabled: Boolean,
    onBack: () -> Unit,
    onListen: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // Back sits at the start. The optional preview title follows, then a flexible spacer pushes
    // every other action to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.viewerTopBarHeight)
            .background(colors.background)
            .padding(horizontal = WordpadMetrics.viewerTopBarActionMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ViewerAction(
            icon = WordpadIcons.chevronLeft,
            label = stringResource(R.string.back),
            onClick = onBack,
            tint = colors.textPrimary,
            size = WordpadMetrics.viewerBackIcon,
        )
        if (isTemplatePreview) {
            Spacer(Modifier.width(WordpadMetrics.viewerTopBarActionMargin))
            // fill = false lets the title take only its own width, but it can still shrink and
            // ellipsize when the actions need room.
            Text(
                text = stringResource(R.string.template_preview_title),
                modifier = Modifier.weight(1f, fill = false),
                color = colors.textPrimary,
                style = WordpadTypeTokens.viewerTopBarTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(Modifier.weight(1f))

        // The edit action stays visible but does nothing while the template editor is opening.
        val editIcon = if (isSystemTemplate) WordpadIcons.copy else WordpadIcons.pencil
        // Uses the same system-template switch as the icon, so the duplicate icon and label always
        // appear together.
        val editLabel = stringResource(
            if (isSystemTemplate) R.string.template_manager_duplicate else R.string.viewer_edit,
        )
        // Keyed on isEditEnabled, so the lambda sees the current flag. A tap while disabled is
        // swallowed, not forwarded.
        val onEditClick = remember(isEditEnabled, onEdit) {
            { if (isEditEnabled) onEdit() }
        }
        // Passes a null tint when enabled and the tertiary text color when disabled.
        TabHeaderAction(
            icon = editIcon,
            contentDescription = editLabel,
            onClick = onEditClick,
            modifier = Modifier.testTag(TAG_VIEWER_EDIT),
            tint = if (isEditEnabled) null else colors.textTertiary,
        )
        // Listen and the local web editor appear only for regular documents.
        if (!isTemplatePreview) {
            TabHeaderAction(
                icon = WordpadIcons.headphones,
                contentDescription = stringResource(R.string.viewer_listen),
                onClick = onListen,
                modifier = Modifier.testTag(TAG_VIEWER_LISTEN),
            )
            LocalWebEditorAction(
                onClick = onLocalWebEditor,
                modifier = Modifier.testTag(TAG_VIEWER_LOCAL_WEB_EDITOR),
            )
        }
        // Delete also appears only for regular documents, after the listen and web editor actions.
        if (!isTemplatePreview) {
            TabHeaderAction(
                icon = WordpadIcons.trash,
                contentDescription = stringResource(R.string.viewer_delete),
                onClick = onDelete,
                modifier = Modifier.testTag(TAG_VIEWER_DELETE),
            )
        }
    }
}

/**
 * A fixed-size circular tap target. The label goes on the Box through semanticsLabel, so the Icon
 * itself has a null description. The test tag is added only when tag is non-null.
 */
@Composable
private fun ViewerAction(
    icon: ImageVector,
    label: String,
    tint: Color,
    size: Dp,
    onClick: () -> Unit,
    tag: String? = null,
) {
    Box(
        modifier = Modifier
            .size(WordpadMetrics.viewerTopBarActionSize)
            .clip(CircleShape)
            .wordpadClickable(onClick)
            .semanticsLabel(label)
            .then(if (tag != null) Modifier.testTag(tag) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, null, Modifier.size(size), tint = tint)
    }
}

@Composable
private fun ViewerBody(
    state: ViewerState,
    onPageChanged: (SelectableWebView?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // CreatedAt is passed to Date, which reads it as epoch milliseconds. It is formatted in the
    // default locale's LONG style and recomputed only when CreatedAt changes.
    val date = remember(state.CreatedAt) {
        DateFormat.getDateInstance(DateFormat.LONG).format(Date(state.CreatedAt))
    }
    // The whole column scrolls, web view included, which is why the web view's own scrollbars and
    // nested scrolling are turned off.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = state.Title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = WordpadMetrics.viewerHeaderPaddingHorizontal,
                    end = WordpadMetrics.viewerHeaderPaddingHorizontal,
                    top = WordpadMetrics.viewerHeaderPaddingTop,
                )
                .testTag(TAG_VIEWER_TITLE),
            style = WordpadTypeTokens.viewerDocumentTitle,
            color = colors.brand,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = date,
            modifier = Modifier.padding(
                start = WordpadMetrics.viewerHeaderPaddingHorizontal,
                bottom = WordpadMetrics.viewerDatePaddingBottom,
            ),
            style = WordpadTypeTokens.viewerDocumentDate,
            color = colors.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        ViewerContent(
            html = state.ContentHtml,
            onPageChanged = onPageChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(WordpadMetrics.viewerContentMargin),
        )
        // Adds the navigation bar inset at the end of the scroll content, so the last lines can
        // scroll clear of the bar.
        Spacer(Modifier.navigationBarsPadding())
    }
}

@Composable
private fun ViewerContent(
    html: String,
    onPageChanged: (SelectableWebView?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // Rebuilt when the HTML or theme colors change. Text, background, brand (passed twice) and
    // tile colors go in as CSS hex, and the last argument is true for a dark theme.
    val document = remember(html, colors) {
        ViewerRenderHtml.Build(
            html,
            colors.textPrimary.toCssHex(),
            colors.background.toCssHex(),
            colors.brand.toCssHex(),
            colors.brand.toCssHex(),
            colors.surfaceTile.toCssHex(),
            !colors.isLight,
        )
    }
    // Read during composition, so a theme change reaches the update block on the next
    // recomposition.
    val backgroundArgb = colors.background.toArgb()
    val webModifier = modifier.testTag(TAG_VIEWER_CONTENT)
    // On release it clears the screen's reference through onPageChanged(null), loads about:blank
    // and destroys the view.
    AndroidView(
        modifier = webModifier,
        factory = { context ->
            SelectableWebView(context).apply {
                // JavaScript is disabled, while file and content access are allowed for the loaded
                // page.
                settings.javaScriptEnabled = false
                settings.allowFileAccess = true
                settings.allowContentAccess = true
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                // Prevents the web view from taking scroll gestures from the outer verticalScroll
                // column.
                isNestedScrollingEnabled = false
                // Reports the view as soon as it exists, before any content is loaded.
                onPageChanged(this)
            }
        },
        update = { view ->
            view.setBackgroundColor(backgroundArgb)
            if (view.tag != document) {
                // The tag caches the last loaded document string. update runs on every
                // recomposition, and this check reloads only when the string differs. A theme
                // switch, for example, rebuilds the document and triggers one reload, while an
                // unrelated recomposition triggers none.
                view.tag = document
                // The asset base URL resolves relative references in the document against the
                // app's assets. No history URL is passed.
                view.loadDataWithBaseURL(
                    "file:///android_asset/",
                    document,
                    "text/html",
                    "utf-8",
                    null,
                )
            }
        },
        onRelease = { view ->
            onPageChanged(null)
            view.loadUrl("about:blank")
            view.destroy()
        },
    )
}

/**
 * The shadow is applied before the clip so it is not cut off. The click comes after the clip, so
 * the touch area and ripple stay within the circle.
 */
@Composable
private fun ViewerExportFab(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    Box(
        modifier = modifier
            .size(WordpadMetrics.viewerFabSize)
            .shadow(
                elevation = WordpadMetrics.viewerFabElevation,
                shape = CircleShape,
                ambientColor = colors.fabShadow,
                spotColor = colors.fabShadow,
            )
            .clip(CircleShape)
            .background(colors.brand)
            .wordpadClickable(onClick)
            .semanticsLabel(stringResource(R.string.more_options))
            .testTag(TAG_VIEWER_EXPORT),
        contentAlignment = Alignment.Center,
    ) {
        // The description is null because the Box already carries the more_options label.
        Icon(
            imageVector = WordpadIcons.shareIos,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.viewerFabIcon),
            tint = colors.onBrand,
        )
    }
}

/**
 * Test tags for finding the viewer's parts in the UI tree. ViewerTopBar, ViewerBody, ViewerContent
 * and ViewerExportFab attach them.
 */
internal const val TAG_VIEWER_SCREEN = "viewer_screen"
internal const val TAG_VIEWER_TITLE = "viewer_title"
internal const val TAG_VIEWER_CONTENT = "viewer_content"
internal const val TAG_VIEWER_LISTEN = "viewer_listen"
internal const val TAG_VIEWER_LOCAL_WEB_EDITOR = "viewer_local_web_editor"
internal const val TAG_VIEWER_EDIT = "viewer_edit"
internal const val TAG_VIEWER_DELETE = "viewer_delete"
internal const val TAG_VIEWER_EXPORT = "viewer_export"

/**
 * Masks off alpha and prints six uppercase hex digits. For example, ARGB 0x801A2B3C becomes
 * 0x1A2B3C and then "#1A2B3C", so transparency is dropped. Locale.US keeps the digits ASCII
 * whatever the device locale.
 */
private fun Color.toCssHex(): String = String.format(Locale.US, "#%06X", toArgb() and 0x00FFFFFF)
