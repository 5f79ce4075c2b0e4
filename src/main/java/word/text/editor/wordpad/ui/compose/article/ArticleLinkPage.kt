/*
 * Renders the link-entry step of saving a web article: a scrolling list with a header, a URL field
 * and its status line, a destination picker row and a note, above a fixed action bar whose main
 * button asks for a preview. Every value shown comes from the passed ArticleImportState, and every
 * change goes back up through the callbacks, so the page holds no state of its own apart from the
 * URL field's focus. Both the keyboard's Go action and the bar button clear focus before calling
 * onCreatePreview. The destination row also hides the soft keyboard before opening the destination
 * list.
 */
package word.text.editor.wordpad.ui.compose.article

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ArticleImportState

// Glow alpha for the focused link field.
private const val GLOW_ALPHA = 0.12f

/**
 * Test tags set through testTag on the list, URL field, status line, destination row and preview
 * button. They are public, so UI tests outside this file can look up the same nodes by these
 * names.
 */
const val TAG_ARTICLE_LINK_PAGE = "article_link_page"
const val TAG_ARTICLE_URL = "article_url"
const val TAG_ARTICLE_LINK_STATUS = "article_link_status"
const val TAG_ARTICLE_DESTINATION = "article_destination"
const val TAG_ARTICLE_CREATE = "create_article_preview"

/**
 * Page entry point. The caller owns the import state and must feed each URL edit back through
 * state.Url, because the field shows only what state holds.
 */
@Composable
fun ArticleLinkPage(
    state: ArticleImportState,
    onUrlChange: (String) -> Unit,
    onOpenDestinations: () -> Unit,
    onClearError: () -> Unit,
    onCreatePreview: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both are read once here so the click and submit lambdas below can use them; the keyboard
    // controller can be null, which is why it is called with ?.
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current

    // imePadding on the outer column lifts both the list and the action bar above the soft
    // keyboard, and weight(1f) on the list leaves the bar pinned at the bottom.
    Column(modifier = modifier.fillMaxSize().imePadding()) {
        LazyColumn(
            modifier = Modifier.weight(1f).testTag(TAG_ARTICLE_LINK_PAGE),
            contentPadding = PaddingValues(
                start = WordpadMetrics.articlePagePaddingHorizontal,
                top = WordpadMetrics.articlePagePaddingTop,
                end = WordpadMetrics.articlePagePaddingHorizontal,
                bottom = WordpadMetrics.articlePagePaddingBottom
            )
        ) {
            // Fixed item keys keep each section's identity stable when the list recomposes.
            item(key = "hero") { LinkHero() }
            item(key = "link") {
                ArticleSectionLabel(stringResource(R.string.save_article_link_label))
                // onSubmit clears focus before asking for the preview, so the field drops its
                // focused glow and border first; it matches the bar button's click.
                LinkField(
                    url = state.Url,
                    onUrlChange = onUrlChange,
                    onSubmit = {
                        focusManager.clearFocus()
                        onCreatePreview()
                    }
                )
                // The status line sits in the same item as the field, so the two always scroll
                // together.
                LinkStatus(state = state, onClearError = onClearError)
            }
            item(key = "destination") {
                ArticleSectionLabel(stringResource(R.string.save_article_destination))
                // SelectedDestination can yield null; the label then falls back to the
                // choose-destination error string instead of a folder name.
                val destination = state.SelectedDestination()
                // enabled is true only when Destinations is non-empty; with an empty list the row
                // draws the same but gets no click handler.
                DestinationRow(
                    label =
                        destination?.let { articleDestinationLabel(it) }
                            ?: stringResource(R.string.creation_choose_destination_error),
                    enabled = state.Destinations.isNotEmpty(),
                    onClick = {
                        keyboard?.hide()
                        focusManager.clearFocus()
                        onOpenDestinations()
                    }
                )
            }
            item(key = "note") { Reassurance() }
        }
        ArticleActionBar {
            // isEnabled follows CanCreatePreview, while the keyboard Go path in LinkField calls
            // onCreatePreview without that check.
            ArticleAction(
                label = stringResource(R.string.save_article_create_preview),
                isPrimary = true,
                onClick = {
                    focusManager.clearFocus()
                    onCreatePreview()
                },
                modifier = Modifier.weight(1f).testTag(TAG_ARTICLE_CREATE),
                isEnabled = state.CanCreatePreview()
            )
        }
    }
}

