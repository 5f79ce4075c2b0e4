package word.text.editor.wordpad.ui.compose.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import word.text.editor.wordpad.service.ThemePreference

/**
 * The app theme: provides the Wordpad palette to WordpadTokens and a matching MaterialTheme.
 *
 * darkTheme defaults to the stored ThemePreference (SYSTEM follows the device). dynamicColor only
 * changes the Material color scheme, and only on Android 12 and later; WordpadTokens.colors is
 * always the Wordpad palette.
 */
@Composable
fun WordpadTheme(
    darkTheme: Boolean = ThemePreference.IsDark(LocalContext.current),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) WordpadDarkColors else WordpadLightColors
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        else -> materialScheme(colors)
    }
    CompositionLocalProvider(LocalWordpadColors provides colors) {
        MaterialTheme(colorScheme = colorScheme, shapes = WordpadShapes, content = content)
    }
}

/** Maps the Wordpad palette onto the Material roles that Material components read. */
private fun materialScheme(colors: WordpadColors): ColorScheme {
    val base = if (colors.isLight) lightColorScheme() else darkColorScheme()
    return base.copy(
        primary = colors.brand,
        onPrimary = colors.onBrand,
        secondary = colors.inkTeal,
        onSecondary = colors.onBrand,
        background = colors.background,
        onBackground = colors.textPrimary,
        surface = colors.background,
        onSurface = colors.textPrimary,
        surfaceVariant = colors.surfaceTile,
        onSurfaceVariant = colors.textSecondary,
        outline = colors.fieldBorder,
        outlineVariant = colors.divider,
        error = colors.danger,
        onError = colors.onBrand,
        scrim = colors.scrim,
    )
}
