/*
 * Renders the creation bottom sheet: a header, a destination picker and a body picked by the
 * state's Page string, with loading and error views shown around that choice. CreationSheetScreen
 * wraps everything in WordpadBottomSheet and passes its callbacks positionally to
 * CreationSheetContent, which chooses the header title, the page body and the sheet height. The
 * sheet height is shared through one remembered MutableState. It is recorded while the main menu
 * shows, then reused as a fixed height on the other pages and while loading. The pages are built
 * from shared row, tile and label helpers, and the TAG_ constants hold the same strings those
 * helpers set as test tags.
 */
package word.text.editor.wordpad.ui.compose.creation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.CreationDestination
import word.text.editor.wordpad.ui.compose.components.ActionTile
import word.text.editor.wordpad.ui.compose.components.TintBadge
import word.text.editor.wordpad.ui.compose.components.WordpadBottomSheet
import word.text.editor.wordpad.ui.compose.components.WordpadSheetScope
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.templates.TemplateCard
import word.text.editor.wordpad.ui.compose.theme.WordpadColors
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.CreationSheetState
import word.text.editor.wordpad.viewmodel.TemplateItem

/**
 * Test tag of the whole sheet, handed to WordpadBottomSheet as its testTag.
 */
const val TAG_SHEET = "creation_sheet"
/**
 * From here down, each tag is also written as a string literal at its testTag call site instead of
 * through the constant, so a renamed tag must change in both places or tests stop finding the
 * node.
 */
const val TAG_BLANK = "create_blank"
const val TAG_TEMPLATE = "create_template_document"
const val TAG_JOURNAL = "create_journal"
const val TAG_JOURNAL_BLANK = "journal_blank"
const val TAG_JOURNAL_TEMPLATE = "journal_template"
const val TAG_CHECKLIST = "create_list"
const val TAG_NEW_FOLDER = "create_new_folder"
const val TAG_IMPORT = "create_file_import"
const val TAG_CHOOSE_FILE = "choose_file"
const val TAG_OCR = "create_ocr"
const val TAG_OCR_CAMERA = "ocr_camera"
const val TAG_OCR_GALLERY = "ocr_gallery"
const val TAG_ARTICLE = "create_save_article"
const val TAG_DESTINATION = "destination_control"
const val TAG_DESTINATION_MENU = "destination_menu"
/**
 * Alpha applied to the danger colour for the error banner's fill, so the background is a faint
 * tint while the message and dismiss text keep the full danger colour.
 */
private const val ERROR_TINT_ALPHA = 0.12f
/**
 * Cards per template grid row; TemplatePage also uses it to count the spacers that pad a short
 * last row.
 */
private const val TEMPLATE_COLUMNS = 2

/**
 * Bottom sheet for creating documents, journals, checklists, folders and imports.
 */
@Composable
fun CreationSheetScreen(
    state: CreationSheetState,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
    onSelectDestination: (String) -> Unit,
    onBlank: () -> Unit,
    onTemplates: () -> Unit,
    onJournal: () -> Unit,
    onBlankJournal: () -> Unit,
    onChecklist: () -> Unit,
    onNewFolder: () -> Unit,
    onOcr: () -> Unit,
    onArticle: () -> Unit,
    onImportFile: () -> Unit,
    onChooseFile: () -> Unit,
    onOcrCamera: () -> Unit,
    onOcrGallery: () -> Unit,
    onUseTemplate: (Long) -> Unit,
    onCancelImport: () -> Unit,
    onClearError: () -> Unit,
    exiting: Boolean = false,
    onExited: () -> Unit = {}
) {
    val colors = WordpadTokens.colors
    // Only the exact string MAIN counts as the main page. This one flag hides the header's title
    // and back button and lets the sheet record its height.
    val isMainPage = state.Page == "MAIN"
    val title = stringResource(R.string.creation_title)
    // Remembered so the locked height survives recomposition; it starts at 0 only when the sheet
    // first enters composition.
    val lockedHeight = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // The screen's onExited goes to the sheet's onDismiss, and the screen's onDismiss goes to
    // onDismissRequest; exiting is handed on as requestClose, with handleBack set to false.
    WordpadBottomSheet(
        onDismiss = onExited,
        testTag = TAG_SHEET,
        handleBack = false,
        onDismissRequest = onDismiss,
        requestClose = exiting
    ) {
        // Arguments are positional and many share the type () -> Unit, so a swapped callback still
        // compiles but fires the wrong action; keep this order in step with CreationSheetContent's
        // parameters.
        CreationSheetContent(
            isMainPage,
            state,
            density,
            colors,
            title,
            lockedHeight,
            onBack,
            onDismiss,
            onSelectDestination,
            onClearError,
            onCancelImport,
            onOcrCamera,
            onOcrGallery,
            onChooseFile,
            onBlankJournal,
            onUseTemplate,
            onBlank,
            onTemplates,
            onJournal,
            onChecklist,
            onNewFolder,
            onOcr,
            onArticle,
            onImportFile
        )
    }
}

