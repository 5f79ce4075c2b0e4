/*
 * wordpadClickable sends taps and optional long-presses through combinedClickable. semanticsLabel
 * attaches an accessibility description.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Gesture and accessibility modifiers shared by the composables.
 */
fun Modifier.wordpadClickable(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
): Modifier = combinedClickable(onClick = onClick, onLongClick = onLongClick)

/**
 * It sets only contentDescription, which screen readers announce for this element.
 */
fun Modifier.semanticsLabel(label: String): Modifier =
    semantics { contentDescription = label }
