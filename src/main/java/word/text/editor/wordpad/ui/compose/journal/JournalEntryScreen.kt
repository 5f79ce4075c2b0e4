/*
 * Renders one journal entry as a full-screen page that switches between a read-only view and an
 * editing mode, driven by the state that `JournalEditorViewModel` exposes as LiveData. The entry
 * screen keeps the live `RichEditor` reference, the active panel, the formatting set and the
 * measured toolbar height as local state and hands them down to the page, toolbar and panels. Body
 * text flows from the editor's change listener into `UpdateHtml`, and every save or exit first
 * pulls the editor's current HTML through `withEditorRun` so `SaveNow` stores the latest text. The
 * page body embeds the editor through `AndroidView`, with one-time setup on creation and
 * appearance and input mode reapplied on each update. Decorations and the paper gradient are drawn
 * on a 100-unit grid and from colour tokens.
 */
package word.text.editor.wordpad.ui.compose.journal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.text.SimpleDateFormat
import java.util.Date
import word.text.editor.wordpad.R
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.ui.compose.components.currentLocale
import word.text.editor.wordpad.ui.compose.components.moodGlyph
import word.text.editor.wordpad.ui.compose.components.moodNameRes
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadColors
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.JournalEditorState
import word.text.editor.wordpad.viewmodel.JournalEditorViewModel

/**
 * Accent keys matched exactly by `accentColor`; any other string, including a different letter
 * case, falls back to cyan.
 */
const val ACCENT_GOLD = "GOLD"
const val ACCENT_ROSE = "ROSE"
const val ACCENT_SAGE = "SAGE"
/**
 * Decoration keys read by `JournalDecoration`; `NONE` skips the canvas entirely, while an
 * unmatched key still lays out an empty canvas.
 */
const val DECORATION_BOTANICAL = "BOTANICAL"
const val DECORATION_NONE = "NONE"
const val DECORATION_STARS = "STARS"
const val DECORATION_TAPE = "TAPE"
/**
 * Test tags attached through `testTag` to the screen root and its controls so UI tests can find
 * them.
 */
const val TAG_JOURNAL_ENTRY = "journal_entry"
const val TAG_JOURNAL_EDIT = "journal_edit"
const val TAG_JOURNAL_DONE = "journal_done"
const val TAG_JOURNAL_MORE = "journal_more"
const val TAG_JOURNAL_LISTEN = "journal_listen"
const val TAG_JOURNAL_LOCAL_WEB_EDITOR = "journal_local_web_editor"
const val TAG_JOURNAL_MOOD = "journal_mood"
const val TAG_JOURNAL_TITLE = "journal_title"
const val TAG_JOURNAL_BODY = "journal_body"

