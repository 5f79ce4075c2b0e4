/*
 * Shows the recycle bin as a scrolling list of deleted entries, grouped into today, yesterday and
 * earlier sections from the view model's observed state. Each row can be swiped: a left drag past
 * a width threshold asks to delete permanently, and a right drag asks to restore. A swipe only
 * records the chosen item in screen-level state, which opens a confirmation dialog. Confirming
 * clears that state and then calls the view model, so the dialog leaves composition before the
 * action runs. A footer tip explains the two swipe directions whenever the bin has content.
 */
package word.text.editor.wordpad.ui.compose.bin

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.EntryMarker
import word.text.editor.wordpad.ui.compose.components.EntryGroupHeader
import word.text.editor.wordpad.ui.compose.components.EntryRow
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
import word.text.editor.wordpad.viewmodel.RecycleBinItem
import word.text.editor.wordpad.viewmodel.RecycleBinState
import word.text.editor.wordpad.viewmodel.RecycleBinViewModel

/**
 * Test tags for UI tests: the screen root, the footer tip and the confirmation dialog.
 */
const val TAG_RECYCLE_BIN_SCREEN = "recycle_bin_screen"
const val TAG_RECYCLE_BIN_TIP = "recycle_bin_tip"
const val TAG_RECYCLE_BIN_CONFIRM = "recycle_bin_confirm"

@Composable
fun RecycleBinScreen(viewModel: RecycleBinViewModel, onFinish: () -> Unit) {
    val colors = WordpadTokens.colors
    // Until the LiveData emits, an Initial state is used, so the groups, loading flag and
    // emptiness checks always read a non-null value.
    val state by viewModel.GetState().observeAsState(RecycleBinState.Initial())
    // Each target is the item a swipe picked. A non-null value shows the matching dialog, and
    // setting it back to null hides it. They are remembered, so they survive recomposition but not
    // removal of the screen.
    var restoreTarget by remember { mutableStateOf<RecycleBinItem?>(null) }
    var deleteTarget by remember { mutableStateOf<RecycleBinItem?>(null) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .testTag(TAG_RECYCLE_BIN_SCREEN)
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()) {
            RecycleBinTopBar(onBack = onFinish)
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = WordpadMetrics.screenPadding,
                    end = WordpadMetrics.screenPadding,
                    bottom = WordpadMetrics.contentBottomPadding
                )
            ) {
                // Each group contributes a header and its rows only when it has entries. Row keys
                // come from DirectoryId across all three groups, and Compose lazy lists reject
                // duplicate keys, so an id may appear in only one group.
                binGroup(
                    key = "today",
                    titleRes = R.string.recent_group_today,
                    entries = state.Today,
                    onTap = viewModel::OnItemClick,
                    onRestore = { restoreTarget = it },
                    onDelete = { deleteTarget = it })
                binGroup(
                    key = "yesterday",
                    titleRes = R.string.recent_group_yesterday,
                    entries = state.Yesterday,
                    onTap = viewModel::OnItemClick,
                    onRestore = { restoreTarget = it },
                    onDelete = { deleteTarget = it })
                binGroup(
                    key = "earlier",
                    titleRes = R.string.recent_group_earlier,
                    entries = state.Earlier,
                    onTap = viewModel::OnItemClick,
                    onRestore = { restoreTarget = it },
                    onDelete = { deleteTarget = it })
                // The empty placeholder is added only after loading ends, so an empty list is not
                // presented as an empty bin while data is still arriving.
                if (!state.IsLoading && state.IsEmpty()) item(key = "empty", content = RecycleBinScreenSingletons.emptyStateItem)
            }
            // The tip sits outside the LazyColumn, below it, and takes only the height it needs.
            // The weighted list fills the rest.
            if (!state.IsEmpty()) RecycleBinTip()
        }
        // The message is formatted with the item's title here, which is why ConfirmDialog takes a
        // resolved string rather than a resource id.
        restoreTarget?.let { item ->
            ConfirmDialog(
                R.string.recycle_bin_restore_title,
                stringResource(R.string.recycle_bin_restore_message, item.Title),
                R.string.recycle_bin_restore,
                WordpadDialogTone.Restorative,
                { restoreTarget = null },
                {
                    // Clearing the target before calling the view model removes the dialog in the
                    // same state change that starts the restore.
                    restoreTarget = null
                    viewModel.Restore(item.DirectoryId)
                })
        }
        deleteTarget?.let { item ->
            ConfirmDialog(
                R.string.recycle_bin_delete_title,
                stringResource(R.string.recycle_bin_delete_message, item.Title),
                R.string.recycle_bin_delete,
                WordpadDialogTone.Destructive,
                { deleteTarget = null },
                {
                    deleteTarget = null
                    viewModel.PermanentDelete(item.DirectoryId)
                })
        }
    }
}

