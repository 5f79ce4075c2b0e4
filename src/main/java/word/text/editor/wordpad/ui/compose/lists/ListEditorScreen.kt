/*
 * Builds the list editor screen: a top bar, an editable title header, a lazy list of active rows
 * with a collapsible completed section, a composer bar overlaid at the bottom, option sheets and a
 * confirmation dialog for deleting rows that have descendants. All list data comes from the view
 * model's observed state, and each user action is forwarded to a view model method. The shared
 * LazyListState and the measured composer bar height connect the list to KeepComposerAnchorInView,
 * which scrolls the edited row above the bar. bodyIndexOf must mirror the item order that ListBody
 * emits, or the scroll targets the wrong row.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.lists.ListEditorRow
import word.text.editor.wordpad.ui.compose.components.WordpadDialogButtons
import word.text.editor.wordpad.ui.compose.components.WordpadDialogMessage
import word.text.editor.wordpad.ui.compose.components.WordpadDialogTone
import word.text.editor.wordpad.ui.compose.components.WordpadDialog
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ListEditorState
import word.text.editor.wordpad.viewmodel.ListEditorViewModel

/**
 * Test tags that let UI tests find the screen, its top-bar actions, the title field and the list
 * body.
 */
const val TAG_LIST_SCREEN = "list_screen"
const val TAG_LIST_MORE = "list_more"
const val TAG_LIST_LISTEN = "list_listen"
const val TAG_LIST_LOCAL_WEB_EDITOR = "list_local_web_editor"
const val TAG_LIST_SORT = "list_sort"
const val TAG_LIST_TITLE = "list_title"
const val TAG_LIST_BODY = "list_body"

/**
 * Shows a blank spacer while state is loading and an error panel when ErrorRes is non-zero;
 * otherwise it shows the header, the body and the composer bar. Sheet and delete-dialog visibility
 * are local UI state, not view model state.
 */
