package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Every value in this object is a literal, so the magic-number check would flag each line without
 * this.
 */
@Suppress("MagicNumber")
object WordpadMetrics {

    // ---- Spacing scale ----
    val ScreenPadding = 16.dp
    val ContentBottomPadding = 32.dp

    // ---- Top app bar ----
    val TopBarHeight = 56.dp
    val TopBarPaddingStart = 16.dp
    val TopBarActionIcon = 24.dp
    val TopBarBackIcon = 22.dp

    // ---- Folder tab header ----
    val TabHeaderHeight = 44.dp
    val TabHeaderPaddingStart = 4.dp
    val TabHeaderPaddingStartLeading = 16.dp
    val TabHeaderPaddingEnd = 12.dp
    val TabHeaderActionSize = 36.dp
    val TabHeaderActionIcon = 20.dp
    val TabHeaderActionIconDense = 18.dp
    val TabHeaderContentGap = 4.dp

    // ---- Breadcrumb ----
    val BreadcrumbPaddingTop = 8.dp
    val BreadcrumbPaddingBottom = 4.dp
    val BreadcrumbIcon = 18.dp
    val BreadcrumbGap = 4.dp

    // ---- Folder grid ----
    val FolderGridGap = 8.dp
    val FolderGridPaddingTop = 8.dp
    val FolderGridSpacing = 12.dp
    val FolderTileHeight = 56.dp
    val FolderTileRadius = 12.dp
    val FolderTilePaddingStart = 14.dp
    val FolderTilePaddingEnd = 6.dp
    val FolderTileIconGap = 10.dp
    val FolderTileIcon = 22.dp
    val FolderGlyphWidth = 18.dp
    val FolderGlyphHeight = 20.dp
    val KebabTarget = 28.dp
    /**
     * Three dots with two gaps between them take 3 * 3 + 2 * 2 = 13 dp. That fits inside the 28 dp
     * KebabTarget.
     */
    val KebabDot = 3.dp
    val KebabDotGap = 2.dp

    // ---- Folder action menu ----
    val FolderMenuWidth = 180.dp
    val FolderMenuRowPaddingHorizontal = 16.dp
    val FolderMenuRowPaddingVertical = 12.dp
    val FolderMenuIcon = 20.dp
    val FolderMenuIconGap = 10.dp

    // ---- Folder-to-list divider ----
    val FolderToListGap = 16.dp

    // ---- Note row ----
    val RowPaddingVertical = 12.dp
    val RowPaddingVerticalChecklist = 14.dp
    val RowPaddingHorizontal = 16.dp
    val RowGap = 12.dp
    val RowGapChecklist = 16.dp
    /**
     * Below one physical pixel on low-density screens, so the line may render faint or get
     * rounded.
     */
    val DividerThickness = 0.5.dp
    val NoPadding = 0.dp

    // Row text block
    val TitleToPreviewGap = 4.dp
    val PreviewToDateGap = 6.dp

    // Date medallion
    val MedallionWidth = 36.dp
    val MedallionGap = 8.dp
    /**
     * Negative values pull the day text up against the line above it, closing the gap left by the
     * font's built-in leading. Making them positive would spread the medallion apart.
     */
    val MedallionDayGap = (-3).dp
    /**
     * The month gap is one dp tighter than the day gap, so the two negative offsets differ on
     * purpose.
     */
    val MedallionMonthGap = (-4).dp

    // Checklist ring
    val RingSize = 20.dp
    val RingStroke = 1.5.dp
    val RingCheckIcon = 14.dp

    // Checklist meta row
    val MetaGap = 4.dp
    val MetaDot = 3.dp

    // ---- FAB ----
    val FabSize = 56.dp
    /**
     * Smaller than half of FabSize (56 / 2 = 28), so the FAB is a rounded square, not a circle.
     */
    val FabRadius = 18.dp
    val FabIcon = 26.dp
    val FabMarginEnd = 24.dp
    val FabMarginAboveNav = 12.dp
    val FabShadowBlur = 16.dp
    val FabShadowY = 4.dp

    // ---- Bottom navigation ----
    val NavHeight = 64.dp
    val NavPaddingTop = 6.dp
    val NavPaddingHorizontal = 16.dp
    val NavIcon = 22.dp
    val NavIconLabelGap = 2.dp

