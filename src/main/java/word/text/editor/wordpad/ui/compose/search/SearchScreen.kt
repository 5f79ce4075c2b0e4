/*
 * Renders a document search screen. A top bar holds back and clear actions around a text field,
 * and below it a results list, a spinner and an empty-state message are stacked in one Box. The
 * top bar keeps the query text as its own saveable state and reports only text changes upward
 * through onQueryChanged. The caller answers with a SearchState whose Results, IsLoading and
 * ShowEmptyMessage decide what is drawn. Row taps go out through onResultClick. The field takes
 * focus and opens the keyboard once on entry, and the IME action closes it again.
 */
package word.text.editor.wordpad.ui.compose.search

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.SearchResultItem
import word.text.editor.wordpad.viewmodel.SearchState

@Composable
fun SearchScreen(
    state: SearchState,
    onQueryChanged: (String) -> Unit,
    onBack: () -> Unit,
    onResultClick: (SearchResultItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = WordpadTokens.colors
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
    ) {
        SearchTopBar(onBack = onBack, onQueryChanged = onQueryChanged)

        // Box draws its children in declaration order, so the spinner and the empty message are
        // painted over the list, and the list is composed even when it is empty.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            SearchResults(results = state.Results, onResultClick = onResultClick)
            // IsLoading and ShowEmptyMessage are checked independently, so both overlays can
            // appear at the same time if the state sets both.
            if (state.IsLoading) {
                IndeterminateSpinner(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = WordpadMetrics.searchProgressTopMargin)
                )
            }
            if (state.ShowEmptyMessage) {
                EmptyMessage()
            }
        }
    }
}

@Composable
private fun SearchTopBar(
    onBack: () -> Unit,
    onQueryChanged: (String) -> Unit
) {
    val colors = WordpadTokens.colors
    // TextFieldValue.Saver keeps both the text and the cursor selection across configuration
    // changes. Because the value lives here and not in SearchState, the caller cannot overwrite
    // what is shown in the field.
    var query by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.searchTopBarHeight)
            .background(colors.background),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        BarAction(
            iconRes = R.drawable.ic_chevron_left,
            contentDescription = stringResource(R.string.back),
            tint = colors.textPrimary,
            onClick = onBack
        )
        Spacer(Modifier.width(WordpadMetrics.searchTopBarActionGap))

        // Example: typing "a" into an empty field reports "a" once. Moving the cursor afterwards
        // keeps the text "a", so query is updated but onQueryChanged is not called.
        SearchField(
            value = query,
            onValueChange = { value ->
                // Only text edits are reported; selection or composition changes are not
                val textChanged = value.text != query.text
                query = value
                if (textChanged) onQueryChanged(value.text)
            },
            modifier = Modifier.weight(1f)
        )

        // Clearing resets the local value and reports "" on every tap, even when the field is
        // already empty, so the caller may receive repeated empty queries.
        BarAction(
            iconRes = R.drawable.ic_close,
            contentDescription = stringResource(R.string.search_documents),
            tint = colors.textPrimary,
            onClick = {
                query = TextFieldValue()
                onQueryChanged("")
            }
        )
        Spacer(Modifier.width(WordpadMetrics.searchTopBarActionGap))
    }
}

/**
 * The icon is shrunk by the padding on both sides of the square touch target. For example, a 48dp
 * action with 12dp padding gives a 24dp icon centred in the 48dp clickable area.
 */
@Composable
private fun BarAction(
    iconRes: Int,
    contentDescription: String,
    tint: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(WordpadMetrics.searchTopBarAction)
            .wordpadClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(
                WordpadMetrics.searchTopBarAction - (WordpadMetrics.searchTopBarActionPadding * 2)
            )
        )
    }
}

