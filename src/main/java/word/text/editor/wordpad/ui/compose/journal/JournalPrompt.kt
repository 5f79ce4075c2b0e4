package word.text.editor.wordpad.ui.compose.journal

import androidx.annotation.StringRes

/** A writing prompt offered in the prompts sheet: its text and its category caption. */
data class JournalPrompt(
    @StringRes val title: Int,
    @StringRes val category: Int,
)
