/*
 * Renders the template manager screen as a header followed by a two-column lazy grid. The grid's
 * first full-width row holds the filter chips, then an optional full-width empty or error notice,
 * then one card per template. All data is read from the TemplateManagerState passed in, and every
 * user action goes back up through callbacks. Apart from the chip row's scroll position, the
 * screen keeps no state of its own. Filters are plain strings compared against "ALL", "DOCUMENTS"
 * and "JOURNAL".
 */
package word.text.editor.wordpad.ui.compose.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.TabHeader
import word.text.editor.wordpad.ui.compose.components.TabHeaderAction
import word.text.editor.wordpad.ui.compose.components.WordpadFilterChip
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TemplateItem
import word.text.editor.wordpad.viewmodel.TemplateManagerState

/** Template grid with filter chips and a full-width empty notice above the cards. */
@Composable
fun TemplatesScreen(
    state: TemplateManagerState,
    onSelect: (TemplateItem) -> Unit,
    onLongPress: (TemplateItem) -> Unit,
    onFilterChange: (String) -> Unit,
    onCreate: () -> Unit,
    onLocalWebEditor: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before statusBarsPadding, so the colour fills the area behind the status
    // bar while the header and grid start below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WordpadTokens.colors.background)
            .statusBarsPadding(),
    ) {
        // The header sits outside the grid, so it stays fixed while the grid scrolls.
        TemplatesHeader(onCreate = onCreate, onLocalWebEditor = onLocalWebEditor)
        // The content padding sets no top value, so the first row starts right under the header;
        // the chip row adds its own top padding instead.
        LazyVerticalGrid(
            columns = GridCells.Fixed(GRID_COLUMNS),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = WordpadMetrics.screenPadding,
                end = WordpadMetrics.screenPadding,
                bottom = WordpadMetrics.contentBottomPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.templateGridGap),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.templateGridGap),
        ) {
            // Spanning maxLineSpan makes the chips fill a whole row rather than one of the two
            // cells.
            item(key = "template-filters", span = { GridItemSpan(maxLineSpan) }) {
                FilterChips(state.Filter, onFilterChange)
            }
            // The notice appears only once loading has finished with an empty list. While loading,
            // only the chips show, and once any template exists the notice is hidden even if
            // ErrorRes is set.
            if (!state.IsLoading && state.Templates.isEmpty()) {
                item(key = "empty", span = { GridItemSpan(maxLineSpan) }) {
                    TemplatesEmptyState(state)
                }
            }
            // Each card is keyed by DirectoryId, so those ids must be unique within the list,
            // because Compose lazy layouts reject duplicate keys. Both long press and the card
            // menu route to onLongPress.
            items(
                items = state.Templates,
                key = { item -> item.DirectoryId },
            ) { item ->
                TemplateCard(
                    item = item,
                    onClick = { onSelect(item) },
                    onLongClick = { onLongPress(item) },
                    onMenu = { onLongPress(item) },
                )
            }
        }
    }
}

/**
 * The grid uses a fixed two columns whatever the screen width.
 */
private const val GRID_COLUMNS = 2
private val EMPTY_STATE_PADDING_TOP = 72.dp
private val EMPTY_STATE_GAP = 8.dp

@Composable
private fun TemplatesHeader(onCreate: () -> Unit, onLocalWebEditor: () -> Unit) {
    TabHeader(title = stringResource(R.string.templates_title)) {
        LocalWebEditorAction(onClick = onLocalWebEditor)
        // The Box lets the crown overlay the top-end corner of the create button.
        Box {
            TabHeaderAction(
                icon = WordpadIcons.plus,
                contentDescription = stringResource(R.string.template_manager_create),
                onClick = onCreate,
            )
            // The crown appears only when proGate reports template authoring as not allowed. The
            // create button itself stays clickable either way, so gating the action is left to
            // onCreate.
            if (!proGate(PremiumFeatures::AllowsTemplateAuthoring)) {
                // Crown marks template authoring as a Pro feature.
                ProCrown(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(WordpadMetrics.templateCreateBadgeInset)
                        .semanticsLabel(stringResource(R.string.pro_locked)),
                )
            }
        }
    }
}

@Composable
private fun FilterChips(selected: String, onSelect: (String) -> Unit) {
    // horizontalScroll lets the chips scroll sideways when they are wider than the screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.templateChipRowPaddingTop)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.templateChipGap),
        verticalAlignment = Alignment.Top,
    ) {
        // A chip is selected by exact string equality, so a filter value other than these three
        // strings leaves no chip highlighted.
        WordpadFilterChip(R.string.templates_filter_all, selected == "ALL", {
            onSelect("ALL")
        })
        WordpadFilterChip(
            R.string.templates_filter_documents,
            selected == "DOCUMENTS",
            { onSelect("DOCUMENTS") },
        )
        WordpadFilterChip(
            R.string.templates_filter_journal,
            selected == "JOURNAL",
            { onSelect("JOURNAL") },
        )
    }
}

@Composable
private fun TemplatesEmptyState(state: TemplateManagerState) {
    val colors = WordpadTokens.colors
    // A resource id of 0 is treated as no error, since valid Android resource ids are nonzero. An
    // error takes precedence over the plain empty message.
    val isError = state.ErrorRes != 0

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EMPTY_STATE_PADDING_TOP),
        verticalArrangement = Arrangement.spacedBy(EMPTY_STATE_GAP),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(
                if (isError) R.string.template_manager_error_title
                else R.string.template_manager_empty,
            ),
            style = WordpadTypeTokens.itemTitle,
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Text(
            text = if (isError) {
                // ErrorRes is passed directly to stringResource, so any nonzero value must be a
                // valid string resource id.
                stringResource(state.ErrorRes)
            } else {
                // When the list is empty because of a filter (for example "JOURNAL" with no
                // journal templates), the filtered message is shown instead of the general empty
                // message.
                if (state.IsFiltered()) stringResource(R.string.templates_empty_filtered_message)
                else stringResource(R.string.template_manager_empty_message)
            },
            style = WordpadTypeTokens.itemPreview,
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}
