/*
 * Compose screen for importing an article from a link. It observes the view model's state and
 * picks one of three pages: the cleaning page while importing or saving, the reader page when a
 * preview exists and is not being saved, and the link page otherwise. Two saveable values hold
 * local UI state: which confirmation or notes dialog is open, and whether the destination sheet is
 * open. The system back and the top bar's back button share one handler that closes the innermost
 * layer first and calls onExit only from the link page. The divider, action bar and action button
 * at the bottom are internal helpers for the other article pages.
 */
package word.text.editor.wordpad.ui.compose.article

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import java.util.Locale
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.WordpadDialogTone
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ArticleImportState
import word.text.editor.wordpad.viewmodel.ArticleImportViewModel

/** Test tags for the article import screen. */
const val TAG_ARTICLE_SCREEN: String = "article_import_screen"
/**
 * Set on the circular back button in the top bar.
 */
const val TAG_ARTICLE_BACK: String = "article_back"
/**
 * Set on the cleaned badge, which is composed only while previewing.
 */
const val TAG_ARTICLE_CLEANED: String = "article_cleaned_badge"

/**
 * The "import article from a link" flow. It shows the link page, the cleaning page
 * while an article is being imported or saved, and the reader preview once an
 * article has been extracted.
 *
 * [onExit] is invoked when the user goes back from the link page.
 */
@Composable
fun ArticleImportScreen(
    model: ArticleImportViewModel,
    onExit: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // Until the LiveData emits, Initial() is used, so the first frame renders the link page unless
    // that initial state already reports importing, saving or a preview.
    val state by model.GetState().observeAsState(ArticleImportState.Initial())

    // Which dialog is open, if any. 0 = none.
    var confirm by rememberSaveable { mutableIntStateOf(DIALOG_NONE) }
    // Controls the destination sheet; rememberSaveable keeps it open across configuration changes,
    // like confirm above.
    var menuOpen by rememberSaveable { mutableStateOf(false) }

    // An extracted article is shown as long as it isn't being saved.
    val previewing = state.Preview != null && !state.IsSaving

    // Branch order sets what one back press undoes. For example, with the sheet open during an
    // import, the first press only closes the sheet and the second opens the cancel confirmation.
    // An open cancel or discard dialog is not checked here, so a back press while importing just
    // sets DIALOG_CANCEL again.
    val closeMenu = {
        when {
            menuOpen -> menuOpen = false
            // The cleaning notes dialog is closed first.
            confirm == DIALOG_CLEANING_NOTES -> confirm = DIALOG_NONE
            // Back does nothing while saving.
            state.IsSaving -> Unit
            state.IsImporting -> confirm = DIALOG_CANCEL
            previewing -> confirm = DIALOG_DISCARD
            else -> onExit()
        }
    }
    // The handler is always enabled, so the system back never leaves the screen directly; leaving
    // goes through the else branch above.
    BackHandler(onBack = closeMenu)

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
                .statusBarsPadding()
                .testTag(TAG_ARTICLE_SCREEN),
        ) {
            ArticleTopBar(
                title = stringResource(
                    if (previewing) R.string.save_article_preview_title else R.string.save_article_title,
                ),
                previewing = previewing,
                onBack = closeMenu,
            )
            // Saving takes precedence over previewing: while saving, previewing is false even
            // though Preview is non-null, so this branch shows the cleaning page.
            if (state.IsImporting || state.IsSaving) {
                ArticleCleaningPage(
                    state = state,
                    onCancel = model::CancelExtraction,
                    modifier = Modifier.weight(1f),
                )
            } else if (previewing) {
                // previewing already implies Preview is non-null, so requireNotNull does not throw
                // on this branch.
                ArticleReaderPage(
                    preview = requireNotNull(state.Preview),
                    onSave = model::SaveArticle,
                    onCancel = { confirm = DIALOG_DISCARD },
                    onShowNotes = { confirm = DIALOG_CLEANING_NOTES },
                    modifier = Modifier.weight(1f),
                )
            } else {
                // The fallback page when there is no import, no save and no preview to show.
                ArticleLinkPage(
                    state = state,
                    onUrlChange = model::UpdateUrl,
                    onOpenDestinations = { menuOpen = true },
                    onClearError = model::ClearError,
                    onCreatePreview = model::ExtractArticle,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // Composed after the Column inside the Box, so the sheet is drawn over the page. Choosing
        // a destination both updates the model and closes the sheet.
        if (menuOpen) {
            ArticleDestinationSheet(
                destinations = state.Destinations,
                selectedId = state.SelectedDestinationId,
                onSelect = { model.SelectDestination(it); menuOpen = false },
                onDismiss = { menuOpen = false },
            )
        }

        // Either the cleaning notes or the cancel/discard confirmation, never both.
        val draft = state.Preview
        // If confirm is DIALOG_CLEANING_NOTES but Preview has become null, nothing is drawn and
        // confirm stays set until the next back press resets it.
        if (confirm == DIALOG_CLEANING_NOTES && draft != null) {
            ArticleCleaningNotesDialog(draft) { confirm = DIALOG_NONE }
        } else if (confirm != DIALOG_NONE && confirm != DIALOG_CLEANING_NOTES) {
            // onConfirm reads confirm when clicked. DIALOG_CANCEL calls CancelExtraction, and any
            // other value that reaches here calls DiscardPreview.
            ArticleLeaveDialog(
                dialog = confirm,
                onDismiss = { confirm = DIALOG_NONE },
                onConfirm = {
                    if (confirm == DIALOG_CANCEL) model.CancelExtraction() else model.DiscardPreview()
                    confirm = DIALOG_NONE
                },
            )
        }
    }
}

/**
 * Top bar with a back button and the title; while previewing it also shows the
 * cleaned badge and a divider below.
 */
@Composable
private fun ArticleTopBar(
    title: String,
    previewing: Boolean,
    onBack: () -> Unit,
) {
    val colors = WordpadTokens.colors
    Column {
        // Fixed-height bar row; the title's weight fills the space between the back button and the
        // optional badge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.topBarHeight)
                .padding(horizontal = WordpadMetrics.journalTopBarPaddingHorizontal),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box carries the click, circular ripple clip, accessibility label and test tag,
            // which is why the icon inside has a null contentDescription.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.journalTopBarAction)
                    .clip(CircleShape)
                    .wordpadClickable(onClick = onBack)
                    .semanticsLabel(stringResource(R.string.back))
                    .testTag(TAG_ARTICLE_BACK),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = WordpadIcons.chevronLeft,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.journalBackIcon),
                    tint = colors.textPrimary,
                )
            }
            Spacer(modifier = Modifier.width(WordpadMetrics.articleRowGap))
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                style = WordpadTypeTokens.topBarTitle,
            )
            if (previewing) CleanedBadge()
        }
        // The hairline under the bar appears only in preview mode, together with the badge.
        if (previewing) ArticleDivider()
    }
}