    // ---- Search screen ----
    val SearchFieldHeight = 48.dp
    /**
     * Half of SearchFieldHeight (48 / 2), which makes the field a full pill. If the height
     * changes, change this too.
     */
    val SearchFieldRadius = 24.dp
    val SearchFieldPaddingHorizontal = 16.dp
    val SearchFieldGap = 12.dp
    val SearchFieldIcon = 22.dp
    val FilterRowTopGap = 16.dp
    val FilterChipHeight = 36.dp
    /**
     * Half of FilterChipHeight (36 / 2), so each chip is a pill.
     */
    val FilterChipRadius = 18.dp
    val FilterChipPaddingHorizontal = 16.dp
    val FilterChipGap = 8.dp
    val RecentHeaderPaddingTop = 20.dp
    val RecentRowPaddingVertical = 12.dp
    val RecentRowGap = 12.dp
    val RecentMarkerWidth = 14.dp
    val RecentTileSize = 38.dp
    val RecentTileRadius = 10.dp
    val RecentTileIcon = 20.dp
    val RecentTitleToMetaGap = 4.dp
    val DocGlyphWidth = 14.dp               // page silhouette
    val DocGlyphLine = 2.dp                 // line stroke
    val DocGlyphLineGap = 2.dp              // gap between lines
    val GroupHeaderPaddingTop = 12.dp
    val GroupHeaderPaddingBottom = 4.dp

    // ---- Bottom sheets ----
    val SheetRadius = 24.dp
    val SheetPaddingTop = 8.dp
    val SheetPaddingHorizontal = 16.dp
    val SheetHandleWidth = 36.dp
    val SheetHandleHeight = 4.dp
    val SheetHandleBottomGap = 12.dp
    val SheetCloseSize = 32.dp
    val SheetCloseIcon = 18.dp
    val SheetListPaddingHorizontal = 20.dp
    val SheetListPaddingTop = 4.dp
    val SheetRowPaddingVertical = 16.dp
    val SheetRowGap = 14.dp
    val SheetRowIcon = 22.dp
    val SheetSectionPaddingTop = 6.dp
    val SheetSectionLabelBottomGap = 10.dp
    val SheetBottomPadding = 28.dp

    // ---- Sort / View segmented control ----
    val SegmentTrackRadius = 12.dp
    val SegmentTrackPadding = 3.dp
    val SegmentGap = 4.dp
    val SegmentHeight = 30.dp
    /**
     * Equal to SegmentTrackRadius minus SegmentTrackPadding (12 - 3 = 9), so the segment's corners
     * run parallel to the track's. If either of those two values changes, change this one to
     * match.
     */
    val SegmentRadius = 9.dp
    val SegmentIcon = 12.dp
    val SegmentIconLabelGap = 5.dp          // gap after the icon

    // ---- Listen screen ----
    val ListenListPaddingTop = 14.dp
    val ListenRowPaddingVertical = 13.dp
    val ListenRowGap = 12.dp
    val ListenTitleToMetaGap = 4.dp
    val ListenTrailingSize = 38.dp
    val ListenTrailingIcon = 20.dp

    // ---- Settings screen ----
    val SettingsListPaddingTop = 6.dp
    val BannerRadius = 16.dp
    val BannerPadding = 16.dp
    val BannerGap = 12.dp
    val BannerTitleToSubtitleGap = 2.dp

    // ---- Pro badges ----
    val ProBadgeSize = 20.dp
    val ProBadgeIcon = 12.dp
    val ProCrownIcon = 16.dp
    val ProCrownGap = 4.dp
    val JournalAppearanceBadgeInset = 4.dp
    val TemplateCreateBadgeInset = 6.dp
    val BannerBadgeSize = 40.dp
    val BannerBadgeIcon = 22.dp
    val MemberBannerBadgeSize = 44.dp
    val MemberBannerBadgeIcon = 24.dp

    // ---- Settings sections and cards ----
    val SettingsSectionPaddingTop = 20.dp
    val SettingsSectionPaddingBottom = 8.dp
    val SettingsRowIcon = 22.dp
    val SettingsChevron = 18.dp
    val SettingsVersionPaddingTop = 24.dp
    val SettingsCardRadius = 16.dp
    val SettingsCardPaddingHorizontal = 16.dp
    val SettingsRowTitleToSubtitleGap = 2.dp
    val SettingsControlTopGap = 12.dp
    val SettingsControlHintTopGap = 8.dp

    // ---- Settings segmented control ----
    val SettingsSegmentTrackRadius = 12.dp
    val SettingsSegmentTrackPadding = 3.dp
    val SettingsSegmentGap = 4.dp
    val SettingsSegmentHeight = 32.dp
    /**
     * Uses the same rule as SegmentRadius: 12 - 3 = 9. Keep it in step with
     * SettingsSegmentTrackRadius and SettingsSegmentTrackPadding.
     */
    val SettingsSegmentRadius = 9.dp
    val SettingsSegmentActiveElevation = 1.dp

    // ---- Templates ----
    val TemplateChipRowPaddingTop = 8.dp
    val TemplateChipGap = 8.dp
    val TemplateGridPaddingTop = 12.dp
    val TemplateGridGap = 12.dp
    val TemplateThumbRadius = 12.dp
    val TemplateThumbShadow = 2.dp
    val TemplateNameGap = 8.dp
    val TemplateCategoryGap = 2.dp
    val TemplateSheetIcon = 22.dp
    val TemplateSheetHeaderBottomGap = 12.dp

    // ---- Create sheet ----
    // Fraction of the screen height, not a Dp value
    val CreateSheetMaxHeightFraction = 0.9f

}
