package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * Bottom-nav shell composable.
 *
 * Displays the active [HomeDestination] content above a [WordpadBottomNav].
 *
 * @param selected       Currently active tab.
 * @param onSelect       Tab-tap callback.
 * @param isBottomNavVisible  `false` hides the bar.
 * @param overlay        Content drawn above the tab content and the bottom bar.
 * @param destinationContent  Slot content for the active tab.
 */
@Composable
fun MainShellScreen(
    selected: HomeDestination,
    onSelect: (HomeDestination) -> Unit,
    modifier: Modifier = Modifier,
    isBottomNavVisible: Boolean = true,
    overlay: @Composable () -> Unit = {},
    destinationContent: @Composable (HomeDestination) -> Unit,
) {
    val colors = WordpadTokens.colors
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight gives the tab content all height left over after the bar, so the bar
            // stays on screen.
            Box(modifier = Modifier.weight(1f)) {
                destinationContent(selected)
            }
            // When hidden, the bar takes no space and the content fills the full height.
            if (isBottomNavVisible) {
                WordpadBottomNav(
                    selected,
                    onSelect,
                )
            }
        }
        // Drawn last inside the outer Box, so it sits over both the tab content and the bar.
        overlay()
    }
}
