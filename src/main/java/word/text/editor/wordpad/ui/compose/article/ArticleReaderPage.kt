/*
 * Shows the preview screen for an imported article draft. The screen has a header with the title,
 * the source host and an optional cleaning-note mark, then a WebView body that shows the draft's
 * HTML restyled with the current theme palette, then a bottom bar with cancel and save actions.
 * ArticleCleaningNotes turns the draft's removed-image, simplified-table and math counts into
 * localized lines. The page uses those lines only to decide whether the mark appears, and
 * ArticleCleaningNotesDialog shows the same lines joined by newlines. Tapping the mark only calls
 * onShowNotes, so the caller owns the dialog's visibility.
 */
package word.text.editor.wordpad.ui.compose.article

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.util.Locale
import word.text.editor.wordpad.R
import word.text.editor.wordpad.importers.ArticleImportDraft
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogDismiss
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.utils.ArticlePreviewHtml

@Composable
fun ArticleReaderPage(
    preview: ArticleImportDraft,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    onShowNotes: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The function reference is remembered so proGate gets the same instance on every
    // recomposition; the negated result is passed to the save action as isPro.
    val isSavePaid = remember { ::IsProEnabled }
    val isLocked = !proGate(isSavePaid)
    val colors = WordpadTokens.colors

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = WordpadMetrics.articleReaderPaddingHorizontal,
                    end = WordpadMetrics.articleReaderPaddingHorizontal,
                    top = WordpadMetrics.articleReaderPaddingTop,
                    bottom = 0.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = preview.Title,
                color = colors.textPrimary,
                style = WordpadTypeTokens.articleReaderTitle,
            )
            Spacer(Modifier.height(WordpadMetrics.articleReaderSourceGap))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(R.string.save_article_source, preview.SourceHost),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.articleReaderSource,
                )
                // The notes list is built here only to test it for emptiness: when the
                // removed-image, simplified-table and math counts are all zero, no mark is drawn.
                if (ArticleCleaningNotes(preview).isNotEmpty()) {
                    CleaningNoteMark(onClick = onShowNotes)
                }
            }
            Spacer(Modifier.height(WordpadMetrics.articleReaderBodyGap))
        }
        // weight(1f) gives the body all the height left over after the header column and the
        // action bar are measured, which keeps the bar pinned to the bottom.
        ArticleReaderBody(
            html = preview.Html,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = WordpadMetrics.articleReaderPaddingHorizontal)
                .testTag(TAG_ARTICLE_READER_BODY),
        )
        ArticleActionBar {
            ArticleAction(
                label = stringResource(R.string.cancel),
                isPrimary = false,
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .testTag(TAG_ARTICLE_PREVIEW_CANCEL),
            )
            // Cancel has weight 1f and save has ArticleSaveWeight, so the row splits its width in
            // that ratio; a weight of 2 would give save two thirds.
            ArticleAction(
                label = stringResource(R.string.save_article_save_action),
                isPrimary = true,
                onClick = onSave,
                modifier = Modifier
                    .weight(WordpadMetrics.ArticleSaveWeight)
                    .testTag(TAG_ARTICLE_SAVE),
                isPro = isLocked,
            )
        }
    }
}

/**
 * Composable because it reads string resources. It returns up to three lines in a fixed order of
 * images, tables and math. For example, RemovedImageCount 3 picks the plural form for quantity 3
 * and also passes 3 as the format argument.
 */
@Composable
fun ArticleCleaningNotes(preview: ArticleImportDraft): List<String> = buildList {
    if (preview.RemovedImageCount > 0) {
        add(
            pluralStringResource(
                R.plurals.save_article_note_images,
                preview.RemovedImageCount,
                preview.RemovedImageCount,
            ),
        )
    }
    if (preview.SimplifiedTableCount > 0) {
        add(
            pluralStringResource(
                R.plurals.save_article_note_tables,
                preview.SimplifiedTableCount,
                preview.SimplifiedTableCount,
            ),
        )
    }
    // Math gets a single non-plural line whatever the count is.
    if (preview.MathCount > 0) {
        add(stringResource(R.string.save_article_note_math))
    }
}

/**
 * The clickable area is the Box at the touch-target size, so the tap region does not depend on how
 * small the icon is.
 */
