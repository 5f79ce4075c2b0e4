/*
 * Renders the home browser for one directory from a HomeState snapshot. It stacks a top bar that
 * switches between normal and selection actions, a breadcrumb below the root, and a lazy list of
 * system folders, user folders, documents and an empty-state item, with a floating create button
 * over the list. Every user action leaves through a callback. The only state the screen keeps is a
 * map of scroll positions per directory, remembered across recompositions. Folder grids and
 * document rows check the same SelectedIds set, so selection highlighting is consistent across
 * sections.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.EntryEmptyState
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.viewmodel.HomeDocumentItem
import word.text.editor.wordpad.viewmodel.HomeFolderItem
import word.text.editor.wordpad.viewmodel.HomeState

/**
 * Test tag set on the LazyColumn so UI tests can find and scroll the home list.
 */
const val TAG_HOME_LIST = "home_list"

/**
 * Stateless: it draws whatever HomeState holds and hands each click, long click or toolbar action
 * to the matching callback without changing state itself.
 */
@Composable
fun HomeScreen(
    state: HomeState,
    onFolderClick: (HomeFolderItem) -> Unit,
    onFolderLongClick: (HomeFolderItem) -> Unit,
    folderActions: FolderTileActions,
    onDocumentClick: (HomeDocumentItem) -> Unit,
    onDocumentLongClick: (HomeDocumentItem) -> Unit,
    onCrumbClick: (Int) -> Unit,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onNewFolder: () -> Unit,
    onPro: () -> Unit,
    onCreate: () -> Unit,
    onCloseSelection: () -> Unit,
    onMove: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // One scroll state per directory, so returning to a folder keeps its position.
    val cache = remember { mutableMapOf<Long?, LazyListState>() }
    // getOrPut creates a fresh LazyListState the first time a DirectoryId is seen and reuses it
    // afterwards. A null id is a valid map key and gets its own entry. Entries stay in the map for
    // every distinct directory visited while HomeScreen remains composed.
    val listState = cache.getOrPut(state.DirectoryId) { LazyListState() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Outside the root, DirectoryName must be non-null, or the !! throws a
        // NullPointerException during composition.
        HomeTopBar(
            title = if (state.IsRoot) stringResource(R.string.home_title) else state.DirectoryName!!,
            isRoot = state.IsRoot,
            isSelectionMode = state.IsSelectionMode,
            selectedCount = state.SelectedIds.size,
            onBack = onBack,
            onSearch = onSearch,
            onLocalWebEditor = onLocalWebEditor,
            onNewFolder = onNewFolder,
            onPro = onPro,
            onCloseSelection = onCloseSelection,
            onMove = onMove,
            onCopy = onCopy,
            onDelete = onDelete,
        )

        // The breadcrumb is only shown below the root; at the root, the title alone identifies the
        // location.
        if (!state.IsRoot) {
            HomeBreadcrumb(
                crumbs = state.Breadcrumb,
                onCrumbClick = onCrumbClick,
                modifier = Modifier.padding(horizontal = WordpadMetrics.ScreenPadding),
            )
        }

        // The Box lets the FAB overlay the list and be aligned to the bottom end, independent of
        // how far the list scrolls.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The bottom content padding adds FabSize to the normal bottom padding, so the last
            // row can scroll clear of the floating button instead of ending up underneath it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag(TAG_HOME_LIST),
                state = listState,
                contentPadding = PaddingValues(
                    bottom = WordpadMetrics.ContentBottomPadding + WordpadMetrics.FabSize,
                ),
            ) {
                if (state.SystemFolders.isNotEmpty()) {
                    // Each folder grid is a single lazy item with a fixed string key, so its item
                    // state stays attached to it when the other sections appear or disappear.
                    item(key = "system-folders") {
                        FolderGrid(
                            folders = state.SystemFolders,
                            selectedIds = state.SelectedIds,
                            isSelectionMode = state.IsSelectionMode,
                            onFolderClick = onFolderClick,
                            onFolderLongClick = onFolderLongClick,
                            modifier = Modifier.padding(
                                start = WordpadMetrics.ScreenPadding,
                                top = WordpadMetrics.FolderGridPaddingTop,
                                end = WordpadMetrics.ScreenPadding,
                            ),
                            actions = folderActions,
                        )
                    }
                }
                // When there are no system folders, the user grid is the first section and gets
                // the grid's top padding. Otherwise it gets only FolderGridSpacing, to separate it
                // from the system grid above.
                if (state.UserFolders.isNotEmpty()) {
                    item(key = "user-folders") {
                        FolderGrid(
                            folders = state.UserFolders,
                            selectedIds = state.SelectedIds,
                            isSelectionMode = state.IsSelectionMode,
                            onFolderClick = onFolderClick,
                            onFolderLongClick = onFolderLongClick,
                            modifier = Modifier.padding(
                                start = WordpadMetrics.ScreenPadding,
                                top = if (state.SystemFolders.isEmpty()) WordpadMetrics.FolderGridPaddingTop else WordpadMetrics.FolderGridSpacing,
                                end = WordpadMetrics.ScreenPadding,
                            ),
                            actions = folderActions,
                        )
                    }
                }
                // The gap spacer is emitted only together with documents, so an empty document
                // list leaves no stray space under the folders.
                if (state.Documents.isNotEmpty()) {
                    item(key = "folder-list-gap") {
                        Spacer(Modifier.height(WordpadMetrics.FolderListTopPadding))
                    }
                    // LazyColumn requires unique keys, so each document's DirectoryId must be
                    // distinct within Documents. The same id is what isSelected looks up in
                    // SelectedIds.
                    items(
                        items = state.Documents,
                        key = { document -> document.DirectoryId },
                    ) { document ->
                        HomeDocumentRow(
                            item = document,
                            isSelected = document.DirectoryId in state.SelectedIds,
                            onClick = { onDocumentClick(document) },
                            onLongClick = { onDocumentLongClick(document) },
                        )
                    }
                }

                // Suppressed while loading, so an empty list during a load does not briefly show
                // the empty message.
                if (!state.IsLoading && state.IsEmpty()) {
                    item(key = "empty") { HomeEmptyState() }
                }
            }

            // Declared after the LazyColumn in the same Box, so it is drawn above the list.
            HomeFab(
                onClick = onCreate,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = WordpadMetrics.FabMarginEnd,
                        bottom = WordpadMetrics.FabMarginAboveNav,
                    ),
            )
        }
    }
}

