/*
 * Renders the Recent tab: a header with a local web editor action and a sort action, then a lazy
 * list holding a tappable search field, a scrollable row of filter chips and up to three date
 * groups of recent items, with a floating create button over the bottom end. All data comes in
 * through RecentState, and every user action goes out through a callback, so the screen keeps no
 * state beyond the chip row's scroll position and remembered click lambdas. A filter string leaves
 * through onFilterChange and returns as state.Filter, which picks the selected chip and the
 * empty-state message.
 */
package word.text.editor.wordpad.ui.compose.recent

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.EntryEmptyState
import word.text.editor.wordpad.ui.compose.components.EntryGroupHeader
import word.text.editor.wordpad.ui.compose.components.TabHeader
import word.text.editor.wordpad.ui.compose.components.TabHeaderAction
import word.text.editor.wordpad.ui.compose.components.WordpadFilterChip
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.RecentItem
import word.text.editor.wordpad.viewmodel.RecentState

@Composable
fun RecentScreen(
    state: RecentState,
    onItemClick: (RecentItem) -> Unit,
    onSearch: () -> Unit,
    onFilterChange: (String) -> Unit,
    onSortClick: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onCreate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
    ) {
        RecentHeader(
            onSortClick = onSortClick,
            onLocalWebEditor = onLocalWebEditor
        )

        // The Box stacks its children, and RecentFab is declared after the LazyColumn, so the
        // button draws above the list rows.
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                // Bottom padding leaves room for the floating create button.
                contentPadding = PaddingValues(
                    start = WordpadMetrics.screenPadding,
                    end = WordpadMetrics.screenPadding,
                    bottom = WordpadMetrics.contentBottomPadding + WordpadMetrics.fabSize,
                ),
            ) {
                // The search field and chips are the first list item rather than fixed above the
                // list, so they scroll away with the content; the fixed key keeps their identity
                // stable when groups appear or vanish.
                item(key = "recent-controls") {
                    Column(
                        modifier = Modifier.padding(top = WordpadMetrics.recentHeaderPaddingTop),
                    ) {
                        SearchField(onClick = onSearch)

                        Spacer(Modifier.height(WordpadMetrics.filterRowTopGap))

                        FilterChips(
                            selected = state.Filter,
                            onSelect = onFilterChange,
                        )
                    }
                }

                // Call order sets display order: today, then yesterday, then earlier. Each call
                // emits nothing for an empty list, so a header never shows without rows, and
                // header keys become, for example, "today-header".
                group("today", R.string.recent_group_today, state.Today, onItemClick)
                group("yesterday", R.string.recent_group_yesterday, state.Yesterday, onItemClick)
                group("earlier", R.string.recent_group_earlier, state.Earlier, onItemClick)

                // Checking IsLoading first keeps the empty message from showing while data is
                // still loading, when the groups have not arrived yet.
                if (!state.IsLoading && state.IsEmpty()) {
                    item(key = "empty") {
                        RecentEmptyState(filter = state.Filter)
                    }
                }
            }

            // The list's bottom padding adds fabSize, so the last row can scroll clear of this
            // button instead of staying hidden under it.
            RecentFab(
                onClick = onCreate,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = WordpadMetrics.fabMarginEnd,
                        bottom = WordpadMetrics.fabMarginAboveNav,
                    ),
            )
        }
    }
}

@Composable
private fun RecentHeader(
    onSortClick: () -> Unit,
    onLocalWebEditor: () -> Unit,
) {
    val colors = WordpadTokens.colors

    // The trailing content lists the local web editor action before the sort action, and that
    // order is how they appear in the header.
    TabHeader(
        title = stringResource(R.string.nav_recent),
    ) {
        LocalWebEditorAction(onClick = onLocalWebEditor)
        TabHeaderAction(
            icon = WordpadIcons.sortLines,
            contentDescription = stringResource(R.string.recent_action_sort),
            onClick = onSortClick,
        )
    }
}

/**
 * This is not an editable field: the whole rounded row is one click target that calls onClick,
 * showing only an icon and placeholder text.
 */
