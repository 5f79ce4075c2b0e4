package word.text.editor.wordpad.ui.compose.copymove

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics

/** List item that spaces the folder row from the list below it. */
internal object ComposableSingletonsCopyMoveScreenKt {
  /**
   * One shared lambda reused wherever this spacer item is emitted; its height comes from
   * WordpadMetrics.folderToListGap.
   */
  val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(WordpadMetrics.folderToListGap))
  }
}
