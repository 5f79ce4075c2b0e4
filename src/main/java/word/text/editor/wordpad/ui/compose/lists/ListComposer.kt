/*
 * Draws the list-mode bar that sits above the keyboard. It shows either a tappable add prompt or
 * an editing row, depending on state.IsComposing(). Every change goes back to the caller through
 * callbacks, and ListEditorState is only read here. While composing, the field keeps its own
 * TextFieldValue, typed text is forwarded through onTextChange, and the field is reset from
 * state.ComposerText only when ComposerRequestId changes. The level chip toggles the level, the
 * keyboard Done action calls onCommit, and the round send button calls onCommitAndContinue.
 */
package word.text.editor.wordpad.ui.compose.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.ListEditorState

/**
 * The list-mode composer that docks above the keyboard.
 *
 * Two single-row states:
 *  - Resting: "+ Add task" prompt that opens the keyboard.
 *  - Composing: a level marker (current level; tap to switch Task ↔ Subitem),
 *    the text field (placeholder adapts to the level) and a send button that
 *    commits and opens the next row.
 */
const val TAG_LIST_ADD_TASK = "list_add_task"
/**
 * These strings are attached with testTag to the bar, field, level chip and send button, so
 * renaming a value breaks any test that looks nodes up by that string.
 */
const val TAG_LIST_COMPOSER = "list_composer"
const val TAG_LIST_COMPOSER_FIELD = "list_composer_field"
const val TAG_LIST_COMPOSER_LEVEL = "list_composer_level"
const val TAG_LIST_COMPOSER_SEND = "list_composer_send"

/**
 * The bar keeps no state of its own. The caller owns ListEditorState and must feed each callback's
 * effect back into it, or the bar will not change.
 */
@Composable
fun ListComposerBar(
    state: ListEditorState,
    onStartNewItem: () -> Unit,
    onTextChange: (String) -> Unit,
    onCommit: () -> Unit,
    onCommitAndContinue: () -> Unit,
    onToggleLevel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // background comes before imePadding and navigationBarsPadding, so the composer colour also
    // fills the inset areas while the content is pushed above the keyboard and navigation bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.listComposer)
            .imePadding()
            .navigationBarsPadding()
            .testTag(TAG_LIST_COMPOSER),
    ) {
        // Top hairline divider.
        Box(
            Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.listComposerBorder),
        )

        // When IsComposing() turns false, ComposingRow leaves composition and its remembered
        // TextFieldValue and FocusRequester are dropped. Re-entering builds them again from
        // state.ComposerText.
        if (state.IsComposing()) {
            ComposingRow(
                state = state,
                onTextChange = onTextChange,
                onCommit = onCommit,
                onCommitAndContinue = onCommitAndContinue,
                onToggleLevel = onToggleLevel,
            )
        } else {
            // Tapping only calls onStartNewItem. The keyboard appears once the state reports
            // composing and ComposingRow's LaunchedEffect runs.
            RestingRow(onClick = onStartNewItem)
        }
    }
}

/**
 * wordpadClickable is applied before padding, so the whole padded row, not just the icon and
 * label, takes the tap.
 */
@Composable
private fun RestingRow(onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wordpadClickable(onClick)
            .padding(
                start = WordpadMetrics.listComposerPaddingHorizontal,
                top = WordpadMetrics.listComposerPaddingTop,
                end = WordpadMetrics.listComposerPaddingHorizontal,
                bottom = WordpadMetrics.listComposerPaddingBottom,
            )
            .testTag(TAG_LIST_ADD_TASK),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the Text beside it already carries the label
        // for accessibility.
        Icon(
            imageVector = WordpadIcons.plus,
            contentDescription = null,
            tint = colors.brand,
            modifier = Modifier.size(WordpadMetrics.listCheck),
        )
        Spacer(Modifier.width(WordpadMetrics.listComposerGap))
        Text(
            text = stringResource(R.string.list_add_task),
            color = colors.textSecondary,
            style = WordpadTypeTokens.listComposerText,
        )
    }
}