/** Hosts the full-screen journal viewer, rich editor, toolbar, and action panels. */
@Composable
fun JournalEntryScreen(
    viewModel: JournalEditorViewModel,
    onBack: () -> Unit,
    onEditorReady: (RichEditor) -> Unit,
    onEditorReleased: (RichEditor) -> Unit,
    onPickImage: () -> Unit,
    onExportPdf: () -> Unit,
    onExportText: () -> Unit,
    onDelete: () -> Unit,
    onListen: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onPaywall: () -> Unit,
    startedInViewMode: Boolean,
) {
    // Colour tokens are read once here and passed to the background, decoration and accent lookups
    // below.
    val colors = WordpadTokens.colors
    val density = LocalDensity.current

    // Until the LiveData emits, the screen composes with `JournalEditorState.Initial()`, so the
    // first frame never works with a null state.
    val state by viewModel.GetState().observeAsState(JournalEditorState.Initial())
    // Set by the page's editor-created callback and cleared only when that same instance is
    // released; every editor action below tolerates null.
    var editor by remember { mutableStateOf<RichEditor?>(null) }
    // Filled by the editor's decoration listener and passed to the toolbar, which shows the active
    // formatting for the selection.
    var selectedTypes by remember { mutableStateOf<Set<RichEditor.Type>>(emptySet()) }
    // `rememberSaveable` keeps the open panel across configuration changes, so a rotation does not
    // close it.
    var sheet by rememberSaveable { mutableStateOf(JournalSheet.None) }
    // Latches on the first exit so repeated back presses during the asynchronous HTML fetch cannot
    // save twice or call `onBack` twice; nothing here clears it again.
    var pageExiting by remember { mutableStateOf(false) }
    // Written by the toolbar's `onSizeChanged`; it keeps its last value while the toolbar is
    // hidden, and `toolbarVisible` below keeps that stale value from being used.
    var toolbarHeightPx by remember { mutableIntStateOf(0) }

    // The toolbar appears only while editing, with no error and loading finished; the same three
    // conditions decide whether the body reserves space for it.
    val toolbarVisible = state.IsEditing && state.ErrorRes == 0 && !state.IsLoading
    // Pad the body only by the part of the toolbar that sits above the keyboard.
    val imeBottomPx = WindowInsets.ime.getBottom(density)
    // Example: a 150 px toolbar with the keyboard closed pads 150 px (converted to dp); with a 400
    // px keyboard, 150 − 400 is clamped to 0. When the toolbar is hidden the padding is always 0.
    val toolbarPeekDp = with(density) {
        (if (toolbarVisible) (toolbarHeightPx - imeBottomPx).coerceAtLeast(0) else 0).toDp()
    }

    // Hide the keyboard and clear the selection before a panel opens.
    val view = LocalView.current
    // Every panel opens through this function, and the sheet is switched only after the keyboard
    // and selection calls have been made.
    fun open(target: JournalSheet) {
        // The insets controller can be null, for example before the view is attached; the hide
        // call is then skipped and the panel still opens.
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
        editor?.clearTextSelection()
        sheet = target
    }

    // Pulls the live editor HTML into the view model before running the action.
    fun withEditorRun(action: () -> Unit) {
        // Copied to a local so the null check and the async call work on the same instance even if
        // `editor` changes meanwhile.
        val current = editor
        // With no editor the action runs at once, using whatever HTML the view model already
        // holds.
        if (current == null) { action(); return }
        // The action runs only inside the callback, after `UpdateHtml`, so a `SaveNow` inside it
        // sees the editor's latest text rather than the last change-listener value.
        current.getHtmlAsync { html ->
            viewModel.UpdateHtml(html)
            action()
        }
    }

    // Saves and leaves the screen. The latch is set before the asynchronous fetch starts, which is
    // what blocks duplicate exits.
    fun exitEditor() {
        if (pageExiting) {
            return
        }
        pageExiting = true
        withEditorRun {
            // The save is placed ahead of `onBack` so it runs while this screen's view model is
            // still in use.
            viewModel.SaveNow()
            onBack()
        }
    }

    // Persists the live HTML before leaving edit mode; templates leave the screen instead.
    fun done() {
        // `state` is a delegated local, so it is read at callback time and reflects the current
        // template flag.
        withEditorRun {
            viewModel.SaveNow()
            // For a template, `exitEditor` fetches the HTML and calls `SaveNow` a second time
            // before `onBack`; a regular entry stays on screen and only leaves edit mode.
            if (state.IsTemplate) {
                exitEditor()
            } else {
                viewModel.FinishEditing()
            }
        }
    }

    // Shared by the system back gesture and the top-bar back arrow, so both follow the same order
    // of checks.
    fun editorBackAction() {
        // Order matters: an open panel closes first; then an entry that was opened for viewing and
        // is being edited saves and returns to view mode; every other case saves and leaves.
        // Example: an entry opened straight into edit mode leaves the screen on back.
        when {
            sheet != JournalSheet.None -> sheet = JournalSheet.None
            state.IsEditing && startedInViewMode && !state.IsTemplate -> {
                withEditorRun {
                    viewModel.SaveNow()
                    viewModel.FinishEditing()
                }
            }
            else -> exitEditor()
        }
    }

    // Intercepts system back while this screen is composed, so the panel and edit-mode steps above
    // run before the screen is popped.
    BackHandler(onBack = ::editorBackAction)

    // Box children draw in order, so the decoration sits behind the page, the toolbar overlays the
    // bottom of the page, and the panels draw above everything else.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(journalPaper(colors))
            .testTag(TAG_JOURNAL_ENTRY),
    ) {
        // The decoration is drawn even while the entry is loading or showing an error.
        JournalDecoration(decoration = state.DecorationKey, modifier = Modifier.align(Alignment.TopEnd))

        // `imePadding` shrinks the column above the keyboard, so the body's own bottom padding
        // only needs to cover the toolbar's visible part.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding(),
        ) {
            // `canShareEntry` hides listen and the local web editor for templates, while loading
            // and on error. Undo and redo first refocus the editor with its selection so the
            // command acts on the current caret.
            JournalTopBar(
                isEditing = state.IsEditing,
                canShareEntry = !state.IsTemplate && !state.IsLoading && state.ErrorRes == 0,
                onBack = ::editorBackAction,
                onEdit = viewModel::EnterEditing,
                onListen = onListen,
                onLocalWebEditor = onLocalWebEditor,
                onUndo = { editor?.focusEditorPreservingSelection(); editor?.undo() },
                onRedo = { editor?.focusEditorPreservingSelection(); editor?.redo() },
                onDone = ::done,
                onMore = { open(JournalSheet.Actions) },
            )

            // An error takes priority over loading; while loading, nothing is drawn below the top
            // bar.
            when {
                state.ErrorRes != 0 ->
                    JournalError(errorRes = state.ErrorRes, onDismiss = viewModel::ClearError)
                state.IsLoading -> {}
                else -> {
                    // Resolved on each composition, so an accent change in state recolours the
                    // date, the title rule and the cursor.
                    val accent = accentColor(state.AccentColor, colors)
                    // `onEditorReleased` clears the local reference only if it still points at the
                    // released instance, so a newer editor created before the old one is released
                    // is not dropped.
                    JournalPage(
                        state = state,
                        accent = accent,
                        bottomInset = toolbarPeekDp,
                        onTitleChange = viewModel::UpdateTitle,
                        onMood = { open(JournalSheet.Mood) },
                        onHtmlChange = viewModel::UpdateHtml,
                        onEditorCreated = { editor = it; onEditorReady(it) },
                        onEditorReleased = { released ->
                            if (editor == released) editor = null
                            onEditorReleased(released)
                        },
                        onFormattingChanged = { selectedTypes = it },
                    )
                }
            }
        }

        // Rendered outside the column so it overlays the page bottom; its measured height feeds
        // `toolbarPeekDp`.
        if (toolbarVisible) {
            JournalToolbar(
                editor,
                selectedTypes,
                accentColor(state.AccentColor, colors),
                { open(JournalSheet.TextStyle) },
                onPickImage,
                { open(JournalSheet.Appearance) },
                Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { toolbarHeightPx = it.height },
            )
        }

        // Always composed; it receives `sheet` and decides what to show for it. Every panel closes
        // by setting `sheet` back to `None`.
        JournalSheets(
            sheet = sheet,
            state = state,
            viewModel = viewModel,
            editor = editor,
            onDismiss = { sheet = JournalSheet.None },
            onOpenPrompts = { open(JournalSheet.Prompts) },
            onExportPdf = onExportPdf,
            onExportText = onExportText,
            onDelete = onDelete,
            onPaywall = onPaywall,
        )
    }
}