@Composable
fun ListEditorScreen(
    viewModel: ListEditorViewModel,
    onBack: () -> Unit,
    onExportPdf: () -> Unit,
    onExportText: () -> Unit,
    onListen: () -> Unit,
    onLocalWebEditor: () -> Unit
) {
    // The initial value keeps state non-null until the LiveData first emits.
    val state by viewModel.GetState().observeAsState(ListEditorState.Initial())
    // The open sheet survives recreation through rememberSaveable, but rowToDelete uses plain
    // remember, so a pending delete dialog is dropped on recreation.
    var sheet by rememberSaveable { mutableStateOf(ListSheet.None) }
    var rowToDelete by remember { mutableStateOf<ListEditorRow?>(null) }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    // Stays 0 until the composer bar is measured, and KeepComposerAnchorInView does nothing while
    // it is 0.
    var bottomBarHeight by remember { mutableIntStateOf(0) }
    val themeColors = WordpadTokens.Colors
    // Hides the keyboard and clears text focus before a sheet opens, so no field stays focused
    // behind it.
    val openSheet = {
        next: ListSheet ->
            keyboard?.hide();
            focusManager.clearFocus();
            sheet = next
    }
    // Saves before leaving; both the top-bar back button and the system back use this path.
    val commitAndBack = {
        viewModel.SaveNow();
        onBack()
    }
    // Back closes the innermost layer first: an open sheet, then an active composer, and only then
    // saves and exits.
    BackHandler { if (sheet != ListSheet.None) sheet = ListSheet.None else if (state.IsComposing()) viewModel.CancelComposer() else commitAndBack() }
    // Rows with descendants need confirmation; a row with DescendantCount 0 is deleted at once by
    // ItemId.
    val requestDelete: (ListEditorRow) -> Unit = {
        row ->
            if (row.DescendantCount > 0) rowToDelete = row else viewModel.DeleteItem(row.ItemId)
    }
    Box(modifier = Modifier.fillMaxSize().background(themeColors.Background).testTag(TAG_LIST_SCREEN), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Listen and local web editor actions are hidden while loading or while an error is
            // shown.
            val canShare = !state.IsLoading && state.ErrorRes == 0
            ListTopBar(
                canShareList = canShare,
                onBack = commitAndBack,
                onListen = onListen,
                onLocalWebEditor = onLocalWebEditor,
                onSort = {
                    openSheet(
                        ListSheet.Sort
                    )
                },
                onMore = { openSheet(ListSheet.Actions) }
            )
            // The error check comes before loading, so an error replaces both the spinner space
            // and the content.
            if (state.ErrorRes != 0) {
                ListError(errorRes = state.ErrorRes, onDismiss = viewModel::ClearError)
            } else if (state.IsLoading) {
                Spacer(modifier = Modifier.fillMaxSize())
            } else {
                ListHeader(
                    title = state.Title,
                    focusRequestId = state.TitleFocusRequestId,
                    totalCount = state.TotalCount,
                    completedCount = state.CompletedCount,
                    onTitleChange = viewModel::UpdateTitle
                )
                ListBody(
                    state = state,
                    listState = listState,
                    onToggle = viewModel::ToggleItem,
                    onExpand = viewModel::ToggleExpanded,
                    onEdit = viewModel::StartEditingItem,
                    onAddSubitem = viewModel::StartNewSubitem,
                    onDelete = requestDelete,
                    onToggleCompleted = viewModel::ToggleCompletedSection
                )
            }
        }
        // The anchor effect and the composer bar exist only while content is shown.
        if (state.ErrorRes == 0 && !state.IsLoading) {
            KeepComposerAnchorInView(listState = listState, anchor = composerAnchor(state), requestId = state.ComposerRequestId, obstruction = bottomBarHeight)
            // The bar is aligned to the bottom of the Box and drawn over the list, so its measured
            // pixel height is passed as the obstruction the anchor must clear.
            ListComposerBar(
                state = state,
                onStartNewItem = viewModel::StartNewItem,
                onTextChange = viewModel::UpdateComposerText,
                onCommit = viewModel::CommitComposer,
                onCommitAndContinue = viewModel::CommitComposerAndContinue,
                onToggleLevel = viewModel::ToggleComposerLevel,
                modifier = Modifier.align(Alignment.BottomCenter).onSizeChanged { bottomBarHeight = it.height }
            )
        }
        // Dismissing any sheet resets it to ListSheet.None; the undo, sort and export actions go
        // straight to their handlers.
        ListSheets(
            sheet = sheet,
            canUndo = state.CanUndo,
            onDismiss = { sheet = ListSheet.None },
            onUndo = viewModel::Undo,
            onSort = viewModel::SortByName,
            onExportPdf = onExportPdf,
            onExportText = onExportText
        )
        // Both cancel and confirm clear rowToDelete first; confirm then deletes the captured row.
        // DescendantCount is passed twice, once to pick the plural form and once as the format
        // argument.
        rowToDelete?.let { row -> WordpadDialog(title = stringResource(R.string.list_delete_group_title), onDismiss = { rowToDelete = null }) { WordpadDialogMessage(text = pluralStringResource(R.plurals.list_delete_group_message, row.DescendantCount, row.DescendantCount)); WordpadDialogButtons(dismissLabel = R.string.cancel, confirmLabel = R.string.list_delete_item, onDismiss = { rowToDelete = null }, onConfirm = { rowToDelete = null; viewModel.DeleteItem(row.ItemId) }, tone = WordpadDialogTone.Destructive) } }
    }
}

/**
 * The back action sits at the start and a weighted spacer pushes the other actions to the end;
 * listen and local web editor appear only when canShareList is true, while sort and more are
 * always shown.
 */
