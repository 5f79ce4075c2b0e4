package word.text.editor.wordpad.ui.compose.home

/** The five tabs of the main shell, in bottom-bar order. */
enum class HomeDestination { Home, Recent, Listen, Templates, Settings }