/**
 * Lays out the sheet body: header, destination control, an optional error banner, then either the
 * loading view or the page picked by state.Page. hideTitle is the caller's main-page flag, reused
 * here to decide the height lock.
 */
@Composable
private fun WordpadSheetScope.CreationSheetContent(
    hideTitle: Boolean,
    state: CreationSheetState,
    density: Density,
    colors: WordpadColors,
    screenTitle: String,
    lockedHeight: MutableState<Int>,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onDestinationChange: (String) -> Unit,
    onErrorDismiss: () -> Unit,
    onLoadingCancel: () -> Unit,
    onOcrCapture: () -> Unit,
    onOcrImport: () -> Unit,
    onFilePick: () -> Unit,
    onJournalCreate: () -> Unit,
    onItemSelect: (Long) -> Unit,
    onBlank: () -> Unit,
    onTemplates: () -> Unit,
    onJournal: () -> Unit,
    onChecklist: () -> Unit,
    onNewFolder: () -> Unit,
    onOcr: () -> Unit,
    onArticle: () -> Unit,
    onImportFile: () -> Unit,
) {
    // Upper bound for the sheet as a fraction of the window height; both height branches below
    // keep the sheet at or under it.
    val maxHeight = windowHeight * WordpadMetrics.createSheetMaxHeightFraction
    // The sheet's height is recorded while the main menu is shown and not loading.
    // In every other state a recorded height, capped at maxHeight, fixes the sheet's
    // height; without one the sheet only gets the maxHeight bound.
    val lockHeight = hideTitle && !state.IsLoading
    // Example: the main menu measures 900 px at density 2, so lockedHeight becomes 900. Opening
    // the templates page turns lockHeight off, and the sheet is fixed at 450 dp, or at maxHeight
    // if that is smaller, whatever the page's own content height. Before the first measurement
    // lockedHeight is 0, so the sheet only gets the maxHeight bound.
    val heightModifier = Modifier
        .fillMaxWidth()
        .then(
            if (!lockHeight && lockedHeight.value != 0)
                Modifier.height(
                    with(density) { lockedHeight.value.toDp() }
                        .coerceAtMost(maxHeight),
                )
            else Modifier.heightIn(max = maxHeight)
        )
    // onSizeChanged sits after the height modifier and before the clip, background and navigation
    // bar padding. The recorded size is therefore the whole sheet including that padding, which is
    // the value Modifier.height later restores.
    Column(
        modifier = heightModifier
            .onSizeChanged { size ->
                if (lockHeight) lockedHeight.value = size.height
            }
            .clip(RoundedCornerShape(WordpadMetrics.sheetRadius, WordpadMetrics.sheetRadius))
            .background(colors.sheetSurface)
            .navigationBarsPadding()
            .semantics(mergeDescendants = false) { paneTitle = screenTitle },
    ) {
        // On the main page the title is null and the back button is hidden; on any other page the
        // header shows that page's title and a back button wired to onBack.
        SheetHeader(
            if (hideTitle) null else stringResource(pageTitle(state.Page)),
            !hideTitle,
            onBack,
            onClose,
            dragModifier,
        )
        // Only this body scrolls, so the header stays in place when a page is taller than the
        // fixed or capped sheet height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = WordpadMetrics.createSheetPaddingHorizontal,
                    end = WordpadMetrics.createSheetPaddingHorizontal,
                    top = WordpadMetrics.createSheetBodyPaddingTop,
                    bottom = WordpadMetrics.createSheetBodyPaddingBottom,
                ),
        ) {
            // The picker is disabled while loading, which also closes an open menu through
            // DestinationControl's effect.
            DestinationControl(state, !state.IsLoading, onDestinationChange)

            // 0 means no error; the check keeps stringResource from being called with an id of 0.
            if (state.ErrorRes != 0)
                ErrorBanner(stringResource(state.ErrorRes), onErrorDismiss)

            // Loading replaces only the page body; the header, destination control and error
            // banner stay. Any Page value not matched below, MAIN included, falls through to
            // MainPage.
            if (state.IsLoading) LoadingContent(state.ProgressRes, onLoadingCancel)
            else when (state.Page) {
                "OCR" -> OcrPage(onOcrCapture, onOcrImport)
                "IMPORT" -> FilePage(onFilePick)
                "JOURNAL" -> JournalPage(state, onJournalCreate, onItemSelect)
                "TEMPLATES" -> TemplatePage(state, onItemSelect)
                else -> MainPage(onBlank, onTemplates, onJournal, onChecklist, onNewFolder, onOcr, onArticle, onImportFile)
            }
        }
    }
}

