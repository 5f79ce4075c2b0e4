/*
 * Renders a listening library screen: a header with a local web editor action, a search field, and
 * a lazy list of library rows. Everything shown comes from the passed TtsState, and every user
 * action leaves through a callback. The screen holds no state of its own, so text typed into the
 * field only appears once the caller feeds the new query back in as state.Query. When loading has
 * finished and the library is empty, a message takes the place of the rows, worded by whether a
 * filter is active.
 */
package word.text.editor.wordpad.ui.compose.listen

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.TabHeader
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TtsState

/**
 * Row clicks report only the item's DocumentId, so the caller must resolve the document from that
 * id.
 */
@Composable
fun ListenScreen(
    state: TtsState,
    onQueryChange: (String) -> Unit,
    onSelect: (Long) -> Unit,
    onLocalWebEditor: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // The background is applied before statusBarsPadding, so the colour fills the area behind the
    // status bar while the header starts below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding(),
    ) {
        TabHeader(
            title = stringResource(R.string.nav_listen),
            actions = { LocalWebEditorAction(onLocalWebEditor) },
        )

        // The horizontal padding applies to every item, the search field included, and the bottom
        // padding adds space after the last row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = WordpadMetrics.screenPadding,
                end = WordpadMetrics.screenPadding,
                bottom = WordpadMetrics.contentBottomPadding,
            ),
        ) {
            // The string keys here cannot collide with the Long document ids used as row keys,
            // because keys of different types are never equal.
            item(key = "listen-search") {
                Column(
                    modifier = Modifier.padding(top = WordpadMetrics.recentHeaderPaddingTop),
                ) {
                    ListenSearchField(query = state.Query, onQueryChange = onQueryChange)
                }
            }

            // Both conditions are needed. While loading with an empty library, only the search
            // field shows, and neither the message nor any rows appear.
            if (!state.IsLoading && state.Library.isEmpty()) {
                item(key = "empty") {
                    // The IsFiltered result chooses between the no-results wording and the
                    // empty-library wording.
                    ListenEmptyState(state.IsFiltered())
                }
            }

            // The gap is added only when rows follow it, so it never pushes the empty message
            // further down.
            if (state.Library.isNotEmpty()) {
                item(key = "list-top-gap") {
                    Spacer(modifier = Modifier.height(WordpadMetrics.listItemSpacing))
                }
            }

            // Reading Library once means the count, the key lambda and the item content all index
            // the same list.
            val library = state.Library
            // LazyColumn requires unique keys, so two items with the same DocumentId in Library
            // would make it throw at layout.
            items(
                count = library.size,
                key = { index -> library[index].DocumentId },
            ) { index ->
                val item = library[index]
                ListenRow(
                    item = item,
                    onClick = { onSelect(item.DocumentId) },
                )
            }
        }
    }
}


/**
 * The field is controlled: it shows exactly the query it is given and reports each edit without
 * keeping a copy.
 */
@Composable
private fun ListenSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
) {
    val colors = WordpadTokens.colors
    val focusManager = LocalFocusManager.current
    // Filtering runs on every keystroke through onValueChange, and the Search key only clears
    // focus. Clip comes before background so the fill is rounded, and padding comes after it so
    // the inset falls inside the filled shape.
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        singleLine = true,
        cursorBrush = SolidColor(colors.brand),
        textStyle = WordpadTypeTokens.searchPlaceholder.copy(color = colors.textPrimary),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.searchFieldHeight)
            .clip(RoundedCornerShape(WordpadMetrics.searchFieldRadius))
            .background(colors.searchField)
            .padding(horizontal = WordpadMetrics.searchFieldPaddingHorizontal),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The null content description marks this icon as decorative.
                Icon(
                    imageVector = WordpadIcons.search,
                    contentDescription = null,
                    tint = colors.textSecondary,
                    modifier = Modifier.size(WordpadMetrics.searchFieldIcon),
                )
                Spacer(modifier = Modifier.width(WordpadMetrics.searchFieldGap))
                // The weight gives this box the width left over after the icon, the gap and the
                // optional clear button. Stacking the placeholder under the inner field places the
                // hint where the cursor sits.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // The placeholder uses the same style as typed text but in the secondary
                    // colour, and it is shown only while the query is empty.
                    if (query.isEmpty()) {
                        Text(
                            text = stringResource(R.string.listen_search_placeholder),
                            style = WordpadTypeTokens.searchPlaceholder,
                            color = colors.textSecondary,
                        )
                    }
                    innerTextField()
                }
                // The clear button appears only when there is text. It sends "" through the same
                // onQueryChange path as typing, so the caller's state stays the single source of
                // the query.
                if (query.isNotEmpty()) {
                    // The accessibility label sits on the clickable box because the icon inside it
                    // has no description.
                    Box(
                        modifier = Modifier
                            .size(WordpadMetrics.searchFieldIcon)
                            .wordpadClickable(onClick = { onQueryChange("") })
                            .semanticsLabel(stringResource(R.string.tts_clear_search)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = WordpadIcons.close,
                            contentDescription = null,
                            tint = colors.textSecondary,
                            modifier = Modifier.size(WordpadMetrics.searchFieldIcon),
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun ListenEmptyState(isFiltered: Boolean) {
    val colors = WordpadTokens.colors
    // The fixed 72.dp top offset places the message below the search field, and spacedBy separates
    // the title from the message by 8.dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.screenPadding,
                top = 72.dp,
                end = WordpadMetrics.screenPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the message read the same flag, so they always come from the same pair of
        // strings.
        Text(
            text = stringResource(if (isFiltered) R.string.tts_no_results_title else R.string.tts_empty_title),
            style = WordpadTypeTokens.itemTitle,
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(if (isFiltered) R.string.tts_no_results_message else R.string.tts_empty_message),
            style = WordpadTypeTokens.itemPreview,
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}
