/*
 * Holds the sizes, gaps, timings, weights and ratios that the wordpad screens lay out with, all in
 * one singleton whose values never change once set. Values come in three forms: primitive const
 * vals for durations, counts, weights and fractions; Dp values stored directly; and get()-only
 * accessors with no field of their own that return a private value on each read. That private
 * value is either a stored Dp or a Float turned into Dp at the moment of the read. A read never
 * computes anything beyond that conversion, so every Dp a caller receives is a literal written
 * here. Private values that accessors read can sit further down, because a getter reads its field
 * when it is called, not while the object is being initialized.
 */
package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Layout and motion constants for the wordpad screens. The const val members are compile-time
 * constants, so Kotlin copies their values into every call site, and callers in other modules must
 * be rebuilt to see a change. Every other member is public under the spelling its screens read:
 * mostly lowerCamel, PascalCase where a screen reads that, and both for the few read both ways.
 * A lowerCamel accessor over a private PascalCase value reads the one place that value is set.
 * The lowerCamel twin of such a pair has its own JVM name, since both would otherwise compile to
 * the same getter. The values are literals, so the magic-number check would flag each line
 * without the suppression.
 */
@Suppress("MagicNumber")
data object WordpadMetrics {
    /**
     * A weight, not a size. Weighted children of a Compose Row or Column share the leftover space
     * in proportion to their weights, so a 1.6 child beside a 1.0 child gets 1.6 / 2.6, about 62
     * percent.
     */
    const val ArticleSaveWeight = 1.6f
    /**
     * One full cycle in milliseconds, as an Int. It has no link to the three 1332 periods below,
     * so changing it leaves them alone.
     */
    const val BackupProgressCycleMillis = 1200
    /**
     * A unitless fraction, not a Dp or a time. At 0.4 it covers four tenths of whatever whole it
     * is applied to and leaves 0.6 of it uncovered.
     */
    const val BackupProgressSegmentFraction = 0.4f
    /**
     * Alpha runs from 0 (invisible) to 1 (opaque), so 0.5 draws at half strength.
     * PaywallQuoteAlpha below uses the same scale.
     */
    const val DimmedTileAlpha = 0.5f
    /**
     * A share of the available width. On an 800 dp wide window this gives 0.65 × 800 = 520 dp,
     * against 0.95 × 800 = 760 dp for the portrait constant on the next line.
     */
    const val ExportSheetWidthFractionLandscape = 0.65f
    const val ExportSheetWidthFractionPortrait = 0.95f
    /**
     * The value 1332 appears three times: here, in SearchProgressPeriodMillis and in
     * WebProgressPeriodMillis. They are separate constants, so changing one spinner's period
     * leaves the other two at 1332.
     */
    const val ExportSpinnerPeriodMs = 1332
    /**
     * A plain Float sweep, not a Dp. WebProgressSweep holds the same 270.0f separately, while the
     * search spinner's sweep further down is 0.72f, which is on a different scale.
     */
    const val ExportSpinnerSweep = 270.0f
    /**
     * The same 0.95 as the portrait export sheet, but not linked to it. On a 400 dp wide screen it
     * gives 380 dp, leaving 10 dp at each side.
     */
    const val LegacyDialogWidthFraction = 0.95f
    /**
     * A fraction from 0 to 1. At 0.4 it falls 320 dp along an 800 dp parent.
     */
    const val LockGuidelinePercent = 0.4f
    /**
     * If the three legs run back to back at 50 ms each, the whole shake lasts 150 ms. Raising
     * either number lengthens it in proportion.
     */
    const val LockShakeLegMillis = 50
    const val LockShakeLegs = 3
    /**
     * In pixels, not dp, so it does not scale with density. 10 px equals 10 dp on a 1x screen but
     * only about 3.3 dp on a 3x screen.
     */
    const val LockShakeOffsetPx = 10.0f
    /**
     * Paired with MemberSpacerWeightWide (2.0f), two weighted spacers split spare space 1 : 2. For
     * example, 90 dp of spare width becomes 30 dp and 60 dp.
     */
    const val MemberSpacerWeight = 1.0f
    const val MemberSpacerWeightWide = 2.0f
    /**
     * At 0.1 an element keeps a tenth of its opacity, far fainter than DimmedTileAlpha's 0.5.
     */
    const val PaywallQuoteAlpha = 0.1f
    /**
     * Against PaywallTablePlanWeight of 1.0, a row with one feature cell and two plan cells gives
     * the feature cell 1.5 / 3.5, about 43 percent of the width, and each plan cell about 29
     * percent.
     */
    const val PaywallTableFeatureWeight = 1.5f
    const val PaywallTablePlanWeight = 1.0f
    /**
     * Caps height at 0.78 of the height it is measured against. On an 800 dp tall screen that is
     * 624 dp.
     */
    const val PlayerSheetMaxHeightFraction = 0.78f
    /**
     * With ratingDialogStarSize at 54 dp, five stars side by side take 270 dp, which is 12 dp less
     * than ratingDialogBarWidth (282 dp). A sixth star would need 324 dp and would overflow that
     * width.
     */
    const val RatingDialogStarCount = 5
    /**
     * An Int line count, not a size. As a minimum, it reserves three lines of height even when the
     * text is shorter.
     */
    const val RatingDialogSubtitleMinLines = 3
    /**
     * A unitless bias, not a Dp. Its meaning depends on the bias scale of the alignment it is
     * passed to.
     */
    const val SearchEmptyVerticalBias = 0.3f
    const val SearchProgressPeriodMillis = 1332
    const val WebProgressPeriodMillis = 1332
    const val WebProgressSweep = 270.0f
    /**
     * The only Long here, set by the L suffix. Arithmetic that mixes it with the Int millisecond
     * constants yields a Long, and passing it where an Int is required needs toInt().
     */
    const val WebSnackbarDurationMillis = 2750L
    /**
     * Fade (180 ms) and slide (250 ms) are separate timings. If both start together, the slide
     * ends 70 ms after the fade.
     */
    const val WebSnackbarFadeMillis = 180
    const val WebSnackbarSlideMillis = 250

    // ---- Spacing scale ----
    val ScreenPadding = 16.dp
    @get:JvmName("screenPadding")
    val screenPadding: Dp get() = ScreenPadding
    /**
     * Twice ScreenPadding's 16 dp, but written as its own literal, so changing ScreenPadding does
     * not move it.
     */
    val ContentBottomPadding = 32.dp
    @get:JvmName("contentBottomPadding")
    val contentBottomPadding: Dp get() = ContentBottomPadding

    // ---- Top app bar ----
    val topBarHeight = 56.dp
    val TopBarPaddingStart = 16.dp
    /**
     * PascalCase with no lowerCamel twin, unlike ScreenPadding. It is reachable only under this
     * spelling, and its JVM getter is getTopBarActionIcon.
     */
    val TopBarActionIcon = 24.dp
    val topBarBackIcon = 22.dp

    // ---- Folder tab header ----
    val tabHeaderHeight = 44.dp
    val tabHeaderPaddingStart = 4.dp
    val tabHeaderPaddingStartLeading = 16.dp
    val tabHeaderPaddingEnd = 12.dp
    /**
     * Centred in the 36 dp button, the 20 dp icon leaves 8 dp on each side. The dense 18 dp icon
     * leaves 9 dp.
     */
    val tabHeaderActionSize = 36.dp
    val tabHeaderActionIcon = 20.dp
    val TabHeaderActionIconDense = 18.dp
    @get:JvmName("tabHeaderActionIconDense")
    val tabHeaderActionIconDense: Dp get() = TabHeaderActionIconDense
    /**
     * The same 4 dp as breadcrumbGap and several other gaps, but each is a separate literal.
     */
    val tabHeaderContentGap = 4.dp

    // ---- Breadcrumb ----
    val breadcrumbPaddingTop = 8.dp
    /**
     * The top padding (8 dp) is twice the bottom (4 dp), so the crumb row sits closer to what
     * follows it than to what precedes it.
     */
    val breadcrumbPaddingBottom = 4.dp
    val breadcrumbIcon = 18.dp
    val breadcrumbGap = 4.dp

    // ---- Folder grid ----
    val folderGridGap = 8.dp
    val FolderGridPaddingTop = 8.dp
    @get:JvmName("folderGridPaddingTop")
    val folderGridPaddingTop: Dp get() = FolderGridPaddingTop
    val FolderGridSpacing = 12.dp
    @get:JvmName("folderGridSpacing")
    val folderGridSpacing: Dp get() = FolderGridSpacing
    /**
     * Centring the 22 dp folderTileIcon in this height leaves (56 − 22) / 2 = 17 dp above and
     * below it.
     */
    val folderTileHeight = 56.dp
    val folderTileRadius = 12.dp
    val folderTilePaddingStart = 14.dp
    val folderTilePaddingEnd = 6.dp
    val folderTileIconGap = 10.dp
    val folderTileIcon = 22.dp
    val folderGlyphWidth = 18.dp
    val folderGlyphHeight = 20.dp
    /**
     * With three 3 dp dots and two 2 dp gaps, the kebab glyph is 3×3 + 2×2 = 13 dp tall, leaving
     * 15 dp of the 28 dp touch target as margin.
     */
    val kebabTarget = 28.dp
    val kebabDot = 3.dp
    val kebabDotGap = 2.dp

    // ---- Folder action menu ----
    val folderMenuWidth = 180.dp
    /**
     * A row sized by its content gets 12 dp of padding above and below the 20 dp icon, so it is at
     * least 44 dp tall when the icon is its tallest child.
     */
    val folderMenuRowPaddingHorizontal = 16.dp
    val folderMenuRowPaddingVertical = 12.dp
    val folderMenuIcon = 20.dp
    val folderMenuIconGap = 10.dp

    // ---- Folder-to-list divider ----
    val folderToListGap = 16.dp
    // The same gap under the names the home and copy/move screens read.
    val FolderListTopPadding = 16.dp
    val folderListGap = 16.dp

    // ---- Note row ----
    val rowPaddingVertical = 12.dp
    /**
     * Checklist rows get 2 dp more vertical padding (14 against 12), and rowGapChecklist adds 4 dp
     * more gap (16 against 12). For the same content, a checklist row is therefore 4 dp taller
     * than a plain row.
     */
    val rowPaddingVerticalChecklist = 14.dp
    val rowPaddingHorizontal = 16.dp
    val rowGap = 12.dp
    val rowGapChecklist = 16.dp
    /**
     * Half a dp: 1.5 px at 3x density, 1 px at 2x, and 0.5 px at 1x.
     */
    val dividerThickness = 0.5.dp
    /**
     * listRowGap is defined from this value, so a nonzero value here also opens a gap between list
     * rows.
     */
    val noPadding = 0.dp

    // Row text block
    val titleToPreviewGap = 4.dp
    /**
     * The preview-to-date gap is 2 dp wider than titleToPreviewGap, so the date sits a little
     * further from the preview than the preview does from the title.
     */
    val previewToDateGap = 6.dp

    // Date medallion
    val medallionWidth = 36.dp
    val MedallionGap = 8.dp
    /**
     * Negative, so it pulls its neighbours 3 dp closer together; medallionMonthGap does the same
     * by 4 dp. Compose's padding modifiers require non-negative values and throw otherwise, so
     * these fit offsets or spacing arrangements, not padding.
     */
    val medallionDayGap = (-3).dp
    val medallionMonthGap = (-4).dp

    // Checklist ring
    val RingSize = 20.dp
    val RingStroke = 1.5.dp
    val RingCheckIcon = 14.dp

    // Checklist meta row
    val MetaGap = 4.dp
    @get:JvmName("metaGap")
    val metaGap: Dp get() = MetaGap
    /**
     * A 3 dp dot. MetaGap spaces it 4 dp from the text on either side.
     */
    val MetaDot = 3.dp
    @get:JvmName("metaDot")
    val metaDot: Dp get() = MetaDot

    // ---- FAB ----
    val FabSize = 56.dp
    @get:JvmName("fabSize")
    val fabSize: Dp get() = FabSize
    /**
     * 18 dp is less than half of FabSize (28 dp), so the button is a rounded square, not a circle.
     * A radius of 28 dp or more would make it round.
     */
    val FabRadius = 18.dp
    @get:JvmName("fabRadius")
    val fabRadius: Dp get() = FabRadius
    /**
     * Centred, the 26 dp icon leaves 15 dp on each side of the 56 dp button.
     */
    val FabIcon = 26.dp
    @get:JvmName("fabIcon")
    val fabIcon: Dp get() = FabIcon
    val FabMarginEnd = 24.dp
    @get:JvmName("fabMarginEnd")
    val fabMarginEnd: Dp get() = FabMarginEnd
    val FabMarginAboveNav = 12.dp
    @get:JvmName("fabMarginAboveNav")
    val fabMarginAboveNav: Dp get() = FabMarginAboveNav
    /**
     * Blur (16 dp) and vertical offset (4 dp) are separate values. Raising the offset moves the
     * shadow down without widening it.
     */
    val FabShadowBlur = 16.dp
    val FabShadowY = 4.dp

    // ---- Bottom navigation ----
    val navHeight = 64.dp
    val navPaddingTop = 6.dp
    val navPaddingHorizontal = 16.dp
    val navIcon = 22.dp
    val navIconLabelGap = 2.dp

    // ---- Search screen ----
    val searchFieldHeight = 48.dp
    /**
     * Exactly half of searchFieldHeight (48 dp), so the field's ends are full semicircles.
     * filterChipRadius is likewise half of filterChipHeight (18 of 36).
     */
    val searchFieldRadius = 24.dp
    val searchFieldPaddingHorizontal = 16.dp
    val searchFieldGap = 12.dp
    val searchFieldIcon = 22.dp
    val filterRowTopGap = 16.dp
    val filterChipHeight = 36.dp
    val filterChipRadius = 18.dp
    val filterChipPaddingHorizontal = 16.dp
    val filterChipGap = 8.dp
    val recentHeaderPaddingTop = 20.dp
    val recentRowPaddingVertical = 12.dp
    val recentRowGap = 12.dp
    val recentMarkerWidth = 14.dp
    /**
     * Centred, the 20 dp recentTileIcon leaves 9 dp on each side of this 38 dp tile.
     */
    val recentTileSize = 38.dp
    val recentTileRadius = 10.dp
    val recentTileIcon = 20.dp
    // The document glyph inside a type tile, as recentTileIcon.
    val iconToolbar = 20.dp
    val recentTitleToMetaGap = 4.dp
    val docGlyphWidth = 14.dp               // page silhouette
    val docGlyphLine = 2.dp                 // line stroke
    val docGlyphLineGap = 2.dp              // gap between lines
    /**
     * The group header gets 12 dp above it and 4 dp below, so it sits closer to the group it
     * heads.
     */
    val groupHeaderPaddingTop = 12.dp
    val groupHeaderPaddingBottom = 4.dp