/**
 * Brand-coloured rounded square of FabSize with a centred plus icon. The shadow modifier comes
 * before the background so the shadow sits behind the filled shape. Click handling is applied
 * after size and background.
 */
@Composable
private fun HomeFab(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.FabRadius)
    Box(
        modifier = modifier
            .size(WordpadMetrics.FabSize)
            .shadow(
                elevation = 12.dp,
                shape = shape,
                ambientColor = colors.fabShadow,
                spotColor = colors.fabShadow,
            )
            .background(colors.brand, shape = shape)
            .wordpadClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription gives screen readers the create action's label, since the icon alone
        // carries no text.
        Icon(
            imageVector = WordpadIcons.plus,
            contentDescription = stringResource(R.string.home_action_create),
            modifier = Modifier.size(WordpadMetrics.FabIcon),
            tint = colors.onBrand,
        )
    }
}

/**
 * Shown as the list's final item when nothing is loading and the directory has nothing to display.
 * It is inset by the same horizontal margin as the folder grids.
 */
@Composable
internal fun HomeEmptyState() {
    EntryEmptyState(
        title = stringResource(R.string.home_empty_title),
        message = stringResource(R.string.home_empty_message),
        modifier = Modifier.padding(horizontal = WordpadMetrics.ScreenPadding),
    )
}
