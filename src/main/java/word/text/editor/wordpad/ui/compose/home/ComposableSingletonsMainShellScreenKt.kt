/*
 * Holds one shared composable lambda that emits nothing, created once as an object field.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainShellScreenKt {

    val emptyContent: @Composable () -> Unit = {
        // Emits no content
    }
}