// ────────────────────────────────────────────────────────────────────────────────
// Page header + body.
// ────────────────────────────────────────────────────────────────────────────────

@Composable
private fun JournalPage(
    state: JournalEditorState,
    accent: Color,
    bottomInset: Dp,
    onTitleChange: (String) -> Unit,
    onMood: () -> Unit,
    onHtmlChange: (String) -> Unit,
    onEditorCreated: (RichEditor) -> Unit,
    onEditorReleased: (RichEditor) -> Unit,
    onFormattingChanged: (Set<RichEditor.Type>) -> Unit,
) {
    // The header column has horizontal and top padding, while the body fills the remaining height
    // edge to edge.
    val colors = WordpadTokens.colors
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(
                start = WordpadMetrics.JournalPagePaddingHorizontal,
                top = WordpadMetrics.JournalPagePaddingTop,
                end = WordpadMetrics.JournalPagePaddingHorizontal,
            ),
        ) {
            // In edit mode the mood chip opens the mood panel through `onMood`.
            DateRow(
                createdAt = state.CreatedAt,
                mood = state.Mood,
                accent = accent,
                isEditing = state.IsEditing,
                onMood = onMood,
            )
            // The title-to-body gap is placed inside the padded header, so the body starts
            // directly after it.
            Spacer(Modifier.height(WordpadMetrics.JournalDateToTitleGap))
            TitleRow(title = state.Title, accent = accent, isEditing = state.IsEditing, onTitleChange = onTitleChange)
            Spacer(Modifier.height(WordpadMetrics.JournalTitleToBodyGap))
        }
        JournalBody(
            state = state,
            paperText = colors.textPrimary,
            bottomInset = bottomInset,
            onHtmlChange = onHtmlChange,
            onEditorCreated = onEditorCreated,
            onEditorReleased = onEditorReleased,
            onFormattingChanged = onFormattingChanged,
        )
    }
}