@Composable
private fun SearchField(
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors

    // Clip comes before background and wordpadClickable, so the fill and the touch feedback follow
    // the rounded shape. Padding comes after the click modifier, so the touch area also covers the
    // horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.searchFieldHeight)
            .clip(RoundedCornerShape(WordpadMetrics.searchFieldRadius))
            .background(colors.searchField)
            .wordpadClickable(onClick = onClick)
            .padding(horizontal = WordpadMetrics.searchFieldPaddingHorizontal),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null description is used because the placeholder text beside it already labels the
        // row.
        Icon(
            imageVector = WordpadIcons.search,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.searchFieldIcon),
            tint = colors.textSecondary,
        )

        Spacer(Modifier.width(WordpadMetrics.searchFieldGap))

        Text(
            text = stringResource(R.string.home_action_search),
            color = colors.textSecondary,
            style = WordpadTypeTokens.searchPlaceholder,
        )
    }
}

/**
 * The five filter keys are sent back to onSelect exactly as written. horizontalScroll lets the
 * chips run past the screen edge on narrow widths instead of being squeezed.
 */
@Composable
private fun FilterChips(
    selected: String,
    onSelect: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.filterChipGap),
        verticalAlignment = Alignment.Top,
    ) {
        FilterChip(
            filter = "ALL",
            labelRes = R.string.recent_filter_all,
            selected = selected,
            onSelect = onSelect,
        )

        FilterChip(
            filter = "DOCUMENTS",
            labelRes = R.string.recent_filter_documents,
            selected = selected,
            onSelect = onSelect,
        )

        FilterChip(
            filter = "ARTICLE",
            labelRes = R.string.recent_filter_article,
            selected = selected,
            onSelect = onSelect,
        )

        FilterChip(
            filter = "JOURNAL",
            labelRes = R.string.recent_filter_journal,
            selected = selected,
            onSelect = onSelect,
        )

        FilterChip(
            filter = "CHECKLIST",
            labelRes = R.string.recent_filter_checklist,
            selected = selected,
            onSelect = onSelect,
        )
    }
}

/**
 * Adds one group to the list: a header item, then one row per item. Row keys are DirectoryId
 * values, and LazyColumn requires every key in the list to be unique, so the same DirectoryId must
 * not appear twice, either within a group or across groups.
 */
private fun LazyListScope.group(
    key: String,
    titleRes: Int,
    items: List<RecentItem>,
    onItemClick: (RecentItem) -> Unit,
) {
    if (items.isEmpty()) return

    item(key = key + "-header") {
        EntryGroupHeader(title = stringResource(titleRes))
    }

    items(
        count = items.size,
        key = { index -> items[index].DirectoryId },
    ) { index ->
        val item = items[index]

        // Keyed on both onItemClick and item, so the same lambda is reused across recompositions
        // until either changes, which lets RecentRow skip recomposing when its inputs are equal.
        val onClick = remember(onItemClick, item) {
            { onItemClick(item) }
        }

        RecentRow(item = item, onClick = onClick)
    }
}

/**
 * Selection is an exact, case-sensitive string match, so if state.Filter matches none of the five
 * keys, no chip shows as selected.
 */
@Composable
private fun FilterChip(
    filter: String,
    @StringRes labelRes: Int,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // Keyed on filter and onSelect, so each chip keeps one stable click lambda until the parent
    // passes a new callback.
    val onClick = remember(filter, onSelect) {
        { onSelect(filter) }
    }

    WordpadFilterChip(
        labelRes = labelRes,
        isSelected = filter == selected,
        onClick = onClick,
    )
}

/**
 * Draws a rounded square button of fabSize with a brand fill and a plus icon, which calls onClick
 * when tapped.
 */
@Composable
private fun RecentFab(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.fabRadius)

    // Shadow comes before background, and both use the same shape, so the shadow falls around the
    // filled rounded square instead of a plain rectangle.
    Box(
        modifier = modifier
            .size(WordpadMetrics.fabSize)
            .shadow(
                elevation = 12.dp,
                shape = shape,
                ambientColor = colors.fabShadow,
                spotColor = colors.fabShadow,
            )
            .background(colors.brand, shape)
            .wordpadClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = WordpadIcons.plus,
            contentDescription = stringResource(R.string.home_action_create),
            modifier = Modifier.size(WordpadMetrics.fabIcon),
            tint = colors.onBrand,
        )
    }
}

/**
 * The message depends only on the filter string: "ALL" shows the general empty message, and any
 * other value, such as "JOURNAL", shows the filtered message.
 */
@Composable
private fun RecentEmptyState(
    filter: String,
) {
    EntryEmptyState(
        title = stringResource(R.string.recent_empty_title),
        message = if (filter == "ALL") {
            stringResource(R.string.recent_empty_message)
        } else {
            stringResource(R.string.recent_empty_filtered_message)
        },
    )
}
