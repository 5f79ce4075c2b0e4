package word.text.editor.wordpad.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

/** The locale the UI is showing, following configuration changes. */
@Composable
fun currentLocale(): Locale = LocalConfiguration.current.locales[0]