// This part of the creation sheet screen holds the sheet header, with its handle,
// optional back action, title and close action, and the circular action button it uses.
@Composable
private fun SheetHeader(
    title: String?,
    showBack: Boolean,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // The modifier passed in, dragModifier at the only call, is applied to the whole header
    // column, so the handle, the title row and the buttons all sit inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.createSheetPaddingHorizontal,
                top = WordpadMetrics.sheetPaddingTop,
                end = WordpadMetrics.createSheetPaddingHorizontal,
                bottom = 0.dp,
            ),
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(WordpadMetrics.sheetHandleWidth)
                .height(WordpadMetrics.sheetHandleHeight)
                .clip(CircleShape)
                .background(colors.sheetHandle),
        )
        Spacer(Modifier.height(WordpadMetrics.sheetHandleBottomGap))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back button and its gap appear only when showBack is true, so on the main page
            // the row starts with the title area at the left edge.
            if (showBack) {
                CircleAction(
                    icon = WordpadIcons.chevronLeft,
                    label = stringResource(R.string.back),
                    onClick = onBack,
                )
                Spacer(Modifier.width(WordpadMetrics.sheetRowGap))
            }
            // With no title, a weighted Spacer still takes the free width, which keeps the close
            // button pinned to the end of the row.
            if (title == null) {
                Spacer(Modifier.weight(1f))
            } else {
                // The title takes the remaining width and is cut to one line with an ellipsis, so
                // a long page title never pushes the close button out of the row.
                Text(
                    text = title,
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.sheetTitle,
                    maxLines = 1,
                    overflow = WordpadTypeTokens.ellipsis,
                    modifier = Modifier.weight(1f),
                )
            }
            CircleAction(
                icon = WordpadIcons.close,
                label = stringResource(R.string.close),
                onClick = onDismiss,
            )
        }
    }
}

/**
 * Round icon button used for back and close. The icon has no content description of its own; the
 * label reaches accessibility through semanticsLabel on the clickable Box.
 */
@Composable
private fun CircleAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    Box(
        modifier = Modifier
            .size(WordpadMetrics.sheetCloseSize)
            .clip(CircleShape)
            .background(colors.iconButtonBg)
            .wordpadClickable(onClick)
            .semanticsLabel(label),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = colors.iconAction,
            modifier = Modifier.size(WordpadMetrics.sheetCloseIcon),
        )
    }
}