/**
 * Adds one date section to the list. An empty list adds nothing, not even a header. The header key
 * gets a "-header" suffix so it stays separate from the row keys, which are DirectoryId values.
 */
private fun LazyListScope.binGroup(
    key: String,
    titleRes: Int,
    entries: List<RecycleBinItem>,
    onTap: () -> Unit,
    onRestore: (RecycleBinItem) -> Unit,
    onDelete: (RecycleBinItem) -> Unit
) {
    if (entries.isEmpty()) return
    item(key = "$key-header") { EntryGroupHeader(stringResource(titleRes)) }
    // Rows are keyed by DirectoryId, not position, so a restored or deleted row keeps its own
    // swipe state while the others shift.
    items(entries.size, key = { entries[it].DirectoryId }) { index ->
        val item = entries[index]
        SwipeRow(
            onRestore = { onRestore(item) },
            onDelete = { onDelete(item) }) { BinRow(item, onClick = onTap) }
    }
}

@Composable
private fun RecycleBinTopBar(onBack: () -> Unit) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.binTopBarHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(WordpadMetrics.binTopBarActionMargin))
        // The icon has no content description of its own; the spoken label is set on the clickable
        // box instead.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.binTopBarActionSize)
                .wordpadClickable(onBack)
                .semanticsLabel(stringResource(R.string.back))
                .padding(WordpadMetrics.binTopBarActionPadding)
        ) {
            Icon(
                WordpadIcons.arrowLeft,
                null,
                tint = colors.textPrimary,
                modifier = Modifier.fillMaxSize()
            )
        }
        Spacer(Modifier.width(WordpadMetrics.binTopBarTitleGap))
        Text(
            stringResource(R.string.recycle_bin_title),
            modifier = Modifier.weight(1f),
            style = WordpadTypeTokens.binTitle,
            color = colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.width(WordpadMetrics.binTopBarActionMargin))
    }
}

@Composable
internal fun BinRow(item: RecycleBinItem, onClick: () -> Unit) {
    val title = item.Title
    val marker = when {
        item.IsChecklist() -> EntryMarker.Checklist(item.Done, item.Total)
        item.IsJournal() -> EntryMarker.Journal(item.CreatedAtMillis)
        else -> EntryMarker.Document
    }
    val role = when {
        item.IsChecklist() -> stringResource(R.string.recent_kind_list)
        item.IsJournal() -> stringResource(R.string.recent_kind_journal)
        else -> stringResource(R.string.recent_kind_document)
    }
    // Only checklists get a progress line. A complete list shows the completed text; otherwise
    // Done and Total fill the progress string, for example 2 and 5.
    val progress =
        if (item.IsChecklist()) if (item.IsComplete()) stringResource(R.string.home_checklist_completed) else stringResource(
            R.string.home_checklist_progress, item.Done, item.Total
        ) else null
    val meta = item.UpdatedAtMillis
    val mood = item.Mood
    val complete = item.IsComplete()
    EntryRow(
        title,
        marker,
        role,
        progress,
        meta,
        Modifier,
        mood,
        complete,
        onClick
    )
}