    // ---- Bottom sheets ----
    val sheetRadius = 24.dp
    val sheetPaddingTop = 8.dp
    val sheetPaddingHorizontal = 16.dp
    /**
     * With sheetPaddingTop above the handle and sheetHandleBottomGap below it, the handle area
     * takes 8 + 4 + 12 = 24 dp of the sheet's height.
     */
    val sheetHandleWidth = 36.dp
    val sheetHandleHeight = 4.dp
    val sheetHandleBottomGap = 12.dp
    /**
     * Centred, the 18 dp sheetCloseIcon leaves 7 dp on each side of this 32 dp button.
     */
    val sheetCloseSize = 32.dp
    val sheetCloseIcon = 18.dp
    val sheetListPaddingHorizontal = 20.dp
    val sheetListPaddingTop = 4.dp
    /**
     * Padding of 16 dp above and below a 22 dp sheetRowIcon makes a row at least 54 dp tall.
     */
    val sheetRowPaddingVertical = 16.dp
    val sheetRowGap = 14.dp
    val sheetRowIcon = 22.dp
    val sheetSectionPaddingTop = 6.dp
    val sheetSectionLabelBottomGap = 10.dp
    val sheetBottomPadding = 28.dp

    // ---- Sort / View segmented control ----
    val segmentTrackRadius = 12.dp
    val segmentTrackPadding = 3.dp
    val segmentGap = 4.dp
    /**
     * With segmentTrackPadding on both sides, the track measures 30 + 3 + 3 = 36 dp tall.
     */
    val segmentHeight = 30.dp
    /**
     * Equals segmentTrackRadius minus segmentTrackPadding (12 − 3 = 9), so a segment's corners
     * follow the track's inner curve. Keep the three in step when changing any of them.
     */
    val segmentRadius = 9.dp
    val segmentIcon = 12.dp
    val segmentIconLabelGap = 5.dp          // gap after the icon

    // ---- Listen screen ----
    val ListenListPaddingTop = 14.dp
    // The gap above the first listen row, as ListenListPaddingTop.
    val listItemSpacing = 14.dp
    /**
     * Padding of 13 dp above and below the 38 dp listenTrailingSize makes a row at least 64 dp
     * tall.
     */
    val listenRowPaddingVertical = 13.dp
    val listenRowGap = 12.dp
    val listenTitleToMetaGap = 4.dp
    /**
     * Centred, the 20 dp icon leaves 9 dp on each side of this 38 dp trailing button.
     */
    val listenTrailingSize = 38.dp
    val listenTrailingIcon = 20.dp

    // ---- Settings screen ----
    val settingsListPaddingTop = 6.dp
    val bannerRadius = 16.dp
    val bannerPadding = 16.dp
    val bannerGap = 12.dp
    val bannerTitleToSubtitleGap = 2.dp

    // ---- Pro badges ----
    val proBadgeSize = 20.dp
    val proBadgeIcon = 12.dp
    val proCrownIcon = 16.dp
    val proCrownGap = 4.dp
    val journalAppearanceBadgeInset = 4.dp
    val templateCreateBadgeInset = 6.dp
    /**
     * Centred, the 22 dp bannerBadgeIcon leaves 9 dp on each side. The member badge below leaves
     * 10 dp, with a 24 dp icon in 44 dp.
     */
    val bannerBadgeSize = 40.dp
    val bannerBadgeIcon = 22.dp
    val memberBannerBadgeSize = 44.dp
    /**
     * PascalCase with no lowerCamel twin, while its size partner memberBannerBadgeSize is
     * lowerCamel. Each must be read under the spelling it has here.
     */
    val MemberBannerBadgeIcon = 24.dp

    // ---- Settings sections and cards ----
    val settingsSectionPaddingTop = 20.dp
    val settingsSectionPaddingBottom = 8.dp
    val settingsRowIcon = 22.dp
    val settingsChevron = 18.dp
    val settingsVersionPaddingTop = 24.dp
    /**
     * Same 16 dp as bannerRadius, but not linked to it.
     */
    val settingsCardRadius = 16.dp
    val settingsCardPaddingHorizontal = 16.dp
    val settingsRowTitleToSubtitleGap = 2.dp
    val settingsControlTopGap = 12.dp
    val settingsControlHintTopGap = 8.dp

    // ---- Settings segmented control ----
    val settingsSegmentTrackRadius = 12.dp
    val settingsSegmentTrackPadding = 3.dp
    val settingsSegmentGap = 4.dp
    /**
     * 2 dp taller than the sort control's segmentHeight (32 against 30), so the two controls
     * differ in height even though their track values match.
     */
    val settingsSegmentHeight = 32.dp
    /**
     * Again equals the track radius minus the track padding (12 − 3 = 9), which keeps the corners
     * concentric.
     */
    val settingsSegmentRadius = 9.dp
    val settingsSegmentActiveElevation = 1.dp

    // ---- Templates ----
    val templateChipRowPaddingTop = 8.dp
    val templateChipGap = 8.dp
    /**
     * PascalCase with no lowerCamel twin, unlike the other template values around it. Its JVM
     * getter is getTemplateGridPaddingTop.
     */
    val TemplateGridPaddingTop = 12.dp
    val templateGridGap = 12.dp
    val templateThumbRadius = 12.dp
    val templateThumbShadow = 2.dp
    val templateNameGap = 8.dp
    val templateCategoryGap = 2.dp
    val templateSheetIcon = 22.dp
    val templateSheetHeaderBottomGap = 12.dp

    // ---- Create sheet ----
    // Fraction of the screen height, not a Dp value
    val createSheetMaxHeightFraction = 0.9f

    // Create entry points.
    val createSheetPaddingHorizontal: Dp = 10.dp
    val createSheetBodyPaddingTop: Dp = 16.dp
    val createSheetBodyPaddingBottom: Dp = 12.dp

    val destinationFieldHeight: Dp = 50.dp
    val destinationFieldRadius: Dp = 12.dp
    val destinationFieldPaddingHorizontal: Dp = 14.dp
    // Centres the 18 dp icon in the 50 dp field: (50 - 18) / 2 = 16.
    val destinationFieldPaddingVertical: Dp = 16.dp
    val destinationFieldGap: Dp = 10.dp
    /**
     * Tied to destinationFieldPaddingVertical. If this icon becomes 20 dp, centring it in the 50
     * dp field needs (50 − 20) / 2 = 15 dp of vertical padding there.
     */
    val destinationFieldIcon: Dp = 18.dp
    val destinationFieldChevron: Dp = 18.dp
    val destinationMenuGap: Dp = 4.dp
    val destinationMenuElevation: Dp = 4.dp
    val destinationMenuPaddingVertical: Dp = 4.dp

    val createTileGap: Dp = 8.dp
    val createTileRadius: Dp = 16.dp
    /**
     * Top (14 dp) and bottom (12 dp) padding differ, so tile content sits 2 dp lower than it would
     * if centred.
     */
    val createTilePaddingTop: Dp = 14.dp
    val createTilePaddingBottom: Dp = 12.dp
    val createTilePaddingHorizontal: Dp = 4.dp
    /**
     * A 60 dp badge with an 18 dp radius is a rounded square. Centring the 29 dp icon leaves (60 −
     * 29) / 2 = 15.5 dp on each side.
     */
    val createTileBadge: Dp = 60.dp
    val createTileBadgeRadius: Dp = 18.dp
    val createTileBadgeIcon: Dp = 29.dp
    val createTileBadgeGap: Dp = 12.dp

    val createSectionPaddingTop: Dp = 12.dp
    val createTileSectionPaddingBottom: Dp = 2.dp
    val createRowTopGap: Dp = 10.dp
    val createRowPaddingVertical: Dp = 10.dp
    val createRowPaddingHorizontal: Dp = 12.dp
    val createRowGap: Dp = 8.dp
    /**
     * Centring the 23 dp createRowBadgeIcon in this 42 dp badge leaves 9.5 dp on each side.
     */
    val createRowBadge: Dp = 42.dp
    val createRowBadgeRadius: Dp = 12.dp
    val createRowBadgeIcon: Dp = 23.dp
    val captureChevron: Dp = 15.dp
    val captureCardTopGap: Dp = 5.dp

    val createBannerPadding: Dp = 12.dp

    /**
     * Built from a Float literal, so it keeps the fraction: 0.4 dp is 1.2 px at 3x density and 0.8
     * px at 2x.
     */
    val captureSectionPaddingTop: Dp = 0.4f.dp

    // Journal entry.
    val journalRowPaddingVertical: Dp = 9.dp
    /**
     * 8 dp shorter than topBarHeight (48 against 56), and the two are unrelated literals.
     */
    val JournalTopBarHeight: Dp = 48.dp
    val JournalTopBarPaddingHorizontal: Dp = 12.dp
    @get:JvmName("journalTopBarPaddingHorizontal")
    val journalTopBarPaddingHorizontal: Dp get() = JournalTopBarPaddingHorizontal
    /**
     * Centred, the 24 dp JournalActionIcon and JournalBackIcon leave 10 dp on each side of this 44
     * dp action.
     */
    val JournalTopBarAction: Dp = 44.dp
    @get:JvmName("journalTopBarAction")
    val journalTopBarAction: Dp get() = JournalTopBarAction
    val JournalBackIcon: Dp = 24.dp
    @get:JvmName("journalBackIcon")
    val journalBackIcon: Dp get() = JournalBackIcon
    val JournalActionIcon: Dp = 24.dp
    /**
     * 8 dp smaller than JournalDoneTarget (48 dp), so a centred done button has 4 dp of extra
     * touch area on each side.
     */
    val JournalDoneSize: Dp = 40.dp
    val JournalDoneIcon: Dp = 22.dp
    val JournalDoneShadowY: Dp = 4.dp
    val JournalDoneTarget: Dp = 48.dp
    val JournalPagePaddingTop: Dp = 10.dp
    val JournalPagePaddingHorizontal: Dp = 22.dp
    /**
     * 40 dp more than journalToolbarHeight plus journalToolbarInsetBottom (76 + 14 = 90).
     */
    val JournalPagePaddingBottom: Dp = 130.dp
    val JournalDateToTitleGap: Dp = 6.dp
    val JournalTitleGap: Dp = 12.dp
    /**
     * A short 40 × 2 dp rule, set apart from the title by JournalTitleGap.
     */
    val JournalTitleRuleWidth: Dp = 40.dp
    val JournalTitleRuleHeight: Dp = 2.dp
    val JournalTitleToBodyGap: Dp = 20.dp
    val JournalMoodChip: Dp = 44.dp
    val JournalMoodChipRadius: Dp = 14.dp
    val JournalMoodGap: Dp = 8.dp
    val journalMoodCellRadius: Dp = 44.dp
    val journalMoodCellGap: Dp = 5.dp
    val journalMoodGlyphToNameGap: Dp = 5.dp
    val journalToolbarInsetHorizontal: Dp = 10.dp
    val journalToolbarInsetBottom: Dp = 14.dp
    /**
     * Centring the 60 dp journalToolHeight leaves (76 − 60) / 2 = 8 dp above and below a tool.
     */
    val journalToolbarHeight: Dp = 76.dp
    val journalToolbarRadius: Dp = 24.dp
    val journalToolbarPaddingHorizontal: Dp = 6.dp
    val journalToolHeight: Dp = 60.dp
    val journalToolIcon: Dp = 24.dp
    val journalToolChevron: Dp = 19.dp
    /**
     * Equals journalToolbarRadius minus journalToolbarPaddingHorizontal (24 − 6), so a tool's
     * corners are concentric with the toolbar's at the sides.
     */
    val journalToolRadius: Dp = 18.dp
    val journalToolbarShadowY: Dp = 4.dp
    val JournalDecorationSize: Dp = 18.dp
    /**
     * X and Y offsets differ by 1 dp (23 and 24), so the decoration does not sit on an exact
     * diagonal.
     */
    val JournalDecorationOffsetX: Dp = 23.dp
    val JournalDecorationOffsetY: Dp = 24.dp
    val journalRowMoodGap: Dp = 9.dp

    // List editor.
    val ListHeaderPaddingTop: Dp = 16.dp
    /**
     * ListHeaderPaddingTop and ListHeaderPaddingHorizontal are both 16 dp but are separate
     * literals.
     */
    val ListHeaderPaddingHorizontal: Dp = 16.dp
    val ListEyebrowGap: Dp = 4.dp
    val ListTitleToMetaGap: Dp = 4.dp
    val ListMetaToHintGap: Dp = 4.dp
    val ListBodyPaddingTop: Dp = 8.dp
    val ListBodyPaddingBottom: Dp = 8.dp
    val ListBodyComposerGap: Dp = 4.dp
    val ListRowPaddingVertical: Dp = 11.dp
    @get:JvmName("listRowPaddingVertical")
    val listRowPaddingVertical: Dp get() = ListRowPaddingVertical
    /**
     * Points at noPadding instead of writing 0.dp, so any change to noPadding also moves this gap.
     */
    val listRowGap: Dp = noPadding
    /**
     * Centred, the 10 dp listCheckIcon leaves 3 dp on each side of this 16 dp box, and
     * listCheckStroke takes 1 dp of that.
     */
    val listCheck: Dp = 16.dp
    val listCheckStroke: Dp = 1.dp
    val listCheckIcon: Dp = 10.dp
    val listChevron: Dp = 20.dp
    /**
     * Twice listChevron (20 dp), so a centred chevron has 10 dp of touch area on each side.
     */
    val listChevronTarget: Dp = 40.dp
    val listSubIndent: Dp = 38.dp
    val listSubRowPaddingVertical: Dp = 6.dp
    /**
     * Built from a Float: 0.6 px at 3x density and 0.4 px at 2x, so the gap is less than a pixel
     * at both.
     */
    val listSubRowGap: Dp = 0.2f.dp
    /**
     * Sub-item checks are 2 dp larger than listCheck (18 against 16) yet use the same 10 dp icon,
     * so the icon has 4 dp of margin per side instead of 3.
     */
    val listSubCheck: Dp = 18.dp
    val listSubCheckIcon: Dp = 10.dp
    val listAddSubitemIcon: Dp = 18.dp
    val listAddSubitemPaddingBottom: Dp = 10.dp
    val ListCompletedHeaderTopGap: Dp = 24.dp
    @get:JvmName("listCompletedHeaderTopGap")
    val listCompletedHeaderTopGap: Dp get() = ListCompletedHeaderTopGap
    val listCompletedHeaderPaddingVertical: Dp = 6.dp
    val listCompletedHeaderGap: Dp = 4.dp
    val listCompletedChevron: Dp = 16.dp
    /**
     * This is a plain Float. It carries no density unit, so it cannot be passed where a Dp is
     * expected and does not scale with screen density.
     */
    val listSwipeCommitFraction: Float = 0.18f
    val listSwipePaddingHorizontal: Dp = 20.dp
    val listSwipeIcon: Dp = 22.dp
    val listComposerPaddingHorizontal: Dp = 16.dp
    val listComposerPaddingTop: Dp = 10.dp
    val listComposerPaddingBottom: Dp = 16.dp
    val listComposerGap: Dp = 8.dp
    /**
     * Centred, the 18 dp listComposerSendIcon leaves 10 dp on each side of this 38 dp button.
     */
    val listComposerSend: Dp = 38.dp
    val listComposerSendIcon: Dp = 18.dp
    /**
     * Same 38 dp as listComposerSend, so the level and send controls match in height while both
     * stay at 38.
     */
    val listComposerLevel: Dp = 38.dp
    val listComposerLevelRadius: Dp = 12.dp
    val listComposerLevelPaddingHorizontal: Dp = 10.dp
    val listComposerLevelIcon: Dp = 18.dp
    val listComposerLevelSwapIcon: Dp = 14.dp
    val listComposerLevelGap: Dp = 6.dp

