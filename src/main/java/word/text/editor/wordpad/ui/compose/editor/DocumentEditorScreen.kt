/*
 * Builds the Compose screen for editing one document: a title strip, a formatting toolbar shown
 * either above or below the body, a WebView rich editor body, a limit banner, and the active
 * overlay plus the export sheet stacked on top. State flows one way from the view model's LiveData
 * into the bars and the body. The RichEditor instance reported by the body's factory is kept here
 * so toolbar tools and overlays can call into it. Tool taps go through runEditorTool, which either
 * issues an editor command at once or opens an overlay whose sheet later issues table, image or
 * size commands and refocuses the editor. Opening an overlay always hides the keyboard and drops
 * editor focus first, and dismissing one clears the editor's object selection.
 */
package word.text.editor.wordpad.ui.compose.editor

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import word.text.editor.wordpad.R
import word.text.editor.wordpad.classes.JsCallbackObject
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.editor.EditorObjectTarget
import word.text.editor.wordpad.service.editor.EditorSelectionState
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.export.ExportSheet
import word.text.editor.wordpad.ui.compose.export.ExportSheetHost
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.utils.AnalyticsEvents
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.StandardEditorState
import word.text.editor.wordpad.viewmodel.StandardEditorViewModel

/** Stable test tags for the Compose editor shell. */
const val TAG_EDITOR_SCREEN = "editor_screen"
const val TAG_EDITOR_BACK = "editor_back"
const val TAG_EDITOR_DONE = "editor_done"
const val TAG_EDITOR_TITLE = "editor_title"
const val TAG_EDITOR_LIMIT_BANNER = "editor_limit_banner"
const val TAG_EDITOR_BODY = "editor_body"

/**
 * Name under which the JsCallbackObject is registered with addJavascriptInterface, so scripts in
 * the editor page reach it by exactly this name.
 */
private const val JS_CALLBACK_OBJECT = "jsCallbackObject"
/**
 * Theme names sent to RichEditor.setTheme in EditorBody's update, picked from the palette's
 * isLight flag.
 */
private const val THEME_LIGHT = "light"
private const val THEME_DARK = "dark"
/**
 * Size keywords passed to imageSetSize by applyImageAction, one per EditorImageAction size value.
 */
private const val IMAGE_SIZE_SMALL = "small"
private const val IMAGE_SIZE_MEDIUM = "medium"
private const val IMAGE_SIZE_FULL = "full"
/**
 * Alignment keywords passed to imageSetAlign by applyImageAction.
 */
private const val IMAGE_ALIGN_LEFT = "left"
private const val IMAGE_ALIGN_CENTER = "center"
private const val IMAGE_ALIGN_RIGHT = "right"

/**
 * The Compose document editor shell: title bar, top toolbar, the [RichEditor] body, the limit
 * banner and the bottom toolbar, with the editor overlays and the export sheet hosted on top in a
 * [Box]. The rich editor, its selection state and the overlay kind are hoisted here because the
 * toolbar, the body and the overlays all share them.
 */
