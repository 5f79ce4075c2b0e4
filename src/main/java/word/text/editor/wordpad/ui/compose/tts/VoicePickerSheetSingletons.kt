/*
 * Holds one reusable composable lambda that shows the tts_voice_group_other string through
 * GroupLabel in a lazy list item.
 */
package word.text.editor.wordpad.ui.compose.tts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import word.text.editor.wordpad.R

internal val groupOtherLabel: @Composable LazyItemScope.() -> Unit = {
    GroupLabel(stringResource(R.string.tts_voice_group_other))
}