    val lanPagePaddingHorizontal: Dp = 12.dp
    val lanPagePaddingTop: Dp = 8.dp
    val lanPagePaddingBottom: Dp = 16.dp
    val lanHeroPaddingHorizontal: Dp = 20.dp
    val lanHeroPaddingTop: Dp = 16.dp
    /**
     * Centred, the 36 dp lanHeroBadgeIcon leaves 20 dp on each side, and the 24 dp radius makes
     * the badge a rounded square.
     */
    val lanHeroBadge: Dp = 76.dp
    val lanHeroBadgeRadius: Dp = 24.dp
    val lanHeroBadgeIcon: Dp = 36.dp
    val lanHeroBadgeToTitleGap: Dp = 18.dp
    val lanHeroTitleToSubtitleGap: Dp = 10.dp
    /**
     * A cap, not a fixed width. Text narrower than 284 dp keeps its own width.
     */
    val lanHeroSubtitleMaxWidth: Dp = 284.dp
    val lanHeroMetaGap: Dp = 12.dp
    /**
     * The 16 dp lanPulseRing reaches 4 dp beyond the 8 dp dot on each side when both share a
     * centre.
     */
    val lanPulseDot: Dp = 8.dp
    val lanPulseRing: Dp = 16.dp
    val lanSummaryPaddingVertical: Dp = 13.dp
    val lanSummaryTopGap: Dp = 2.dp
    val lanSummaryGap: Dp = 9.dp
    /**
     * An 18 dp ring drawn with the 2 dp lanSummaryRingStroke.
     */
    val lanSummaryRing: Dp = 18.dp
    val lanSummaryRingStroke: Dp = 2.dp
    val lanSummaryTitleToMetaGap: Dp = 2.dp
    val lanSectionPaddingTop: Dp = 10.dp
    val lanSectionPaddingBottom: Dp = 6.dp
    val lanSectionToContentGap: Dp = 14.dp
    val lanRowPaddingVertical: Dp = 12.dp
    val lanRowPaddingHorizontal: Dp = 16.dp
    val lanRowGap: Dp = 12.dp
    val lanRowTile: Dp = 38.dp
    val lanRowTileRadius: Dp = 12.dp
    val lanRowTileIcon: Dp = 20.dp
    val lanRowTitleToKindGap: Dp = 2.dp
    val lanRowCheck: Dp = 22.dp
    val lanRowCheckStroke: Dp = 2.dp
    val lanToggleRowPaddingVertical: Dp = 14.dp
    val lanToggleRowGap: Dp = 12.dp
    val lanToggleRowIcon: Dp = 18.dp
    /**
     * Height minus padding on both sides (22 − 3 − 3) is 16 dp, exactly lanSwitchThumb. The thumb
     * can travel 38 − 3 − 3 − 16 = 16 dp from one end to the other.
     */
    val lanSwitchWidth: Dp = 38.dp
    val lanSwitchHeight: Dp = 22.dp
    val lanSwitchThumb: Dp = 16.dp
    val lanSwitchPadding: Dp = 3.dp
    val lanNotePaddingTop: Dp = 12.dp
    val lanNoteGap: Dp = 12.dp
    val lanNoteIcon: Dp = 16.dp

    // LAN measurements.
    val lanActionBarPaddingHorizontal: Dp = 16.dp
    val lanActionBarPaddingTop: Dp = 12.dp
    val lanActionBarPaddingBottom: Dp = 14.dp
    val lanPrimaryButtonHeight: Dp = 52.dp
    val lanPrimaryButtonRadius: Dp = 14.dp
    val lanPrimarySpinner: Dp = 18.dp
    /**
     * Built from a Float, so 2.4 dp keeps its fraction: 7.2 px at 3x density.
     */
    val lanPrimarySpinnerStroke: Dp = 2.4f.dp
    val lanPrimarySpinnerGap: Dp = 10.dp

    /**
     * With lanQrPaperPadding on both sides, the paper around the code measures 184 + 16 + 16 = 216
     * dp.
     */
    val lanQrSize: Dp = 184.dp
    val lanQrPaperPadding: Dp = 16.dp
    val lanQrPaperRadius: Dp = 16.dp
    /**
     * These three are unitless Floats, not Dp, so they scale with whatever length they multiply.
     * For example, 0.12 of an 8 dp length is 0.96 dp.
     */
    val lanQrModuleGapFraction: Float = 0.12f
    val lanQrModuleRadiusFraction: Float = 0.22f
    val lanQrEyeRadiusFraction: Float = 0.8f
    val lanQrToUrlGap: Dp = 14.dp
    val lanLinkRowTopGap: Dp = 10.dp
    /**
     * Centred, the 20 dp lanLinkButtonIcon leaves 18 dp above and below in this 56 dp button.
     */
    val lanLinkButtonHeight: Dp = 56.dp
    val lanLinkButtonRadius: Dp = 14.dp
    val lanLinkButtonGap: Dp = 10.dp
    val lanLinkButtonIcon: Dp = 20.dp
    val lanLinkButtonIconGap: Dp = 10.dp
    val lanLinkButtonBorder: Dp = 1.dp

    val lanStepGap: Dp = 14.dp
    /**
     * A 24 dp badge with lanStepBadgeGap (10 dp) before the step text.
     */
    val lanStepBadge: Dp = 24.dp
    val lanStepBadgeGap: Dp = 10.dp

    val lanTroubleshootRowRadius: Dp = 12.dp
    val lanTroubleshootRowPaddingVertical: Dp = 12.dp
    val lanTroubleshootItemPaddingVertical: Dp = 11.dp
    val lanTroubleshootItemGap: Dp = 14.dp
    val lanTroubleshootItemTitleToBodyGap: Dp = 3.dp

    val lanDeviceRowPaddingVertical: Dp = 12.dp
    val lanDeviceGap: Dp = 14.dp
    /**
     * Same 38 dp as lanRowTile, but a separate literal.
     */
    val lanDeviceAvatar: Dp = 38.dp
    val lanDeviceNameToMetaGap: Dp = 3.dp
    val lanDeviceDot: Dp = 4.dp

    // Player measurements.
    val playerPagePadding: Dp = 20.dp
    val playerHeaderPaddingTop: Dp = 8.dp
    val playerKickerToTitleGap: Dp = 2.dp
    val playerBodyPaddingTop: Dp = 12.dp
    val playerBodyPaddingBottom: Dp = 8.dp
    val playerTrackHeight: Dp = 4.dp
    /**
     * A track centred in this strip leaves (24 − 4) / 2 = 10 dp of touch area above and below it.
     * The 14 dp knob overhangs the 4 dp track by 5 dp on each side.
     */
    val playerScrubberTouchHeight: Dp = 24.dp
    val playerKnob: Dp = 14.dp
    val playerTimeTopGap: Dp = 10.dp
    val playerScrubberPaddingBottom: Dp = 20.dp
    val playerControlsPaddingTop: Dp = 8.dp
    val playerControlsPaddingBottom: Dp = 12.dp
    /**
     * Centred, the 36 dp playerPlayIcon leaves 20 dp on each side of this 76 dp button.
     */
    val playerPlaySize: Dp = 76.dp
    val playerPlayIcon: Dp = 36.dp
    val playerSpinnerStroke: Dp = 3.dp
    val playerSkipIcon: Dp = 30.dp
    /**
     * Centred, the 30 dp playerSkipIcon leaves 11 dp on each side of this touch area.
     */
    val playerSkipTouch: Dp = 52.dp
    val playerControlGap: Dp = 12.dp
    val playerVoiceIcon: Dp = 18.dp
    val playerVoiceGap: Dp = 6.dp
    val playerSideAction: Dp = 56.dp
    val playerErrorPaddingVertical: Dp = 8.dp
    val playerSheetPaddingHorizontal: Dp = 24.dp
    val playerSheetPaddingTop: Dp = 8.dp
    val playerSheetPaddingBottom: Dp = 24.dp
    val playerPresetsTopGap: Dp = 16.dp
    /**
     * Presets are 64 dp tall with a 12 dp radius, set 8 dp apart by playerPresetGap.
     */
    val playerPresetHeight: Dp = 64.dp
    val playerPresetRadius: Dp = 12.dp
    val playerPresetGap: Dp = 8.dp
    val playerSliderTopGap: Dp = 20.dp
    val playerSliderLabelGap: Dp = 10.dp
    val playerSliderTrack: Dp = 4.dp
    val playerSliderThumb: Dp = 16.dp
    val playerSliderThumbBorder: Dp = 3.dp
    /**
     * A centred 16 dp playerSliderThumb leaves 6 dp of touch area above and below it, and
     * playerSliderThumbBorder uses 3 dp of the thumb's own width.
     */
    val playerSliderTouchHeight: Dp = 28.dp
    val playerPreviewTopGap: Dp = 16.dp
    val playerPreviewRadius: Dp = 12.dp
    val playerPreviewPaddingHorizontal: Dp = 14.dp
    val playerPreviewPaddingVertical: Dp = 12.dp
    val playerPreviewGap: Dp = 12.dp
    val playerPreviewIcon: Dp = 20.dp
    val playerDoneTopGap: Dp = 20.dp
    val playerDoneHeight: Dp = 52.dp
    val playerDoneRadius: Dp = 14.dp
    val playerVoiceRowPaddingVertical: Dp = 6.dp
    val playerVoiceRowGap: Dp = 12.dp
    val playerVoiceAvatar: Dp = 36.dp
    val playerVoiceNameToAccentGap: Dp = 3.dp
    val playerVoicePreviewIcon: Dp = 18.dp
    /**
     * Centred, the 18 dp playerVoicePreviewIcon leaves 7 dp on each side of this touch area.
     */
    val playerVoicePreviewTouch: Dp = 32.dp
    val playerVoiceCheckIcon: Dp = 20.dp
    val playerVoiceGroupPaddingTop: Dp = 8.dp
    val playerVoiceGroupPaddingBottom: Dp = 4.dp
    val playerVoiceListPaddingBottom: Dp = 40.dp

    // Dialogs.
    val dialogMargin: Dp = 24.dp
    val dialogRadius: Dp = 22.dp
    val dialogPadding: Dp = 18.dp
    val dialogTitleBottomGap: Dp = 8.dp
    val dialogMessageBottomGap: Dp = 16.dp
    /**
     * Same 52 dp as dialogButtonHeight, but a separate literal, so fields and buttons match only
     * while both stay at 52.
     */
    val dialogFieldHeight: Dp = 52.dp
    val dialogFieldRadius: Dp = 12.dp
    val dialogFieldPaddingHorizontal: Dp = 14.dp
    val dialogButtonRowTopGap: Dp = 12.dp
    val dialogButtonGap: Dp = 12.dp
    val dialogButtonHeight: Dp = 52.dp
    val dialogButtonRadius: Dp = 14.dp
    val dialogButtonPaddingHorizontal: Dp = 12.dp

    // Article page measurements.
    val articlePagePaddingHorizontal: Dp = 20.dp
    val articlePagePaddingTop: Dp = 8.dp
    /**
     * 58 dp more than the action bar's padding and height together (12 + 56 + 14 = 82).
     */
    val articlePagePaddingBottom: Dp = 140.dp
    val articleHeroPaddingTop: Dp = 22.dp
    /**
     * Centred, the 32 dp articleHeroBadgeIcon leaves 18 dp on each side of this 68 dp badge.
     */
    val articleHeroBadge: Dp = 68.dp
    val articleHeroBadgeRadius: Dp = 22.dp
    val articleHeroBadgeIcon: Dp = 32.dp
    val articleHeroTitleGap: Dp = 14.dp
    val articleHeroBodyGap: Dp = 6.dp
    val articleHeroBodyMaxWidth: Dp = 360.dp
    val articleSectionPaddingTop: Dp = 20.dp
    val articleSectionPaddingBottom: Dp = 8.dp
    /**
     * A 58 dp field with a 1 dp articleFieldBorder and a 22 dp articleFieldIcon.
     */
    val articleFieldHeight: Dp = 58.dp
    val articleFieldRadius: Dp = 14.dp
    val articleFieldBorder: Dp = 1.dp
    val articleFieldPaddingHorizontal: Dp = 12.dp
    val articleFieldGap: Dp = 10.dp
    val articleFieldIcon: Dp = 22.dp
    val articleFieldGlow: Dp = 16.dp
    val articleFieldGlowRadius: Dp = 12.dp
    val articleValidGap: Dp = 8.dp
    val articleValidIcon: Dp = 18.dp
    val articleValidLabelGap: Dp = 3.dp
    val articleRowGap: Dp = 12.dp
    val articleRowIcon: Dp = 20.dp
    val articleRowChevron: Dp = 20.dp
    val articleNoteGap: Dp = 14.dp
    val articleNoteIcon: Dp = 18.dp
    val articleNoteIconGap: Dp = 10.dp
    val articleActionBarPaddingHorizontal: Dp = 20.dp
    val articleActionBarPaddingTop: Dp = 12.dp
    val articleActionBarPaddingBottom: Dp = 14.dp
    val articleActionHeight: Dp = 56.dp
    val articleActionRadius: Dp = 16.dp
    val articleActionGap: Dp = 10.dp
    val articleCleaningPaddingHorizontal: Dp = 24.dp
    /**
     * Centred, the 34 dp articleCleaningBadgeIcon leaves 19 dp on each side of this 72 dp badge.
     */
    val articleCleaningBadge: Dp = 72.dp
    val articleCleaningBadgeRadius: Dp = 24.dp
    val articleCleaningBadgeIcon: Dp = 34.dp
    val articleCleaningTitleGap: Dp = 16.dp
    val articleCleaningTrackGap: Dp = 14.dp
    /**
     * The 3 dp articleCleaningTrackRadius is half of this height, so the track's ends are fully
     * rounded.
     */
    val articleCleaningTrackHeight: Dp = 6.dp
    val articleCleaningTrackRadius: Dp = 3.dp
    val articleCleaningNoteGap: Dp = 12.dp
    val articleCleaningCancelGap: Dp = 14.dp
    val articleCleaningCancelPadding: Dp = 12.dp

    // Web snackbar.
    val webSnackbarMinHeight = 64f.dp
    val webSnackbarPaddingHorizontal = 24f.dp
    val webSnackbarPaddingVertical = 16f.dp
    val webSnackbarElevation = 6f.dp

    // Legacy dialog.
    val legacyDialogRadius = 16f.dp

    // Prompt dialog.
    val promptDialogTitleMargin = 16f.dp
    val promptDialogTitleMarginTop = 24f.dp
    val promptDialogTitleMarginBottom = 10f.dp
    val promptDialogTitlePadding = 10f.dp
    val promptDialogButtonMarginTop = 12f.dp
    val promptDialogButtonMarginEnd = 10f.dp
    val promptDialogButtonGap = 10f.dp
    val promptDialogButtonPadding = 16f.dp
    val promptDialogPaddingBottom = 20f.dp