@Composable
fun DocumentEditorScreen(
	viewModel: StandardEditorViewModel,
	onBack: () -> Unit,
	onEditorReady: (RichEditor) -> Unit,
	onEditorReleased: (RichEditor) -> Unit,
	onDone: () -> Unit,
	onPickImage: () -> Unit,
	onOcrGallery: () -> Unit,
	onOcrCamera: () -> Unit,
	onTextColor: () -> Unit,
	/** The export sheet state rendered on top of the editor. */
	exportSheet: ExportSheetHost,
) {
	val palette = WordpadTokens.colors
	val context = LocalContext.current
	val view = LocalView.current
	// Until the LiveData emits its first value the screen renders with
	// StandardEditorState.Initial().
	val state by viewModel.GetState().observeAsState(StandardEditorState.Initial())
	// Set when EditorBody's factory creates the WebView and reset to null on release only if the
	// released view is still this one, so a late release of an old view cannot wipe a newer one;
	// every use goes through editor?. and is skipped while no view exists.
	var editor by remember { mutableStateOf<RichEditor?>(null) }
	// Latest formatting state from the editor's decoration listener; it drives toolbar highlights
	// and decides whether the table tool opens table tools or the insert sheet.
	var selection by remember { mutableStateOf(EditorSelectionState.Empty()) }
	// Saveable, so the open overlay survives activity recreation, while target below uses plain
	// remember and resets to None.
	var overlay by rememberSaveable { mutableStateOf(EditorOverlay.None) }
	// Image or table the user last tapped inside the editor, read by the image tools sheet.
	var target by remember { mutableStateOf(EditorObjectTarget.None()) }
	// Whether the top toolbar shows its expanded form; toggled from the top bar and kept across
	// recreation.
	var toolbarExpanded by rememberSaveable { mutableStateOf(true) }

	// Object overlays depend on a transient target, so they are not kept after recreation.
	LaunchedEffect(Unit) {
		// Keyed on Unit, so this check runs once when the screen enters composition and does not
		// close object overlays opened later.
		if(overlay === EditorOverlay.ImageTools || overlay === EditorOverlay.TableTools) overlay = EditorOverlay.None
	}
	// An undo requested outside the editor bumps the request id.
	LaunchedEffect(state.UndoRequestId) {
		// Ids of zero or below are ignored, so the starting value undoes nothing; the effect
		// reruns only when the id changes, and an id that arrives while editor is null is dropped
		// rather than retried.
		if(state.UndoRequestId > 0) editor?.undo()
	}

	// A stored colour of 0 means none chosen, so the brand colour is shown; any other Int is read
	// as packed ARGB, e.g. 0xFFFF0000 gives opaque red.
	val currentTextColor = if(state.TextColor == 0) palette.brand else Color(state.TextColor)
	// Hides the IME and clears the editor's text selection and focus before switching, so the
	// keyboard is not left raised behind the sheet.
	val openOverlay: (EditorOverlay) -> Unit = { next ->
		ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
		editor?.clearTextSelection()
		editor?.clearFocusEditor()
		overlay = next
	}
	// Captures the editor and selection current at this recomposition; shared by both toolbars
	// and, through onSheetTool, by the tools sheet.
	val runTool: (EditorTool) -> Unit = { tool ->
		runEditorTool(tool, editor, selection, viewModel, context, openOverlay, onPickImage, onTextColor)
	}
	// Also clears the editor's object selection so the tapped image or table is deselected once
	// its sheet closes.
	val dismissOverlay: () -> Unit = {
		overlay = EditorOverlay.None
		editor?.clearObjectSelection()
	}
	// Back dismisses an open overlay first, otherwise leaves the editor.
	val handleBack: () -> Unit = {
		if(overlay != EditorOverlay.None) dismissOverlay()
		else onBack()
	}
	BackHandler(enabled = false) { handleBack() }
	Box(
		Modifier
			.fillMaxSize()
			.background(palette.background)
			.testTag(TAG_EDITOR_SCREEN),
	) {
		// Only this Column gets status bar padding; the overlays and export sheet are its siblings
		// in the outer Box and are laid out without it.
		Column(Modifier.fillMaxSize().statusBarsPadding()) {
			// The top toolbar renders only when IsToolbarAtBottom is false, and the bottom toolbar
			// below only when it is true, so exactly one toolbar is visible.
			EditorTopBar(
				title = state.Title,
				onTitleChange = viewModel::UpdateTitle,
				onBack = handleBack,
				onDone = onDone,
				selection = selection,
				textColor = currentTextColor,
				showTopToolbar = !state.IsToolbarAtBottom,
				isToolbarExpanded = toolbarExpanded,
				onTool = runTool,
				onToggleToolbar = { toolbarExpanded = !toolbarExpanded },
			)
			Box(
				Modifier
					.fillMaxWidth()
					.height(WordpadMetrics.dividerThickness)
					.background(palette.divider),
			)
			// weight(1f) gives the body all height left after the bars and the banner, so the body
			// shrinks instead of pushing the bottom toolbar off screen.
			Box(Modifier.weight(1f)) {
				// A tapped object that is neither image nor table still goes through openOverlay
				// with None, which hides the keyboard and clears focus without showing any sheet.
				EditorBody(
					state = state,
					onHtmlChange = viewModel::OnHtmlChanged,
					onSelection = { selection = it },
					onObjectTap = {
						target = it
						openOverlay(if(it.IsImage()) EditorOverlay.ImageTools else if(it.IsTable()) EditorOverlay.TableTools else EditorOverlay.None)
					},
					onEditorCreated = {
						editor = it
						onEditorReady(it)
					},
					onEditorReleased = {
						if(editor === it) editor = null
						onEditorReleased(it)
					},
				)
			}
			// Placed between the body and the bottom toolbar and shown whenever the view model
			// flags the document as over its limit.
			if(state.IsLimitExceeded)
				Text(
					stringResource(R.string.editor_limit_exceeded),
					Modifier
						.fillMaxWidth()
						.background(palette.editorBanner)
						.padding(WordpadMetrics.editorLimitBannerPadding)
						.testTag(TAG_EDITOR_LIMIT_BANNER),
					color = palette.onEditorBanner,
					textAlign = TextAlign.Center,
					style = WordpadTypeTokens.editorLimitBanner,
				)
			if(state.IsToolbarAtBottom)
				EditorBottomToolbar(
					selection = selection,
					textColor = currentTextColor,
					onTool = runTool,
					onExpand = { openOverlay(EditorOverlay.Tools) },
				)
		}
		// Focus the editor and raise the keyboard for a document that starts empty.
		LaunchedEffect(editor) {
			// Keyed on editor, so this runs when a WebView is first reported and again for any
			// replacement view; a null editor returns at once, and focus and keyboard are raised
			// only for a document the view model says starts empty.
			val ready = editor ?: return@LaunchedEffect
			if(viewModel.StartsEmpty()) {
				ready.focusEditor()
				Utility.showSoftKeyboard(context, ready)
			}
		}
		// Drawn after the Column inside the Box, so the active sheet or dialog lies above the
		// editor; ExportSheet is drawn last and lies above both.
		EditorOverlays(
			overlay = overlay,
			state = state,
			editor = editor,
			touched = target,
			textColor = currentTextColor,
			onDismiss = dismissOverlay,
			onSheetTool = { tool ->
				overlay = EditorOverlay.None
				if(tool in editorSheetRestoresSelection) editor?.let {
					// For tools in editorSheetRestoresSelection, the editor is prepared, refocused
					// keeping its selection and given the keyboard before runTool, so the command
					// acts on the selection that existed before the sheet took focus.
					it.prepareInsert()
					it.focusEditorPreservingSelection()
					Utility.showSoftKeyboard(context, it)
				}
				runTool(tool)
			},
			onTextSize = { size ->
				overlay = EditorOverlay.None
				viewModel.SetTextSize(size)
				editor?.let {
					// The view model stores the chosen size first and the editor receives size
					// plus one, the same offset EditorBody's update applies; e.g. choosing 3
					// stores 3 and sends 4, so a later update pass sends the same value.
					it.setFontSize(size + 1)
					it.focusEditorPreservingSelection()
					Utility.showSoftKeyboard(context, it)
				}
			},
			onOcrGallery = {
				overlay = EditorOverlay.None
				onOcrGallery()
			},
			onOcrCamera = {
				overlay = EditorOverlay.None
				onOcrCamera()
			},
		)
		ExportSheet(exportSheet)
	}
}

