/*
 * Holds the fixed items of the LAN setup page's lazy list as composable lambdas kept in one
 * object, so each lambda is created once and reused. None of them takes parameters or reads state;
 * only the string resources vary, following the device locale.
 */
package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics

// Shared list items of the LAN setup page.
object ComposableSingletonsLanSetupPage {
  internal val setupHero: @Composable LazyItemScope.() -> Unit = {
    SetupHero()
  }

  /**
   * The label text is looked up at composition time, so it changes with the app's language.
   */
  internal val documentsLabel: @Composable LazyItemScope.() -> Unit = {
    LanSectionLabel(stringResource(R.string.lan_section_documents))
  }

  // Blank space as tall as the QR code.
  internal val qrSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(WordpadMetrics.lanQrSize))
  }

  /**
   * Takes no input, so this item renders the same way every time it is composed.
   */
  internal val nothingToShare: @Composable LazyItemScope.() -> Unit = {
    NothingToShare()
  }
}