@Composable
private fun ListTopBar(
    canShareList: Boolean,
    onBack: () -> Unit,
    onListen: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onSort: () -> Unit,
    onMore: () -> Unit
) {
    val themeColors = WordpadTokens.Colors
    Row(
        modifier = Modifier.fillMaxWidth().height(WordpadMetrics.JournalTopBarHeight).padding(horizontal = WordpadMetrics.JournalTopBarPaddingHorizontal, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TopBarAction(WordpadIcons.ChevronLeft, stringResource(R.string.back), themeColors.TextPrimary, WordpadMetrics.JournalBackIcon, onBack)
        Spacer(modifier = Modifier.weight(1f))
        if (canShareList) { TopBarAction(WordpadIcons.Headphones, stringResource(R.string.viewer_listen), themeColors.IconAction, WordpadMetrics.TopBarActionIcon, onListen, TAG_LIST_LISTEN); LocalWebEditorAction(onClick = onLocalWebEditor, modifier = Modifier.testTag(TAG_LIST_LOCAL_WEB_EDITOR)) }
        TopBarAction(WordpadIcons.SortRules, stringResource(R.string.list_sort), themeColors.NavInactive, WordpadMetrics.TopBarActionIcon, onSort, TAG_LIST_SORT)
        TopBarAction(WordpadIcons.Kebab, stringResource(R.string.more_options), themeColors.IconAction, WordpadMetrics.TopBarActionIcon, onMore, TAG_LIST_MORE)
    }
}

/**
 * The clickable circle has the fixed JournalTopBarAction size and the icon is drawn at its own
 * size inside it. The label goes through semanticsLabel on the container, and the icon itself has
 * no content description.
 */
@Composable
private fun TopBarAction(icon: ImageVector, label: String, tint: Color, size: Dp, onClickAction: () -> Unit, tag: String? = null) {
    var clickModifier = Modifier
        .size(WordpadMetrics.JournalTopBarAction)
        .clip(shape = CircleShape)
        .wordpadClickable(onClick = onClickAction)
        .semanticsLabel(label = label)
    // The test tag is chained only when one is given.
    if (tag != null) {
        clickModifier = clickModifier.then(Modifier.testTag(tag))
    }
    Box(modifier = clickModifier, contentAlignment = Alignment.Center) { Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(size), tint = tint) }
}

/**
 * The title field keeps its own TextFieldValue so the cursor and selection persist, and it pushes
 * only the text back through onTitleChange. Later changes to title do not reset the field except
 * when a new focus request arrives.
 */
@Composable
private fun ListHeader(title: String, focusRequestId: Long, totalCount: Int, completedCount: Int, onTitleChange: (String) -> Unit) {
    val themeColors = WordpadTokens.Colors
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Starts with the cursor after the last character.
    var value by remember { mutableStateOf(TextFieldValue(title, TextRange(title.length))) }
    // Saved across recreation so a request id that was already served does not refocus the field
    // again when the effect reruns.
    var lastServedRequestId by rememberSaveable { mutableStateOf(0L) }
    // An id of 0 means no request. A new id selects the whole title so typing replaces it; for
    // example, "Groceries" gets selection 0 to 9. The field then requests focus and shows the
    // keyboard.
    LaunchedEffect(focusRequestId) { if (focusRequestId != 0L && focusRequestId != lastServedRequestId) { lastServedRequestId = focusRequestId; value = TextFieldValue(title, TextRange(0, title.length)); focusRequester.requestFocus(); keyboard?.show() } }
    Column(modifier = Modifier.padding(start = WordpadMetrics.ListHeaderPaddingHorizontal, end = WordpadMetrics.ListHeaderPaddingHorizontal, top = WordpadMetrics.ListHeaderPaddingTop, bottom = 0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.list_eyebrow), color = themeColors.Brand, style = WordpadTypeTokens.ListEyebrow)
        Spacer(modifier = Modifier.height(WordpadMetrics.ListEyebrowGap))
        // The hint is drawn under the inner field only while the text is empty.
        BasicTextField(value = value, onValueChange = { value = it; onTitleChange(it.text) }, modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).testTag(TAG_LIST_TITLE), textStyle = WordpadTypeTokens.ListTitle.copy(color = themeColors.TextPrimary), singleLine = true, cursorBrush = SolidColor(themeColors.Brand), decorationBox = { inner: @Composable () -> Unit -> Box { if (value.text.isEmpty()) Text(text = stringResource(R.string.list_title_hint), color = themeColors.TextTertiary, style = WordpadTypeTokens.ListTitle); inner() } })
        Spacer(modifier = Modifier.height(WordpadMetrics.ListTitleToMetaGap))
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = pluralStringResource(R.plurals.list_task_count, totalCount, totalCount), color = themeColors.TextSecondary, style = WordpadTypeTokens.ListMeta)
            Spacer(modifier = Modifier.width(WordpadMetrics.MetaGap))
            Box(modifier = Modifier.size(WordpadMetrics.MetaDot).clip(shape = CircleShape).background(themeColors.TextTertiary))
            Spacer(modifier = Modifier.width(WordpadMetrics.MetaGap))
            Text(text = pluralStringResource(R.plurals.list_completed_count, completedCount, completedCount), color = themeColors.TextSecondary, style = WordpadTypeTokens.ListMeta)
        }
        // The swipe hint appears only when the list has at least one task.
        if (totalCount > 0) {
            Spacer(modifier = Modifier.height(WordpadMetrics.ListMetaToHintGap))
            Text(text = stringResource(R.string.list_swipe_hint), color = themeColors.TextTertiary, style = WordpadTypeTokens.ListHint)
        }
    }
}

