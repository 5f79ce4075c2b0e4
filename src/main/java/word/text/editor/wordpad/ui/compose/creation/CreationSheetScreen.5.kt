/*
 * Renders the creation sheet's destination picker: a one-line field that shows the selected
 * destination, and a popup menu under it that lists each entry in the sheet state.
 * DestinationControl keeps the open flag and the measured field size. It passes the size to
 * DestinationMenu so the popup matches the field's width and sits just below it. Tapping the field
 * either opens the menu or, for an on-device destination, calls the location picker callback
 * instead. Picking a row closes the menu and then reports the chosen kind upward.
 */
package word.text.editor.wordpad.ui.compose.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import word.text.editor.wordpad.models.CreationDestination
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.CreationSheetState

/**
 * The open flag and the field size are remembered here across recompositions. The shown
 * destination always comes from state, so the field only shows a new choice once the caller
 * updates state after onSelectDestination.
 */
@Composable
internal fun DestinationControl(
    state: CreationSheetState,
    onOpenLocationPicker: () -> Unit,
    onSelectDestination: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Whether the popup menu is showing. A field tap sets it, and dismissal or a selection clears
    // it.
    var open by remember { mutableStateOf(false) }
    // Last measured pixel size of the Box. It starts at zero, but the menu can only open after a
    // tap, and by then layout has stored a real size.
    var fieldSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val destination = state.selectedDestination
    // Spoken description for the merged field semantics. For example, a label "Documents" with
    // location "Phone" becomes "Documents, Phone".
    val fieldDescription = "${destinationLabel(destination)}, ${destination.locationLabel}"
    // Tap handling: when the selected destination is on-device, the tap calls onOpenLocationPicker
    // and returns early through the labelled lambda, so the menu never opens for that kind. Any
    // other kind sets open and shows the menu.
    val destinationContent: @Composable (Modifier) -> Unit = { fieldModifier ->
            DestinationField(
                destination = destination,
                expanded = open,
                modifier = fieldModifier,
                onClick = openDestinationMenu@{ if (destination.Kind == CreationDestinationKind.OnDevice) {
            onOpenLocationPicker()
            return@openDestinationMenu
        }
        open = true },
                contentDescription = fieldDescription,
            )
    }
    // The Box is measured rather than the field itself, and its size gives the popup width and
    // vertical offset. The field fills the Box width, so the two widths match.
    Box(modifier = modifier.onGloballyPositioned { fieldSize = it.size }) {
        destinationContent(Modifier.fillMaxWidth())

        // Returning early from the Box content skips composing the popup while it is closed, so no
        // Popup exists until open is set.
        if (!open) return@Box

        // Both callbacks clear open first. On select this runs before onSelectDestination, so the
        // same tap that reports the kind also closes the menu.
        DestinationMenu(
            state = state,
            fieldSize = fieldSize,
            density = density,
            onDismiss = { open = false },
            onSelect = { kind ->
                open = false
                onSelectDestination(kind)
            },
        )
    }
}

/**
 * Stateless field row. When expanded, the container, border, text and icon colors switch to the
 * highlighted palette and the chevron flips.
 */
@Composable
private fun DestinationField(
    destination: CreationDestination,
    expanded: Boolean,
    contentDescription: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.destinationFieldRadius)
    val containerColor = if (expanded) colors.cardSelected else colors.sheetSurface
    val contentColor = if (expanded) colors.inkTeal else colors.textPrimary
    // Merging descendants makes accessibility read the single supplied description instead of the
    // child texts; the icons pass null descriptions.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
            .testTag("creation_sheet_destination")
            .clickable(onClick = onClick)
            .clip(shape)
            .background(containerColor, shape)
            .border(
                width = WordpadMetrics.dividerThickness,
                color = if (expanded) colors.inkTeal else colors.fieldBorder,
                shape = shape,
            )
            .padding(
                horizontal = WordpadMetrics.destinationFieldPaddingHorizontal,
                vertical = WordpadMetrics.destinationFieldPaddingVertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val vector = destinationIcon(destination)
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.destinationFieldIcon),
            tint = contentColor,
        )
        Spacer(Modifier.width(WordpadMetrics.destinationFieldGap))
        // The label and the location text each take weight 1f, so they split the space left after
        // the icons and spacers equally. Each is cut to one line with an ellipsis.
        Text(
            text = destinationLabel(destination),
            modifier = Modifier.weight(1f),
            color = contentColor,
            overflow = WordpadTypeTokens.ellipsis,
            maxLines = 1,
            style = WordpadTypeTokens.fieldValue,
        )
        // The location text falls back to pathLabel only when locationLabel is empty or
        // whitespace.
        val fieldLocation = destination.locationLabel.ifBlank { destination.pathLabel }
        Spacer(Modifier.width(WordpadMetrics.destinationFieldGap))
        Text(
            text = fieldLocation,
            modifier = Modifier.weight(1f),
            color = if (expanded) colors.inkTeal else colors.textSecondary,
            overflow = WordpadTypeTokens.ellipsis,
            maxLines = 1,
            style = WordpadTypeTokens.fieldHelper,
            textAlign = TextAlign.End,
        )
        val chevron = if (expanded) WordpadIcons.chevronUp else WordpadIcons.chevronDown
        Spacer(Modifier.width(WordpadMetrics.destinationFieldGap))
        Icon(
            imageVector = chevron,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.destinationFieldIcon),
            tint = contentColor,
        )
    }
}

/**
 * The Popup is anchored to the TopStart of the enclosing Box. It is focusable, so it takes input
 * focus, and its dismiss requests, such as outside taps or back, go to onDismiss.
 */
@Composable
private fun DestinationMenu(
    state: CreationSheetState,
    fieldSize: IntSize,
    density: Density,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.destinationFieldRadius)
    // The gap is a dp metric converted to whole pixels because IntOffset is in pixels. For
    // example, an 8 dp gap at density 2.0 gives 16 px, and with a 120 px tall field the menu's top
    // lands at y = 136.
    val gapPx = density.run { WordpadMetrics.destinationMenuGap.roundToPx() }
    // The menu opens just below the field, separated by the menu gap.
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(0, fieldSize.height + gapPx),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // The measured field width is converted from pixels back to dp. For example, 720 px at
        // density 2.0 is 360 dp, so the menu is as wide as the field.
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
            // One row is built per entry in state.Destinations, in list order. A row is marked
            // selected when its Kind equals state.SelectedKind, and tapping it passes that Kind to
            // onSelect.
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
 * Menu entry with an icon, a one-line label and, for the selected entry only, a trailing check.
 * The selected row tints its icon and text inkTeal.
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
        // Only the selected row gets the trailing check icon. In other rows, the weighted label
        // takes that end space instead.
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
