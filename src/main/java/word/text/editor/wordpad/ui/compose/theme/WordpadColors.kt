/*
 * Holds the app palette as one immutable set of 123 colors plus a light/dark flag, builds a light
 * and a dark instance, and exposes the current one through a composition local that falls back to
 * the light set. Both instances fill the constructor only by position, so the parameter order and
 * both argument lists must stay in step: adding or moving a parameter means editing both lists at
 * the same slot. The single Boolean at slot 98 acts as a checkpoint. A miscount that moves it off
 * that slot puts true or false where a Color is expected, which fails to compile. Two swapped
 * Color arguments still compile silently. @Immutable lets Compose treat an instance as unchanging
 * after construction when deciding whether to skip recomposition.
 */
package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app palette. Callers read it through WordpadTokens.colors (and WordpadTokens.Colors with the
 * PascalCase names below); WordpadLightColors and WordpadDarkColors build it by position, so the
 * index after each parameter is the argument slot it takes. The slots were named by hand from the
 * values and the call sites. The eight legacy* slots (89-91 and 99-104) are read by no caller.
 */
@Immutable
class WordpadColors(
    val brand: Color, // 0
    val onBrand: Color, // 1
    val background: Color, // 2
    val surfaceTile: Color, // 3
    val textPrimary: Color, // 4
    val textSecondary: Color, // 5
    val textTertiary: Color, // 6
    val navInactive: Color, // 7
    val iconAction: Color, // 8
    val listSubitemInk: Color, // 9
    val divider: Color, // 10
    val border: Color, // 11
    val folderTab: Color, // 12
    val folderBody: Color, // 13
    val pro: Color, // 14
    val restore: Color, // 15
    val searchField: Color, // 16
    val breadcrumbMuted: Color, // 17
    val chipBorder: Color, // 18
    val breadcrumbChevron: Color, // 19
    val listChevron: Color, // 20
    val iconMuted: Color, // 21
    val fabShadow: Color, // 22
    val selectionTint: Color, // 23
    val exportSheetTile: Color, // 24
    val fieldBorder: Color, // 25
    val noteTile: Color, // 26
    val journalTile: Color, // 27
    val sheetSurface: Color, // 28
    val sheetHandle: Color, // 29
    val sheetDivider: Color, // 30
    val scrim: Color, // 31
    val iconButtonBg: Color, // 32
    val cardSelected: Color, // 33
    val segmentTrack: Color, // 34
    val journalDot: Color, // 35
    val journalMonth: Color, // 36
    val cardTrack: Color, // 37
    val cardTrackActive: Color, // 38
    val paper: Color, // 39
    val paperRing: Color, // 40
    val paperJournal: Color, // 41
    val paperJournalRing: Color, // 42
    val paperText: Color, // 43
    val danger: Color, // 44
    val success: Color, // 45
    val cardSurface: Color, // 46
    val cardBorder: Color, // 47
    val lockDotInactive: Color, // 48
    val tintTeal: Color, // 49
    val inkTeal: Color, // 50
    val tintIndigo: Color, // 51
    val inkIndigo: Color, // 52
    val tintGold: Color, // 53
    val inkGold: Color, // 54
    val tintNeutral: Color, // 55
    val inkNeutral: Color, // 56
    val journalPaperTop: Color, // 57
    val journalPaperMid: Color, // 58
    val journalPaperBottom: Color, // 59
    val journalDecoration: Color, // 60
    val journalDecorationLine: Color, // 61
    val journalToolbar: Color, // 62
    val journalToolbarBorder: Color, // 63
    val segmentActive: Color, // 64
    val journalToolbarShadow: Color, // 65
    val journalAccentCyan: Color, // 66
    val journalAccentRose: Color, // 67
    val journalAccentSage: Color, // 68
    val journalAccentGold: Color, // 69
    val playerTrack: Color, // 70
    val playerMutedInk: Color, // 71
    val playerControl: Color, // 72
    val ringLabel: Color, // 73
    val listComposer: Color, // 74
    val listComposerBorder: Color, // 75
    val qrInk: Color, // 76
    val qrPaper: Color, // 77
    val switchTrack: Color, // 78
    val switchThumb: Color, // 79
    val listCheckRing: Color, // 80
    val playerHighlight: Color, // 81
    val ringTrack: Color, // 82
    val listCheckedInk: Color, // 83
    val previewTint: Color, // 84
    val previewBorder: Color, // 85
    val linkValid: Color, // 86
    val editorBanner: Color, // 87
    val onEditorBanner: Color, // 88
    val legacyGreen: Color, // 89
    val legacyPanel: Color, // 90
    val legacyGreyInk: Color, // 91
    val paywallGo: Color, // 92
    val onMemberCard: Color, // 93
    val bannerStart: Color, // 94
    val bannerEnd: Color, // 95
    val memberCardStart: Color, // 96
    val memberCardEnd: Color, // 97
    val isLight: Boolean, // 98
    val legacyLime: Color, // 99
    val legacyBlue: Color, // 100
    val memberBadge: Color, // 101
    val legacyPanelAlt: Color, // 102
    val legacyLimeSoft: Color, // 103
    val legacyCard: Color, // 104
    val backupProgressTrack: Color, // 105
    val backupProgressIndicator: Color, // 106
    val webSnackbar: Color, // 107
    val onWebSnackbar: Color, // 108
    val lockDotActive: Color, // 109
    val exitCancelInk: Color, // 110
    val exitQuitFill: Color, // 111
    val onExitQuit: Color, // 112
    val promptActionInk: Color, // 113
    val ratingStarActive: Color, // 114
    val ratingStarInactive: Color, // 115
    val ratingBestInk: Color, // 116
    val ratingArrow: Color, // 117
    val ratingRateFill: Color, // 118
    val onRatingRate: Color, // 119
    val legacyDialogSurface: Color, // 120
    val exitAdTint: Color, // 121
    val legacyDialogScrim: Color, // 122
    val legacyDialogSubtitleInk: Color, // 123
) {
    // PascalCase spellings read by ListEditorScreen and LocalWebEditorAction through
    // WordpadTokens.Colors. The JVM names keep them apart from the lowerCamel getters.
    val Background: Color @JvmName("getBackgroundPascal") get() = background
    // Each Pascal getter only forwards to its lowerCamel property, so both spellings always return
    // the same Color for a given palette and add no stored state of their own.
    val Brand: Color @JvmName("getBrandPascal") get() = brand
    val IconAction: Color @JvmName("getIconActionPascal") get() = iconAction
    val NavInactive: Color @JvmName("getNavInactivePascal") get() = navInactive
    val TextPrimary: Color @JvmName("getTextPrimaryPascal") get() = textPrimary
    val TextSecondary: Color @JvmName("getTextSecondaryPascal") get() = textSecondary
    val TextTertiary: Color @JvmName("getTextTertiaryPascal") get() = textTertiary
}