/** Destination field that opens a drop-down menu of the available destinations. */
@Composable
private fun DestinationControl(
    state: CreationSheetState,
    enabled: Boolean,
    onSelect: (String) -> Unit
) {
    val colors = WordpadTokens.colors
    // expanded and fieldSize are local to this control and reset to false and zero whenever it
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // May be null, in which case the field shows an empty string.
    val selected = state.SelectedDestination()
    val fieldShape = RoundedCornerShape(WordpadMetrics.destinationFieldRadius)
    // Measured size of the field row in pixels, passed to DestinationMenu for the popup's width
    // and vertical offset.
    var fieldSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current

    // Close the menu when the control gets disabled.
    LaunchedEffect(enabled) {
        if (!enabled) expanded = false
    }

    Column {
        SectionLabel(R.string.creation_destination, WordpadMetrics.noPadding)
        // The Box anchors the Popup: its TopStart alignment and offset are measured from this Box,
        // whose top edge is the field's top edge.
        Box(contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.destinationFieldHeight)
                    .onSizeChanged { fieldSize = it }
                    .clip(fieldShape)
                    .border(
                        WordpadMetrics.dividerThickness,
                        if (expanded) colors.inkTeal else colors.fieldBorder,
                        fieldShape
                    )
                    .wordpadClickable({
                        // Toggling is ignored while disabled or when there are no destinations, so
                        // an empty list never opens an empty menu.
                        if (enabled && state.Destinations.isNotEmpty()) {
                            expanded = !expanded
                        }
                    })
                    .padding(
                        horizontal = WordpadMetrics.destinationFieldPaddingHorizontal,
                    )
                    .testTag("destination_control"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = WordpadIcons.folderOpen,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.destinationFieldIcon),
                    tint = colors.inkTeal
                )
                Spacer(Modifier.width(WordpadMetrics.destinationFieldGap))
                Text(
                    text = selected?.let { destinationLabel(it) }.orEmpty(),
                    style = WordpadTypeTokens.fieldValue,
                    color = colors.textPrimary,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    softWrap = false,
                    overflow = WordpadTypeTokens.ellipsis
                )
                Icon(
                    imageVector = if (expanded) {
                        WordpadIcons.arrowUp
                    } else {
                        WordpadIcons.chevronDown
                    },
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.destinationFieldChevron),
                    tint = colors.textSecondary
                )
            }
            // The menu's dismiss only collapses it. A pick first reports the chosen Kind to
            // onSelect and then collapses.
            if (expanded) {
                DestinationMenu(
                    state,
                    fieldSize,
                    density,
                    { expanded = false },
                    {
                        onSelect(it)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Drop-down list of destinations shown in a Popup under the field, one DestinationRow per entry in
 * state.Destinations, in list order.
 */
@Composable
private fun DestinationMenu(
    state: CreationSheetState,
    fieldSize: IntSize,
    density: Density,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
) {
    // The Popup is focusable, so a back press or a touch outside it calls onDismiss, which closes
    // the menu without a selection.
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.destinationFieldRadius)
    // The gap is converted to whole pixels because IntOffset takes pixels.
    val gapPx = density.run { WordpadMetrics.destinationMenuGap.roundToPx() }
    // The menu opens just below the field, separated by the menu gap.
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(0, fieldSize.height + gapPx),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // The measured field width is converted back to dp so the menu lines up with the field: a
        // 600 px field at density 3 gives a 200 dp menu. For the offset, a 150 px field with an 8
        // dp gap at density 3 puts the menu 150 + 24 = 174 px below the Box's top.
        Column(
            modifier = Modifier
                .width(with(density) { fieldSize.width.toDp() })
                .shadow(WordpadMetrics.destinationMenuElevation, shape)
                .clip(shape)
                .background(colors.sheetSurface)
                .border(WordpadMetrics.dividerThickness, colors.fieldBorder, shape)
                .padding(vertical = WordpadMetrics.destinationMenuPaddingVertical)
                .testTag("destination_menu"),
        ) {
            // A row counts as selected when its Kind equals state.SelectedKind; matching is by
            // Kind alone, so every entry sharing that Kind shows as selected.
            state.Destinations.forEach { destination ->
                DestinationRow(
                    destination = destination,
                    isSelected = destination.Kind == state.SelectedKind,
                    onClick = { onSelect(destination.Kind) },
                )
            }
        }
    }
}

/**
 * One menu entry: an icon, a label, and a check mark when selected. Selection tints the icon,
 * label and check with inkTeal; other rows use the primary text colour and a secondary-coloured
 * icon.
 */
@Composable
private fun DestinationRow(
    destination: CreationDestination,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    val contentColor = if (isSelected) colors.inkTeal else colors.textPrimary

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wordpadClickable(onClick = onClick)
            .padding(
                horizontal = WordpadMetrics.destinationFieldPaddingHorizontal,
                vertical = WordpadMetrics.sheetRowPaddingVertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is chosen by Kind: HOME and TYPE_FOLDER have their own icons, and any other
        // Kind gets the open-folder icon.
        val vector = destinationIcon(destination)
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.destinationFieldIcon),
            tint = if (isSelected) colors.inkTeal else colors.textSecondary,
        )
        Spacer(Modifier.width(WordpadMetrics.destinationFieldGap))
        val label = destinationLabel(destination)
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = contentColor,
            overflow = WordpadTypeTokens.ellipsis,
            maxLines = 1,
            style = WordpadTypeTokens.fieldValue,
        )
        // The check icon is added only to the selected row, so other rows end at the label.
        if (isSelected) {
            Icon(
                imageVector = WordpadIcons.check,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.sheetRowIcon),
                tint = colors.inkTeal,
            )
        }
    }
}

