package word.text.editor.wordpad.ui.compose.journal

/** The panel open over the journal entry screen; None when no panel is showing. */
enum class JournalSheet { None, Actions, Mood, TextStyle, Appearance, Prompts }