    // Exit dialog.
    val exitDialogRadius = 30f.dp
    val exitDialogAdPadding = 16f.dp
    val exitDialogTextMarginHorizontal = 24f.dp
    val exitDialogTitleMarginTop = 22f.dp
    val exitDialogTitlePaddingTop = 24f.dp
    val exitDialogTitlePaddingBottom = 12f.dp
    val exitDialogSubtitlePaddingTop = 12f.dp
    val exitDialogSubtitlePaddingBottom = 8f.dp
    val exitDialogButtonRowMarginTop = 16f.dp
    val exitDialogButtonRowMarginEnd = 8f.dp
    val exitDialogButtonGap = 12f.dp
    /**
     * The button's horizontal padding (24 dp) is twice its vertical padding (12 dp).
     */
    val exitDialogButtonPaddingHorizontal = 24f.dp
    val exitDialogButtonPaddingVertical = 12f.dp
    val exitDialogButtonRadius = 12f.dp
    val exitDialogCancelBorder = 1f.dp
    val exitDialogPaddingBottom = 16f.dp

    // Rating dialog.
    val ratingDialogRadius = 38f.dp
    val ratingDialogPaddingHorizontal = 22f.dp
    val ratingDialogSmileyMarginTop = 2f.dp
    /**
     * 148 dp, the same figure as LockIllustrationSize and PaywallHeroBox, but each is its own
     * literal.
     */
    val ratingDialogSmileySize = 148f.dp
    val ratingDialogTitleMarginTop = 2f.dp
    val ratingDialogSubtitleMarginTop = 14f.dp
    val ratingDialogBarMarginTop = 38f.dp
    val ratingDialogStarSize = 54f.dp
    /**
     * With ratingDialogPaddingHorizontal on both sides, the dialog needs 282 + 22 + 22 = 326 dp of
     * width to fit this bar without squeezing.
     */
    val ratingDialogBarWidth = 282f.dp
    val ratingDialogBestMarginTop = 28f.dp
    /**
     * A 150 × 100 dp box, a 3 : 2 ratio.
     */
    val ratingDialogArrowWidth = 150f.dp
    val ratingDialogArrowHeight = 100f.dp
    val ratingDialogRateMarginTop = 34f.dp
    val ratingDialogRatePaddingVertical = 20f.dp
    val ratingDialogCancelMarginTop = 12f.dp
    val ratingDialogCancelPaddingVertical = 18f.dp
    val ratingDialogPaddingBottom = 24f.dp

    // Export sheet.
    val exportSheetCardMargin = 10f.dp
    val exportSheetCardPadding = 12f.dp
    /**
     * Same 16 dp radius as exportSheetAdRadius, but a separate literal.
     */
    val exportSheetCardRadius = 16f.dp
    val exportSheetAdGap = 8f.dp
    val exportSheetAdMarginBottom = 12f.dp
    val exportSheetAdPadding = 12f.dp
    val exportSheetAdRadius = 16f.dp

    // Onboarding.
    val onboardingBarHeight = 56f.dp
    val onboardingBarPaddingStart = 8f.dp
    val onboardingBarPaddingEnd = 16f.dp
    /**
     * Centred, the 20 dp onboardingBackIcon leaves 18 dp on each side of this 56 dp button.
     */
    val onboardingBackButtonSize = 56f.dp
    val onboardingBackIcon = 20f.dp
    val onboardingSkipPaddingHorizontal = 12f.dp
    val onboardingSkipPaddingVertical = 8f.dp
    val OnboardingPagePadding = 20f.dp
    @get:JvmName("onboardingPagePadding")
    val onboardingPagePadding: Dp get() = OnboardingPagePadding
    val onboardingHeaderPaddingTop = 8f.dp
    val onboardingHeaderPaddingBottom = 16f.dp
    val OnboardingSubtitleGap = 10f.dp
    @get:JvmName("onboardingSubtitleGap")
    val onboardingSubtitleGap: Dp get() = OnboardingSubtitleGap
    val onboardingIllustrationPaddingTop = 24f.dp
    /**
     * A ceiling, not a fixed height. A shorter illustration keeps its own height.
     */
    val onboardingIllustrationMaxHeight = 420f.dp
    val onboardingFooterHeight = 56f.dp
    val onboardingFooterGap = 14f.dp
    val onboardingDotGap = 8f.dp
    /**
     * onboardingDotRadius (4 dp) is half this size, so inactive dots are circles and the 28 dp
     * active dot is a pill with round ends.
     */
    val onboardingDotSize = 8f.dp
    val onboardingDotActiveWidth = 28f.dp
    val onboardingDotRadius = 4f.dp
    /**
     * Same 56 dp as onboardingFinishHeight, so the two buttons match while both stay at 56.
     */
    val onboardingNextHeight = 56f.dp
    val onboardingNextPaddingHorizontal = 24f.dp
    val onboardingNextRadius = 16f.dp
    val onboardingNextGap = 8f.dp
    val onboardingNextIcon = 22f.dp
    val onboardingFinishHeight = 56f.dp
    val onboardingFinishRadius = 16f.dp
    val OnboardingHairline = 1f.dp
    @get:JvmName("onboardingHairline")
    val onboardingHairline: Dp get() = OnboardingHairline
    val OnboardingCardGap = 14f.dp
    // The gap of the library page's 2 x 2 card grid, as OnboardingCardGap.
    val onboardingGridGap = 14f.dp
    val onboardingCardRadius = 20f.dp
    val onboardingCardPadding = 16f.dp
    /**
     * A third independent 14 dp literal, alongside OnboardingCardGap and onboardingGridGap.
     */
    val OnboardingCardBlockGap = 14f.dp
    /**
     * Centred, the 22 dp onboardingCardIcon leaves 11 dp on each side of this 44 dp box.
     */
    val onboardingCardIconBox = 44f.dp
    val onboardingCardIconRadius = 14f.dp
    val onboardingCardIcon = 22f.dp
    val onboardingCardTextGap = 10f.dp
    val onboardingCardRichGap = 12f.dp
    val onboardingCardTaskGap = 6f.dp
    val onboardingCardTaskRowGap = 10f.dp
    /**
     * Centred, the 14 dp tick leaves 4 dp on each side, and the 2 dp border uses half of that.
     */
    val onboardingCheckboxSize = 22f.dp
    val onboardingCheckboxRadius = 6f.dp
    val onboardingCheckboxBorder = 2f.dp
    val onboardingCheckboxTick = 14f.dp
    /**
     * A 3 × 22 dp caret, the same height as the checkbox above.
     */
    val onboardingCaretWidth = 3f.dp
    val onboardingCaretHeight = 22f.dp
    val onboardingFormatRowGap = 8f.dp
    val onboardingFormatSwatch = 56f.dp
    val onboardingFormatSwatchRadius = 14f.dp
    val onboardingArticleRadius = 16f.dp
    /**
     * The 8 dp window dots leave (32 − 8) / 2 = 12 dp above and below when centred in this 32 dp
     * chrome.
     */
    val onboardingWebChromeHeight = 32f.dp
    val onboardingWebChromePadding = 10f.dp
    val onboardingWebDotSize = 8f.dp
    val onboardingWebDotGap = 6f.dp
    val onboardingWebBodyPadding = 12f.dp
    val onboardingWebColumnGap = 10f.dp
    /**
     * PascalCase with no lowerCamel twin, like OnboardingWebRelatedGap and
     * OnboardingReaderHeaderPadding below. Each is read only under this spelling.
     */
    val OnboardingWebBlockGap = 8f.dp
    val onboardingWebAdHeight = 48f.dp
    val onboardingWebPillRadius = 12f.dp
    val onboardingWebFigureHeight = 80f.dp
    val onboardingWebFigurePaddingHorizontal = 10f.dp
    val onboardingWebFigurePaddingVertical = 6f.dp
    val onboardingWebSubscribeHeight = 40f.dp
    val onboardingWebSmallRadius = 6f.dp
    val onboardingWebBarPadding = 8f.dp
    val onboardingWebBarGap = 6f.dp
    val onboardingWebCookieHeight = 44f.dp
    val onboardingWebBadgeRadius = 6f.dp
    val onboardingWebBadgePaddingHorizontal = 8f.dp
    val onboardingWebBadgePaddingVertical = 3f.dp
    /**
     * A 96 dp width, with OnboardingWebRelatedGap of 8 dp between related items.
     */
    val onboardingWebRelatedWidth = 96f.dp
    val OnboardingWebRelatedGap = 8f.dp
    val onboardingWebRelatedAdHeight = 60f.dp
    val onboardingWebNewsletterHeight = 52f.dp
    val onboardingReaderHeaderHeight = 44f.dp
    val OnboardingReaderHeaderPadding = 12f.dp
    val onboardingReaderHeaderGap = 8f.dp
    val onboardingReaderIcon = 18f.dp
    val onboardingReaderBodyPaddingHorizontal = 16f.dp
    val onboardingReaderBodyPaddingVertical = 14f.dp
    val onboardingReaderBlockGap = 10f.dp
    val onboardingWipeEdgeWidth = 3f.dp
    val OnboardingListenCardGap = 12f.dp
    // The listen page's two mockup cards: their gap, as OnboardingListenCardGap, and the width
    // they stop growing at on wide screens.
    val onboardingMockupGap = 12f.dp
    /**
     * Two 360 dp cards side by side with the 12 dp gap need 732 dp, so on narrower screens the
     * cards stay below this cap.
     */
    val onboardingMockupMaxWidth = 360f.dp
    val onboardingListenRadius = 16f.dp
    val onboardingReadingPaddingHorizontal = 16f.dp
    val onboardingReadingPaddingVertical = 12f.dp
    val onboardingSectionLabelGap = 6f.dp
    /**
     * A 4 dp progress bar, 8 dp from its neighbour.
     */
    val onboardingProgressHeight = 4f.dp
    val onboardingProgressGap = 8f.dp

    /* --------------------- Article ---------------------------------------------------------------*/

    private val ArticleBadgeHeight: Dp = 25.dp
    private val ArticleBadgeRadius: Dp = 6.dp
    private val ArticleBadgePaddingHorizontal = 8.dp
    private val ArticleBadgeGap = 4.dp
    /**
     * Centred, the 12 dp icon leaves 6.5 dp above and below in the 25 dp badge.
     */
    private val ArticleBadgeIcon = 12.dp
    private val ArticleBadgeEndGap = 12.dp
    private val ArticleReaderPaddingHorizontal = 16.dp
    private val ArticleReaderPaddingTop = 8.dp
    private val ArticleReaderSourceGap = 18.dp
    private val ArticleReaderBodyGap = 14.dp
    private val ArticleReaderNoteGap = 8.dp
    private val ArticleReaderNoteIcon = 20.dp
    /**
     * Centred, the 20 dp ArticleReaderNoteIcon leaves 14 dp of touch area on each side of this 48
     * dp target.
     */
    private val ArticleReaderNoteTouchTarget = 48.dp
    /**
     * A cap on the sheet's height. Shorter content keeps its own height.
     */
    private val ArticleDestinationSheetMaxHeight = 560.dp

    /* --------------------- Viewer / editor chrome ------------------------------------------------*/

    private val ViewerTopBarHeight = 56.dp
    /**
     * Centred, the 24 dp back and action icons leave 12 dp on each side of this 48 dp action.
     */
    private val ViewerTopBarActionSize = 48.dp
    private val ViewerTopBarActionMargin = 4.dp
    private val ViewerBackIcon = 24.dp
    private val ViewerActionIcon = 24.dp
    private val ViewerHeaderPaddingHorizontal = 28.dp
    private val ViewerHeaderPaddingTop = 22.dp
    private val ViewerDatePaddingBottom = 32.dp
    private val ViewerContentMargin = 16.dp
    /**
     * 16 dp larger than FabSize (72 against 56). Centred, the 32 dp ViewerFabIcon leaves 20 dp on
     * each side.
     */
    private val ViewerFabSize = 72.dp
    private val ViewerFabIcon = 32.dp
    private val ViewerFabMargin = 32.dp
    private val ViewerFabElevation = 12.dp
    private val EditorTopBarPaddingBottom = 64.dp
    /**
     * Centred, the 24 dp EditorBackIcon leaves 8 dp on each side of this 40 dp button.
     */
    private val EditorBackButton = 40.dp
    private val EditorBackIcon = 24.dp
    private val EditorBackMarginStart = 16.dp
    private val EditorBackMarginEnd = 8.dp
    private val EditorTopBarPaddingTop = 12.dp
    private val EditorTitleMarginStart = 8.dp
    private val EditorTitleMarginEnd = 16.dp
    /**
     * With EditorTitlePaddingVertical above and below, a title at this minimum height has 64 − 18
     * − 18 = 28 dp left for text.
     */
    private val EditorTitleMinHeight = 64.dp
    private val EditorTitlePaddingStart = 8.dp
    /**
     * 100 dp wider than EditorTitlePaddingStart (8 dp), so the title's trailing side is much wider
     * than its leading side.
     */
    private val EditorTitlePaddingEnd = 108.dp
    private val EditorTitlePaddingVertical = 18.dp
    /**
     * A 52 dp minimum height with 10 dp vertical padding leaves at least 32 dp for the label.
     */
    private val EditorDoneMinHeight = 52.dp
    private val EditorDoneRadius = 14.dp
    private val EditorDonePaddingHorizontal = 24.dp
    private val EditorDonePaddingVertical = 10.dp
    private val EditorDoneMarginEnd = 12.dp
    private val EditorBodyMarginHorizontal = 20.dp
    private val EditorBodyMarginTop = 4.dp
    private val EditorLimitBannerPadding = 16.dp
    private val EditorBottomToolbarMargin = 12.dp
    private val EditorBottomToolbarElevation = 10.dp
    private val EditorBottomToolbarRadius = 30.dp
    private val EditorBottomToolbarPaddingEnd = 12.dp
    private val EditorBottomToolButton = 40.dp
    private val EditorBottomToolMargin = 8.dp
    /**
     * Centred, the 22 dp EditorExpandIcon leaves 15 dp on each side of this 52 dp button.
     */
    private val EditorExpandButton = 52.dp
    private val EditorExpandIcon = 22.dp
    private val EditorExpandButtonElevation = 10.dp
    private val EditorTopToolbarPaddingBottom = 12.dp
    private val EditorTopToolbarRowGap = 8.dp
    private val EditorTopToolbarMarginTop = 6.dp
    private val EditorTopToolButton = 36.dp
    /**
     * The names state their values, so changing 16.dp here would make EditorGlyph16 misleading; a
     * new size needs a new name.
     */
    private val EditorGlyph16 = 16.dp
    private val EditorGlyph18 = 18.dp
    private val EditorGlyph20 = 20.dp
    private val EditorGlyph22 = 22.dp
    private val EditorGlyph24 = 24.dp
    private val EditorGlyph28 = 28.dp
    /**
     * An Int count, the only non-Dp value in this private block. Five columns have four gaps
     * between them.
     */
    private val EditorSheetGridColumns = 5
    private val EditorSheetCellHeight = 78.dp
    private val EditorSheetCellRadius = 16.dp
    /**
     * Across five columns, four gaps of 4 dp take 16 dp. On a 360 dp width, each cell gets (360 −
     * 16) / 5 = 68.8 dp.
     */
    private val EditorSheetCellGap = 4.dp
    private val EditorSheetCellIcon = 22.dp
    private val EditorSheetCellLabelGap = 4.dp
    /**
     * With EditorTableGridCellMargin on both sides, each cell takes 34 + 3 + 3 = 40 dp.
     */
    private val EditorTableGridCell = 34.dp
    private val EditorTableGridCellMargin = 3.dp
    private val EditorTableGridCellRadius = 8.dp
    private val EditorTableGridStroke = 1.dp
    private val EditorTableGridTopGap = 10.dp
    private val EditorToolRowIcon = 20.dp
    /**
     * Centred, the 20 dp EditorToolRowIcon leaves 8 dp on each side of this 36 dp box.
     */
    private val EditorToolRowIconBox = 36.dp
    private val EditorToolRowGap = 12.dp
    private val EditorToolRowPaddingVertical = 6.dp
    private val EditorTextSizeSliderTopGap = 6.dp
    private val EditorSheetChipGap = 10.dp
    private val EditorSheetRuleTopGap = 10.dp
    private val EditorSheetRuleBottomGap = 18.dp