/**
 * Top: a full-width title strip (back + [BasicTextField] + Done) stacked above the top toolbar,
 * which is rendered only while [showTopToolbar], i.e. [StandardEditorState.IsToolbarAtBottom] is false.
 */
@Composable
private fun EditorTopBar(
	title: String,
	onTitleChange: (String) -> Unit,
	onBack: () -> Unit,
	onDone: () -> Unit,
	selection: EditorSelectionState,
	textColor: Color,
	showTopToolbar: Boolean,
	isToolbarExpanded: Boolean,
	onTool: (EditorTool) -> Unit,
	onToggleToolbar: () -> Unit,
) {
	val palette = WordpadTokens.colors
	Column(
		Modifier
			.fillMaxWidth()
			.background(palette.background)
			.padding(bottom = WordpadMetrics.editorTopBarPaddingBottom),
	) {
		Row(
			Modifier
				.fillMaxWidth()
				.padding(top = WordpadMetrics.editorTopBarPaddingTop),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The whole Box of editorBackButton size is the tap target and carries the back label,
			// since the Icon inside has no content description.
			Box(
				Modifier
					.padding(start = WordpadMetrics.editorBackMarginStart, end = WordpadMetrics.editorBackMarginEnd)
					.size(WordpadMetrics.editorBackButton)
					.wordpadClickable(onClick = onBack)
					.semanticsLabel(stringResource(R.string.back))
					.testTag(TAG_EDITOR_BACK),
				contentAlignment = Alignment.Center,
			) {
				Icon(
					ImageVector.vectorResource(R.drawable.ic_chevron_left),
					contentDescription = null,
					modifier = Modifier.size(WordpadMetrics.editorBackIcon),
					tint = palette.textPrimary,
				)
			}
			// The background sits between two paddings: the margin paddings fall outside the tile,
			// the inner paddings inside it around the text.
			Box(
				Modifier
					.weight(1f)
					.padding(start = WordpadMetrics.editorTitleMarginStart, end = WordpadMetrics.editorTitleMarginEnd)
					.heightIn(min = WordpadMetrics.editorTitleMinHeight)
					.background(palette.surfaceTile)
					.padding(
						start = WordpadMetrics.editorTitlePaddingStart,
						top = WordpadMetrics.editorTitlePaddingVertical,
						end = WordpadMetrics.editorTitlePaddingEnd,
						bottom = WordpadMetrics.editorTitlePaddingVertical
					),
				contentAlignment = Alignment.CenterStart,
			) {
				// Drawn under the BasicTextField in the same Box and only while the title is
				// empty, serving as the field's placeholder.
				if(title.isEmpty())
					Text(
						stringResource(R.string.editor_title_hint),
						color = palette.textSecondary,
						style = WordpadTypeTokens.editorTitle
					)
				// Each keystroke goes straight to onTitleChange; the field shows whatever title
				// the caller passes back, kept to one line.
				BasicTextField(
					value = title,
					onValueChange = onTitleChange,
					modifier = Modifier.fillMaxWidth().testTag(TAG_EDITOR_TITLE),
					textStyle = WordpadTypeTokens.editorTitle.copy(color = palette.textPrimary),
					keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
					singleLine = true,
					cursorBrush = SolidColor(palette.brand),
				)
			}
			// Modifier order matters here: clip before background rounds the fill, clickable after
			// clip keeps the ripple inside the pill, and the padding after clickable makes the
			// whole pill tappable.
			Box(
				Modifier
					.padding(end = WordpadMetrics.editorDoneMarginEnd)
					.heightIn(min = WordpadMetrics.editorDoneMinHeight)
					.clip(RoundedCornerShape(WordpadMetrics.editorDoneRadius))
					.background(palette.brand)
					.wordpadClickable(onClick = onDone)
					.padding(
						horizontal = WordpadMetrics.editorDonePaddingHorizontal,
						vertical = WordpadMetrics.editorDonePaddingVertical
					)
					.testTag(TAG_EDITOR_DONE),
				contentAlignment = Alignment.Center,
			) {
				Text(
					stringResource(R.string.editor_done),
					color = palette.onBrand,
					style = WordpadTypeTokens.editorDone
				)
			}
		}
		if(showTopToolbar) EditorTopToolbar(selection, textColor, isToolbarExpanded, onTool, onToggleToolbar)
	}
}