/**
 * Static header: a rounded teal badge holding a document icon, then a centred title and body text.
 * The body width is capped by articleHeroBodyMaxWidth so long copy wraps into a narrow block. The
 * icon has no content description, so the text carries the meaning.
 */
@Composable
private fun LinkHero() {
    val c = WordpadTokens.colors
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = WordpadMetrics.articleHeroPaddingTop),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier =
                Modifier.size(WordpadMetrics.articleHeroBadge)
                    .clip(RoundedCornerShape(WordpadMetrics.articleHeroBadgeRadius))
                    .background(c.tintTeal),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = WordpadIcons.fileLines,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.articleHeroBadgeIcon),
                tint = c.inkTeal
            )
        }
        Spacer(Modifier.height(WordpadMetrics.articleHeroTitleGap))
        Text(
            text = stringResource(R.string.save_article_hero_title),
            color = c.textPrimary,
            textAlign = TextAlign.Center,
            style = WordpadTypeTokens.articleHeroTitle
        )
        Spacer(Modifier.height(WordpadMetrics.articleHeroBodyGap))
        Text(
            text = stringResource(R.string.save_article_hero_body),
            modifier = Modifier.widthIn(max = WordpadMetrics.articleHeroBodyMaxWidth),
            color = c.navInactive,
            textAlign = TextAlign.Center,
            style = WordpadTypeTokens.articleHeroBody
        )
    }
}

/**
 * Uppercases the given text before showing it, so callers pass ordinary-case string resources.
 */
@Composable
private fun ArticleSectionLabel(label: String) {
    Text(
        text = label.uppercase(),
        modifier =
            Modifier.padding(
                top = WordpadMetrics.articleSectionPaddingTop,
                bottom = WordpadMetrics.articleSectionPaddingBottom
            ),
        color = WordpadTokens.colors.textTertiary,
        style = WordpadTypeTokens.articleSectionLabel
    )
}

/**
 * Controlled single-line URL input: it shows url, sends each edit to onUrlChange, and runs
 * onSubmit on the keyboard Go action. Its focus state, read from the interaction source, drives
 * three visuals: the outer glow, the border width and the border colour.
 */
@Composable
private fun LinkField(
    url: String,
    onUrlChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val c = WordpadTokens.colors
    // remember keeps one interaction source across recompositions; a fresh source on each pass
    // would lose the collected focus state.
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val shape = RoundedCornerShape(WordpadMetrics.articleFieldRadius)
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .then(
                    if (focused) {
                        // When focused, the outer box is clipped and tinted with the brand colour
                        // at GLOW_ALPHA. The articleFieldGlow padding after this is applied in
                        // both states, so the field never moves or resizes when focus changes.
                        // Only the padded ring around the field shows the tint.
                        Modifier.clip(RoundedCornerShape(WordpadMetrics.articleFieldGlowRadius))
                            .background(c.brand.copy(alpha = GLOW_ALPHA))
                    } else {
                        Modifier
                    }
                )
                .padding(WordpadMetrics.articleFieldGlow),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters: clip and background come before border, and the horizontal
        // padding comes last so the icon and text sit inside the border.
        BasicTextField(
            value = url,
            onValueChange = onUrlChange,
            modifier =
                Modifier.fillMaxWidth()
                    .height(WordpadMetrics.articleFieldHeight)
                    .clip(shape)
                    .background(c.cardSurface)
                    .border(
                        width =
                            if (focused) {
                                // Focused fields get the thicker articleFieldBorder in brand
                                // colour; unfocused ones fall back to divider thickness in
                                // fieldBorder colour.
                                WordpadMetrics.articleFieldBorder
                            } else {
                                WordpadMetrics.dividerThickness
                            },
                        color = if (focused) c.brand else c.fieldBorder,
                        shape = shape
                    )
                    .padding(horizontal = WordpadMetrics.articleFieldPaddingHorizontal)
                    .testTag(TAG_ARTICLE_URL),
            singleLine = true,
            textStyle = WordpadTypeTokens.articleFieldValue.copy(color = c.textPrimary),
            keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
            keyboardActions =
                KeyboardActions(onGo = { onSubmit() }),
            interactionSource = source,
            cursorBrush = SolidColor(c.brand),
            decorationBox = { field ->
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Leading link icon, drawn in the decoration box so it stays outside the
                    // editable text.
                    Icon(
                        imageVector = WordpadIcons.linkChain,
                        contentDescription = null,
                        modifier = Modifier.size(WordpadMetrics.articleFieldIcon),
                        tint = c.inkTeal
                    )
                    Spacer(Modifier.width(WordpadMetrics.articleFieldGap))
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder is shown only while url is empty. field() is drawn after
                        // it in the same Box, so the cursor appears over the placeholder text.
                        if (url.isEmpty()) {
                            Text(
                                text = stringResource(R.string.save_article_link_placeholder),
                                color = c.textTertiary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = WordpadTypeTokens.articleFieldValue
                            )
                        }
                        field()
                    }
                }
            }
        )
    }
}