/**
 * Main menu: a quick-create row of four tiles, a new folder row, then the capture card with OCR,
 * save article and file import. Each entry only calls its callback; moving to a sub-page happens
 * through state.Page outside this function.
 */
@Composable
private fun MainPage(
    onBlank: () -> Unit,
    onTemplates: () -> Unit,
    onJournal: () -> Unit,
    onChecklist: () -> Unit,
    onNewFolder: () -> Unit,
    onOcr: () -> Unit,
    onArticle: () -> Unit,
    onImportFile: () -> Unit,
) {
    val colors = WordpadTokens.colors
    SectionLabel(R.string.creation_section_quick_create, WordpadMetrics.createSectionPaddingTop, WordpadMetrics.createTileSectionPaddingBottom)
    // Each tile gets weight 1f, so the four split the row width equally after the spacedBy gaps.
    Row(horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.createTileGap), verticalAlignment = Alignment.Top) {
        CreateTile(WordpadIcons.filePlain, R.string.creation_tile_blank, colors.tintTeal, colors.inkTeal, "create_blank", onBlank, Modifier.weight(1f))
        CreateTile(WordpadIcons.templateFrame, R.string.creation_tile_template, colors.tintIndigo, colors.inkIndigo, "create_template_document", onTemplates, Modifier.weight(1f))
        CreateTile(WordpadIcons.journalQuote, R.string.creation_tile_journal, colors.tintGold, colors.inkGold, "create_journal", onJournal, Modifier.weight(1f))
        CreateTile(WordpadIcons.checklistCreate, R.string.creation_tile_checklist, colors.tintTeal, colors.inkTeal, "create_list", onChecklist, Modifier.weight(1f))
    }
    NewFolderTile(onNewFolder)
    SectionLabel(R.string.creation_section_capture, WordpadMetrics.createSectionPaddingTop, WordpadMetrics.noPadding)
    // Only the first capture row skips its divider, so lines appear between rows but not along the
    // card's top edge.
    CaptureCard {
        CaptureRow(WordpadIcons.scanFrame, R.string.creation_ocr, colors.tintTeal, colors.inkTeal, "create_ocr", onOcr, showDivider = false)
        CaptureRow(WordpadIcons.globe, R.string.save_article, colors.tintTeal, colors.inkTeal, "create_save_article", onArticle)
        CaptureRow(WordpadIcons.fileImport, R.string.creation_import_file, colors.tintNeutral, colors.inkNeutral, "create_file_import", onImportFile)
    }
}