/**
 * The [RichEditor] WebView, hosted in an [AndroidView]. The view is created once (where its
 * JavaScript bridge and listeners are wired) and synced from [state] on update. Selection changes
 * are reported through [onSelection]; [onEditorReleased] is called when the view is released,
 * before its listeners are cleared and it is destroyed.
 */
@Composable
private fun EditorBody(
	state: StandardEditorState,
	onHtmlChange: (String) -> Unit,
	onSelection: (EditorSelectionState) -> Unit,
	onObjectTap: (EditorObjectTarget) -> Unit,
	onEditorCreated: (RichEditor) -> Unit,
	onEditorReleased: (RichEditor) -> Unit,
) {
	val palette = WordpadTokens.colors
	val dark = !palette.isLight
	val textColor = palette.textPrimary.toArgb()
	// Token of the HTML last loaded into this WebView; starting at -1 makes the first update
	// differ from the state's token, so a positive LoadToken is loaded on the first pass.
	var loadedToken by remember { mutableIntStateOf(-1) }
	// factory runs once per view; update runs right after it and again on recomposition with new
	// state or palette values, reapplying theme, font colour and TextSize + 1 every time.
	AndroidView(
		modifier = Modifier
			.fillMaxSize()
			.padding(
				start = WordpadMetrics.editorBodyMarginHorizontal,
				top = WordpadMetrics.editorBodyMarginTop,
				end = WordpadMetrics.editorBodyMarginHorizontal,
			)
			.testTag(TAG_EDITOR_BODY),
		factory = { context ->
			RichEditor(context).apply {
				// Transparent so the Compose background behind the WebView shows through.
				setBackgroundColor(android.graphics.Color.TRANSPARENT)
				setPlaceholder(context.getString(R.string.editor_placeholder))
				// Listeners are installed only here, so they keep the callbacks captured at
				// creation and are not reset by update.
				addJavascriptInterface(JsCallbackObject(), JS_CALLBACK_OBJECT)
				setOnTextChangeListener { html -> onHtmlChange(html) }
				// Each decoration report, a script string plus a style map, becomes an
				// EditorSelectionState for the toolbars.
				setOnDecorationChangeListener { script, styleMap ->
					onSelection(EditorSelectionState.From(script, styleMap))
				}
				setOnObjectTapListener { tapped -> onObjectTap(tapped) }
				setObjectToolsEnabled(true)
				// Reported last, after the JS interface and all listeners are in place.
				onEditorCreated(this)
			}
		},
		update = { editorView ->
			editorView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
			editorView.setTheme(if(dark) THEME_DARK else THEME_LIGHT)
			editorView.setEditorFontColor(textColor)
			editorView.setFontSize(state.TextSize + 1)
			// Load the document HTML only when the load token changes.
			if(state.LoadToken != loadedToken) {
				// Recording the token before loading stops the same HTML from being set again on
				// later updates; a token of zero or below is recorded but loads nothing, e.g. -1
				// to 0 does nothing, 0 to 1 loads InitialHtml.
				loadedToken = state.LoadToken
				if(state.LoadToken > 0) editorView.setHtml(state.InitialHtml)
			}
		},
		onRelease = { editorView ->
			onEditorReleased(editorView)
			editorView.setOnTextChangeListener(null)
			editorView.setOnDecorationChangeListener(null)
			editorView.setOnObjectTapListener(null)
			editorView.destroy()
		},
	)
}