/**
 * Light palette, with isLight set to true at slot 98; the rows after the first wrap in threes only
 * for layout, so slots must be counted across row breaks. Slots 22 and 23 reuse the brand RGB from
 * slot 0 with lower alpha in the top ARGB byte. For example, fabShadow is 0x99 (153 of 255, about
 * 60% opacity) and selectionTint is 0x1F (31 of 255, about 12%). A brand change therefore needs
 * those two edited as well. Slot 15 repeats the value of slot 50, and slots 94 and 95 pair an
 * opaque and a half-alpha (0x80) version of one color.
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
 * Dark palette in the same slot order, with isLight false; its third row holds four arguments
 * (slots 22–25), so its rows do not line up with the light list's rows and slots must be counted
 * by position. Slots 22 and 23 again carry the brand RGB, here with alpha 0x66 and 0x29. Slots 88
 * through 97 are identical in both palettes, so those surfaces look the same in either theme.
 * Slots 107 and 108, webSnackbar and onWebSnackbar, invert between themes: light has a dark fill
 * with pale ink and dark has a pale fill with dark ink.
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
 * Because the local is static, a read does not register fine-grained tracking: supplying a
 * different palette to a provider recomposes everything inside that provider. With no provider
 * above the reader, the light palette is returned rather than an error, so a missing provider
 * shows light colors even in dark mode.
 */
val LocalWordpadColors = staticCompositionLocalOf { WordpadLightColors }