/** The "Capture" group — one outlined card holding its rows. */
@Composable
private fun CaptureCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.createTileRadius)
    // Top padding comes before clip and background, so the gap sits outside the rounded, bordered
    // card.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = WordpadMetrics.captureCardTopGap).clip(shape)
            .background(colors.cardSurface).border(WordpadMetrics.dividerThickness, colors.cardBorder, shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

/** One tile of the "Quick create" row. */
@Composable
private fun CreateTile(
    icon: ImageVector,
    labelRes: Int,
    tint: Color,
    ink: Color,
    tag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ActionTile(icon, stringResource(labelRes), tint, ink, tag, onClick, modifier)

/**
 * A single row in its own rounded, bordered card, set apart from the tile row by createRowTopGap;
 * it reuses SheetRow with no divider.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
private fun NewFolderTile(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    val tileShape = RoundedCornerShape(WordpadMetrics.createTileRadius)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.createRowTopGap)
            .clip(tileShape)
            .background(colors.cardSurface)
            .border(WordpadMetrics.dividerThickness, colors.cardBorder, tileShape)
    ) {
        SheetRow(
            icon = WordpadIcons.folderNew,
            label = stringResource(R.string.creation_new_folder),
            tint = colors.tintNeutral,
            ink = colors.inkNeutral,
            tag = "create_new_folder",
            onClick = onClick,
            showDivider = false,
            verticalPadding = WordpadMetrics.createRowPaddingVertical
        )
    }
}

/**
 * SheetRow with its label resolved from a string resource and the vertical padding fixed to the
 * capture rows' value; a divider is drawn above the row unless showDivider is false.
 */
@Suppress("LongParameterList")
@Composable
private fun CaptureRow(
    icon: ImageVector,
    labelRes: Int,
    tint: Color,
    ink: Color,
    tag: String,
    onClick: () -> Unit,
    showDivider: Boolean = true
) {
    SheetRow(
        icon = icon,
        label = stringResource(labelRes),
        tint = tint,
        ink = ink,
        tag = tag,
        onClick = onClick,
        showDivider = showDivider,
        verticalPadding = WordpadMetrics.createRowPaddingVertical
    )
}

/**
 * Shared row for capture, folder and journal entries: an optional top divider, a tinted badge, a
 * one-line label and a trailing chevron. Callers pick the vertical padding, which is the only size
 * that differs between them.
 */
@Composable
private fun SheetRow(
    icon: ImageVector,
    label: String,
    tint: Color,
    ink: Color,
    tag: String,
    verticalPadding: Dp,
    onClick: () -> Unit,
    showDivider: Boolean = true,
) {
    val t = WordpadTokens.colors
    // wordpadClickable and testTag are on the outer Column, so a tap anywhere in the row, the
    // divider strip included, fires onClick, and the tag covers the same area.
    val baseModifier = Modifier
        .fillMaxWidth()
        .wordpadClickable(onClick)
        .testTag(tag)
    Column(baseModifier) {
        // The divider is a box of dividerThickness height drawn above the content row, inside the
        // clickable area.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WordpadMetrics.dividerThickness)
                    .background(t.divider),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WordpadMetrics.createRowPaddingHorizontal, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TintBadge(
                icon = icon,
                tint = tint,
                ink = ink,
                size = WordpadMetrics.createRowBadge,
                radius = WordpadMetrics.createRowBadgeRadius,
                iconSize = WordpadMetrics.createRowBadgeIcon,
            )
            Spacer(Modifier.width(WordpadMetrics.createRowGap))
            Text(
                text = label,
                style = WordpadTypeTokens.captureRowLabel,
                color = t.textPrimary,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = WordpadTypeTokens.ellipsis,
            )
            Icon(
                WordpadIcons.chevronRight,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.captureChevron),
                tint = t.textTertiary,
            )
        }
    }
}

/** A small uppercase caption labelling a group of sheet rows. */
@Composable
private fun SectionLabel(
    labelRes: Int,
    top: Dp,
    bottom: Dp = WordpadMetrics.sheetSectionLabelBottomGap,
) {
    val t = WordpadTokens.colors
    // Kotlin's uppercase() is locale-invariant, so the caption is uppercased by the same rules in
    // every language.
    Text(
        text = stringResource(labelRes).uppercase(),
        style = WordpadTypeTokens.sheetSectionLabel,
        color = t.textSecondary,
        modifier = Modifier.padding(top = top, bottom = bottom),
    )
}

/**
 * OCR sub-page: a description, then camera and gallery rows. Both rows keep the default divider,
 * so a line also sits above the camera row.
 */
@Composable
private fun OcrPage(
    onCamera: () -> Unit,
    onGallery: () -> Unit,
) {
    val t = WordpadTokens.colors
    PageDescription(R.string.creation_ocr_description)
    CaptureRow(
        icon = WordpadIcons.scanFrame,
        labelRes = R.string.creation_ocr_camera,
        tint = t.tintTeal,
        ink = t.inkTeal,
        tag = "ocr_camera",
        onClick = onCamera,
    )
    CaptureRow(
        icon = WordpadIcons.bookmark,
        labelRes = R.string.creation_ocr_gallery,
        tint = t.tintTeal,
        ink = t.inkTeal,
        tag = "ocr_gallery",
        onClick = onGallery,
    )
}

/**
 * Journal sub-page: a blank journal row, then one row per template in state.Templates order.
 */