    /* --------------------- Statistics ------------------------------------------------------------*/

    private val StatsBlockMargin = 16.dp
    private val StatsBlockGap = 14.dp
    private val StatsContentPaddingBottom = 12.dp
    private val StatsBlockPaddingVertical = 24.dp
    private val StatsTextIndent = 16.dp
    private val StatsCreatedValueToLabelGap = 8.dp
    /**
     * StatsCardPadding and StatsCardRadius are both 18 dp, but they are separate literals.
     */
    private val StatsCardPadding = 18.dp
    private val StatsCardRadius = 18.dp
    private val StatsCardGap = 14.dp
    private val StatsAdMarginHorizontal = 16.dp
    private val StatsAdPadding = 6.dp

    /* --------------------- Membership ------------------------------------------------------------*/

    private val MemberHeaderHeight = 56.dp
    private val MemberHeaderPaddingStart = 6.dp
    private val MemberHeaderPaddingTop = 2.dp
    private val MemberHeaderPaddingEnd = 16.dp
    /**
     * A 48 dp close target, held 38 dp from the end by MemberCloseMarginEnd.
     */
    private val MemberCloseTarget = 48.dp
    private val MemberCloseMarginEnd = 38.dp
    private val MemberBadgeSize = 32.dp
    private val MemberFeaturesMarginTop = 22.dp
    private val MemberFeaturesPaddingVertical = 10.dp
    /**
     * A minimum, so a row grows with taller text. Centred, the 28 dp MemberFeatureIconGlyph leaves
     * 4 dp on each side of the 36 dp MemberFeatureIconBox.
     */
    private val MemberFeatureRowMinHeight = 48.dp
    private val MemberFeatureIconMarginStart = 12.dp
    private val MemberFeatureIconBox = 36.dp
    private val MemberFeatureIconGlyph = 28.dp
    private val MemberFeatureTextMarginStart = 8.dp
    private val MemberManageMarginHorizontal = 16.dp
    private val MemberManagePadding = 14.dp
    private val MemberManageRadius = 16.dp
    private val MemberManageElevation = 2.dp
    private val MemberManageSubtitleTopGap = 2.dp
    private val MemberRestorePadding = 10.dp

    /* --------------------- Export ----------------------------------------------------------------*/

    private val ExportBackTarget = 48.dp
    private val ExportBackIcon = 24.dp
    private val ExportBackMarginStart = 2.dp
    private val ExportBackMarginTop = 8.dp
    private val ExportTitleMarginStart = 4.dp
    private val ExportTitleMarginTop = 4.dp
    private val ExportCardMargin = 16.dp
    private val ExportCardPadding = 14.dp
    private val ExportCardRadius = 18.dp
    /**
     * Centred, the 24 dp ExportActionIcon leaves 8 dp on each side of this 40 dp badge.
     */
    private val ExportActionBadge = 40.dp
    private val ExportActionIcon = 24.dp
    private val ExportCopyGapStart = 12.dp
    private val ExportCopyGapEnd = 8.dp
    /**
     * Centred, the 28 dp ExportIndicatorIcon leaves 6 dp on each side, and ExportSpinnerStroke
     * sets the spinner's 3 dp line width.
     */
    private val ExportIndicator = 40.dp
    private val ExportIndicatorIcon = 28.dp
    private val ExportSpinnerStroke = 3.dp
    private val ExportAdPadding = 6.dp
    private val ExportAdMarginBottom = 10.dp

    /* --------------------- Paywall ---------------------------------------------------------------*/

    private val PaywallBackTarget = 48.dp
    private val PaywallBackIcon = 24.dp
    private val PaywallBackMargin = 2.dp
    /**
     * With PaywallHeroPadding on both sides, 148 − 10 − 10 = 128 dp is left for the content.
     */
    private val PaywallHeroBox = 148.dp
    private val PaywallHeroPadding = 10.dp
    private val PaywallPlansTopGap = 20.dp
    private val PaywallFeaturesTopGap = 18.dp
    private val PaywallAwardTopGap = 12.dp
    private val PaywallBlockMargin = 16.dp
    private val PaywallPlanGutter = 16.dp
    private val PaywallPlanGap = 5.dp
    private val PaywallPlanPadding = 14.dp
    private val PaywallPlanRadius = 18.dp
    private val PaywallPlanElevation = 3.dp
    private val PaywallPlanLabelTopGap = 10.dp
    private val PaywallPlanPriceTopGap = 6.dp
    private val PaywallPlanBilledTopGap = 2.dp
    /**
     * 2 dp rounder than PaywallPlanRadius (20 against 18), so the yearly card's corners differ
     * from the other plans'.
     */
    private val PaywallYearlyRadius = 20.dp

    // ===================== WordpadMetrics accessors =====================

    public val articleBadgeHeight: Dp get() = ArticleBadgeHeight
    public val articleBadgeRadius: Dp get() = ArticleBadgeRadius
    public val articleBadgePaddingHorizontal: Dp get() = ArticleBadgePaddingHorizontal
    public val articleBadgeGap: Dp get() = ArticleBadgeGap
    public val articleBadgeIcon: Dp get() = ArticleBadgeIcon
    public val articleBadgeEndGap: Dp get() = ArticleBadgeEndGap
    public val articleReaderPaddingHorizontal: Dp get() = ArticleReaderPaddingHorizontal
    public val articleReaderPaddingTop: Dp get() = ArticleReaderPaddingTop
    public val articleReaderSourceGap: Dp get() = ArticleReaderSourceGap
    public val articleReaderBodyGap: Dp get() = ArticleReaderBodyGap
    public val articleReaderNoteGap: Dp get() = ArticleReaderNoteGap
    public val articleReaderNoteIcon: Dp get() = ArticleReaderNoteIcon
    public val articleReaderNoteTouchTarget: Dp get() = ArticleReaderNoteTouchTarget
    public val articleDestinationSheetMaxHeight: Dp get() = ArticleDestinationSheetMaxHeight
    /**
     * Each accessor in this run is get()-only with no backing field. A read makes one call and
     * returns the private Dp unchanged.
     */
    public val viewerTopBarHeight: Dp get() = ViewerTopBarHeight
    public val viewerTopBarActionSize: Dp get() = ViewerTopBarActionSize
    public val viewerTopBarActionMargin: Dp get() = ViewerTopBarActionMargin
    public val viewerBackIcon: Dp get() = ViewerBackIcon
    public val viewerActionIcon: Dp get() = ViewerActionIcon
    public val viewerHeaderPaddingHorizontal: Dp get() = ViewerHeaderPaddingHorizontal
    public val viewerHeaderPaddingTop: Dp get() = ViewerHeaderPaddingTop
    public val viewerDatePaddingBottom: Dp get() = ViewerDatePaddingBottom
    public val viewerContentMargin: Dp get() = ViewerContentMargin
    public val viewerFabSize: Dp get() = ViewerFabSize
    public val viewerFabIcon: Dp get() = ViewerFabIcon
    public val viewerFabMargin: Dp get() = ViewerFabMargin
    public val viewerFabElevation: Dp get() = ViewerFabElevation
    public val editorTopBarPaddingBottom: Dp get() = EditorTopBarPaddingBottom
    public val editorBackButton: Dp get() = EditorBackButton
    public val editorBackIcon: Dp get() = EditorBackIcon
    public val editorBackMarginStart: Dp get() = EditorBackMarginStart
    public val editorBackMarginEnd: Dp get() = EditorBackMarginEnd
    public val editorTopBarPaddingTop: Dp get() = EditorTopBarPaddingTop
    public val editorTitleMarginStart: Dp get() = EditorTitleMarginStart
    public val editorTitleMarginEnd: Dp get() = EditorTitleMarginEnd
    public val editorTitleMinHeight: Dp get() = EditorTitleMinHeight
    public val editorTitlePaddingStart: Dp get() = EditorTitlePaddingStart
    public val editorTitlePaddingEnd: Dp get() = EditorTitlePaddingEnd
    public val editorTitlePaddingVertical: Dp get() = EditorTitlePaddingVertical
    public val editorDoneMinHeight: Dp get() = EditorDoneMinHeight
    public val editorDoneRadius: Dp get() = EditorDoneRadius
    public val editorDonePaddingHorizontal: Dp get() = EditorDonePaddingHorizontal
    public val editorDonePaddingVertical: Dp get() = EditorDonePaddingVertical
    public val editorDoneMarginEnd: Dp get() = EditorDoneMarginEnd
    public val editorBodyMarginHorizontal: Dp get() = EditorBodyMarginHorizontal
    public val editorBodyMarginTop: Dp get() = EditorBodyMarginTop
    public val editorLimitBannerPadding: Dp get() = EditorLimitBannerPadding
    public val editorBottomToolbarMargin: Dp get() = EditorBottomToolbarMargin
    public val editorBottomToolbarElevation: Dp get() = EditorBottomToolbarElevation
    public val editorBottomToolbarRadius: Dp get() = EditorBottomToolbarRadius
    public val editorBottomToolbarPaddingEnd: Dp get() = EditorBottomToolbarPaddingEnd
    public val editorBottomToolButton: Dp get() = EditorBottomToolButton
    public val editorBottomToolMargin: Dp get() = EditorBottomToolMargin
    public val editorExpandButton: Dp get() = EditorExpandButton
    public val editorExpandIcon: Dp get() = EditorExpandIcon
    public val editorExpandButtonElevation: Dp get() = EditorExpandButtonElevation
    public val editorTopToolbarPaddingBottom: Dp get() = EditorTopToolbarPaddingBottom
    public val editorTopToolbarRowGap: Dp get() = EditorTopToolbarRowGap
    public val editorTopToolbarMarginTop: Dp get() = EditorTopToolbarMarginTop
    public val editorTopToolButton: Dp get() = EditorTopToolButton
    public val editorGlyph16: Dp get() = EditorGlyph16
    public val editorGlyph18: Dp get() = EditorGlyph18
    public val editorGlyph20: Dp get() = EditorGlyph20
    public val editorGlyph22: Dp get() = EditorGlyph22
    public val editorGlyph24: Dp get() = EditorGlyph24
    public val editorGlyph28: Dp get() = EditorGlyph28
    /**
     * Not a Dp. Callers get a plain column count and apply their own spacing, such
     * as editorSheetCellGap between cells.
     */
    public val editorSheetGridColumns: Int get() = EditorSheetGridColumns
    public val editorSheetCellHeight: Dp get() = EditorSheetCellHeight
    public val editorSheetCellRadius: Dp get() = EditorSheetCellRadius
    public val editorSheetCellGap: Dp get() = EditorSheetCellGap
    public val editorSheetCellIcon: Dp get() = EditorSheetCellIcon
    public val editorSheetCellLabelGap: Dp get() = EditorSheetCellLabelGap
    public val editorTableGridCell: Dp get() = EditorTableGridCell
    public val editorTableGridCellMargin: Dp get() = EditorTableGridCellMargin
    public val editorTableGridCellRadius: Dp get() = EditorTableGridCellRadius
    public val editorTableGridStroke: Dp get() = EditorTableGridStroke
    public val editorTableGridTopGap: Dp get() = EditorTableGridTopGap
    public val editorToolRowIcon: Dp get() = EditorToolRowIcon
    public val editorToolRowIconBox: Dp get() = EditorToolRowIconBox
    public val editorToolRowGap: Dp get() = EditorToolRowGap
    public val editorToolRowPaddingVertical: Dp get() = EditorToolRowPaddingVertical
    public val editorTextSizeSliderTopGap: Dp get() = EditorTextSizeSliderTopGap
    public val editorSheetChipGap: Dp get() = EditorSheetChipGap
    public val editorSheetRuleTopGap: Dp get() = EditorSheetRuleTopGap
    public val editorSheetRuleBottomGap: Dp get() = EditorSheetRuleBottomGap
    public val statsBlockMargin: Dp get() = StatsBlockMargin
    public val statsBlockGap: Dp get() = StatsBlockGap
    public val statsContentPaddingBottom: Dp get() = StatsContentPaddingBottom
    public val statsBlockPaddingVertical: Dp get() = StatsBlockPaddingVertical
    public val statsTextIndent: Dp get() = StatsTextIndent
    public val statsCreatedValueToLabelGap: Dp get() = StatsCreatedValueToLabelGap
    public val statsCardPadding: Dp get() = StatsCardPadding
    public val statsCardRadius: Dp get() = StatsCardRadius
    public val statsCardGap: Dp get() = StatsCardGap
    public val statsAdMarginHorizontal: Dp get() = StatsAdMarginHorizontal
    public val statsAdPadding: Dp get() = StatsAdPadding
    public val memberHeaderHeight: Dp get() = MemberHeaderHeight
    public val memberHeaderPaddingStart: Dp get() = MemberHeaderPaddingStart
    public val memberHeaderPaddingTop: Dp get() = MemberHeaderPaddingTop
    public val memberHeaderPaddingEnd: Dp get() = MemberHeaderPaddingEnd
    public val memberCloseTarget: Dp get() = MemberCloseTarget
    public val memberCloseMarginEnd: Dp get() = MemberCloseMarginEnd
    public val memberBadgeSize: Dp get() = MemberBadgeSize
    public val memberFeaturesMarginTop: Dp get() = MemberFeaturesMarginTop
    public val memberFeaturesPaddingVertical: Dp get() = MemberFeaturesPaddingVertical
    public val memberFeatureRowMinHeight: Dp get() = MemberFeatureRowMinHeight
    public val memberFeatureIconMarginStart: Dp get() = MemberFeatureIconMarginStart
    public val memberFeatureIconBox: Dp get() = MemberFeatureIconBox
    public val memberFeatureIconGlyph: Dp get() = MemberFeatureIconGlyph
    public val memberFeatureTextMarginStart: Dp get() = MemberFeatureTextMarginStart
    public val memberManageMarginHorizontal: Dp get() = MemberManageMarginHorizontal
    public val memberManagePadding: Dp get() = MemberManagePadding
    public val memberManageRadius: Dp get() = MemberManageRadius
    public val memberManageElevation: Dp get() = MemberManageElevation
    public val memberManageSubtitleTopGap: Dp get() = MemberManageSubtitleTopGap
    public val memberRestorePadding: Dp get() = MemberRestorePadding
    public val exportBackTarget: Dp get() = ExportBackTarget
    public val exportBackIcon: Dp get() = ExportBackIcon
    public val exportBackMarginStart: Dp get() = ExportBackMarginStart
    public val exportBackMarginTop: Dp get() = ExportBackMarginTop
    public val exportTitleMarginStart: Dp get() = ExportTitleMarginStart
    public val exportTitleMarginTop: Dp get() = ExportTitleMarginTop
    public val exportCardMargin: Dp get() = ExportCardMargin
    public val exportCardPadding: Dp get() = ExportCardPadding
    public val exportCardRadius: Dp get() = ExportCardRadius
    public val exportActionBadge: Dp get() = ExportActionBadge
    public val exportActionIcon: Dp get() = ExportActionIcon
    public val exportCopyGapStart: Dp get() = ExportCopyGapStart
    public val exportCopyGapEnd: Dp get() = ExportCopyGapEnd
    public val exportIndicator: Dp get() = ExportIndicator
    public val exportIndicatorIcon: Dp get() = ExportIndicatorIcon
    public val exportSpinnerStroke: Dp get() = ExportSpinnerStroke
    public val exportAdPadding: Dp get() = ExportAdPadding
    public val exportAdMarginBottom: Dp get() = ExportAdMarginBottom
    public val paywallBackTarget: Dp get() = PaywallBackTarget
    public val paywallBackIcon: Dp get() = PaywallBackIcon
    public val paywallBackMargin: Dp get() = PaywallBackMargin
    public val paywallHeroBox: Dp get() = PaywallHeroBox
    public val paywallHeroPadding: Dp get() = PaywallHeroPadding
    public val paywallPlansTopGap: Dp get() = PaywallPlansTopGap
    public val paywallFeaturesTopGap: Dp get() = PaywallFeaturesTopGap
    public val paywallAwardTopGap: Dp get() = PaywallAwardTopGap
    public val paywallBlockMargin: Dp get() = PaywallBlockMargin
    public val paywallPlanGutter: Dp get() = PaywallPlanGutter
    public val paywallPlanGap: Dp get() = PaywallPlanGap
    public val paywallPlanPadding: Dp get() = PaywallPlanPadding
    public val paywallPlanRadius: Dp get() = PaywallPlanRadius
    public val paywallPlanElevation: Dp get() = PaywallPlanElevation
    public val paywallPlanLabelTopGap: Dp get() = PaywallPlanLabelTopGap
    public val paywallPlanPriceTopGap: Dp get() = PaywallPlanPriceTopGap
    public val paywallPlanBilledTopGap: Dp get() = PaywallPlanBilledTopGap
    public val paywallYearlyRadius: Dp get() = PaywallYearlyRadius