/** Pill badge in the top bar while a cleaned article is previewed. */
@Composable
private fun CleanedBadge() {
    val colors = WordpadTokens.colors
    // Modifier order matters here. The end padding comes before clip and background, so the gap
    // lies outside the pill. The horizontal padding comes after background, so it is teal-filled
    // space inside the pill.
    Row(
        modifier = Modifier
            .padding(end = WordpadMetrics.articleBadgeEndGap)
            .height(WordpadMetrics.articleBadgeHeight)
            .clip(RoundedCornerShape(WordpadMetrics.articleBadgeRadius))
            .background(colors.tintTeal)
            .padding(horizontal = WordpadMetrics.articleBadgePaddingHorizontal)
            .testTag(TAG_ARTICLE_CLEANED),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = WordpadIcons.check,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.articleBadgeIcon),
            tint = colors.inkTeal,
        )
        Spacer(modifier = Modifier.width(WordpadMetrics.articleBadgeGap))
        // Locale.ROOT keeps the uppercase mapping independent of the device locale, for example
        // avoiding Turkish dotted-I rules.
        Text(
            text = stringResource(R.string.save_article_cleaned).uppercase(Locale.ROOT),
            color = colors.inkTeal,
            style = WordpadTypeTokens.articleBadge,
        )
    }
}

/** The hairline rule that separates a bar from the page. */
@Composable
internal fun ArticleDivider() {
    // The height is the divider thickness token, and the same token is used as the border width of
    // outlined actions.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.dividerThickness)
            .background(WordpadTokens.colors.divider),
    )
}