/**
 * Emits items in this order: an optional empty placeholder, the active rows, the completed header,
 * then the completed rows only when that section is expanded. Rows are keyed by Key and typed by
 * Kind so the list can keep and reuse item state.
 */
@Composable
private fun ListBody(state: ListEditorState, listState: LazyListState, onToggle: (String) -> Unit, onExpand: (String) -> Unit, onEdit: (String) -> Unit, onAddSubitem: (String) -> Unit, onDelete: (ListEditorRow) -> Unit, onToggleCompleted: () -> Unit) {
    val themeColors = WordpadTokens.Colors
    val density = LocalDensity.current
    // The keyboard's bottom inset in pixels is converted to dp and added to the bottom padding, so
    // the last rows can scroll above the keyboard.
    val imeBottom = with(receiver = density) { WindowInsets.ime.getBottom(density).toDp() }
    val rows = state.Rows
    val completed = state.CompletedRows
    LazyColumn(
        modifier = Modifier.fillMaxSize().testTag(TAG_LIST_BODY),
        state = listState,
        contentPadding = PaddingValues(start = WordpadMetrics.ListHeaderPaddingHorizontal, end = WordpadMetrics.ListHeaderPaddingHorizontal, top = WordpadMetrics.ListBodyPaddingTop, bottom = WordpadMetrics.ListBodyPaddingBottom + imeBottom)
    ) {
        // The placeholder appears only when both lists are empty; in that case composerAnchor
        // finds no row and the effect skips, so the extra item never shifts an anchor.
        if (rows.isEmpty() && completed.isEmpty()) {
            item(key = "empty") { Text(text = stringResource(R.string.list_add_first_item), modifier = Modifier.padding(horizontal = 0.dp, vertical = WordpadMetrics.ListRowPaddingVertical), color = themeColors.TextTertiary, style = WordpadTypeTokens.ListItemText) }
        }
        items(count = rows.size, key = { index -> rows[index].Key }, contentType = { index -> rows[index].Kind }) { index -> ListBodyRow(rows, index, onToggle, onExpand, onEdit, onAddSubitem, onDelete) }
        if (completed.isNotEmpty()) {
            item(key = "completed_header") {
                // Only Depth 0 rows are counted; for example, 2 top-level completed rows with 3
                // subitems show a count of 2.
                val completedCount = completed.count { row -> row.Depth == 0 }
                CompletedHeader(count = completedCount, isExpanded = state.IsCompletedExpanded, onClick = onToggleCompleted)
            }
            if (state.IsCompletedExpanded) { items(count = completed.size, key = { index -> completed[index].Key }, contentType = { index -> completed[index].Kind }) { index -> ListBodyRow(completed, index, onToggle, onExpand, onEdit, onAddSubitem, onDelete) } }
        }
    }
}

/**
 * Centers the resource message under a fixed title; the dismiss text calls onDismiss, which the
 * screen wires to ClearError.
 */