/** `<DATE> ——— <MOOD chip>`. In edit mode the chip opens the mood picker. */
@Composable
private fun DateRow(createdAt: Long, mood: String, accent: Color, isEditing: Boolean, onMood: () -> Unit) {
    val colors = WordpadTokens.colors
    val locale = currentLocale()
    // Re-formatted only when the timestamp or locale changes: day without a leading zero, full
    // month name and four-digit year, uppercased using the locale's case rules.
    val date = remember(createdAt, locale) {
        SimpleDateFormat("d MMMM yyyy", locale).format(Date(createdAt)).uppercase(locale)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = date,
            style = WordpadTypeTokens.JournalDateLabel,
            color = accent,
            modifier = Modifier.weight(1f),
        )
        // An empty glyph means no chip to show; the `when` below branches on that.
        val glyph = moodGlyph(mood)
        // Three outcomes: a known mood shows its glyph chip, clickable and filled only while
        // editing; no mood while editing shows a plus chip for adding one; no mood in view mode
        // shows nothing.
        when {
            glyph.isNotEmpty() -> Box(
                modifier = Modifier
                    .size(WordpadMetrics.JournalMoodChip)
                    .clip(RoundedCornerShape(WordpadMetrics.JournalMoodChipRadius))
                    .then(
                        if (isEditing) Modifier.background(colors.iconButtonBg).wordpadClickable(onMood)
                        else Modifier
                    )
                    .semanticsLabel(stringResource(moodNameRes(mood)))
                    .testTag(TAG_JOURNAL_MOOD),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = glyph, style = WordpadTypeTokens.JournalMoodGlyph)
            }
            // This branch is reached only when the glyph is empty, so it offers adding a mood
            // rather than changing one.
            isEditing -> Box(
                modifier = Modifier
                    .size(WordpadMetrics.JournalMoodChip)
                    .clip(RoundedCornerShape(WordpadMetrics.JournalMoodChipRadius))
                    .background(colors.iconButtonBg)
                    .wordpadClickable(onMood)
                    .semanticsLabel(stringResource(R.string.journal_mood_add))
                    .testTag(TAG_JOURNAL_MOOD),
                contentAlignment = Alignment.Center,
            ) {
                Icon(WordpadIcons.Plus, contentDescription = null, tint = colors.iconMuted, modifier = Modifier.size(14.dp))
            }
        }
    }
}

/** The entry title with its accent rule. */
@Composable
private fun TitleRow(title: String, accent: Color, isEditing: Boolean, onTitleChange: (String) -> Unit) {
    val colors = WordpadTokens.colors
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            // Editing uses a single-line field whose edits go straight to `onTitleChange`; view
            // mode shows plain text, with the untitled string standing in for an empty title.
            if (isEditing) {
                BasicTextField(
                    value = title,
                    onValueChange = onTitleChange,
                    singleLine = true,
                    textStyle = WordpadTypeTokens.JournalEntryTitle.copy(color = colors.textPrimary),
                    cursorBrush = SolidColor(accent),
                    modifier = Modifier.testTag(TAG_JOURNAL_TITLE),
                    decorationBox = { inner ->
                        Box {
                            // The placeholder is drawn only while the title is empty, underneath
                            // the real text field.
                            if (title.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.journal_untitled),
                                    style = WordpadTypeTokens.JournalEntryTitle,
                                    color = colors.textTertiary,
                                )
                            }
                            // Drawn after the placeholder so the cursor and typed text sit on top
                            // of it.
                            inner()
                        }
                    },
                )
            } else {
                Text(
                    text = title.ifEmpty { stringResource(R.string.journal_untitled) },
                    style = WordpadTypeTokens.JournalEntryTitle,
                    color = colors.textPrimary,
                    modifier = Modifier.testTag(TAG_JOURNAL_TITLE),
                )
            }
        }
        Spacer(Modifier.width(WordpadMetrics.JournalTitleGap))
        // A fixed-size pill in the accent colour, placed after the weighted title box so it stays
        // at the row's end.
        Box(
            modifier = Modifier
                .width(WordpadMetrics.JournalTitleRuleWidth)
                .height(WordpadMetrics.JournalTitleRuleHeight)
                .clip(CircleShape)
                .background(accent),
        )
    }
}

