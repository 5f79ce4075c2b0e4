/*
 * Shows a full-screen picker for choosing where to copy or move items: a top bar with back and
 * confirm actions above a scrolling list of the current directory's folders and documents.
 * CopyMoveScreen observes the view model's state and passes it down to the two stateless
 * composables below it. A folder tap sends that folder's DirectoryId to OpenDirectory, and the
 * view model then publishes a new state that redraws the list. Back calls NavigateUp first and
 * falls through to onClose only at the root. Confirming only calls onConfirm; nothing here copies
 * or moves anything itself.
 */
package word.text.editor.wordpad.ui.compose.copymove

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.currentLocale
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.home.FolderGrid
import word.text.editor.wordpad.ui.compose.home.HomeDocumentRow
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.CopyMoveState
import word.text.editor.wordpad.viewmodel.CopyMoveViewModel

/** Test tag of the copy/move destination picker screen root. */
const val TAG_COPY_MOVE_SCREEN: String = "copy_move_screen"

/** Test tag of the top bar confirm action (MOVE HERE / COPY HERE). */
const val TAG_COPY_MOVE_ACTION: String = "copy_move_action"

/**
 * Entry point of the picker. The caller decides what closing and confirming mean, while all
 * directory navigation stays inside the view model.
 */
@Composable
fun CopyMoveScreen(
    viewModel: CopyMoveViewModel,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The Initial() value gives the first composition a state before the LiveData emits. Every
    // later emission recomposes the screen.
    val state by viewModel.GetState().observeAsState(CopyMoveState.Initial())

    // Back: navigate up inside the picker; at the root the picker closes.
    BackHandler { if (!viewModel.NavigateUp()) onClose() }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colors.background)
                .statusBarsPadding()
                .navigationBarsPadding()
                .testTag(TAG_COPY_MOVE_SCREEN),
    ) {
        // isMove only selects the confirm label. Both modes lay out the same way.
        CopyMoveTopBar(
            isMove = state.IsMove,
            onClose = onClose,
            onConfirm = onConfirm,
        )

        // The Long id goes straight to OpenDirectory. The screen keeps no directory of its own, so
        // the list changes only when the observed state changes.
        CopyMoveContents(
            state = state,
            onFolderClick = { viewModel.OpenDirectory(it) },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Copy/move top bar: leading back arrow, title, and a trailing brand-colored
 * confirm action labeled MOVE HERE / COPY HERE.
 */
@Composable
private fun CopyMoveTopBar(
    isMove: Boolean,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The locale is read here so that the confirm label below is uppercased with the current
    // locale's case rules rather than a fixed one.
    val locale = currentLocale()
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.copyMoveTopBarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(WordpadMetrics.copyMoveBackMarginStart))
        // contentDescription is null because semanticsLabel supplies the spoken "back" label. The
        // modifier order matters: size sets the whole touch target, the click handler covers that
        // full area, and the padding applied last shrinks only the drawn icon inside it.
        Icon(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
            modifier =
                Modifier
                    .size(WordpadMetrics.copyMoveBackTarget)
                    .wordpadClickable(onClick = onClose)
                    .semanticsLabel(stringResource(R.string.back))
                    .padding(WordpadMetrics.copyMoveBackPadding),
            tint = colors.textPrimary,
        )
        Spacer(Modifier.width(WordpadMetrics.copyMoveTitleMarginStart))
        // weight(1f) gives the title only the width left after the fixed spacers and the confirm
        // label. A long title therefore ellipsizes on one line instead of pushing the action off
        // screen.
        Text(
            text = stringResource(R.string.copy_move_title),
            modifier = Modifier.weight(1f),
            style = WordpadTypeTokens.copyMoveTitle,
            color = colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.width(WordpadMetrics.copyMoveActionMarginHorizontal))
        // The string resource is uppercased at runtime, so the label always shows in capitals
        // whatever case the resource uses.
        Text(
            text =
                stringResource(
                    if (isMove) R.string.copy_move_move_here else R.string.copy_move_copy_here,
                ).uppercase(locale),
            modifier =
                Modifier
                    .wordpadClickable(onClick = onConfirm)
                    .testTag(TAG_COPY_MOVE_ACTION),
            style = WordpadTypeTokens.copyMoveAction,
            color = colors.brand,
            maxLines = 1,
        )
        Spacer(Modifier.width(WordpadMetrics.copyMoveActionMarginHorizontal))
    }
}

/**
 * System folders, user folders, a gap before the documents when any exist,
 * then the document rows of the current directory. Dimmed documents are drawn
 * at half alpha.
 */
@Composable
private fun CopyMoveContents(
    state: CopyMoveState,
    onFolderClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each item has a key. String keys are used for the section items and Long DirectoryIds for
    // the document rows, so the two kinds cannot collide.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = WordpadMetrics.copyMoveListPaddingBottom),
    ) {
        if (state.SystemFolders.isNotEmpty()) {
            item(key = "system-folders") {
                // Long-press is a no-op in the picker. DimmedIds is passed so this grid receives
                // the same set that the document rows below are checked against.
                FolderGrid(
                    state.SystemFolders,
                    emptySet(),
                    false,
                    onFolderClick = { onFolderClick(it.DirectoryId) },
                    onFolderLongClick = {},
                    modifier =
                        Modifier.padding(
                            start = WordpadMetrics.screenPadding,
                            top = WordpadMetrics.folderGridPaddingTop,
                            end = WordpadMetrics.screenPadding,
                        ),
                    dimmedIds = state.DimmedIds,
                )
            }
        }

        if (state.UserFolders.isNotEmpty()) {
            item(key = "user-folders") {
                // Standalone the grid uses the top padding; after the system
                // folders it uses the grid spacing instead.
                val topGap =
                    if (state.SystemFolders.isEmpty()) {
                        WordpadMetrics.folderGridPaddingTop
                    } else {
                        WordpadMetrics.folderGridSpacing
                    }
                FolderGrid(
                    state.UserFolders,
                    emptySet(),
                    false,
                    onFolderClick = { onFolderClick(it.DirectoryId) },
                    onFolderLongClick = {},
                    modifier =
                        Modifier.padding(
                            start = WordpadMetrics.screenPadding,
                            top = topGap,
                            end = WordpadMetrics.screenPadding,
                        ),
                    dimmedIds = state.DimmedIds,
                )
            }
        }

        if (state.Documents.isNotEmpty()) {
            // This gap item is only emitted when documents follow. With folders alone, the list
            // ends on the grid's own padding plus the bottom content padding.
            item(key = "folder-list-gap") {
                Spacer(Modifier.height(WordpadMetrics.folderListGap))
            }
            // Rows are keyed by DirectoryId, so two documents with the same id would make the
            // LazyColumn throw on duplicate keys. The click and long-click handlers are empty, so
            // documents can be seen but not picked.
            items(state.Documents, key = { it.DirectoryId }) { document ->
                HomeDocumentRow(
                    item = document,
                    isSelected = false,
                    onClick = {},
                    onLongClick = {},
                    modifier =
                        if (document.DirectoryId in state.DimmedIds) {
                            // For example, a document whose DirectoryId is 7 is drawn at half
                            // opacity when 7 is in DimmedIds, and at full opacity otherwise. In
                            // both cases it does nothing on tap.
                            Modifier.alpha(0.5f)
                        } else {
                            Modifier
                        },
                )
            }
        }
    }
}