    /**
     * Every accessor below converts its Float with `.dp` on each read rather than storing a Dp.
     * Nothing is cached and nothing changes between reads.
     */
    val paywallYearlyStroke: Dp get() = PaywallYearlyStroke.dp
    /**
     * The Float this getter reads is declared further down. That works because the getter runs
     * only when called, after initialization; an initializer placed above that Float that called
     * this getter would see 0f and return 0.dp.
     */
    val paywallYearlyBandRadius: Dp get() = PaywallYearlyBandRadius.dp
    val paywallYearlyPricePaddingHorizontal: Dp get() = PaywallYearlyPricePaddingHorizontal.dp
    val paywallYearlyPaddingBottom: Dp get() = PaywallYearlyPaddingBottom.dp
    val paywallFeaturesPaddingVertical: Dp get() = PaywallFeaturesPaddingVertical.dp
    val paywallFeatureIconBox: Dp get() = PaywallFeatureIconBox.dp
    val paywallFeatureIcon: Dp get() = PaywallFeatureIcon.dp
    val paywallFeatureIconMarginStart: Dp get() = PaywallFeatureIconMarginStart.dp
    val paywallFeatureRowPaddingVertical: Dp get() = PaywallFeatureRowPaddingVertical.dp
    val paywallFeatureTextGap: Dp get() = PaywallFeatureTextGap.dp
    val paywallAwardRadius: Dp get() = PaywallAwardRadius.dp
    val paywallAwardPadding: Dp get() = PaywallAwardPadding.dp
    val paywallAwardPaddingBottom: Dp get() = PaywallAwardPaddingBottom.dp
    val paywallAwardIcon: Dp get() = PaywallAwardIcon.dp
    val paywallUnlockPaddingHorizontal: Dp get() = PaywallUnlockPaddingHorizontal.dp
    val paywallUnlockPaddingTop: Dp get() = PaywallUnlockPaddingTop.dp
    val paywallUnlockPaddingBottom: Dp get() = PaywallUnlockPaddingBottom.dp
    val paywallTableRadius: Dp get() = PaywallTableRadius.dp
    val paywallTableBorder: Dp get() = PaywallTableBorder.dp
    val paywallTablePaddingHorizontal: Dp get() = PaywallTablePaddingHorizontal.dp
    val paywallTableCellMargin: Dp get() = PaywallTableCellMargin.dp
    val paywallTableRowHeight: Dp get() = PaywallTableRowHeight.dp
    val paywallTableColumnRadius: Dp get() = PaywallTableColumnRadius.dp
    val paywallTableIconBox: Dp get() = PaywallTableIconBox.dp
    val paywallTableIcon: Dp get() = PaywallTableIcon.dp
    val paywallTestimonialsPaddingBottom: Dp get() = PaywallTestimonialsPaddingBottom.dp
    val paywallTestimonialsHeadingPaddingStart: Dp get() = PaywallTestimonialsHeadingPaddingStart.dp
    val paywallTestimonialsHeadingPaddingTop: Dp get() = PaywallTestimonialsHeadingPaddingTop.dp
    val paywallTestimonialsHeadingPaddingBottom: Dp get() = PaywallTestimonialsHeadingPaddingBottom.dp
    val paywallTestimonialTopGap: Dp get() = PaywallTestimonialTopGap.dp
    val paywallTestimonialMargin: Dp get() = PaywallTestimonialMargin.dp
    val paywallTestimonialRadius: Dp get() = PaywallTestimonialRadius.dp
    val paywallTestimonialPaddingBottom: Dp get() = PaywallTestimonialPaddingBottom.dp
    val paywallQuoteIcon: Dp get() = PaywallQuoteIcon.dp
    val paywallQuoteMargin: Dp get() = PaywallQuoteMargin.dp
    val paywallTestimonialBodyPaddingHorizontal: Dp get() = PaywallTestimonialBodyPaddingHorizontal.dp
    val paywallTestimonialNameTopGap: Dp get() = PaywallTestimonialNameTopGap.dp
    val paywallTestimonialNameMarginEnd: Dp get() = PaywallTestimonialNameMarginEnd.dp
    val paywallStar: Dp get() = PaywallStar.dp
    val paywallStarsMargin: Dp get() = PaywallStarsMargin.dp
    val paywallCancelTopGap: Dp get() = PaywallCancelTopGap.dp
    val paywallLegalMarginHorizontal: Dp get() = PaywallLegalMarginHorizontal.dp
    val paywallPurchaseInfoTopGap: Dp get() = PaywallPurchaseInfoTopGap.dp
    val paywallBottomBarPaddingTop: Dp get() = PaywallBottomBarPaddingTop.dp
    val paywallBottomBarElevation: Dp get() = PaywallBottomBarElevation.dp
    val paywallGoMarginHorizontal: Dp get() = PaywallGoMarginHorizontal.dp
    val paywallGoPadding: Dp get() = PaywallGoPadding.dp
    val paywallGoRadius: Dp get() = PaywallGoRadius.dp
    val paywallRestorePaddingTop: Dp get() = PaywallRestorePaddingTop.dp
    val paywallRestorePaddingBottom: Dp get() = PaywallRestorePaddingBottom.dp
    /**
     * Tall fixed spacing: 180 dp of illustration and a 120 dp top gap take 300 dp before the
     * title.
     */
    val emptyStateIllustrationHeight: Dp get() = EmptyStateIllustrationHeight.dp
    val emptyStateTopGap: Dp get() = EmptyStateTopGap.dp
    val emptyStateTitleGap: Dp get() = EmptyStateTitleGap.dp
    val emptyStateMessageGap: Dp get() = EmptyStateMessageGap.dp
    val emptyStatePaddingHorizontal: Dp get() = EmptyStatePaddingHorizontal.dp
    val binTopBarHeight: Dp get() = BinTopBarHeight.dp
    val binTopBarActionSize: Dp get() = BinTopBarActionSize.dp
    val binTopBarActionPadding: Dp get() = BinTopBarActionPadding.dp
    val binTopBarActionMargin: Dp get() = BinTopBarActionMargin.dp
    val binTopBarTitleGap: Dp get() = BinTopBarTitleGap.dp
    val binSwipePaddingHorizontal: Dp get() = BinSwipePaddingHorizontal.dp
    val binSwipeLabelGap: Dp get() = BinSwipeLabelGap.dp
    val binTipPaddingHorizontal: Dp get() = BinTipPaddingHorizontal.dp
    val binTipPaddingVertical: Dp get() = BinTipPaddingVertical.dp
    val binTipGap: Dp get() = BinTipGap.dp
    val binTipIcon: Dp get() = BinTipIcon.dp
    val binTipRowGap: Dp get() = BinTipRowGap.dp
    val backupTopBarHeight: Dp get() = BackupTopBarHeight.dp
    val backupBackTarget: Dp get() = BackupBackTarget.dp
    val backupBackMargin: Dp get() = BackupBackMargin.dp
    val backupBackIcon: Dp get() = BackupBackIcon.dp
    /**
     * A 3 dp bar, thinner than the 4 dp playerTrackHeight and onboardingProgressHeight.
     */
    val backupProgressHeight: Dp get() = BackupProgressHeight.dp
    val backupSectionMarginStart: Dp get() = BackupSectionMarginStart.dp
    val backupSectionMarginTop: Dp get() = BackupSectionMarginTop.dp
    val backupCardMarginTop: Dp get() = BackupCardMarginTop.dp
    val backupCardMarginHorizontal: Dp get() = BackupCardMarginHorizontal.dp
    val backupCardPadding: Dp get() = BackupCardPadding.dp
    val backupCardRadius: Dp get() = BackupCardRadius.dp
    val backupRowPaddingVertical: Dp get() = BackupRowPaddingVertical.dp
    val backupRowIcon: Dp get() = BackupRowIcon.dp
    val backupRowGap: Dp get() = BackupRowGap.dp
    val backupRowLabelMarginEnd: Dp get() = BackupRowLabelMarginEnd.dp
    /**
     * 8 dp taller than the other 56 dp top bars here (64 against 56).
     */
    val copyMoveTopBarHeight: Dp get() = CopyMoveTopBarHeight.dp
    val copyMoveBackTarget: Dp get() = CopyMoveBackTarget.dp
    val copyMoveBackPadding: Dp get() = CopyMoveBackPadding.dp
    val copyMoveBackMarginStart: Dp get() = CopyMoveBackMarginStart.dp
    val copyMoveTitleMarginStart: Dp get() = CopyMoveTitleMarginStart.dp
    val copyMoveActionMarginHorizontal: Dp get() = CopyMoveActionMarginHorizontal.dp
    val copyMoveListPaddingBottom: Dp get() = CopyMoveListPaddingBottom.dp
    val searchTopBarHeight: Dp get() = SearchTopBarHeight.dp
    val searchTopBarAction: Dp get() = SearchTopBarAction.dp
    val searchTopBarActionPadding: Dp get() = SearchTopBarActionPadding.dp
    val searchTopBarActionGap: Dp get() = SearchTopBarActionGap.dp
    /**
     * Not the same as searchFieldHeight (48 dp) at the top; the two field heights are independent.
     */
    val searchFieldBoxHeight: Dp get() = SearchFieldBoxHeight.dp
    val searchFieldBoxRadius: Dp get() = SearchFieldBoxRadius.dp
    val searchFieldBoxPaddingHorizontal: Dp get() = SearchFieldBoxPaddingHorizontal.dp
    val searchFieldBoxPaddingTop: Dp get() = SearchFieldBoxPaddingTop.dp
    val searchFieldBoxPaddingBottom: Dp get() = SearchFieldBoxPaddingBottom.dp
    val searchFieldHintGap: Dp get() = SearchFieldHintGap.dp
    val searchFieldCursorWidth: Dp get() = SearchFieldCursorWidth.dp
    /**
     * A 128 dp top margin above a 44 dp spinner drawn with a 5 dp stroke.
     */
    val searchProgressTopMargin: Dp get() = SearchProgressTopMargin.dp
    val searchProgressSize: Dp get() = SearchProgressSize.dp
    val searchProgressStroke: Dp get() = SearchProgressStroke.dp
    /**
     * This accessor is returned without `.dp`, so it carries no unit. Wrapping it in Dp
     * would change its type for every caller.
     */
    val searchProgressSweep: Float get() = SearchProgressSweep
    val searchListPaddingHorizontal: Dp get() = SearchListPaddingHorizontal.dp
    val searchListPaddingBottom: Dp get() = SearchListPaddingBottom.dp
    val searchResultMargin: Dp get() = SearchResultMargin.dp
    val searchResultRadius: Dp get() = SearchResultRadius.dp
    val searchResultMinHeight: Dp get() = SearchResultMinHeight.dp
    val searchResultPadding: Dp get() = SearchResultPadding.dp
    val searchResultIconBox: Dp get() = SearchResultIconBox.dp
    val searchResultIconPadding: Dp get() = SearchResultIconPadding.dp
    val searchResultIconGap: Dp get() = SearchResultIconGap.dp
    val searchResultTitleToPreviewGap: Dp get() = SearchResultTitleToPreviewGap.dp
    val searchResultPreviewToMetaGap: Dp get() = SearchResultPreviewToMetaGap.dp
    val searchResultMetaGap: Dp get() = SearchResultMetaGap.dp
    val searchResultKebab: Dp get() = SearchResultKebab.dp
    val searchResultKebabPadding: Dp get() = SearchResultKebabPadding.dp
    val lockSettingsTopBarHeight: Dp get() = LockSettingsTopBarHeight.dp
    val lockSettingsBackTarget: Dp get() = LockSettingsBackTarget.dp
    val lockSettingsBackMargin: Dp get() = LockSettingsBackMargin.dp
    val lockSettingsBackIcon: Dp get() = LockSettingsBackIcon.dp
    val lockSettingsSectionMarginStart: Dp get() = LockSettingsSectionMarginStart.dp
    val lockSettingsSectionMarginTop: Dp get() = LockSettingsSectionMarginTop.dp
    val lockSettingsCardMarginTop: Dp get() = LockSettingsCardMarginTop.dp
    val lockSettingsCardMarginHorizontal: Dp get() = LockSettingsCardMarginHorizontal.dp
    val lockSettingsCardPadding: Dp get() = LockSettingsCardPadding.dp
    val lockSettingsCardRadius: Dp get() = LockSettingsCardRadius.dp
    val lockSettingsRowPaddingVertical: Dp get() = LockSettingsRowPaddingVertical.dp
    val lockSettingsRowIcon: Dp get() = LockSettingsRowIcon.dp
    val lockSettingsRowGap: Dp get() = LockSettingsRowGap.dp
    val lockSettingsRowLabelMarginEnd: Dp get() = LockSettingsRowLabelMarginEnd.dp
    val lockSettingsAdMarginHorizontal: Dp get() = LockSettingsAdMarginHorizontal.dp
    val lockSettingsAdMarginTop: Dp get() = LockSettingsAdMarginTop.dp
    val lockSettingsAdPadding: Dp get() = LockSettingsAdPadding.dp
    val lockIllustrationSize: Dp get() = LockIllustrationSize.dp
    val lockIllustrationTopMargin: Dp get() = LockIllustrationTopMargin.dp
    val lockSubtitleToDotsGap: Dp get() = LockSubtitleToDotsGap.dp
    /**
     * With LockDotPadding on both sides, 58 − 14 − 14 = 30 dp is left for the dot.
     */
    val lockDotBox: Dp get() = LockDotBox.dp
    val lockDotPadding: Dp get() = LockDotPadding.dp
    /**
     * With LockKeyIconPadding on both sides, 76 − 16 − 16 = 44 dp is left for a key's icon.
     */
    val lockKeySize: Dp get() = LockKeySize.dp
    val lockKeyRowGap: Dp get() = LockKeyRowGap.dp
    val lockKeyIconPadding: Dp get() = LockKeyIconPadding.dp
    /**
     * A 36 dp spinner with a 3 dp stroke, the same stroke as ExportSpinnerStroke but a separate
     * literal.
     */
    val webProgressSize: Dp get() = WebProgressSize.dp
    val webProgressStroke: Dp get() = WebProgressStroke.dp
    val webSnackbarMargin: Dp get() = WebSnackbarMargin.dp
    val webSnackbarRadius: Dp get() = WebSnackbarRadius.dp

