package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.CreationSheetState

/** Destination field that opens a drop-down menu of the available destinations. */
@Composable
private fun DestinationControl(
    state: CreationSheetState,
    enabled: Boolean,
    onSelect: (String) -> Unit
) {
    val colors = WordpadTokens.colors
    var expanded by remember { mutableStateOf(false) }
    val selected = state.SelectedDestination()
    val fieldShape = RoundedCornerShape(WordpadMetrics.destinationFieldRadius)
    // Stays IntSize.Zero until the field's first layout pass; the menu reads this value together
    // with density.
    var fieldSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current

    // Close the menu when the control gets disabled.
    LaunchedEffect(enabled) {
        if (!enabled) expanded = false
    }

    Column {
        SectionLabel(R.string.creation_destination, WordpadMetrics.noPadding)
        Box(contentAlignment = Alignment.TopStart) {
            // onSizeChanged sits before padding in the chain, so fieldSize is the full field box,
            // including horizontal padding, and not just the content area.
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
                        // an empty menu never opens.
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
                // With no selected destination the field shows an empty string instead of a
                // placeholder.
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
            // The menu is composed only while expanded, so closing it removes it from composition.
            if (expanded) {
                // The dismiss lambda clears expanded. That keeps the border colour and arrow icon
                // in step with the menu.
                DestinationMenu(
                    state,
                    fieldSize,
                    density,
                    { expanded = false },
                    {
                        // The selection is reported before the menu closes. The caller's onSelect
                        // runs while expanded is still true.
                        onSelect(it)
                        expanded = false
                    }
                )
            }
        }
    }
}
