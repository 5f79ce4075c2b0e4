package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Arguments are positional: each one binds to the WordpadColors parameter at the same index, so
 * inserting, dropping or reordering an entry shifts every later one. Color(Long) reads 0xAARRGGBB,
 * so 0x990FBBD3 is the first color, 0x0FBBD3, at alpha 0x99 (153/255, about 60%), and 0x1F0FBBD3
 * is the same color at about 12%.
 */
val WordpadLightColors = WordpadColors(
    Color(0xFF0FBBD3),
    Color(0xFFFFFFFF), Color(0xFFF7F8FA), Color(0xFFECEEF2),
    Color(0xFF232C38), Color(0xFF9AA1AD), Color(0xFFBCC2CC),
    Color(0xFFA9B0BC), Color(0xFF535B69), Color(0xFF7C8492),
    Color(0xFFECEDF1), Color(0xFFEBEEF3), Color(0xFFE8AD34),
    Color(0xFFF3C451), Color(0xFFF4B400), Color(0xFF0A8A9C),
    Color(0xFFEEF0F3), Color(0xFF7B8390), Color(0xFFCFD4DC),
    Color(0xFFB3B9C3), Color(0xFF8B93A1), Color(0xFFC1C7D0),
    Color(0x990FBBD3), Color(0x1F0FBBD3), Color(0xFFECEDF1),
    Color(0xFFD2D6DE), Color(0xFFEEF2F4), Color(0xFFECF9FB),
    Color(0xFFFFFFFF), Color(0xFFE0E3E9), Color(0xFFF0F1F4),
    Color(0x6B141A1C), Color(0xFFF2F3F6), Color(0xFFDFF4F7),
    Color(0xFFF1F2F5), Color(0xFFF4C04A), Color(0xFFE7A233),
    Color(0xFFF1F3F7), Color(0xFFFFFFFF), Color(0xFFFFFFFF),
    Color(0xFFEDEFF3), Color(0xFFFFFDF8), Color(0xFFF0E8D8),
    Color(0xFF3A4048), Color(0xFFEF4D54), Color(0xFF34B26A),
    Color(0xFFFFFFFF), Color(0xFFECEEF2), Color(0xFFE2E6EC),
    Color(0xFFE2F5F8), Color(0xFF0A8A9C), Color(0xFFEEF0FB),
    Color(0xFF5A63C4), Color(0xFFFBF0D6), Color(0xFFE0A52E),
    Color(0xFFE9EDF2), Color(0xFF6B7280), Color(0xFFFFFFFF),
    Color(0xFFFBFBF7), Color(0xFFF4F5EE), Color(0xFFD7E7D2),
    Color(0xFFB6D3AF), Color(0xFFFFFFFF), Color(0xFFEDEFF3),
    Color(0xFFECEEF2), Color(0x57141A1C), Color(0xFF0089A8),
    Color(0xFFB84F6A), Color(0xFF56836A), Color(0xFF9A7416),
    Color(0xFFCFD4DC), Color(0xFFADB3BD), Color(0xFF3A414D),
    Color(0xFF8A919D), Color(0xFFFFFFFF), Color(0xFFEBEDF1),
    Color(0xFF1C2733), Color(0xFFFFFFFF), Color(0xFFD7DBE1),
    Color(0xFFFFFFFF), Color(0xFFC2C7CF), Color(0xFFD7F3F8),
    Color(0xFFE5E8ED), Color(0xFF8B93A1), Color(0xFFF4FBFC),
    Color(0xFFD7EEF2), Color(0xFF34B26A), Color(0xFFD92D20),
    Color(0xFFFFFFFF), Color(0xFF4CAF50), Color(0xFFF5F6F8),
    Color(0xFF807D7D), Color(0xFF00AFD1), Color(0xFFFFFFFF),
    Color(0xFF00B0D1), Color(0x8000B0D1), Color(0xFF144063),
    Color(0xFF0A2C49), true, Color(0xFF8BC34A), Color(0xFF5CADED),
    Color(0xFF00AFD1), Color(0xFFF5F6F8), Color(0xFF8BC34A),
    Color(0xFFFFFFFF), Color(0xFFD3E1EC), Color(0xFF00AFD1),
    Color(0xFF48525F), Color(0xFFF2F4F7), Color(0xFF00B0D1),
    Color(0xFF00B0D1), Color(0xFF00AFD1), Color(0xFFFFFFFF),
    Color(0xFF00B0D1), Color(0xFF00B0D1), Color(0xFF98A2B3),
    Color(0xFF00B0D1), Color(0xFF00AFD1), Color(0xFF00B0D1),
    Color(0xFFFFFFFF), Color(0xFFF2F4F7), Color(0xFFF2F4F7),
    Color(0x99000000), Color(0xFF475467)
)