@Composable
private fun SwipeRow(onRestore: () -> Unit, onDelete: () -> Unit, content: @Composable () -> Unit) {
    val colors = WordpadTokens.colors
    // Horizontal displacement in pixels: negative means dragged left, positive means dragged
    // right.
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // Starts at 1, not 0, so the clamp range is never empty before the first measure. At width 1
    // the offset cannot pass ±1, so no action field can show yet.
    val width = remember { mutableIntStateOf(1) }
    Box(modifier = Modifier
        .fillMaxWidth()
        .onSizeChanged { width.intValue = it.width }) {
        // The 1 px dead zone keeps both fields hidden while the row rests at 0 or rounds near it.
        // The field appears on the side the row uncovers.
        if (offset.value < -1f) SwipeField(
            colors.danger,
            WordpadIcons.trash,
            stringResource(R.string.recycle_bin_delete),
            Alignment.CenterEnd
        )
        else if (offset.value > 1f) SwipeField(
            colors.restore,
            WordpadIcons.undo,
            stringResource(R.string.recycle_bin_restore),
            Alignment.CenterStart
        )
        // The opaque background lets the sliding content hide the action field behind it. Without
        // it the field would show through the row.
        Box(modifier = Modifier
            .offset { IntOffset(offset.value.roundToInt(), 0) }
            .background(colors.background)
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onHorizontalDrag = { change, delta ->
                        change.consume()
                        scope.launch {
                            // The clamp stops the row from moving more than its own width either
                            // way. For example, on a 400 px row a drag to -450 stops at -400.
                            offset.snapTo(
                                (offset.value + delta).coerceIn(
                                    -width.intValue.toFloat(),
                                    width.intValue.toFloat()
                                )
                            )
                        }
                    },
                    onDragEnd = {
                        val value = offset.value
                        // The swipe commits once it passes the configured fraction of the row width.
                        val commit = abs(value) > width.intValue * WordpadMetrics.listSwipeCommitFraction
                        scope.launch {
                            // The row animates back to 0 before the callback fires, so the dialog
                            // opens over a settled row. If a new drag snaps the offset during this
                            // animation, animateTo is cancelled and the callback is skipped.
                            if (commit) {
                                offset.animateTo(0f)
                                // The sign comes from the offset captured at drag end: a left
                                // swipe deletes, and anything else that commits restores.
                                if (value < 0f) onDelete() else onRestore()
                            } else offset.animateTo(0f)
                        }
                    },
                    onDragCancel = { scope.launch { offset.animateTo(0f) } })
            }) { content() }
    }
}

@Composable
private fun BoxScope.SwipeField(
    background: Color,
    icon: ImageVector,
    label: String,
    alignment: Alignment
) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(background)
            .padding(
                horizontal = WordpadMetrics.binSwipePaddingHorizontal,
                vertical = 0.dp
            ),
        contentAlignment = alignment
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.binSwipeLabelGap)
        ) {
            Icon(
                icon,
                null,
                tint = colors.onBrand,
                modifier = Modifier.size(WordpadMetrics.listSwipeIcon)
            )
            Text(
                label,
                style = WordpadTypeTokens.recentMeta,
                color = colors.onBrand,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun RecycleBinTip() {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background)
            .navigationBarsPadding()
            .testTag(TAG_RECYCLE_BIN_TIP)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.divider)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = WordpadMetrics.binTipPaddingHorizontal,
                    vertical = WordpadMetrics.binTipPaddingVertical
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.binTipRowGap)
        ) {
            TipLine(
                WordpadIcons.chevronLeft,
                colors.danger,
                stringResource(R.string.recycle_bin_tip_delete)
            )
            TipLine(
                WordpadIcons.chevronRight,
                colors.restore,
                stringResource(R.string.recycle_bin_tip_restore)
            )
        }
    }
}

@Composable
private fun TipLine(
    icon: ImageVector,
    tint: Color,
    text: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.binTipGap)
    ) {
        Icon(icon, null, tint = tint, modifier = Modifier.size(WordpadMetrics.binTipIcon))
        Text(
            text,
            style = WordpadTypeTokens.recentMeta,
            color = WordpadTokens.colors.textSecondary
        )
    }
}

@Composable
private fun ConfirmDialog(
    title: Int,
    message: String,
    confirmLabel: Int,
    tone: WordpadDialogTone,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    WordpadDialog(
        title = stringResource(title),
        onDismiss = onDismiss,
        modifier = Modifier.testTag(TAG_RECYCLE_BIN_CONFIRM)
    ) {
        WordpadDialogMessage(message)
        // Cancel always uses the shared cancel string. Only the confirm label and its tone change
        // between restore and delete.
        WordpadDialogButtons(
            R.string.cancel,
            confirmLabel,
            onDismiss,
            onConfirm,
            tone = tone
        )
    }
}