/**
 * Renders the bottom sheet / dialog matching the active [overlay]. Each sheet owns its content
 * state and calls back to hoisted callbacks.
 */
@Composable
private fun EditorOverlays(
	overlay: EditorOverlay,
	state: StandardEditorState,
	editor: RichEditor?,
	touched: EditorObjectTarget,
	textColor: Color,
	onDismiss: () -> Unit,
	onSheetTool: (EditorTool) -> Unit,
	onTextSize: (Int) -> Unit,
	onOcrGallery: () -> Unit,
	onOcrCamera: () -> Unit,
) {
	// overlay holds a single value, so at most one sheet or dialog is shown; None draws nothing.
	when(overlay) {
		EditorOverlay.None -> Unit
		EditorOverlay.Tools -> EditorToolsSheet(
			textColor = textColor,
			onTool = onSheetTool,
			onDismiss = onDismiss,
		)
		// The sheet closes before the table is inserted, then the editor is refocused with its
		// selection kept, since openOverlay had cleared focus.
		EditorOverlay.TableInsert -> EditorTableInsertSheet(
			onInsert = { rows, columns ->
				onDismiss()
				editor?.insertTable(rows, columns)
				editor?.focusEditorPreservingSelection()
			},
			onDismiss = onDismiss,
		)
		// The action runs before onDismiss, which calls clearObjectSelection, so it is applied
		// while the tapped table is still selected; the editor is refocused afterwards.
		EditorOverlay.TableTools -> EditorTableToolsSheet(
			onAction = { action ->
				editor?.let { applyTableAction(it, action) }
				onDismiss()
				editor?.focusEditorPreservingSelection()
			},
			onDismiss = onDismiss,
		)
		// Same order as the table tools: apply to the selected image, dismiss, then refocus.
		EditorOverlay.ImageTools -> EditorImageToolsSheet(
			target = touched,
			onAction = { action ->
				editor?.let { applyImageAction(it, action) }
				onDismiss()
				editor?.focusEditorPreservingSelection()
			},
			onDismiss = onDismiss,
		)
		// The dialog starts from the stored size; onTextSize closes the overlay and applies the
		// chosen value.
		EditorOverlay.TextSize -> EditorTextSizeDialog(
			initialSize = state.TextSize,
			onApply = onTextSize,
			onDismiss = onDismiss,
		)
		EditorOverlay.OcrSource -> EditorOcrSourceDialog(
			onGallery = onOcrGallery,
			onCamera = onOcrCamera,
			onDismiss = onDismiss,
		)
	}
}

