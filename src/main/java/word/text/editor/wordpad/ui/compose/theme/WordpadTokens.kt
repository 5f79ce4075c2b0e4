package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Design-token entry point: the palette of the theme that encloses the caller. */
object WordpadTokens {

    /** The palette provided by the nearest WordpadTheme (WordpadLightColors without one). */
    val colors: WordpadColors
        @Composable @ReadOnlyComposable get() = LocalWordpadColors.current

    /** The same palette, for callers that spell it Colors; the JVM name keeps it off getColors. */
    val Colors: WordpadColors
        @Composable @ReadOnlyComposable @JvmName("getColorsPascal")
        get() = LocalWordpadColors.current
}
