package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import word.text.editor.wordpad.ui.compose.components.WordpadSheetScope
import word.text.editor.wordpad.ui.compose.theme.WordpadColors
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.viewmodel.CreationSheetState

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
    onOcr: () -> Unit,
    onImport: () -> Unit,
    onJournal: () -> Unit,
    onTemplates: () -> Unit,
    onRecent: () -> Unit,
    onSettings: () -> Unit,
    onClose2: () -> Unit,
) {
    val maxHeight = windowHeight * WordpadMetrics.createSheetMaxHeightFraction
    // The sheet's height is recorded while the main menu is shown and not loading.
    // In every other state a recorded height, capped at maxHeight, fixes the sheet's
    // height; without one the sheet only gets the maxHeight bound.
    val lockHeight = hideTitle && !state.IsLoading
    // A lockedHeight of 0 means nothing has been recorded yet. Pixels are converted back through
    // density, e.g. 1200 px at density 2 gives 600dp, which is then capped at maxHeight.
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
    // onSizeChanged sits after the height modifier but before navigationBarsPadding, so the
    // recorded pixel height includes the navigation bar inset. It is only written while lockHeight
    // holds, so sub-pages and loading keep the main menu's height.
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
        SheetHeader(
            if (hideTitle) null else stringResource(pageTitle(state.Page)),
            !hideTitle,
            onBack,
            onClose,
            dragModifier,
        )
        // The body scrolls inside the fixed or capped height, so pages taller than the sheet stay
        // reachable instead of being cut off.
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
            // The destination cannot be changed while loading.
            DestinationControl(state, !state.IsLoading, onDestinationChange)

            // An ErrorRes of 0 means there is no error, so no banner is shown.
            if (state.ErrorRes != 0)
                ErrorBanner(stringResource(state.ErrorRes), onErrorDismiss)

            // While loading, the loading content replaces the page. Any Page value not listed
            // falls back to the main menu.
            if (state.IsLoading) LoadingContent(state.ProgressRes, onLoadingCancel)
            else when (state.Page) {
                "OCR" -> OcrPage(onOcrCapture, onOcrImport)
                "IMPORT" -> FilePage(onFilePick)
                "JOURNAL" -> JournalPage(state, onJournalCreate, onItemSelect)
                "TEMPLATES" -> TemplatePage(state, onItemSelect)
                else -> MainPage(onBlank, onOcr, onImport, onJournal, onTemplates, onRecent, onSettings, onClose2)
            }
        }
    }
}
