/*
 * Holds the fixed items of the LAN troubleshooting screen's lazy list as composable lambdas in one
 * object, each created once. The step numbers 1 and 2 are hard-coded. The section label is drawn
 * inside the first item rather than as a separate list entry, so the label and the first step
 * always scroll together.
 */
package word.text.editor.wordpad.ui.compose.lan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R

// Shared list items of the LAN troubleshooting screen.
object ComposableSingletonsLanTroubleshootingScreen {
  internal val troubleshootingHero: @Composable LazyItemScope.() -> Unit = {
    TroubleshootingHero()
  }

  // Section label followed by the first troubleshooting step.
  internal val firstItem: @Composable LazyItemScope.() -> Unit = {
    LanSectionLabel(stringResource(R.string.lan_troubleshooting_section))
    TroubleshootingItem(
        1,
        stringResource(R.string.lan_troubleshooting_one_title),
        stringResource(R.string.lan_troubleshooting_one_body)
    )
  }

  /**
   * Numbered 2 to follow firstItem, so a step added or removed means renumbering these calls by
   * hand.
   */
  internal val secondItem: @Composable LazyItemScope.() -> Unit = {
    TroubleshootingItem(
        2,
        stringResource(R.string.lan_troubleshooting_two_title),
        stringResource(R.string.lan_troubleshooting_two_body)
    )
  }

  /**
   * Takes no arguments, like the hero item.
   */
  internal val closingNote: @Composable LazyItemScope.() -> Unit = {
    ClosingNote()
  }
}