/**
 * Runs the chosen [EditorTool] on the editor and logs its analytics event when it has one; the
 * table tool is not logged.
 */
private fun runEditorTool(
	tool: EditorTool,
	editor: RichEditor?,
	selection: EditorSelectionState,
	viewModel: StandardEditorViewModel,
	context: Context,
	openOverlay: (EditorOverlay) -> Unit,
	onPickImage: () -> Unit,
	onTextColor: () -> Unit,
) {
	// Each branch either calls a RichEditor command directly or hands off to an overlay or a
	// caller callback; with a null editor the command is skipped but analytics is still logged.
	when(tool) {
		EditorTool.OCR -> {
			logEditorTool(tool, context)
			openOverlay(EditorOverlay.OcrSource)
		}
		// This branch never calls logEditorTool; inside a table the row and column tools open,
		// elsewhere the insert sheet.
		EditorTool.TABLE -> {
			editor?.prepareInsert()
			openOverlay(if(selection.InTable) EditorOverlay.TableTools else EditorOverlay.TableInsert)
		}
		// prepareInsert runs before each tool that leaves the editor for a picker, overlay or
		// colour flow ahead of the actual edit.
		EditorTool.IMAGE -> {
			editor?.prepareInsert()
			logEditorTool(tool, context)
			onPickImage()
		}
		EditorTool.TEXT_SIZE -> {
			editor?.prepareInsert()
			openOverlay(EditorOverlay.TextSize)
			logEditorTool(tool, context)
		}
		EditorTool.TEXT_COLOR -> {
			editor?.prepareInsert()
			logEditorTool(tool, context)
			onTextColor()
		}
		EditorTool.BOLD -> {
			editor?.setBold()
			logEditorTool(tool, context)
		}
		EditorTool.ITALIC -> {
			editor?.setItalic()
			logEditorTool(tool, context)
		}
		EditorTool.STRIKETHROUGH -> {
			editor?.setStrikeThrough()
			logEditorTool(tool, context)
		}
		EditorTool.UNDERLINE -> {
			editor?.setUnderline()
			logEditorTool(tool, context)
		}
		// Indent and outdent also pass true or false with the current selection to the view model,
		// which decides whether to show its list hint.
		EditorTool.INDENT -> {
			editor?.setIndent()
			viewModel.ShowListHintIfDue(true, selection)
			logEditorTool(tool, context)
		}
		EditorTool.OUTDENT -> {
			editor?.setOutdent()
			viewModel.ShowListHintIfDue(false, selection)
			logEditorTool(tool, context)
		}
		EditorTool.SUPERSCRIPT -> {
			editor?.setSuperscript()
			logEditorTool(tool, context)
		}
		EditorTool.SUBSCRIPT -> {
			editor?.setSubscript()
			logEditorTool(tool, context)
		}
		EditorTool.ALIGN_LEFT -> {
			editor?.setAlignLeft()
			logEditorTool(tool, context)
		}
		EditorTool.ALIGN_CENTER -> {
			editor?.setAlignCenter()
			logEditorTool(tool, context)
		}
		EditorTool.ALIGN_RIGHT -> {
			editor?.setAlignRight()
			logEditorTool(tool, context)
		}
		EditorTool.CHECKBOX -> {
			editor?.insertTodo()
			logEditorTool(tool, context)
		}
		EditorTool.BULLETS -> {
			editor?.setBullets()
			logEditorTool(tool, context)
		}
		EditorTool.NUMBERS -> {
			editor?.setNumbers()
			logEditorTool(tool, context)
		}
		// Runs the editor's undo directly, unlike the request-id path used for undo requests
		// coming from outside the editor.
		EditorTool.UNDO -> {
			editor?.undo()
			logEditorTool(tool, context)
		}
		EditorTool.REDO -> {
			editor?.redo()
			logEditorTool(tool, context)
		}
	}
}