/**
 * Status line under the URL field with three cases chosen in priority order. A non-zero ErrorRes
 * shows that string in danger colour and makes the row clickable to run onClearError. Otherwise a
 * valid URL shows a check icon with the valid text, and anything else shows the hint. For example,
 * if ErrorRes is set and the URL is also valid, only the error text appears and no check icon.
 */
@Composable
private fun LinkStatus(
    state: ArticleImportState,
    onClearError: () -> Unit
) {
    val c = WordpadTokens.colors
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .padding(top = WordpadMetrics.articleValidGap)
                .then(
                    if (state.ErrorRes != 0) {
                        Modifier.wordpadClickable(onClearError)
                    } else {
                        Modifier
                    }
                )
                .testTag(TAG_ARTICLE_LINK_STATUS),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.articleValidLabelGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check icon needs both no error and a valid URL, matching the text branch chosen
        // below.
        if (state.ErrorRes == 0 && state.IsUrlValid()) {
            Icon(
                imageVector = WordpadIcons.check,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.articleValidIcon),
                tint = c.linkValid
            )
        }
        Text(
            text =
                when {
                    state.ErrorRes != 0 -> stringResource(state.ErrorRes)
                    state.IsUrlValid() -> stringResource(R.string.save_article_link_valid)
                    else -> stringResource(R.string.save_article_link_hint)
                },
            color = if (state.ErrorRes != 0) c.danger else c.textSecondary,
            style = WordpadTypeTokens.articleFieldNote
        )
    }
}

/**
 * Picker row in the same size and shape as the URL field. The chevron is the only part given a
 * label, through semanticsLabel with the destination section title.
 */
@Composable
private fun DestinationRow(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val c = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.articleFieldRadius)
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .height(WordpadMetrics.articleFieldHeight)
                .clip(shape)
                .background(c.cardSurface)
                .border(WordpadMetrics.dividerThickness, c.fieldBorder, shape)
                .then(if (enabled) Modifier.wordpadClickable(onClick) else Modifier)
                .padding(horizontal = WordpadMetrics.articleFieldPaddingHorizontal)
                .testTag(TAG_ARTICLE_DESTINATION),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = WordpadIcons.folderOpen,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.articleRowIcon),
            tint = c.inkTeal
        )
        Spacer(Modifier.width(WordpadMetrics.articleRowGap))
        // weight(1f) lets the label take the remaining width and end with an ellipsis, so long
        // destination names never push the chevron off the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = c.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = WordpadTypeTokens.articleRowValue
        )
        Spacer(Modifier.width(WordpadMetrics.articleRowGap))
        Icon(
            imageVector = WordpadIcons.chevronDown,
            contentDescription = null,
            modifier =
                Modifier.size(WordpadMetrics.articleRowChevron)
                    .semanticsLabel(stringResource(R.string.save_article_destination)),
            tint = c.textSecondary
        )
    }
}

/**
 * Static note under the form. The icon is top-aligned so it stays next to the first line when the
 * text wraps.
 */
@Composable
private fun Reassurance() {
    val c = WordpadTokens.colors
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = WordpadMetrics.articleNoteGap),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.articleNoteIconGap),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = WordpadIcons.infoCircle,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.articleNoteIcon),
            tint = c.textTertiary
        )
        Text(
            text = stringResource(R.string.save_article_reassurance),
            color = c.textTertiary,
            style = WordpadTypeTokens.articleNote
        )
    }
}