/**
 * Bridges the view-based `RichEditor` into Compose; editor content reaches the view model only
 * through the change listener.
 */
@Composable
private fun JournalBody(
    state: JournalEditorState,
    paperText: Color,
    bottomInset: Dp,
    onHtmlChange: (String) -> Unit,
    onEditorCreated: (RichEditor) -> Unit,
    onEditorReleased: (RichEditor) -> Unit,
    onFormattingChanged: (Set<RichEditor.Type>) -> Unit,
) {
    // Captured as plain values, so the factory's initial-load listener uses the values from when
    // the editor was created; later changes reach it only through `update`.
    val isDark = !WordpadTokens.colors.isLight
    val paperTextArgb = paperText.toArgb()
    val isEditing = state.IsEditing
    // factory performs one-time editor construction and listener wiring.
    // update reapplies dynamic mode and appearance state, while onRelease tears down listeners.
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomInset)
            .testTag(TAG_JOURNAL_BODY),
        factory = { context ->
            RichEditor(context).apply {
                // Reported before the listeners are attached, so the screen holds the editor
                // reference by the time any callback fires.
                onEditorCreated(this)
                // Transparent, so the journal page gradient paints the card behind the text.
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                // Every content change pushes the full HTML string to the view model.
                setOnTextChangeListener { html -> onHtmlChange(html) }
                // Only the types from the listener's second argument are used, copied into a Set
                // for the toolbar.
                setOnDecorationChangeListener { _, types -> onFormattingChanged(types.toSet()) }
                // Content is loaded only once the editor reports ready; with `false` nothing is
                // applied. `update` never calls `setHtml`, so recompositions do not overwrite what
                // the user has typed.
                setOnInitialLoadListener { ready ->
                    if (ready) {
                        setTheme(if (isDark) "dark" else "light")
                        setEditorFontColor(paperTextArgb)
                        setPlaceholder(context.getString(R.string.journal_body_hint))
                        // `InitialHtml` is applied only here, after theme and font colour, and
                        // before the journal appearance.
                        setHtml(state.InitialHtml)
                        setJournalAppearance(state.PaperKey, state.FontKey, state.AccentColor)
                    }
                }
            }
        },
        onRelease = { rich ->
            onEditorReleased(rich)
            rich.setOnTextChangeListener(null)
            rich.setOnDecorationChangeListener(null)
            rich.setOnInitialLoadListener(null)
            rich.destroy()
        },
        update = {
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            it.setTheme(if (isDark) "dark" else "light")
            it.setEditorFontColor(paperTextArgb)
            it.setJournalAppearance(state.PaperKey, state.FontKey, state.AccentColor)
            it.setInputEnabled(isEditing)
            it.isFocusable = isEditing
            it.isFocusableInTouchMode = isEditing
            if (!isEditing) it.clearFocus()
        },
    )
}

// ────────────────────────────────────────────────────────────────────────────────
// Top bar.
// ────────────────────────────────────────────────────────────────────────────────