@Composable
private fun CleaningNoteMark(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .size(WordpadMetrics.articleReaderNoteTouchTarget)
            .wordpadClickable(onClick)
            .testTag(TAG_ARTICLE_NOTE),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = WordpadIcons.infoCircle,
            contentDescription = stringResource(R.string.save_article_notes_title),
            modifier = Modifier.size(WordpadMetrics.articleReaderNoteIcon),
            tint = colors.textTertiary,
        )
    }
}

@Composable
fun ArticleCleaningNotesDialog(preview: ArticleImportDraft, onDismiss: () -> Unit) {
    WordpadDialog(
        title = stringResource(R.string.save_article_notes_title),
        onDismiss = onDismiss,
    ) {
        // Each note becomes its own line in the dialog message.
        WordpadDialogMessage(ArticleCleaningNotes(preview).joinToString("\n"))
        WordpadDialogDismiss(R.string.save_article_notes_dismiss, onDismiss)
    }
}

@Composable
private fun ArticleReaderBody(html: String, modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    // Themed document, rebuilt only when the source HTML or the palette changes.
    val artHtml = remember(html, colors) {
        // Palette takes its eight colors by position, so the argument order must match its
        // constructor; each color is reduced to a #RRGGBB string.
        ArticlePreviewHtml.Build(
            html,
            ArticlePreviewHtml.Palette(
                toCssHex(colors.background),
                toCssHex(colors.textPrimary),
                toCssHex(colors.textSecondary),
                toCssHex(colors.inkTeal),
                toCssHex(colors.previewTint),
                toCssHex(colors.paperText),
                toCssHex(colors.border),
                toCssHex(colors.surfaceTile),
            ),
        )
    }
    // This is read during composition so that update applies the current palette's background
    // whenever the colors change.
    val webRenderBackground = colors.background.toArgb()
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // Transparent only until the first update call replaces it with the palette
                // background.
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                settings.javaScriptEnabled = false
                // The page cannot fetch anything over the network, so remote images or styles in
                // the article HTML are not loaded.
                settings.blockNetworkLoads = true
                // File and content URL access is switched on, which lets the page reach URLs such
                // as those under ASSET_BASE.
                settings.allowFileAccess = true
                settings.allowContentAccess = true
                // Returning true for every request cancels all navigation, so tapping a link
                // leaves the preview in place.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean = true
                }
            }
        },
        update = { view ->
            view.setBackgroundColor(webRenderBackground)
            // Don't re-inject an identical doc on every recomposition.
            if (view.tag != artHtml.hashCode()) {
                // The tag holds the hash of the document last loaded; a view with no tag yet never
                // matches, so the first update always loads.
                view.tag = artHtml.hashCode()
                // With the asset base URL, relative references in the themed HTML resolve against
                // the app's assets. The null history URL adds no entry to go back to.
                view.loadDataWithBaseURL(ASSET_BASE, artHtml, MIME_HTML, ENCODING, null)
            }
        },
        onRelease = { view ->
            view.stopLoading()
            view.loadUrl(BLANK_PAGE)
            view.removeAllViews()
            view.destroy()
        },
    )
}

/**
 * Drops the alpha byte by masking with 0xFFFFFF. An ARGB of 0x80112233 becomes "#112233", so any
 * transparency in the theme color is lost in CSS. Locale.US keeps the hex digits ASCII.
 */
private fun toCssHex(color: Color): String =
    String.format(Locale.US, "#%06X", 0xFFFFFF and color.toArgb())

/**
 * These public tags match the testTag modifiers above, so other code can locate the same nodes.
 */
const val TAG_ARTICLE_READER_BODY = "article_preview_webview"
const val TAG_ARTICLE_PREVIEW_CANCEL = "cancel_article_import"
const val TAG_ARTICLE_SAVE = "save_article"
const val TAG_ARTICLE_NOTE = "article_cleaning_note"
/**
 * Loaded in onRelease before destroy, so the released view no longer holds the article document.
 */
private const val BLANK_PAGE = "about:blank"
private const val ASSET_BASE = "file:///android_asset/"
private const val MIME_HTML = "text/html"
private const val ENCODING = "UTF-8"