@Composable
private fun SearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = WordpadTokens.colors
    // remember keeps one FocusRequester across recompositions, so the request in the effect below
    // targets the same node that the focusRequester modifier attaches to the text field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // With a Unit key this runs once when the field enters composition, not on recomposition.
    // Effects run after the composition is applied, so the requester is already attached when
    // requestFocus is called. The keyboard controller can be null, which is why it is called with
    // a safe call.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        modifier = modifier
            .height(WordpadMetrics.searchFieldBoxHeight)
            .clip(RoundedCornerShape(WordpadMetrics.searchFieldBoxRadius))
            .background(colors.surfaceTile)
            .padding(
                start = WordpadMetrics.searchFieldBoxPaddingHorizontal,
                top = WordpadMetrics.searchFieldBoxPaddingTop,
                end = WordpadMetrics.searchFieldBoxPaddingHorizontal,
                bottom = WordpadMetrics.searchFieldBoxPaddingBottom
            )
    ) {
        // The hint is a fixed label above the input, not a placeholder, so it stays visible while
        // text is entered.
        Text(
            text = stringResource(R.string.search_hint),
            color = colors.textPrimary,
            maxLines = 1,
            style = WordpadTypeTokens.searchInputHint
        )
        Spacer(Modifier.height(WordpadMetrics.searchFieldHintGap))
        // merge keeps the token's font settings but replaces its colour with textPrimary. Both IME
        // actions only hide the keyboard and drop focus. They submit nothing, because the query
        // has already been reported on each edit.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = WordpadTypeTokens.searchInput.merge(
                TextStyle(color = colors.textPrimary)
            ),
            cursorBrush = SolidColor(colors.textTertiary),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
        )
    }
}

@Composable
private fun SearchResults(
    results: List<SearchResultItem>,
    onResultClick: (SearchResultItem) -> Unit
) {
    // The navigation-bar inset is added to the bottom content padding so the last result can
    // scroll clear of the system bar instead of ending beneath it.
    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = WordpadMetrics.searchListPaddingHorizontal),
        contentPadding = PaddingValues(
            bottom = WordpadMetrics.searchListPaddingBottom + navBottom
        )
    ) {
        // Keys must be unique within a LazyColumn, so two results with the same DirectoryId cause
        // an exception. Stable keys let rows keep their state when results are reordered. A null
        // contentType puts every row in one reuse pool.
        items(
            count = results.size,
            key = { results[it].DirectoryId },
            contentType = { null }
        ) { index ->
            val row = results[index]
            // Each row's click lambda captures its own item, so a tap reports that row's
            // SearchResultItem even if the list changes before the tap.
            SearchResultRow(
                item = row,
                onClick = { onResultClick(row) },
                onOptionsClick = {}
            )
        }
    }
}

/**
 * The 0.3 and 0.7 weights split the leftover height. With 1000px to spare, 300px goes above the
 * text and 700px below, so the message sits in the upper third.
 */
@Composable
private fun EmptyMessage() {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(0.3f))
        Text(
            text = stringResource(R.string.search_no_results),
            color = colors.textPrimary,
            style = WordpadTypeTokens.searchEmptyMessage
        )
        Spacer(Modifier.weight(0.7f))
    }
}

@Composable
private fun IndeterminateSpinner(modifier: Modifier = Modifier) {
    val colors = WordpadTokens.colors
    // The angle goes from 0 to 360 with linear easing over SearchProgressPeriodMillis and then
    // restarts. This gives a constant rotation speed with no slowdown at the wrap point.
    val transition = rememberInfiniteTransition(label = "search-progress")
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = WordpadMetrics.SearchProgressPeriodMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "search-progress-angle"
    )
    Canvas(
        modifier = modifier.size(WordpadMetrics.searchProgressSize)
    ) {
        // A stroke is centred on its path, so the arc's bounds are inset by half the stroke width
        // on every side. Example: with a 4px stroke, the box starts at (2,2) and is 4px smaller in
        // each dimension, so the outer edge touches the canvas edge without clipping.
        val stroke = WordpadMetrics.searchProgressStroke.toPx()
        val inset = stroke / 2f
        // searchProgressSweep is a fraction of a full turn. For example, 0.25 draws a 90° arc. The
        // arc's length stays fixed while only its startAngle rotates.
        drawArc(
            color = colors.brand,
            startAngle = angle,
            sweepAngle = WordpadMetrics.searchProgressSweep * 360f,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(size.width - stroke, size.height - stroke),
            style = Stroke(width = stroke)
        )
    }
}