@Composable
private fun JournalTopBar(
    isEditing: Boolean,
    canShareEntry: Boolean,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onListen: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onDone: () -> Unit,
    onMore: () -> Unit,
) {
    // Back always comes first and more options always last; what sits between depends on the mode.
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.JournalTopBarHeight)
            .padding(horizontal = WordpadMetrics.JournalTopBarPaddingHorizontal),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TopBarAction(
            icon = WordpadIcons.ChevronLeft,
            label = stringResource(R.string.back),
            tint = colors.textPrimary,
            size = WordpadMetrics.JournalBackIcon,
            onClick = onBack,
        )
        Spacer(Modifier.weight(1f))
        // Editing shows undo, redo and the done button; view mode shows edit, plus listen and the
        // local web editor only when sharing is allowed.
        if (isEditing) {
            TopBarAction(
                icon = WordpadIcons.Undo,
                label = stringResource(R.string.undo),
                tint = colors.navInactive,
                onClick = onUndo,
            )
            TopBarAction(
                icon = WordpadIcons.Redo,
                label = stringResource(R.string.redo),
                tint = colors.navInactive,
                onClick = onRedo,
            )
            DoneAction(onClick = onDone)
        } else {
            TopBarAction(
                icon = WordpadIcons.Pencil,
                label = stringResource(R.string.journal_edit_entry),
                tint = colors.iconAction,
                onClick = onEdit,
                tag = TAG_JOURNAL_EDIT,
            )
            if (canShareEntry) {
                TopBarAction(
                    icon = WordpadIcons.Headphones,
                    label = stringResource(R.string.viewer_listen),
                    tint = colors.iconAction,
                    onClick = onListen,
                    tag = TAG_JOURNAL_LISTEN,
                )
                // Its test tag is passed in as a modifier, unlike the other actions, which take a
                // `tag`.
                LocalWebEditorAction(onLocalWebEditor, Modifier.testTag(TAG_JOURNAL_LOCAL_WEB_EDITOR))
            }
        }
        // Present in both modes and is the only entry point to the actions panel.
        TopBarAction(
            icon = WordpadIcons.Kebab,
            label = stringResource(R.string.more_options),
            tint = colors.iconAction,
            size = 21.dp,
            onClick = onMore,
            tag = TAG_JOURNAL_MORE,
        )
    }
}

/**
 * The outer box sets the touch-target size, and the smaller inner circle is the visible button.
 */
@Composable
private fun DoneAction(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier.size(WordpadMetrics.JournalDoneTarget),
        contentAlignment = Alignment.Center,
    ) {
        // Shadow is applied before clip, so the clip does not cut it off; clip also comes before
        // the click modifier, so it shapes the click area.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.JournalDoneSize)
                .shadow(
                    elevation = WordpadMetrics.JournalDoneShadowY,
                    shape = CircleShape,
                    ambientColor = colors.fabShadow,
                    spotColor = colors.fabShadow,
                )
                .clip(CircleShape)
                .background(colors.brand)
                .wordpadClickable(onClick)
                .semanticsLabel(stringResource(R.string.journal_done))
                .testTag(TAG_JOURNAL_DONE),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                WordpadIcons.Check,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.JournalDoneIcon),
                tint = colors.onBrand,
            )
        }
    }
}

/**
 * The label is exposed through `semanticsLabel` on the box, which is why the icon below passes a
 * null content description.
 */
@Composable
private fun TopBarAction(
    icon: ImageVector,
    label: String,
    tint: Color,
    size: Dp = WordpadMetrics.JournalActionIcon,
    onClick: () -> Unit,
    tag: String? = null,
) {
    // The test tag is added only when one is given, so untagged actions carry no tag.
    Box(
        modifier = Modifier
            .size(WordpadMetrics.JournalTopBarAction)
            .clip(CircleShape)
            .wordpadClickable(onClick)
            .semanticsLabel(label)
            .then(if (tag != null) Modifier.testTag(tag) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(size), tint = tint)
    }
}

/**
 * Shows the message for `errorRes`; the dismiss text is the only control, and it calls
 * `onDismiss`.
 */
@Composable
private fun JournalError(errorRes: Int, onDismiss: () -> Unit) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = WordpadMetrics.JournalPagePaddingHorizontal),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.journal_error_title),
            style = WordpadTypeTokens.JournalEntryTitle,
            color = colors.textPrimary,
        )
        Spacer(Modifier.height(WordpadMetrics.JournalDateToTitleGap))
        Text(
            text = stringResource(errorRes),
            style = WordpadTypeTokens.DialogMessage,
            color = colors.textSecondary,
        )
        Spacer(Modifier.height(WordpadMetrics.JournalTitleToBodyGap))
        Text(
            text = stringResource(R.string.dismiss),
            style = WordpadTypeTokens.DialogButton,
            color = colors.brand,
            modifier = Modifier.wordpadClickable(onDismiss),
        )
    }
}

// ────────────────────────────────────────────────────────────────────────────────
// Decorations and paper.
// ────────────────────────────────────────────────────────────────────────────────