/**
 * Tools whose analytics value is null are not logged.
 */
private fun logEditorTool(tool: EditorTool, context: Context) {
	tool.analytics?.let { AnalyticsEvents.logToolClickEvent(context, it) }
}

/** Maps a confirmed table action onto the hosted [RichEditor]'s table command. */
private fun applyTableAction(editor: RichEditor, action: EditorTableAction) = when(action) {
	// Used as an expression, this when must cover every EditorTableAction, so a new action without
	// a branch fails to compile.
	EditorTableAction.ADD_ROW_ABOVE -> editor.tableAddRowAbove()
	EditorTableAction.ADD_ROW_BELOW -> editor.tableAddRowBelow()
	EditorTableAction.ADD_COLUMN_LEFT -> editor.tableAddColumnLeft()
	EditorTableAction.ADD_COLUMN_RIGHT -> editor.tableAddColumnRight()
	EditorTableAction.DELETE_ROW -> editor.tableDeleteRow()
	EditorTableAction.DELETE_COLUMN -> editor.tableDeleteColumn()
	EditorTableAction.CLEAR_CELL -> editor.tableClearCell()
	EditorTableAction.DELETE_TABLE -> editor.tableDelete()
	EditorTableAction.EXIT_TABLE -> editor.exitTable()
}

/** Maps a confirmed image action onto the hosted [RichEditor]'s image command. */
private fun applyImageAction(editor: RichEditor, action: EditorImageAction) = when(action) {
	// Sizes and alignments are sent as the keyword strings above; REMOVE deletes the selected
	// image, and like the table mapper this when must stay exhaustive.
	EditorImageAction.SMALL -> editor.imageSetSize(IMAGE_SIZE_SMALL)
	EditorImageAction.MEDIUM -> editor.imageSetSize(IMAGE_SIZE_MEDIUM)
	EditorImageAction.FULL -> editor.imageSetSize(IMAGE_SIZE_FULL)
	EditorImageAction.ALIGN_LEFT -> editor.imageSetAlign(IMAGE_ALIGN_LEFT)
	EditorImageAction.ALIGN_CENTER -> editor.imageSetAlign(IMAGE_ALIGN_CENTER)
	EditorImageAction.ALIGN_RIGHT -> editor.imageSetAlign(IMAGE_ALIGN_RIGHT)
	EditorImageAction.REMOVE -> editor.imageRemoveSelected()
}
