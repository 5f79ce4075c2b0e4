/*
 * Centres the shared WebProgressSpinner in a full-width box padded by the LAN summary's vertical
 * metric, with a test tag that lets UI tests find the loading state.
 */
package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.web.WebProgressSpinner

/**
 * Test tag set on the loader's outer box.
 */
const val TAG_LAN_LOADER = "lan_loader"

/** Centred indeterminate brand spinner shown in the setup list while the documents load. */
@Composable
fun LanCenterLoader() {
    // Full width combined with centred alignment keeps the spinner horizontally centred, however
    // wide the list is.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = WordpadMetrics.lanSummaryPaddingVertical)
            .testTag(TAG_LAN_LOADER),
        contentAlignment = Alignment.Center,
    ) {
        WebProgressSpinner()
    }
}