    /**
     * Stored as plain Floats, not Dp, so these carry no unit until an accessor above applies .dp.
     * A 1f here is read as 1.dp.
     */
    private val PaywallYearlyStroke = 1f
    private val PaywallYearlyBandRadius = 12f
    private val PaywallYearlyPricePaddingHorizontal = 16f
    private val PaywallYearlyPaddingBottom = 4f
    private val PaywallFeaturesPaddingVertical = 4f
    private val PaywallFeatureIconBox = 40f
    private val PaywallFeatureIcon = 20f
    private val PaywallFeatureIconMarginStart = 12f
    private val PaywallFeatureRowPaddingVertical = 4f
    private val PaywallFeatureTextGap = 4f
    private val PaywallAwardRadius = 12f
    private val PaywallAwardPadding = 16f
    private val PaywallAwardPaddingBottom = 8f
    /**
     * At 56 the award icon is much larger than PaywallFeatureIcon (20).
     */
    private val PaywallAwardIcon = 56f
    private val PaywallUnlockPaddingHorizontal = 8f
    private val PaywallUnlockPaddingTop = 12f
    private val PaywallUnlockPaddingBottom = 4f
    private val PaywallTableRadius = 12f
    private val PaywallTableBorder = 1f
    private val PaywallTablePaddingHorizontal = 12f
    private val PaywallTableCellMargin = 6f
    /**
     * A 32 PaywallTableIconBox centred in this row leaves 4 above and below, and the 16
     * PaywallTableIcon leaves 8 on each side inside the box.
     */
    private val PaywallTableRowHeight = 40f
    private val PaywallTableColumnRadius = 8f
    private val PaywallTableIconBox = 32f
    private val PaywallTableIcon = 16f
    private val PaywallTestimonialsPaddingBottom = 4f
    private val PaywallTestimonialsHeadingPaddingStart = 8f
    private val PaywallTestimonialsHeadingPaddingTop = 20f
    private val PaywallTestimonialsHeadingPaddingBottom = 10f
    private val PaywallTestimonialTopGap = 8f
    private val PaywallTestimonialMargin = 8f
    private val PaywallTestimonialRadius = 12f
    private val PaywallTestimonialPaddingBottom = 16f
    private val PaywallQuoteIcon = 26f
    private val PaywallQuoteMargin = 14f
    private val PaywallTestimonialBodyPaddingHorizontal = 16f
    private val PaywallTestimonialNameTopGap = 10f
    private val PaywallTestimonialNameMarginEnd = 6f
    /**
     * With PaywallStarsMargin on both sides, each star takes 14 + 1 + 1 = 16.
     */
    private val PaywallStar = 14f
    private val PaywallStarsMargin = 1f
    private val PaywallCancelTopGap = 14f
    private val PaywallLegalMarginHorizontal = 10f
    private val PaywallPurchaseInfoTopGap = 20f
    private val PaywallBottomBarPaddingTop = 12f
    private val PaywallBottomBarElevation = 8f
    private val PaywallGoMarginHorizontal = 16f
    private val PaywallGoPadding = 15f
    /**
     * The go button's radius of 22 is larger than the 16 used by most cards here.
     */
    private val PaywallGoRadius = 22f
    private val PaywallRestorePaddingTop = 8f
    private val PaywallRestorePaddingBottom = 10f
    private val EmptyStateIllustrationHeight = 180f
    private val EmptyStateTopGap = 120f
    private val EmptyStateTitleGap = 16f
    private val EmptyStateMessageGap = 8f
    private val EmptyStatePaddingHorizontal = 40f
    private val BinTopBarHeight = 56f
    /**
     * With BinTopBarActionPadding on both sides, 44 − 12 − 12 = 20 is left for the icon.
     */
    private val BinTopBarActionSize = 44f
    private val BinTopBarActionPadding = 12f
    private val BinTopBarActionMargin = 4f
    private val BinTopBarTitleGap = 8f
    private val BinSwipePaddingHorizontal = 20f
    private val BinSwipeLabelGap = 20f
    private val BinTipPaddingHorizontal = 8f
    private val BinTipPaddingVertical = 10f
    private val BinTipGap = 10f
    private val BinTipIcon = 22f
    private val BinTipRowGap = 8f
    private val BackupTopBarHeight = 56f
    private val BackupBackTarget = 48f
    private val BackupBackMargin = 4f
    private val BackupBackIcon = 22f
    private val BackupProgressHeight = 3f
    private val BackupSectionMarginStart = 20f
    private val BackupSectionMarginTop = 22f
    private val BackupCardMarginTop = 8f
    private val BackupCardMarginHorizontal = 12f
    private val BackupCardPadding = 6f
    private val BackupCardRadius = 18f
    /**
     * Padding of 22 above and below a 24 BackupRowIcon makes a row at least 68 tall.
     */
    private val BackupRowPaddingVertical = 22f
    private val BackupRowIcon = 24f
    private val BackupRowGap = 16f
    private val BackupRowLabelMarginEnd = 12f
    private val CopyMoveTopBarHeight = 64f
    /**
     * With CopyMoveBackPadding on both sides, 40 − 12 − 12 = 16 is left for the icon.
     */
    private val CopyMoveBackTarget = 40f
    private val CopyMoveBackPadding = 12f
    private val CopyMoveBackMarginStart = 4f
    private val CopyMoveTitleMarginStart = 8f
    private val CopyMoveActionMarginHorizontal = 8f
    private val CopyMoveListPaddingBottom = 24f
    private val SearchTopBarHeight = 56f
    /**
     * With SearchTopBarActionPadding on both sides, 40 − 10 − 10 = 20 is left for the icon.
     */
    private val SearchTopBarAction = 40f
    private val SearchTopBarActionPadding = 10f
    private val SearchTopBarActionGap = 4f
    private val SearchFieldBoxHeight = 56f
    /**
     * Less than half of SearchFieldBoxHeight (24 against 28), so this box's ends are not full
     * semicircles, unlike the 48 dp search field at the top.
     */
    private val SearchFieldBoxRadius = 24f
    private val SearchFieldBoxPaddingHorizontal = 14f
    private val SearchFieldBoxPaddingTop = 4f
    private val SearchFieldBoxPaddingBottom = 8f
    private val SearchFieldHintGap = 8f
    private val SearchFieldCursorWidth = 2f
    private val SearchProgressTopMargin = 128f
    private val SearchProgressSize = 44f
    private val SearchProgressStroke = 5f
    /**
     * On a different scale from ExportSpinnerSweep and WebProgressSweep (270.0f). The three are
     * independent, so none follows a change to another.
     */
    private val SearchProgressSweep = 0.72f

    // Search results, lock and web chrome.
    private val SearchListPaddingHorizontal = 12f
    private val SearchListPaddingBottom = 24f
    private val SearchResultMargin = 4f
    private val SearchResultRadius = 14f
    private val SearchResultMinHeight = 48f
    private val SearchResultPadding = 10f
    /**
     * With SearchResultIconPadding on both sides, 32 − 6 − 6 = 20 is left for the icon.
     */
    private val SearchResultIconBox = 32f
    private val SearchResultIconPadding = 6f
    private val SearchResultIconGap = 12f
    private val SearchResultTitleToPreviewGap = 2f
    private val SearchResultPreviewToMetaGap = 2f
    private val SearchResultMetaGap = 12f
    /**
     * With SearchResultKebabPadding on both sides, 30 − 2 − 2 = 26 is left for the glyph.
     */
    private val SearchResultKebab = 30f
    private val SearchResultKebabPadding = 2f
    private val LockSettingsTopBarHeight = 56f
    private val LockSettingsBackTarget = 48f
    private val LockSettingsBackMargin = 4f
    private val LockSettingsBackIcon = 24f
    private val LockSettingsSectionMarginStart = 24f
    private val LockSettingsSectionMarginTop = 20f
    private val LockSettingsCardMarginTop = 10f
    private val LockSettingsCardMarginHorizontal = 16f
    private val LockSettingsCardPadding = 14f
    private val LockSettingsCardRadius = 18f
    private val LockSettingsRowPaddingVertical = 12f
    /**
     * At 32 the icon is larger than BackupRowIcon (24), though the two screens otherwise share
     * many values.
     */
    private val LockSettingsRowIcon = 32f
    private val LockSettingsRowGap = 12f
    private val LockSettingsRowLabelMarginEnd = 10f
    private val LockSettingsAdMarginHorizontal = 16f
    private val LockSettingsAdMarginTop = 12f
    private val LockSettingsAdPadding = 6f
    private val LockIllustrationSize = 148f
    private val LockIllustrationTopMargin = 28f
    private val LockSubtitleToDotsGap = 24f
    private val LockDotBox = 58f
    private val LockDotPadding = 14f
    private val LockKeySize = 76f
    private val LockKeyRowGap = 14f
    private val LockKeyIconPadding = 16f
    private val WebProgressSize = 36f
    private val WebProgressStroke = 3f
    /**
     * The same 16 and 12 as several card margins and radii above, each set here on its own.
     */
    private val WebSnackbarMargin = 16f
    private val WebSnackbarRadius = 12f

    // Onboarding accessors. Each reads a private value below; the onboarding values are the same
    // on every screen size.
    val onboardingPlayerPaddingHorizontal: Dp get() = OnboardingPlayerPaddingHorizontal
    val onboardingPlayerPaddingVertical: Dp get() = OnboardingPlayerPaddingVertical
    val onboardingPlayerBlockGap: Dp get() = OnboardingPlayerBlockGap
    val onboardingBarsHeight: Dp get() = OnboardingBarsHeight
    val onboardingBarGap: Dp get() = OnboardingBarGap
    val onboardingBarRadius: Dp get() = OnboardingBarRadius
    val onboardingPlayButton: Dp get() = OnboardingPlayButton
    val onboardingPlayIcon: Dp get() = OnboardingPlayIcon
    val onboardingPillHeight: Dp get() = OnboardingPillHeight
    val onboardingPillPadding: Dp get() = OnboardingPillPadding
    val onboardingPillRadius: Dp get() = OnboardingPillRadius
    val onboardingPillGap: Dp get() = OnboardingPillGap
    val onboardingPillIcon: Dp get() = OnboardingPillIcon
    val onboardingControlGap: Dp get() = OnboardingControlGap
    val onboardingBrowserRadius: Dp get() = OnboardingBrowserRadius
    val onboardingDeviceBezelPadding: Dp get() = OnboardingDeviceBezelPadding
    val onboardingBrowserScreenHeight: Dp get() = OnboardingBrowserScreenHeight
    val onboardingBrowserBezelRadius: Dp get() = OnboardingBrowserBezelRadius
    val onboardingBrowserBezelCornerBottom: Dp get() = OnboardingBrowserBezelCornerBottom
    val onboardingBrowserScreenRadius: Dp get() = OnboardingBrowserScreenRadius
    val onboardingBrowserLidInset: Dp get() = OnboardingBrowserLidInset
    val onboardingBrowserBaseHeight: Dp get() = OnboardingBrowserBaseHeight
    val onboardingBrowserBaseRadius: Dp get() = OnboardingBrowserBaseRadius
    val onboardingBrowserTrackpadWidth: Dp get() = OnboardingBrowserTrackpadWidth
    val onboardingBrowserTrackpadRadius: Dp get() = OnboardingBrowserTrackpadRadius
    val onboardingBrowserHingeHeight: Dp get() = OnboardingBrowserHingeHeight
    val onboardingBrowserChromeHeight: Dp get() = OnboardingBrowserChromeHeight
    val onboardingBrowserChromePadding: Dp get() = OnboardingBrowserChromePadding
    val onboardingBrowserChromeGap: Dp get() = OnboardingBrowserChromeGap
    val onboardingBrowserDotGap: Dp get() = OnboardingBrowserDotGap
    val onboardingAddressHeight: Dp get() = OnboardingAddressHeight
    val onboardingAddressRadius: Dp get() = OnboardingAddressRadius
    val onboardingAddressPadding: Dp get() = OnboardingAddressPadding
    val onboardingAddressGap: Dp get() = OnboardingAddressGap
    val onboardingAddressIcon: Dp get() = OnboardingAddressIcon
    val onboardingRailWidth: Dp get() = OnboardingRailWidth
    val onboardingRailPadding: Dp get() = OnboardingRailPadding
    val onboardingRailBrandPaddingTop: Dp get() = OnboardingRailBrandPaddingTop
    val onboardingRailBrandGap: Dp get() = OnboardingRailBrandGap
    val onboardingRailBrandTile: Dp get() = OnboardingRailBrandTile
    val onboardingRailBrandTileRadius: Dp get() = OnboardingRailBrandTileRadius
    val onboardingRailBrandIcon: Dp get() = OnboardingRailBrandIcon
    val onboardingRailToggleIcon: Dp get() = OnboardingRailToggleIcon
    val onboardingRailMetaPaddingVertical: Dp get() = OnboardingRailMetaPaddingVertical
    val onboardingRailDocGap: Dp get() = OnboardingRailDocGap
    val onboardingRailDocPadding: Dp get() = OnboardingRailDocPadding
    val onboardingRailDocRadius: Dp get() = OnboardingRailDocRadius
    val onboardingRailDocRowGap: Dp get() = OnboardingRailDocRowGap
    val onboardingRailDocTile: Dp get() = OnboardingRailDocTile
    val onboardingRailDocTileRadius: Dp get() = OnboardingRailDocTileRadius
    val onboardingRailDocTileIcon: Dp get() = OnboardingRailDocTileIcon
    val onboardingRailNoteGap: Dp get() = OnboardingRailNoteGap
    val onboardingRailNoteIcon: Dp get() = OnboardingRailNoteIcon
    val onboardingRailNotePaddingVertical: Dp get() = OnboardingRailNotePaddingVertical
    val onboardingPaneTopBarHeight: Dp get() = OnboardingPaneTopBarHeight
    val onboardingPaneTopBarPaddingStart: Dp get() = OnboardingPaneTopBarPaddingStart
    val onboardingPaneTopBarPaddingEnd: Dp get() = OnboardingPaneTopBarPaddingEnd
    val onboardingPaneTopBarGap: Dp get() = OnboardingPaneTopBarGap
    val onboardingPaneSaveRadius: Dp get() = OnboardingPaneSaveRadius
    val onboardingPaneSavePaddingHorizontal: Dp get() = OnboardingPaneSavePaddingHorizontal
    val onboardingPaneSavePaddingVertical: Dp get() = OnboardingPaneSavePaddingVertical
    val onboardingPaneToolbarHeight: Dp get() = OnboardingPaneToolbarHeight
    val onboardingPaneToolbarPadding: Dp get() = OnboardingPaneToolbarPadding
    val onboardingPaneToolGap: Dp get() = OnboardingPaneToolGap
    val onboardingPaneToolWidth: Dp get() = OnboardingPaneToolWidth
    val onboardingPaneToolHeight: Dp get() = OnboardingPaneToolHeight
    val onboardingPaneToolRadius: Dp get() = OnboardingPaneToolRadius
    val onboardingPaneToolIcon: Dp get() = OnboardingPaneToolIcon
    val onboardingPaneBodyPaddingHorizontal: Dp get() = OnboardingPaneBodyPaddingHorizontal
    val onboardingPaneBodyPaddingTop: Dp get() = OnboardingPaneBodyPaddingTop
    val onboardingPaneBodyGap: Dp get() = OnboardingPaneBodyGap
    val onboardingLinkWidth: Dp get() = OnboardingLinkWidth
    val onboardingLinkMinHeight: Dp get() = OnboardingLinkMinHeight
    val onboardingLinkDashOn: Dp get() = OnboardingLinkDashOn
    val onboardingLinkDashOff: Dp get() = OnboardingLinkDashOff
    val onboardingLinkDot: Dp get() = OnboardingLinkDot
    val onboardingPhoneWidth: Dp get() = OnboardingPhoneWidth
    val onboardingPhoneHeight: Dp get() = OnboardingPhoneHeight
    val onboardingPhoneBezelRadius: Dp get() = OnboardingPhoneBezelRadius
    val onboardingPhoneScreenRadius: Dp get() = OnboardingPhoneScreenRadius
    val onboardingPhonePunchHoleSize: Dp get() = OnboardingPhonePunchHoleSize
    val onboardingPhoneCameraPaddingTop: Dp get() = OnboardingPhoneCameraPaddingTop
    val onboardingPhoneIndicatorWidth: Dp get() = OnboardingPhoneIndicatorWidth
    val onboardingPhoneIndicatorHeight: Dp get() = OnboardingPhoneIndicatorHeight
    val onboardingPhoneIndicatorPaddingBottom: Dp get() = OnboardingPhoneIndicatorPaddingBottom
    val onboardingPhonePadding: Dp get() = OnboardingPhonePadding
    val onboardingPhoneGap: Dp get() = OnboardingPhoneGap
    val onboardingPhoneBarHeight: Dp get() = OnboardingPhoneBarHeight
    val onboardingPhoneBarGap: Dp get() = OnboardingPhoneBarGap
    val onboardingPhoneBackIcon: Dp get() = OnboardingPhoneBackIcon
    val onboardingPhoneTitleHeight: Dp get() = OnboardingPhoneTitleHeight
    val onboardingPhoneTitleRadius: Dp get() = OnboardingPhoneTitleRadius
    val onboardingPhoneTitlePadding: Dp get() = OnboardingPhoneTitlePadding
    val onboardingPhoneDoneRadius: Dp get() = OnboardingPhoneDoneRadius
    val onboardingPhoneDonePaddingHorizontal: Dp get() = OnboardingPhoneDonePaddingHorizontal
    val onboardingPhoneDonePaddingVertical: Dp get() = OnboardingPhoneDonePaddingVertical
    val onboardingPhoneToolbarHeight: Dp get() = OnboardingPhoneToolbarHeight
    val onboardingPhoneToolIcon: Dp get() = OnboardingPhoneToolIcon
    val onboardingPhoneBodyPaddingTop: Dp get() = OnboardingPhoneBodyPaddingTop
    val onboardingPhoneCaretHeight: Dp get() = OnboardingPhoneCaretHeight
    val onboardingFloatDistance: Dp get() = OnboardingFloatDistance
    val onboardingBadgeHeight: Dp get() = OnboardingBadgeHeight
    val onboardingBadgePadding: Dp get() = OnboardingBadgePadding
    val onboardingBadgeRadius: Dp get() = OnboardingBadgeRadius
    val onboardingBadgeGap: Dp get() = OnboardingBadgeGap
    val onboardingBadgeIcon: Dp get() = OnboardingBadgeIcon
    val onboardingBadgeStackGap: Dp get() = OnboardingBadgeStackGap