/**
 * Keeps the same argument order as WordpadLightColors, so entries at matching positions fill the
 * same role. The Boolean here is false where the light palette passes true. 0x6628C4DA is the
 * first color at alpha 0x66 (about 40%), and 0x8A000000 is black at about 54%.
 */
val WordpadDarkColors = WordpadColors(
    Color(0xFF28C4DA),
    Color(0xFFFFFFFF), Color(0xFF141719), Color(0xFF22272B),
    Color(0xFFECEFF3), Color(0xFF98A0AB), Color(0xFF767E89),
    Color(0xFF7C8492), Color(0xFFB4BCC7), Color(0xFF7C8492),
    Color(0xFF2B3035), Color(0xFF2B3035), Color(0xFFE8AD34),
    Color(0xFFF3C451), Color(0xFFF4B400), Color(0xFF28C4DA),
    Color(0xFF2B3035), Color(0xFF98A0AB), Color(0xFF4A525C),
    Color(0xFF767E89), Color(0xFF8B93A1), Color(0xFF5A626C),
    Color(0x6628C4DA), Color(0x2928C4DA), Color(0xFF22272B), Color(0xFF3A4046),
    Color(0xFF242A2E), Color(0xFF14313A), Color(0xFF1B1F22),
    Color(0xFF3A4046), Color(0xFF2B3035), Color(0x8A000000),
    Color(0xFF22272B), Color(0xFF15343B), Color(0xFF2B3035),
    Color(0xFFF4C04A), Color(0xFFE7A233), Color(0xFF191D20),
    Color(0xFF2F373C), Color(0xFF1B1F22), Color(0xFF2B3035),
    Color(0xFF201D18), Color(0xFF3A342A), Color(0xFFD5DAE1),
    Color(0xFFFF6A70), Color(0xFF4ECB86), Color(0xFF22272B),
    Color(0xFF2E3438), Color(0xFF3A4046), Color(0xFF14313A),
    Color(0xFF28C4DA), Color(0xFF23253A), Color(0xFF8A92E4),
    Color(0xFF33291A), Color(0xFFE8B75A), Color(0xFF262B30),
    Color(0xFFA9B0BC), Color(0xFF16181A), Color(0xFF1A1B19),
    Color(0xFF1D1E1A), Color(0xFF2C3A2C), Color(0xFF3D5140),
    Color(0xFF262A2C), Color(0xFF33383B), Color(0xFF33383B),
    Color(0x8A000000), Color(0xFF3FC5DC), Color(0xFFE58AA0),
    Color(0xFF86BFA0), Color(0xFFD9AC4A), Color(0xFF4A525C),
    Color(0xFF6D757F), Color(0xFFC3CAD3), Color(0xFF98A0AB),
    Color(0xFF1F2427), Color(0xFF2E3438), Color(0xFF1C2733),
    Color(0xFFFFFFFF), Color(0xFF3A4046), Color(0xFFFFFFFF),
    Color(0xFF6C757F), Color(0xFF14414C), Color(0xFF2B3035),
    Color(0xFF98A0AB), Color(0xFF14262B), Color(0xFF234A53),
    Color(0xFF4ECB86), Color(0xFFE5544B), Color(0xFFFFFFFF),
    Color(0xFF4CAF50), Color(0xFFF5F6F8), Color(0xFF807D7D),
    Color(0xFF00AFD1), Color(0xFFFFFFFF), Color(0xFF00B0D1),
    Color(0x8000B0D1), Color(0xFF144063), Color(0xFF0A2C49), false,
    Color(0xFF8BC34A), Color(0xFF5CADED), Color(0xFF00AFD1),
    Color(0xFFF5F6F8), Color(0xFF9CCC65), Color(0xFF2B3035),
    Color(0xFFD3E1EC), Color(0xFF00AFD1), Color(0xFFD1D1D2),
    Color(0xFF2F2F2F), Color(0xFF00B0D1), Color(0xFF00B0D1),
    Color(0xFF00AFD1), Color(0xFFFFFFFF), Color(0xFF00B0D1),
    Color(0xFF00B0D1), Color(0xFF98A2B3), Color(0xFF00B0D1),
    Color(0xFF00AFD1), Color(0xFF00B0D1), Color(0xFFFFFFFF),
    Color(0xFF2F2F2F), Color(0xFF2F2F2F), Color(0x99000000),
    Color(0xFFE4E7EC)
)

/**
 * staticCompositionLocalOf does not track individual reads, so providing a different palette
 * recomposes everything under the provider. Reads with no provider above them get
 * WordpadLightColors.
 */
val LocalWordpadColors = staticCompositionLocalOf { WordpadLightColors }
