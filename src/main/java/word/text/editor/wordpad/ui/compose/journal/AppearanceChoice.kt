package word.text.editor.wordpad.ui.compose.journal

/** One appearance row's state: the selected key, which keys show locked, and what a tap on a key does. */
class AppearanceChoice(
    val selected: String,
    val isLocked: (String) -> Boolean,
    val onClick: (String) -> Unit,
)