@Composable
private fun ListError(errorRes: Int, onDismiss: () -> Unit) {
    val themeColors = WordpadTokens.Colors
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = WordpadMetrics.ListHeaderPaddingHorizontal, vertical = 0.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.list_error_title), color = themeColors.TextPrimary, style = WordpadTypeTokens.ListTitle)
        Spacer(modifier = Modifier.height(WordpadMetrics.ListTitleToMetaGap))
        Text(text = stringResource(errorRes), color = themeColors.TextSecondary, style = WordpadTypeTokens.DialogMessage)
        Spacer(modifier = Modifier.height(WordpadMetrics.ListCompletedHeaderTopGap))
        Text(text = stringResource(R.string.dismiss), modifier = Modifier.wordpadClickable(onClick = onDismiss), color = themeColors.Brand, style = WordpadTypeTokens.DialogButton)
    }
}

// Scrolls the anchor row above the bottom composer bar; reruns whenever the
// anchor, the composer request or the bar height changes.
@Composable
private fun KeepComposerAnchorInView(listState: LazyListState, anchor: Int, requestId: Long, obstruction: Int) {
    // The extra gap, in pixels, kept between the anchor row and the top of the bar.
    val spacing = with(receiver = LocalDensity.current) { WordpadMetrics.ListBodyComposerGap.roundToPx() }
    LaunchedEffect(anchor, requestId, obstruction) {
        // There is no target row, or the bar has not been measured yet.
        if (anchor < 0 || obstruction <= 0) return@LaunchedEffect
        // Let two frames pass before reading the list layout.
        withFrameNanos {}
        withFrameNanos {}
        // At most two passes. If the anchor is off screen, the first pass scrolls it to the top
        // and the second pass measures it; if it is still not visible after the second pass, the
        // loop simply ends.
        repeat(times = 2) {
            val layout = listState.layoutInfo
            val anchorInfo = layout.visibleItemsInfo.firstOrNull { it.index == anchor }
            if (anchorInfo == null) {
                // The anchor index lies beyond the current item count, so there is nothing to
                // scroll to.
                if (anchor >= layout.totalItemsCount) return@LaunchedEffect
                listState.animateScrollToItem(anchor)
                return@repeat
            }
            // For example, viewportEndOffset 2000, obstruction 300 and spacing 24 give
            // desiredBottom 1676. A row at offset 1500 with size 250 ends at 1750, so the list
            // scrolls by an overlap of 74 px.
            val desiredBottom = layout.viewportEndOffset - obstruction - spacing
            val overlap = anchorInfo.offset + anchorInfo.size - desiredBottom
            if (overlap > 0) listState.animateScrollBy(overlap.toFloat())
            // A visible anchor is handled in one pass; an overlap of zero or less needs no scroll.
            return@LaunchedEffect
        }
    }
}

// Mode 1 anchors on the last row; modes 2 and 3 on the row with ComposerTargetId.
private fun composerAnchor(state: ListEditorState): Int = when (state.ComposerMode) {
    // With no active rows, lastIndex is -1, so the effect is skipped.
    ListEditorState.COMPOSER_NEW_ITEM -> state.Rows.lastIndex
    // Matches the row whose IsItem() is false and whose ItemId equals the target.
    ListEditorState.COMPOSER_NEW_SUBITEM -> bodyIndexOf(state) { !it.IsItem() && it.ItemId == state.ComposerTargetId }
    // Matches the row whose IsItem() is true and whose ItemId equals the target; any other mode
    // yields -1.
    ListEditorState.COMPOSER_EDIT -> bodyIndexOf(state) { it.IsItem() && it.ItemId == state.ComposerTargetId }
    else -> -1
}

// LazyColumn index of the first matching row; completed rows follow the
// completed header item and only count while that section is expanded.
private fun bodyIndexOf(state: ListEditorState, match: (ListEditorRow) -> Boolean): Int {
    // Active rows come first, so their index in Rows is already their list index.
    var index = state.Rows.indexOfFirst(match)
    if (index >= 0) return index
    // Collapsed completed rows are not in the LazyColumn, so there is no index to return.
    if (!state.IsCompletedExpanded) return -1
    index = state.CompletedRows.indexOfFirst(match)
    // The +1 skips the completed header; for example, 5 active rows and a match at completed index
    // 2 give 5 + 1 + 2 = 8.
    return if (index >= 0) state.Rows.size + 1 + index else -1
}