@Composable
private fun JournalDecoration(decoration: String, modifier: Modifier = Modifier) {
    // Returning before `Canvas` means `NONE` takes no layout space.
    if (decoration == DECORATION_NONE) return
    val colors = WordpadTokens.colors
    Canvas(
        modifier = modifier
            .size(WordpadMetrics.JournalDecorationSize)
            .offset(x = WordpadMetrics.JournalDecorationOffsetX, y = -WordpadMetrics.JournalDecorationOffsetY),
    ) {
        // Keys with no branch draw nothing on the canvas.
        when (decoration) {
            DECORATION_BOTANICAL -> drawBotanical(colors)
            DECORATION_STARS -> drawStars(colors)
            DECORATION_TAPE -> drawTape(colors)
        }
    }
}

// Shapes are laid out on a 100-unit grid scaled to the canvas width.
private fun DrawScope.drawBotanical(colors: WordpadColors) {
    // Example: at 120 px wide, `unit` is 1.2, so the leaf tip (88, 12) lands at (105.6, 14.4) px.
    val unit = size.width / 100f
    val leaf = Path()
    leaf.moveTo(88f * unit, 12f * unit)
    // The two curves form the leaf's outline, from the tip at (88, 12) to the base at (24, 82) and
    // back to the tip.
    leaf.cubicTo(54f * unit, 16f * unit, 27f * unit, 44f * unit, 24f * unit, 82f * unit)
    leaf.cubicTo(62f * unit, 78f * unit, 86f * unit, 50f * unit, 88f * unit, 12f * unit)
    leaf.close()
    drawPath(leaf, colors.journalDecoration, alpha = 0.5f)
    val stem = Path()
    stem.moveTo(88f * unit, 12f * unit)
    // The stem runs from the tip almost to the base as an open path, so it is stroked instead of
    // filled, with a width of 1.8 units.
    stem.cubicTo(62f * unit, 34f * unit, 42f * unit, 58f * unit, 26f * unit, 80f * unit)
    drawPath(
        stem,
        colors.journalDecorationLine,
        alpha = 0.5f,
        style = Stroke(width = 1.8f * unit, cap = StrokeCap.Round),
    )
}

private fun DrawScope.drawStars(colors: WordpadColors) {
    // Each triple is x, y and radius in grid units; at 100 px wide, the 8.5 radius draws as 8.5
    // px.
    val unit = size.width / 100f
    val stars = listOf(
        Triple(26f, 68f, 6f),
        Triple(48f, 30f, 8.5f),
        Triple(70f, 58f, 6.5f),
        Triple(80f, 26f, 5f),
        Triple(52f, 86f, 4.5f),
    )
    // Every star uses the same line colour and 0.55 alpha; only position and size vary.
    for ((x, y, radius) in stars) {
        drawCircle(
            color = colors.journalDecorationLine,
            radius = radius * unit,
            center = Offset(x * unit, y * unit),
            alpha = 0.55f,
        )
    }
}

private fun DrawScope.drawTape(colors: WordpadColors) {
    // Four corners form a tilted band from lower left to upper right, filled in the decoration
    // colour.
    val unit = size.width / 100f
    val tape = Path()
    tape.moveTo(20f * unit, 50f * unit)
    tape.lineTo(90f * unit, 22f * unit)
    tape.lineTo(94f * unit, 46f * unit)
    tape.lineTo(24f * unit, 74f * unit)
    tape.close()
    drawPath(tape, colors.journalDecoration, alpha = 0.55f)
}

/**
 * With no start or end given, `linearGradient` runs from the top-left corner to the bottom-right,
 * passing the middle colour at 55% of that distance.
 */
private fun journalPaper(colors: WordpadColors): Brush = Brush.linearGradient(
    0f to colors.journalPaperTop,
    0.55f to colors.journalPaperMid,
    1f to colors.journalPaperBottom,
)

/** Maps an accent key to its journal accent color; unknown keys fall back to cyan. */
fun accentColor(key: String, colors: WordpadColors): Color = when (key) {
    // Also used for the toolbar, so the page and the toolbar share the same key lookup.
    ACCENT_GOLD -> colors.journalAccentGold
    ACCENT_ROSE -> colors.journalAccentRose
    ACCENT_SAGE -> colors.journalAccentSage
    else -> colors.journalAccentCyan
}

/** Refocuses the editor with its selection intact, then runs [action] on it. */
fun RichEditor?.withSelection(action: (RichEditor) -> Unit) {
    // A null receiver is a no-op, and the action is not called.
    if (this == null) return
    // Focus is restored before the action runs, so a formatting command acts on the kept
    // selection.
    focusEditorPreservingSelection()
    action(this)
}