/** Bottom strip, separated by a hairline, that holds the page's actions. */
@Composable
internal fun ArticleActionBar(content: @Composable RowScope.() -> Unit) {
    val colors = WordpadTokens.colors
    // The Column's background makes the bar opaque, so content behind it does not show through the
    // divider gap.
    Column(modifier = Modifier.background(colors.background)) {
        ArticleDivider()
        // navigationBarsPadding is applied before the fixed paddings, so the system inset adds to
        // them and does not replace them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    start = WordpadMetrics.articleActionBarPaddingHorizontal,
                    end = WordpadMetrics.articleActionBarPaddingHorizontal,
                    top = WordpadMetrics.articleActionBarPaddingTop,
                    bottom = WordpadMetrics.articleActionBarPaddingBottom,
                ),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.articleActionGap),
            verticalAlignment = Alignment.Top,
            content = content,
        )
    }
}

/** Bottom-bar action button, brand-filled when primary and outlined otherwise. */
@Composable
internal fun ArticleAction(
    label: String,
    isPrimary: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isPro: Boolean = false,
) {
    val colors = WordpadTokens.colors
    // Fill choice: a secondary button is always transparent; a primary button is brand when
    // enabled and brand at 0.4 alpha when disabled. For example, isPrimary=true with
    // isEnabled=false gives brand.copy(alpha = 0.4f).
    val base = modifier
        .height(WordpadMetrics.articleActionHeight)
        .clip(RoundedCornerShape(WordpadMetrics.articleActionRadius))
        .background(
            when {
                !isPrimary -> Color.Transparent
                isEnabled -> colors.brand
                else -> colors.brand.copy(alpha = DISABLED_ALPHA)
            },
        )
        .then(
            if (isPrimary) {
                Modifier
            } else {
                Modifier.border(
                    WordpadMetrics.dividerThickness,
                    colors.chipBorder,
                    RoundedCornerShape(WordpadMetrics.articleActionRadius),
                )
            },
        )
    // When disabled, no click modifier is attached at all; a disabled secondary button looks the
    // same as an enabled one apart from not responding.
    Box(
        modifier = base.then(if (isEnabled) Modifier.wordpadClickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.proCrownGap)) {
            if (isPro) {
                // On a primary button the crown takes the onBrand tint to match the label;
                // otherwise null is passed for the tint.
                ProCrown(modifier = Modifier.semanticsLabel(stringResource(R.string.pro_locked)), tint = if (isPrimary) colors.onBrand else null)
            }
            Text(
                text = label,
                color = if (isPrimary) colors.onBrand else colors.iconAction,
                style = if (isPrimary) WordpadTypeTokens.articlePrimaryLabel else WordpadTypeTokens.articleSecondaryLabel,
            )
        }
    }
}

/** Confirms cancelling a running import or discarding the preview. */
@Composable
private fun ArticleLeaveDialog(
    dialog: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Any dialog value other than DIALOG_CANCEL gets the discard title, message and confirm label.
    val cancelling = dialog == DIALOG_CANCEL
    WordpadDialog(
        title = stringResource(
            if (cancelling) R.string.save_article_cancel_dialog_title else R.string.save_article_discard_dialog_title,
        ),
        onDismiss = onDismiss,
    ) {
        WordpadDialogMessage(
            stringResource(
                if (cancelling) R.string.save_article_cancel_dialog_message else R.string.save_article_discard_dialog_message,
            ),
        )
        // Both variants use the destructive tone, because confirming either stops an import or
        // throws away the extracted preview.
        WordpadDialogButtons(
            dismissLabel = R.string.cancel,
            confirmLabel = if (cancelling) R.string.save_article_stop else R.string.discard,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            tone = WordpadDialogTone.Destructive,
        )
    }
}

/**
 * No dialog open. The dialog ids are plain Ints, so rememberSaveable can store confirm without a
 * custom saver.
 */
private const val DIALOG_NONE = 0

/** Confirmation to stop a running import. */
private const val DIALOG_CANCEL = 1

/** Confirmation to discard the extracted preview. */
private const val DIALOG_DISCARD = 2

/** Notes about how the article was cleaned. */
private const val DIALOG_CLEANING_NOTES = 3

/** Alpha for a disabled primary action. */
private const val DISABLED_ALPHA = 0.4f