@Composable
private fun JournalPage(
    state: CreationSheetState,
    onBlankJournal: () -> Unit,
    onUseTemplate: (Long) -> Unit,
) {
    val colors = WordpadTokens.colors
    PageDescription(R.string.creation_journal_description)
    SheetRow(
        icon = WordpadIcons.FilePlain,
        label = stringResource(R.string.creation_journal_blank),
        tint = colors.tintNeutral,
        ink = colors.inkNeutral,
        tag = "journal_blank",
        verticalPadding = WordpadMetrics.journalRowPaddingVertical,
        onClick = onBlankJournal,
    )
    // Every template row shares the journal_template tag, so tests tell them apart by position.
    // Each click lambda is remembered per onUseTemplate and template pair, so recomposition reuses
    // it until either changes. It passes the template's DirectoryId, not its title.
    state.Templates.forEach { template ->
        SheetRow(
            icon = WordpadIcons.JournalQuote,
            label = template.Title,
            tint = colors.tintGold,
            ink = colors.inkGold,
            tag = "journal_template",
            verticalPadding = WordpadMetrics.journalRowPaddingVertical,
            onClick = remember(onUseTemplate, template) {
                { onUseTemplate(template.DirectoryId) }
            },
        )
    }
}

/**
 * Import sub-page: a description and a single choose-file row that calls onChoose.
 */
@Composable
private fun FilePage(onChoose: () -> Unit) {
    val colors = WordpadTokens.colors
    PageDescription(R.string.creation_import_description)
    CaptureRow(
        icon = WordpadIcons.FileImport,
        labelRes = R.string.creation_choose_file,
        tint = colors.tintNeutral,
        ink = colors.inkNeutral,
        tag = "choose_file",
        onClick = onChoose,
    )
}

/**
 * Templates sub-page: an empty-state message when state.Templates is empty; otherwise a grid of
 * TemplateCard, TEMPLATE_COLUMNS per row.
 */
@Composable
private fun TemplatePage(
    state: CreationSheetState,
    onUse: (Long) -> Unit,
) {
    val colors = WordpadTokens.colors
    if (state.Templates.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WordpadMetrics.captureSectionPaddingTop),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.creation_templates_empty),
                color = colors.textPrimary,
                style = WordpadTypeTokens.dialogTitle,
            )
            Spacer(Modifier.height(WordpadMetrics.templateCategoryGap))
            Text(
                text = stringResource(R.string.creation_templates_empty_message),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = WordpadTypeTokens.dialogMessage,
            )
        }
    } else {
        // Extra space before the grid, added to the body's own top padding.
        Spacer(Modifier.height(WordpadMetrics.createSheetBodyPaddingTop))
        // Two template cards per row; a short last row is filled with spacers.
        state.Templates.chunked(TEMPLATE_COLUMNS).forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = WordpadMetrics.templateGridGap),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.templateGridGap),
                verticalAlignment = Alignment.Top,
            ) {
                // Click and long click both call onUse with the card's DirectoryId; each lambda is
                // remembered per onUse and item pair.
                rowItems.forEach { item ->
                    TemplateCard(
                        item = item,
                        onClick = remember(onUse, item) { { onUse(item.DirectoryId) } },
                        onLongClick = remember(onUse, item) { { onUse(item.DirectoryId) } },
                        modifier = Modifier.weight(1f),
                    )
                }
                // Example: five templates chunk into rows of 2, 2 and 1. The last row gets one
                // weighted Spacer, so its lone card keeps half the width instead of stretching
                // across.
                repeat(TEMPLATE_COLUMNS - rowItems.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * 页面名说明。
 * 参数：textRes是说明文字。
 */
@Composable
private fun PageDescription(@StringRes textRes: Int) {
    // Uses the same top padding as the loading and empty-template views, and the section-label
    // bottom gap before the rows that follow.
    val c = WordpadTokens.colors
    Text(
        text = stringResource(textRes),
        color = c.textSecondary,
        style = WordpadTypeTokens.bannerSubtitle,
        modifier = Modifier.padding(
            top = WordpadMetrics.captureSectionPaddingTop,
            bottom = WordpadMetrics.sheetSectionLabelBottomGap,
        ),
    )
}

/**
 * 加载中状态。
 * 参数：progressRes是进度文字，onCancel是取消。
 */
@Composable
private fun LoadingContent(@StringRes progressRes: Int, onCancel: () -> Unit) {
    val c = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.captureSectionPaddingTop),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A progressRes of 0 shows the preparing-import text; any other id shows that text
        // instead.
        Text(
            text = stringResource(if (progressRes == 0) R.string.creation_preparing_import else progressRes),
            color = c.textSecondary,
            style = WordpadTypeTokens.captureRowLabel,
        )
        // The cancel action exists only once a progress text is set. onCancel is the screen's
        // onCancelImport, passed through CreationSheetContent as onLoadingCancel.
        if (progressRes != 0) {
            Spacer(Modifier.height(WordpadMetrics.sheetSectionLabelBottomGap))
            Text(
                text = stringResource(R.string.creation_cancel_import),
                modifier = Modifier
                    .clip(RoundedCornerShape(WordpadMetrics.dialogButtonRadius))
                    .wordpadClickable(onCancel)
                    .padding(
                        horizontal = WordpadMetrics.dialogButtonPaddingHorizontal,
                        vertical = WordpadMetrics.sheetRowPaddingVertical,
                    ),
                color = c.brand,
                style = WordpadTypeTokens.dialogButton,
            )
        }
    }
}