    /**
     * Declared after the accessors that read them. Those getters read these fields only when
     * called, so this order holds as long as no initializer above this point calls one of them.
     */
    private val OnboardingPlayerPaddingHorizontal = 16.dp
    private val OnboardingPlayerPaddingVertical = 12.dp
    private val OnboardingPlayerBlockGap = 12.dp
    /**
     * 96 tall bars, 5 apart, with 3 rounded corners.
     */
    private val OnboardingBarsHeight = 96.dp
    private val OnboardingBarGap = 5.dp
    private val OnboardingBarRadius = 3.dp
    /**
     * Centred, the 28 dp OnboardingPlayIcon leaves 14 dp on each side of this 56 dp button.
     */
    private val OnboardingPlayButton = 56.dp
    private val OnboardingPlayIcon = 28.dp
    /**
     * OnboardingPillRadius (4 dp) is half this height, so the pills' ends are fully round.
     */
    private val OnboardingPillHeight = 8.dp
    private val OnboardingPillPadding = 12.dp
    private val OnboardingPillRadius = 4.dp
    private val OnboardingPillGap = 8.dp
    private val OnboardingPillIcon = 14.dp
    private val OnboardingControlGap = 12.dp
    private val OnboardingBrowserRadius = 18.dp
    private val OnboardingDeviceBezelPadding = 14.dp
    /**
     * A 160 dp screen, set inside OnboardingDeviceBezelPadding of 14 dp.
     */
    private val OnboardingBrowserScreenHeight = 160.dp
    private val OnboardingBrowserBezelRadius = 6.dp
    private val OnboardingBrowserBezelCornerBottom = 2.dp
    private val OnboardingBrowserScreenRadius = 14.dp
    private val OnboardingBrowserLidInset = 8.dp
    private val OnboardingBrowserBaseHeight = 18.dp
    private val OnboardingBrowserBaseRadius = 8.dp
    private val OnboardingBrowserTrackpadWidth = 56.dp
    private val OnboardingBrowserTrackpadRadius = 3.dp
    private val OnboardingBrowserHingeHeight = 3.dp
    private val OnboardingBrowserChromeHeight = 32.dp
    private val OnboardingBrowserChromePadding = 12.dp
    private val OnboardingBrowserChromeGap = 10.dp
    private val OnboardingBrowserDotGap = 4.dp
    /**
     * An 18 dp address bar with a 6 dp radius, so its ends are rounded but not fully round.
     */
    private val OnboardingAddressHeight = 18.dp
    private val OnboardingAddressRadius = 6.dp
    private val OnboardingAddressPadding = 10.dp
    private val OnboardingAddressGap = 8.dp
    private val OnboardingAddressIcon = 10.dp

    /**
     * Values are in dp; at 3x density this 312dp rail is 936 px.
     */
    private val OnboardingRailWidth = 312.dp
    /**
     * Applied on both sides of the 312 dp rail, this leaves 312 − 22 − 22 = 268 dp for its
     * content.
     */
    private val OnboardingRailPadding = 22.dp
    private val OnboardingRailBrandPaddingTop = 16.dp
    private val OnboardingRailBrandGap = 11.dp
    /**
     * Centred, the 16 dp OnboardingRailBrandIcon leaves 8 dp on each side of this 32 dp tile.
     */
    private val OnboardingRailBrandTile = 32.dp
    private val OnboardingRailBrandTileRadius = 6.dp
    private val OnboardingRailBrandIcon = 16.dp
    private val OnboardingRailToggleIcon = 14.dp
    private val OnboardingRailMetaPaddingVertical = 6.dp
    private val OnboardingRailDocGap = 3.dp
    private val OnboardingRailDocPadding = 12.dp
    private val OnboardingRailDocRadius = 9.dp
    private val OnboardingRailDocRowGap = 10.dp
    /**
     * Centred, the 16 dp OnboardingRailDocTileIcon leaves 6 dp on each side of this 28 dp tile.
     */
    private val OnboardingRailDocTile = 28.dp
    private val OnboardingRailDocTileRadius = 7.dp
    private val OnboardingRailDocTileIcon = 16.dp
    private val OnboardingRailNoteGap = 10.dp
    private val OnboardingRailNoteIcon = 12.dp
    private val OnboardingRailNotePaddingVertical = 22.dp
    private val OnboardingPaneTopBarHeight = 74.dp
    private val OnboardingPaneTopBarPaddingStart = 18.dp
    private val OnboardingPaneTopBarPaddingEnd = 24.dp
    private val OnboardingPaneTopBarGap = 10.dp
    private val OnboardingPaneSaveRadius = 12.dp
    private val OnboardingPaneSavePaddingHorizontal = 16.dp
    private val OnboardingPaneSavePaddingVertical = 11.dp
    private val OnboardingPaneToolbarHeight = 64.dp
    private val OnboardingPaneToolbarPadding = 10.dp
    private val OnboardingPaneToolGap = 4.dp
    /**
     * A 46 × 40 dp tool, wider than it is tall, holding a 15 dp icon.
     */
    private val OnboardingPaneToolWidth = 46.dp
    private val OnboardingPaneToolHeight = 40.dp
    private val OnboardingPaneToolRadius = 12.dp
    private val OnboardingPaneToolIcon = 15.dp
    private val OnboardingPaneBodyPaddingHorizontal = 38.dp
    private val OnboardingPaneBodyPaddingTop = 30.dp
    private val OnboardingPaneBodyGap = 6.dp
    /**
     * One dash plus one space is 8 + 6 = 14 dp, so a pattern running the full 56 dp
     * OnboardingLinkWidth repeats exactly four times.
     */
    private val OnboardingLinkWidth = 56.dp
    private val OnboardingLinkMinHeight = 1.dp
    private val OnboardingLinkDashOn = 8.dp
    private val OnboardingLinkDashOff = 6.dp
    private val OnboardingLinkDot = 8.dp
    /**
     * A 342 × 660 dp frame, a height-to-width ratio of about 1.93.
     */
    private val OnboardingPhoneWidth = 342.dp
    private val OnboardingPhoneHeight = 660.dp
    private val OnboardingPhoneBezelRadius = 32.dp
    /**
     * Equals OnboardingPhoneBezelRadius minus OnboardingPhonePadding (32 − 10), so a screen inset
     * by that padding has corners concentric with the bezel.
     */
    private val OnboardingPhoneScreenRadius = 22.dp
    private val OnboardingPhonePunchHoleSize = 14.dp
    private val OnboardingPhoneCameraPaddingTop = 7.dp
    /**
     * A 96 × 3 dp bar, held 6 dp above the bottom by OnboardingPhoneIndicatorPaddingBottom.
     */
    private val OnboardingPhoneIndicatorWidth = 96.dp
    private val OnboardingPhoneIndicatorHeight = 3.dp
    private val OnboardingPhoneIndicatorPaddingBottom = 6.dp
    private val OnboardingPhonePadding = 10.dp
    private val OnboardingPhoneGap = 8.dp
    private val OnboardingPhoneBarHeight = 40.dp
    private val OnboardingPhoneBarGap = 8.dp
    private val OnboardingPhoneBackIcon = 16.dp
    private val OnboardingPhoneTitleHeight = 32.dp
    private val OnboardingPhoneTitleRadius = 10.dp
    private val OnboardingPhoneTitlePadding = 8.dp
    private val OnboardingPhoneDoneRadius = 10.dp
    private val OnboardingPhoneDonePaddingHorizontal = 12.dp
    private val OnboardingPhoneDonePaddingVertical = 8.dp
    /**
     * A 34 dp toolbar with 8 dp icons, so a centred icon leaves 13 dp above and below it.
     */
    private val OnboardingPhoneToolbarHeight = 34.dp
    private val OnboardingPhoneToolIcon = 8.dp
    private val OnboardingPhoneBodyPaddingTop = 12.dp
    private val OnboardingPhoneCaretHeight = 14.dp
    private val OnboardingFloatDistance = 6.dp
    /**
     * With OnboardingBadgePadding above and below, 38 − 10 − 10 = 18 dp is left for the 16 dp icon
     * and the text.
     */
    private val OnboardingBadgeHeight = 38.dp
    private val OnboardingBadgePadding = 10.dp
    private val OnboardingBadgeRadius = 10.dp
    private val OnboardingBadgeGap = 10.dp
    private val OnboardingBadgeIcon = 16.dp
    private val OnboardingBadgeStackGap = 8.dp
    /**
     * From here to the end, each value is public PascalCase with no lowerCamel accessor, so its
     * JVM getter takes this spelling, for example getOnboardingSetupPaddingTop.
     */
    val OnboardingSetupPaddingTop = 34.dp
    val OnboardingSetupPaddingBottom = 32.dp
    val OnboardingSetupSectionGap = 24.dp
    val OnboardingSetupHeaderPaddingTop = 28.dp
    val OnboardingChipGap = 8.dp
    /**
     * A 40 dp chip with an 11 dp radius, so its ends are rounded but not fully round.
     */
    val OnboardingChipHeight = 40.dp
    val OnboardingChipRadius = 11.dp
    val OnboardingChipPadding = 12.dp
    val OnboardingChipContentGap = 10.dp
    val OnboardingChipIconStartPadding = 1.dp
    val OnboardingChipIcon = 16.dp
    /**
     * Centred, the 10 dp OnboardingSelectionMarkIcon leaves 3 dp on each side of this 16 dp mark,
     * and the 1 dp border takes part of that.
     */
    val OnboardingSelectionMarkSize = 16.dp
    val OnboardingSelectionMarkBorder = 1.dp
    val OnboardingSelectionMarkIcon = 10.dp
    val OnboardingGroupLabelPaddingHorizontal = 2.dp
    val OnboardingGroupLabelPaddingBottom = 10.dp
    val OnboardingThemeTileGap = 10.dp
    val OnboardingThemeTilePadding = 10.dp
    val OnboardingThemeTileRadius = 12.dp
    val OnboardingThemeTileContentGap = 9.dp
    val OnboardingThemeTileSelectionInset = 10.dp
    /**
     * Centred, a 62 dp preview with 6 dp padding leaves 50 dp of inner height.
     */
    val OnboardingThemePreviewHeight = 62.dp
    val OnboardingThemePreviewRadius = 8.dp
    val OnboardingThemePreviewPadding = 6.dp
    val OnboardingThemePreviewSplitPadding = 18.dp
    /**
     * OnboardingThemePreviewBarRadius (2 dp) is half this height, so the bars' ends are fully
     * round.
     */
    val OnboardingThemePreviewBarHeight = 4.dp
    val OnboardingThemePreviewBarGap = 3.dp
    val OnboardingThemePreviewBarRadius = 2.dp
}