@Composable
private fun ComposingRow(
    state: ListEditorState,
    onTextChange: (String) -> Unit,
    onCommit: () -> Unit,
    onCommitAndContinue: () -> Unit,
    onToggleLevel: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The requester is remembered so the same instance stays attached to the field across
    // recompositions, and the effect and the level chip can move focus into the field.
    val focusRequester = remember { FocusRequester() }
    // The controller can be null, so every show() call is null-safe and simply does nothing when
    // there is no controller.
    val keyboard = LocalSoftwareKeyboardController.current

    // Hold the cursor position locally so taps inside the field don't bounce
    // back to end-of-text every time the parent re-emits its state.
    var value by remember {
        // remember has no keys, so later changes to state.ComposerText do not reach the field on
        // their own. With text "Milk" the cursor starts collapsed at TextRange(4), after the last
        // character.
        mutableStateOf(
            TextFieldValue(
                text = state.ComposerText,
                selection = TextRange(state.ComposerText.length),
            ),
        )
    }

    // Each new compose request resets the field and brings the keyboard up.
    LaunchedEffect(state.ComposerRequestId) {
        // The effect also runs on first composition, after the field and its focusRequester
        // modifier are attached, so requestFocus has a target. It fires again only when
        // ComposerRequestId changes, not when the text changes.
        value = TextFieldValue(
            text = state.ComposerText,
            selection = TextRange(state.ComposerText.length),
        )
        focusRequester.requestFocus()
        keyboard?.show()
    }

    // Composer mode 2 is a subitem, 3 a plain list item; anything else is a task.
    val placeholder = stringResource(
        when (state.ComposerMode) {
            // Only COMPOSER_NEW_SUBITEM and COMPOSER_EDIT get their own hint; every other
            // ComposerMode value falls through to the add-task text.
            ListEditorState.COMPOSER_NEW_SUBITEM -> R.string.list_add_subitem
            ListEditorState.COMPOSER_EDIT -> R.string.list_item_hint
            else -> R.string.list_add_task
        },
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = WordpadMetrics.listComposerPaddingHorizontal,
                top = WordpadMetrics.listComposerPaddingTop,
                end = WordpadMetrics.listComposerPaddingHorizontal,
                bottom = WordpadMetrics.listComposerPaddingBottom,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isSubitem is true only for COMPOSER_NEW_SUBITEM, so an edit-mode row shows the task
        // level. After onToggleLevel, focus and keyboard are requested again so typing can go on
        // right after the tap.
        LevelMarker(
            isSubitem = state.ComposerMode == ListEditorState.COMPOSER_NEW_SUBITEM,
            canSwitch = state.CanChangeComposerLevel,
            onClick = {
                onToggleLevel()
                focusRequester.requestFocus()
                keyboard?.show()
            },
        )
        Spacer(Modifier.width(WordpadMetrics.listComposerGap))

        // The local value is updated before the text is forwarded, and only the text goes
        // upstream. Selection stays in this row, so the parent re-emitting its state does not move
        // the cursor.
        BasicTextField(
            value = value,
            onValueChange = {
                value = it
                onTextChange(it.text)
            },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .testTag(TAG_LIST_COMPOSER_FIELD),
            textStyle = WordpadTypeTokens.listComposerText.copy(color = colors.textPrimary),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onCommit() }),
            singleLine = true,
            cursorBrush = SolidColor(colors.brand),
            decorationBox = { inner ->
                Box {
                    // The hint is drawn only while the field is empty. It sits in the same Box
                    // beneath inner(), so the cursor and typed text draw over it.
                    if (value.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = colors.textTertiary,
                            style = WordpadTypeTokens.listComposerText,
                        )
                    }
                    inner()
                }
            },
        )

        Spacer(Modifier.width(WordpadMetrics.listComposerGap))
        // clip comes before background so the fill is circular. The arrow icon has no content
        // description because semanticsLabel supplies the spoken name for the button.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.listComposerSend)
                .clip(CircleShape)
                .background(colors.brand)
                .wordpadClickable(onCommitAndContinue)
                .semanticsLabel(stringResource(R.string.list_composer_save))
                .testTag(TAG_LIST_COMPOSER_SEND),
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    imageVector = WordpadIcons.arrowUp,
                    contentDescription = null,
                    tint = colors.onBrand,
                    modifier = Modifier.size(WordpadMetrics.listComposerSendIcon),
                )
            },
        )
    }
}

/**
 * Left-edge level chip: level icon and label plus a swap glyph when
 * switching is allowed.
 */
@Composable
private fun LevelMarker(isSubitem: Boolean, canSwitch: Boolean, onClick: () -> Unit) {
    val colors = WordpadTokens.colors
    // A locked chip announces its current level, while a switchable chip announces the level a tap
    // would switch to. For example, canSwitch true and isSubitem false selects
    // list_composer_level_to_subitem.
    val cd = stringResource(
        when {
            !canSwitch && isSubitem -> R.string.list_composer_level_subitem
            !canSwitch -> R.string.list_composer_level_task
            isSubitem -> R.string.list_composer_level_to_task
            else -> R.string.list_composer_level_to_subitem
        },
    )
    // Only a switchable chip gets the selection tint and a click handler. A locked chip adds an
    // empty Modifier, so it is neither tinted nor tappable.
    Row(
        modifier = Modifier
            .height(WordpadMetrics.listComposerLevel)
            .clip(
                RoundedCornerShape(
                    WordpadMetrics.listComposerLevelRadius,
                ),
            )
            .then(
                if (canSwitch) {
                    Modifier
                        .background(colors.selectionTint)
                        .wordpadClickable(onClick)
                } else {
                    Modifier
                },
            )
            .padding(horizontal = WordpadMetrics.listComposerLevelPaddingHorizontal)
            .semanticsLabel(cd)
            .testTag(TAG_LIST_COMPOSER_LEVEL),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the label share this tint, so a locked chip is dimmed as a whole.
        val tint = if (canSwitch) colors.brand else colors.textTertiary
        Icon(
            imageVector = if (isSubitem) WordpadIcons.levelSubitem else WordpadIcons.levelTask,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(WordpadMetrics.listComposerLevelIcon),
        )
        Spacer(Modifier.width(WordpadMetrics.listComposerLevelGap))
        Text(
            text = stringResource(
                if (isSubitem) R.string.list_level_subitem else R.string.list_level_task,
            ),
            color = tint,
            style = WordpadTypeTokens.listComposerLevel,
        )
        // The swap glyph and its spacer are added only when switching is allowed, so a locked chip
        // is narrower.
        if (canSwitch) {
            Spacer(Modifier.width(WordpadMetrics.listComposerLevelGap))
            Icon(
                imageVector = WordpadIcons.levelSwap,
                contentDescription = null,
                tint = colors.brand,
                modifier = Modifier.size(WordpadMetrics.listComposerLevelSwapIcon),
            )
        }
    }
}