/**
 * 错误提示。
 * 参数：message是文字，onDismiss是关闭。
 */
@Composable
private fun ErrorBanner(message: String, onDismiss: () -> Unit) {
    val c = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.dialogFieldRadius)
    // The outer top padding comes before clip, so the gap stays transparent; the inner padding
    // after the background keeps the text inside the tinted area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WordpadMetrics.createRowTopGap)
            .clip(shape)
            .background(c.danger.copy(alpha = ERROR_TINT_ALPHA))
            .padding(WordpadMetrics.createBannerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The message takes the remaining width and may wrap over several lines, while the dismiss
        // action keeps its own width at the end.
        Text(
            modifier = Modifier.weight(1f),
            text = message,
            color = c.danger,
            style = WordpadTypeTokens.dialogMessage,
        )
        Spacer(Modifier.width(WordpadMetrics.createRowGap))
        // Dismiss calls the screen's onClearError; the banner is shown for as long as
        // state.ErrorRes is not 0.
        Text(
            text = stringResource(R.string.creation_dismiss_error),
            modifier = Modifier.wordpadClickable(onDismiss),
            color = c.danger,
            style = WordpadTypeTokens.dialogButton,
        )
    }
}

/**
 * 保存位置名。
 * 参数：destination是保存位置。
 */
@Composable
private fun destinationLabel(destination: CreationDestination): String = when {
    // Branch order matters: a resolved TYPE_FOLDER gets the named label before the plain by-type
    // label is tried. Any Kind other than CURRENT or TYPE_FOLDER, HOME included, gets the home
    // label.
    destination.Kind == "CURRENT" ->
        stringResource(R.string.creation_destination_current, destination.DirectoryName)
    destination.Kind == "TYPE_FOLDER" && destination.IsResolved() ->
        stringResource(R.string.creation_destination_by_type_named, destination.DirectoryName)
    destination.Kind == "TYPE_FOLDER" ->
        stringResource(R.string.creation_destination_by_type)
    else -> stringResource(R.string.creation_destination_home)
}

// 第一个模板项点击。
private fun templatePageClickFirst(onCreate: (Long) -> Unit, item: TemplateItem) = onCreate(item.DirectoryId)

// 第二个模板项点击。
private fun templatePageClickSecond(onCreate: (Long) -> Unit, item: TemplateItem) = onCreate(item.DirectoryId)

/**
 * CURRENT and any unmatched Kind fall through to the open-folder icon.
 */
private fun destinationIcon(destination: CreationDestination) = when (destination.Kind) {
    "HOME" -> WordpadIcons.home
    "TYPE_FOLDER" -> WordpadIcons.sortRules
    else -> WordpadIcons.folderOpen
}

/**
 * Title resource per page. MAIN and any unmatched page get the general creation title, and the
 * header shows it only off the main page.
 */
private fun pageTitle(page: String): Int = when (page) {
    "TEMPLATES" -> R.string.creation_templates_title
    "IMPORT" -> R.string.creation_import_title
    "JOURNAL" -> R.string.creation_journal_title
    "OCR" -> R.string.creation_ocr_title
    else -> R.string.creation_title
}
