package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Layout and motion constants for the wordpad screens. The const val members are compile-time
 * constants, so Kotlin copies their values into every call site, and callers in other modules must
 * be rebuilt to see a change. Every dp value is private to this object. Where a field has a
 * comment of the form "a / b", the field stores the quotient, not a. For example, 96 / 15 = 6.4,
 * so ScreenPadding is 6.4 dp rather than 96 dp. After changing a numerator or divisor, recompute
 * the quotient and keep the comment in step with it.
 */
data object WordpadMetrics {
    const val ArticleSaveWeight = 1.6f
    const val BackupProgressCycleMillis = 1200
    const val BackupProgressSegmentFraction = 0.4f
    /**
     * On the 0 to 1 alpha scale, 0.5 draws at half opacity.
     */
    const val DimmedTileAlpha = 0.5f
    /**
     * Landscape uses the narrower share. 0.65 of a 700 dp width is 455 dp, while the portrait 0.95
     * of a 400 dp width is 380 dp.
     */
    const val ExportSheetWidthFractionLandscape = 0.65f
    const val ExportSheetWidthFractionPortrait = 0.95f
    /**
     * This is the same 1332 ms as SearchProgressPeriodMillis and WebProgressPeriodMillis, but each
     * is its own constant. Editing one leaves the other two unchanged.
     */
    const val ExportSpinnerPeriodMs = 1332
    /**
     * This equals WebProgressSweep by value only, and the two are independent.
     */
    const val ExportSpinnerSweep = 270.0f
    /**
     * This is the same 0.95 as ExportSheetWidthFractionPortrait, but held separately, so changing
     * one leaves the other as it is.
     */
    const val LegacyDialogWidthFraction = 0.95f
    const val LockGuidelinePercent = 0.4f
    /**
     * Three legs of 50 ms make a 150 ms shake. Raising either value lengthens the shake linearly,
     * so 4 legs give 200 ms.
     */
    const val LockShakeLegMillis = 50
    const val LockShakeLegs = 3
    /**
     * This is a raw pixel count, not dp, so the same 10 px covers less physical distance on denser
     * screens.
     */
    const val LockShakeOffsetPx = 10.0f
    /**
     * This is half of MemberSpacerWeightWide, so in the same row this spacer gets half the space
     * of a wide one.
     */
    const val MemberSpacerWeight = 1.0f
    const val MemberSpacerWeightWide = 2.0f
    /**
     * On the 0 to 1 alpha scale, 0.1 draws at one tenth opacity.
     */
    const val PaywallQuoteAlpha = 0.1f
    /**
     * Weights are relative, so the feature column is 1.5 times as wide as each plan column. With
     * two plan columns, it takes 1.5 / 3.5 of the row, about 43%.
     */
    const val PaywallTableFeatureWeight = 1.5f
    const val PaywallTablePlanWeight = 1.0f
    /**
     * 0.78 of an 800 dp height is 624 dp.
     */
    const val PlayerSheetMaxHeightFraction = 0.78f
    const val RatingDialogStarCount = 5
    /**
     * This reserves room for three lines even when the subtitle is shorter, so the dialog height
     * does not change with the text.
     */
    const val RatingDialogSubtitleMinLines = 3
    const val SearchEmptyVerticalBias = 0.3f
    const val SearchProgressPeriodMillis = 1332
    const val WebProgressPeriodMillis = 1332
    const val WebProgressSweep = 270.0f
    /**
     * This is a Long, while the fade and slide durations are Int. 2750 ms is 2.75 s. Changing the
     * type affects every call that passes it.
     */
    const val WebSnackbarDurationMillis = 2750L
    const val WebSnackbarFadeMillis = 180
    const val WebSnackbarSlideMillis = 250

    /** 96 / 15. */
    private val ScreenPadding = 6.4f.dp
    /** 100 / 15. */
    private val ContentBottomPadding = 6.667f.dp
    private val TopBarHeight = 48.dp
    private val TopBarPaddingStart = 4.dp
    private val TopBarActionIcon = 26.dp
    private val TopBarBackIcon = 18.dp
    private val TabHeaderHeight = 44.dp

    /** 72 / 15 and 88 / 15. */
    private val TabHeaderPaddingStart = 4.8f.dp
    private val TabHeaderPaddingStartLeading = 5.867f.dp

    /** 100 / 15. */
    private val TabHeaderPaddingEnd = 6.667f.dp

    /** 30 / 15. */
    private val TabHeaderActionSize = 2.0f.dp
    private val TabHeaderActionIcon = 26.dp
    private val TabHeaderActionIconDense = 24.dp
    private val TabHeaderContentGap = 2.dp
    /** 2 / 15. */
    private val BreadcrumbPaddingTop = 0.133f.dp
    /** 6 / 15. */
    private val BreadcrumbPaddingBottom = 0.4f.dp
    /** 15 / 15. */
    private val BreadcrumbIcon = 1.0f.dp
    /** 6 / 15. */
    private val BreadcrumbGap = 0.4f.dp
    private val FolderGridGap = 10.dp
    /** 8 / 15. */
    private val FolderGridPaddingTop = 0.533f.dp
    private val FolderGridSpacing = 8.dp

    /** 58 / 15. */
    private val FolderTileHeight = 3.867f.dp

    /** 10 / 15. */
    private val FolderTileRadius = 0.667f.dp
    private val FolderTilePaddingStart = 12.dp
    private val FolderTilePaddingEnd = 6.dp
    /** 11 / 15. */
    private val FolderTileIconGap = 0.733f.dp
    private val FolderTileIcon = 18.dp
    /** 12 / 15. */
    private val FolderGlyphWidth = 0.8f.dp
    /** 9 / 15. */
    private val FolderGlyphHeight = 0.6f.dp

    private val KebabTarget = 28.dp
    private val KebabDot = 4.5f.dp
    /** 3 / 15. */
    private val KebabDotGap = 0.2f.dp

    /** 170 / 15. */
    private val FolderMenuWidth = 11.333f.dp
    private val FolderMenuRowPaddingHorizontal = 14.dp
    private val FolderMenuRowPaddingVertical = 10.dp
    private val FolderMenuIcon = 20.dp
    private val FolderMenuIconGap = 10.dp
    private val FolderToListGap = 10.dp
    private val RowPaddingVertical = 11.dp
    private val RowPaddingVerticalChecklist = 10.dp
    private val RowPaddingHorizontal = 16.dp
    private val RowGap = 12.dp
    private val RowGapChecklist = 9.dp
    /**
     * Half a dp is 1 px at density 2.0 and only half a pixel at density 1.0.
     */
    private val DividerThickness = 0.5f.dp
    /**
     * ListRowGap is defined from this value, so a nonzero value here also opens a gap between list
     * rows.
     */
    private val NoPadding = 0.dp
    private val TitleToPreviewGap = 2.dp
    private val PreviewToDateGap = 2.dp
    /** 48 / 15. */
    private val MedallionWidth = 3.2f.dp
    private val MedallionGap = 1.dp
    private val MedallionDayGap = 1.dp
    private val MedallionMonthGap = 1.dp
    /** 26 / 15. */
    private val RingSize = 1.733f.dp
    private val RingStroke = 1.6f.dp
    private val RingCheckIcon = 10.dp
    private val MetaGap = 8.dp
    private val MetaDot = 3.dp
    private val FabSize = 56.dp
    /**
     * 18 dp is below half of FabSize (28 dp), so the button is a rounded square rather than a
     * circle.
     */
    private val FabRadius = 18.dp
    private val FabIcon = 26.dp
    private val FabMarginEnd = 16.dp
    private val FabMarginAboveNav = 10.dp
    private val FabShadowBlur = 6.dp
    private val FabShadowY = 2.dp
    private val NavHeight = 82.dp
    private val NavPaddingTop = 10.dp
    private val NavPaddingHorizontal = 4.dp
    private val NavIcon = 23.2f.dp
    private val NavIconLabelGap = 4.dp
    private val SearchFieldHeight = 34.dp
    /**
     * 10 dp corners on a 34 dp field stay below the 17 dp that would make round ends.
     */
    private val SearchFieldRadius = 10.dp
    private val SearchFieldPaddingHorizontal = 10.dp
    private val SearchFieldGap = 7.dp
    /** 15 / 15. */
    private val SearchFieldIcon = 1.0f.dp
    private val FilterRowTopGap = 5.dp
    private val FilterChipHeight = 26.dp
    /**
     * This is exactly half of FilterChipHeight (26 dp), which gives fully rounded ends.
     */
    private val FilterChipRadius = 13.dp
    private val FilterChipPaddingHorizontal = 11.dp
    private val FilterChipGap = 6.dp
    private val RecentHeaderPaddingTop = 5.dp
    private val RecentRowPaddingVertical = 7.dp
    private val RecentRowGap = 10.dp
    private val RecentMarkerWidth = 1.dp
    private val RecentTileSize = 2.2f.dp
    /** 10 / 15. */
    private val RecentTileRadius = 0.667f.dp
    /** 15 / 15. */
    private val RecentTileIcon = 1.0f.dp
    private val RecentTitleToMetaGap = 1.dp
    /** 13 / 15.3. */
    private val DocGlyphWidth = 0.85f.dp
    /** 1.5 / 15. */
    private val DocGlyphLine = 0.1f.dp
    /** 2.5 / 15. */
    private val DocGlyphLineGap = 0.167f.dp
    private val GroupHeaderPaddingTop = 11.dp
    private val GroupHeaderPaddingBottom = 4.dp
    /** 22 / 15. */
    private val SheetRadius = 1.467f.dp
    /** 4 / 15. */
    private val SheetPaddingTop = 0.267f.dp
    private val SheetPaddingHorizontal = 20.dp
    /** 42 / 15. */
    private val SheetHandleWidth = 2.8f.dp
    /** 5 / 15. */
    private val SheetHandleHeight = 0.333f.dp
    private val SheetHandleBottomGap = 13.dp
    private val SheetCloseSize = 30.dp
    private val SheetCloseIcon = 18.dp
    private val SheetListPaddingHorizontal = 16.dp
    /** 6 / 15. */
    private val SheetListPaddingTop = 0.4f.dp
    /** 13 / 15. */
    private val SheetRowPaddingVertical = 0.867f.dp
    private val SheetRowGap = 14.dp
    private val SheetRowIcon = 22.dp
    private val SheetSectionPaddingTop = 14.dp
    private val SheetSectionLabelBottomGap = 13.dp
    /** 18 / 15. */
    private val SheetBottomPadding = 1.2f.dp
    /** 10 / 15. */
    private val SegmentTrackRadius = 0.667f.dp
    /** 3 / 15. */
    private val SegmentTrackPadding = 0.2f.dp
    /** 2 / 15. */
    private val SegmentGap = 0.133f.dp

    /** 34 / 15. */
    private val SegmentHeight = 2.267f.dp

    /** 7 / 15. */
    private val SegmentRadius = 0.467f.dp
    private val SegmentIcon = 15.dp
    private val SegmentIconLabelGap = 6.dp
    /** 8 / 15. */
    private val ListenListPaddingTop = 0.533f.dp

    /** 11 / 15.5. */
    private val ListenRowPaddingVertical = 0.71f.dp
    private val ListenRowGap = 13.dp
    private val ListenTitleToMetaGap = 2.dp

    /** 46 / 15.5. */
    private val ListenTrailingSize = 2.97f.dp
    private val ListenTrailingIcon = 17.dp
    /** 10 / 15. */
    private val SettingsListPaddingTop = 0.667f.dp

    /** 14 / 15. */
    private val BannerRadius = 0.933f.dp

    /** 16 / 14.3. */
    private val BannerPadding = 1.12f.dp

    /** 12 / 14.3. */
    private val BannerGap = 0.84f.dp

    /** 2 / 14.3. */
    private val BannerTitleToSubtitleGap = 0.14f.dp

    /** 12 / 14. */
    private val ProBadgeSize = 0.857f.dp

    /** 8 / 14. */
    private val ProBadgeIcon = 0.571f.dp
    private val ProCrownIcon = 16.dp
    private val ProCrownGap = 8.dp
    private val JournalAppearanceBadgeInset = 2.dp
    private val TemplateCreateBadgeInset = 2.dp

    private val BannerBadgeSize = 1.437f.dp

    /** 14 / 14.3. */
    private val BannerBadgeIcon = 0.98f.dp

    private val MemberBannerBadgeSize = 1.078f.dp

    private val MemberBannerBadgeIcon = 0.722f.dp

    /** 14 / 15. */
    private val SettingsSectionPaddingTop = 0.933f.dp

    /** 7 / 15. */
    private val SettingsSectionPaddingBottom = 0.467f.dp
    private val SettingsRowIcon = 18.dp
    private val SettingsChevron = 1.049f.dp
    private val SettingsVersionPaddingTop = 0.442f.dp

    /** 22 / 14. */
    private val SettingsCardRadius = 1.571f.dp

    /** 15 / 14. */
    private val SettingsCardPaddingHorizontal = 1.071f.dp

    /** 2 / 14. */
    private val SettingsRowTitleToSubtitleGap = 0.143f.dp
    private val SettingsControlTopGap = 10.dp

    /** 7 / 14. */
    private val SettingsControlHintTopGap = 0.5f.dp

    /** 13 / 13.6. */
    private val SettingsSegmentTrackRadius = 0.956f.dp

    /** 3 / 13.6. */
    private val SettingsSegmentTrackPadding = 0.221f.dp
    private val SettingsSegmentGap = 3.dp
    /** 34 / 14. */
    private val SettingsSegmentHeight = 2.429f.dp

    /** 10 / 14. */
    private val SettingsSegmentRadius = 0.714f.dp

    /** 1 / 13.6. */
    private val SettingsSegmentActiveElevation = 0.074f.dp

    /** 16 / 16.6. */
    private val TemplateChipRowPaddingTop = 0.964f.dp

    /** 10 / 16.6. */
    private val TemplateChipGap = 0.602f.dp

    /** 12 / 15. */
    private val TemplateGridPaddingTop = 0.8f.dp
    private val TemplateGridGap = 11.dp

    /** 12 / 15. */
    private val TemplateThumbRadius = 0.8f.dp

    /** 10 / 15. */
    private val TemplateThumbShadow = 0.667f.dp

    /** 7 / 15. */
    private val TemplateNameGap = 0.467f.dp
    private val TemplateCategoryGap = 1.dp
    private val TemplateSheetIcon = 18.dp

    /** 16 / 15. */
    private val TemplateSheetHeaderBottomGap = 1.067f.dp

    /** 90 / 100. */
    private val CreateSheetMaxHeightFraction = 0.9f

    private val CreateSheetPaddingHorizontal = 10.dp

    /** 16 / 15. */
    private val CreateSheetBodyPaddingTop = 1.067f.dp
    private val CreateSheetBodyPaddingBottom = 12.dp
    private val DestinationFieldHeight = 50.dp

    /** 12 / 15. */
    private val DestinationFieldRadius = 0.8f.dp
    private val DestinationFieldPaddingHorizontal = 14.dp
    /** 10 / 15. */
    private val DestinationFieldGap = 0.667f.dp

    /** 18 / 15.5. */
    private val DestinationFieldIcon = 1.161f.dp
    private val DestinationFieldChevron = 18.dp
    private val DestinationMenuGap = 4.dp
    private val DestinationMenuElevation = 4.dp
    private val DestinationMenuPaddingVertical = 4.dp
    private val CreateTileGap = 8.dp

    /** 16 / 15.5. */
    private val CreateTileRadius = 1.032f.dp

    /** 14 / 15.5. */
    private val CreateTilePaddingTop = 0.903f.dp

    /** 12 / 15.5. */
    private val CreateTilePaddingBottom = 0.774f.dp

    /** 4 / 15.5. */
    private val CreateTilePaddingHorizontal = 0.258f.dp

    /** 60 / 15.5. */
    private val CreateTileBadge = 3.871f.dp

    /** 18 / 15.5. */
    private val CreateTileBadgeRadius = 1.161f.dp

    /** 29 / 15.5. */
    private val CreateTileBadgeIcon = 1.871f.dp
    private val CreateTileBadgeGap = 12.dp

    /** 12 / 15. */
    private val CreateSectionPaddingTop = 0.8f.dp

    /** 2 / 13.5. */
    private val CreateTileSectionPaddingBottom = 0.148f.dp

    /** 10 / 13.5. */
    private val CreateRowTopGap = 0.741f.dp

    /** 10 / 15.7. */
    private val CreateRowPaddingVertical = 0.637f.dp

    /** 12 / 15.7. */
    private val CreateRowPaddingHorizontal = 0.764f.dp

    /** 8 / 15.7. */
    private val CreateRowGap = 0.51f.dp

    /** 42 / 15.7. */
    private val CreateRowBadge = 2.675f.dp

    /** 12 / 15.7. */
    private val CreateRowBadgeRadius = 0.764f.dp

    /** 23 / 15.7. */
    private val CreateRowBadgeIcon = 1.465f.dp

    /** 15 / 15.5. */
    private val CaptureChevron = 0.967f.dp

    /** 5 / 13.5. */
    private val CaptureCardTopGap = 0.37f.dp

    /** 12 / 13. */
    private val CreateBannerPadding = 0.923f.dp

    private val CaptureSectionPaddingTop = 0.4f.dp

    /** 9 / 17. */
    private val JournalRowPaddingVertical = 0.529f.dp
    private val JournalTopBarHeight = 48.dp
    private val JournalTopBarPaddingHorizontal = 12.dp
    private val JournalTopBarAction = 44.dp
    private val JournalBackIcon = 24.dp
    private val JournalActionIcon = 24.dp
    /** 40 / 15.5. */
    private val JournalDoneSize = 2.581f.dp
    private val JournalDoneIcon = 22.dp
    private val JournalDoneShadowY = 4.dp
    private val JournalDoneTarget = 48.dp
    private val JournalPagePaddingTop = 10.dp
    /** 22 / 15. */
    private val JournalPagePaddingHorizontal = 1.467f.dp

    /** 130 / 15. */
    private val JournalPagePaddingBottom = 8.667f.dp

    /** 6 / 12.5. */
    private val JournalDateToTitleGap = 0.48f.dp
    private val JournalTitleGap = 12.dp

    /** 40 / 15.5. */
    private val JournalTitleRuleWidth = 2.581f.dp
    private val JournalTitleRuleHeight = 2.dp

    /** 20 / 15.5. */
    private val JournalTitleToBodyGap = 1.29f.dp

    /** 44 / 16.4. */
    private val JournalMoodChip = 2.683f.dp

    /** 14 / 16.4. */
    private val JournalMoodChipRadius = 0.854f.dp
    private val JournalMoodGap = 8.dp

    /** 44 / 14.2. */
    private val JournalMoodCellRadius = 3.099f.dp
    private val JournalMoodCellGap = 5.dp
    private val JournalMoodGlyphToNameGap = 5.dp

    /** 10 / 15.5. */
    private val JournalToolbarInsetHorizontal = 0.645f.dp

    /** 14 / 15.5. */
    private val JournalToolbarInsetBottom = 0.903f.dp
    private val JournalToolbarHeight = 76.dp

    /** 24 / 15.5. */
    private val JournalToolbarRadius = 1.548f.dp

    /** 6 / 15.5. */
    private val JournalToolbarPaddingHorizontal = 0.387f.dp

    /** 60 / 15.5. */
    private val JournalToolHeight = 3.871f.dp

    /** 24 / 16. */
    private val JournalToolIcon = 1.5f.dp

    /** 19 / 16. */
    private val JournalToolChevron = 1.188f.dp

    /** 18 / 15.5. */
    private val JournalToolRadius = 1.161f.dp

    /** 4 / 15.5. */
    private val JournalToolbarShadowY = 0.258f.dp

    /** 18 / 43.7. */
    private val JournalDecorationSize = 0.412f.dp

    /** 23 / 43.7. */
    private val JournalDecorationOffsetX = 0.526f.dp

    /** 24 / 43.7. */
    private val JournalDecorationOffsetY = 0.549f.dp
    private val JournalRowMoodGap = 9.dp

    /** 16 / 15. */
    private val ListHeaderPaddingTop = 1.067f.dp

    /** 16 / 15.5. */
    private val ListHeaderPaddingHorizontal = 1.032f.dp

    private val ListEyebrowGap = 4.dp

    /** 4 / 20. */
    private val ListTitleToMetaGap = 0.2f.dp

    /** 4 / 12.5. */
    private val ListMetaToHintGap = 0.32f.dp

    /** 8 / 15.5. */
    private val ListBodyPaddingTop = 0.516f.dp

    private val ListBodyPaddingBottom = 8.dp

    /** 4 / 15.5. */
    private val ListBodyComposerGap = 0.258f.dp

    /** 11 / 15. */
    private val ListRowPaddingVertical = 0.733f.dp

    /**
     * Points at NoPadding instead of writing 0.dp, so any change to NoPadding also moves this gap.
     */
    private val ListRowGap = NoPadding

    /** 16 / 14. */
    private val ListCheck = 1.143f.dp
    private val ListCheckStroke = 1.dp
    private val ListCheckIcon = 10.dp

    /** 20 / 15. */
    private val ListChevron = 1.333f.dp
    private val ListChevronTarget = 40.dp

    /** 38 / 20. */
    private val ListSubIndent = 1.9f.dp

    /** 6 / 14. */
    private val ListSubRowPaddingVertical = 0.429f.dp

    private val ListSubRowGap = 0.2f.dp

    /** 18 / 14. */
    private val ListSubCheck = 1.286f.dp

    /** 10 / 18. */
    private val ListSubCheckIcon = 0.556f.dp

    private val ListAddSubitemIcon = 18.dp
    private val ListAddSubitemPaddingBottom = 10.dp

    /** 24 / 20. */
    private val ListCompletedHeaderTopGap = 1.2f.dp

    private val ListCompletedHeaderPaddingVertical = 6.dp
    private val ListCompletedHeaderGap = 4.dp

    /** 16 / 15.5. */
    private val ListCompletedChevron = 1.032f.dp

    /** 18 / 100. */
    private val ListSwipeCommitFraction = 0.18f
    private val ListSwipePaddingHorizontal = 20.dp
    private val ListSwipeIcon = 22.dp
    private val ListComposerPaddingHorizontal = 16.dp
    private val ListComposerPaddingTop = 10.dp
    private val ListComposerPaddingBottom = 16.dp
    private val ListComposerGap = 8.dp
    /**
     * This is the same 38 dp as ListComposerLevel, so the two composer controls match in height.
     */
    private val ListComposerSend = 38.dp
    private val ListComposerSendIcon = 18.dp
    private val ListComposerLevel = 38.dp
    private val ListComposerLevelRadius = 12.dp
    private val ListComposerLevelPaddingHorizontal = 10.dp
    private val ListComposerLevelIcon = 18.dp
    private val ListComposerLevelSwapIcon = 14.dp
    private val ListComposerLevelGap = 6.dp
    private val LanPagePaddingHorizontal = 12.dp
    private val LanPagePaddingTop = 8.dp
    private val LanPagePaddingBottom = 16.dp
    private val LanHeroPaddingHorizontal = 20.dp
    private val LanHeroPaddingTop = 16.dp
    private val LanHeroBadge = 76.dp
    private val LanHeroBadgeRadius = 24.dp
    private val LanHeroBadgeIcon = 36.dp
    /** 18 / 30. */
    private val LanHeroBadgeToTitleGap = 0.6f.dp

    /** 10 / 22. */
    private val LanHeroTitleToSubtitleGap = 0.455f.dp
    private val LanHeroSubtitleMaxWidth = 284.dp
    private val LanHeroMetaGap = 12.dp
    private val LanPulseDot = 8.dp
    /**
     * This is twice LanPulseDot (8 dp).
     */
    private val LanPulseRing = 16.dp

    /** 13 / 16.5. */
    private val LanSummaryPaddingVertical = 0.788f.dp

    /** 2 / 12. */
    private val LanSummaryTopGap = 0.167f.dp

    /** 9 / 16.5. */
    private val LanSummaryGap = 0.545f.dp

    /** 18 / 16. */
    private val LanSummaryRing = 1.125f.dp
    private val LanSummaryRingStroke = 2.dp

    /** 2 / 12. */
    private val LanSummaryTitleToMetaGap = 0.167f.dp

    /** 10 / 15. */
    private val LanSectionPaddingTop = 0.667f.dp

    /** 6 / 13.5. */
    private val LanSectionPaddingBottom = 0.444f.dp

    /** 14 / 16.3. */
    private val LanSectionToContentGap = 0.859f.dp

    /** 12 / 15.7. */
    private val LanRowPaddingVertical = 0.764f.dp
    private val LanRowPaddingHorizontal = 16.dp
    private val LanRowGap = 12.dp

    /** 38 / 15.7. */
    private val LanRowTile = 2.421f.dp

    /** 12 / 15.7. */
    private val LanRowTileRadius = 0.764f.dp
    private val LanRowTileIcon = 20.dp

    /** 2 / 15.7. */
    private val LanRowTitleToKindGap = 0.127f.dp
    private val LanRowCheck = 22.dp
    private val LanRowCheckStroke = 2.dp
    private val LanToggleRowPaddingVertical = 14.dp
    private val LanToggleRowGap = 12.dp
    private val LanToggleRowIcon = 18.dp
    /**
     * The thumb plus padding on both sides fills the height exactly: 3 + 16 + 3 = 22 dp. The thumb
     * can travel 38 - 16 - 2 × 3 = 16 dp. Keep these four values in step so the thumb neither
     * overflows the track nor leaves slack.
     */
    private val LanSwitchWidth = 38.dp
    private val LanSwitchHeight = 22.dp
    private val LanSwitchThumb = 16.dp
    private val LanSwitchPadding = 3.dp
    private val LanNotePaddingTop = 12.dp
    private val LanNoteGap = 12.dp
    private val LanNoteIcon = 16.dp
    private val LanActionBarPaddingHorizontal = 16.dp

    /** 12 / 14. */
    private val LanActionBarPaddingTop = 0.857f.dp
    private val LanActionBarPaddingBottom = 12.dp

    /** 48 / 15.5. */
    private val LanPrimaryButtonHeight = 3.097f.dp
    private val LanPrimaryButtonRadius = 12.dp
    private val LanPrimarySpinner = 18.dp
    private val LanPrimarySpinnerStroke = 2.dp
    private val LanPrimarySpinnerGap = 8.dp
    private val LanQrSize = 188.dp
    private val LanQrPaperPadding = 12.dp
    private val LanQrPaperRadius = 16.dp

    /** 1 / 168. */
    private val LanQrModuleGapFraction = 0.006f

    /**
     * This is a share, not a Dp, so it scales with whatever size it is multiplied by.
     */
    private val LanQrModuleRadiusFraction = 0.45f

    /** 6.5 / 7. */
    private val LanQrEyeRadiusFraction = 0.928f

    /** 14 / 16.5. */
    private val LanQrToUrlGap = 0.848f.dp

    /** 2 / 15. */
    private val LanLinkRowTopGap = 0.133f.dp

    /** 50 / 15. */
    private val LanLinkButtonHeight = 3.333f.dp

    /** 12 / 15. */
    private val LanLinkButtonRadius = 0.8f.dp
    private val LanLinkButtonGap = 12.dp
    private val LanLinkButtonIcon = 18.dp
    private val LanLinkButtonIconGap = 8.dp
    private val LanLinkButtonBorder = 1.dp
    private val LanStepGap = 14.dp

    /** 26 / 15. */
    private val LanStepBadge = 1.733f.dp

    /** 9 / 15. */
    private val LanStepBadgeGap = 0.6f.dp

    /** 12 / 15. */
    private val LanTroubleshootRowRadius = 0.8f.dp

    /** 13 / 17. */
    private val LanTroubleshootRowPaddingVertical = 0.765f.dp

    /** 10 / 17. */
    private val LanTroubleshootItemPaddingVertical = 0.588f.dp
    private val LanTroubleshootItemGap = 10.dp

    /** 2 / 13. */
    private val LanTroubleshootItemTitleToBodyGap = 0.154f.dp

    /** 11 / 16.4. */
    private val LanDeviceRowPaddingVertical = 0.671f.dp
    private val LanDeviceGap = 10.dp
    private val LanDeviceAvatar = 36.dp

    /** 3 / 16.4. */
    private val LanDeviceNameToMetaGap = 0.183f.dp
    private val LanDeviceDot = 8.dp
    private val PlayerPagePadding = 16.dp
    private val PlayerHeaderPaddingTop = 8.dp
    private val PlayerKickerToTitleGap = 4.dp

    private val PlayerBodyPaddingTop = 2.258f.dp
    private val PlayerBodyPaddingBottom = 16.dp

    /** 4 / 15. */
    private val PlayerTrackHeight = 0.267f.dp

    /** 34 / 15. */
    private val PlayerScrubberTouchHeight = 2.267f.dp

    /** 16 / 15. */
    private val PlayerKnob = 1.067f.dp
    private val PlayerTimeTopGap = 8.dp
    private val PlayerScrubberPaddingBottom = 16.dp
    private val PlayerControlsPaddingTop = 12.dp
    private val PlayerControlsPaddingBottom = 16.dp
    private val PlayerPlaySize = 72.dp
    private val PlayerPlayIcon = 34.dp
    private val PlayerSpinnerStroke = 3.dp
    private val PlayerSkipIcon = 32.dp
    /**
     * A 52 dp touch area around the 32 dp PlayerSkipIcon leaves 10 dp of extra hit area on each
     * side.
     */
    private val PlayerSkipTouch = 52.dp
    private val PlayerControlGap = 32.dp
    private val PlayerVoiceIcon = 18.dp
    private val PlayerVoiceGap = 6.dp
    private val PlayerSideAction = 44.dp
    private val PlayerErrorPaddingVertical = 8.dp
    private val PlayerSheetPaddingHorizontal = 20.dp
    private val PlayerSheetPaddingTop = 12.dp
    private val PlayerSheetPaddingBottom = 16.dp
    private val PlayerPresetsTopGap = 16.dp
    private val PlayerPresetHeight = 48.dp
    private val PlayerPresetRadius = 12.dp
    private val PlayerPresetGap = 8.dp
    private val PlayerSliderTopGap = 22.dp

    /** 5 / 15. */
    private val PlayerSliderLabelGap = 0.333f.dp
    private val PlayerSliderTrack = 4.dp
    private val PlayerSliderThumb = 16.dp
    private val PlayerSliderThumbBorder = 3.dp
    /**
     * This is 8 dp taller than the 16 dp PlayerSliderThumb.
     */
    private val PlayerSliderTouchHeight = 24.dp

    /** 6 / 15. */
    private val PlayerPreviewTopGap = 0.4f.dp
    private val PlayerPreviewRadius = 12.dp
    private val PlayerPreviewPaddingHorizontal = 14.dp
    /** 12 / 15. */
    private val PlayerPreviewPaddingVertical = 0.8f.dp
    private val PlayerPreviewGap = 12.dp

    /** 20 / 15. */
    private val PlayerPreviewIcon = 1.33f.dp
    private val PlayerDoneTopGap = 16.dp
    private val PlayerDoneHeight = 52.dp
    private val PlayerDoneRadius = 14.dp
    private val PlayerVoiceRowPaddingVertical = 13.dp
    private val PlayerVoiceRowGap = 12.dp
    private val PlayerVoiceAvatar = 40.dp

    /** 2 / 15. */
    private val PlayerVoiceNameToAccentGap = 0.133f.dp
    private val PlayerVoicePreviewIcon = 18.dp
    private val PlayerVoicePreviewTouch = 40.dp
    private val PlayerVoiceCheckIcon = 22.dp
    private val PlayerVoiceGroupPaddingTop = 16.dp
    private val PlayerVoiceGroupPaddingBottom = 8.dp
    private val PlayerVoiceListPaddingBottom = 6.dp
    private val DialogMargin = 24.dp
    private val DialogRadius = 28.dp
    private val DialogPadding = 24.dp
    private val DialogTitleBottomGap = 16.dp
    private val DialogMessageBottomGap = 20.dp
    private val DialogFieldHeight = 48.dp
    private val DialogFieldRadius = 12.dp
    private val DialogFieldPaddingHorizontal = 14.dp
    private val DialogButtonRowTopGap = 24.dp
    private val DialogButtonGap = 10.dp
    private val DialogButtonHeight = 44.dp
    private val DialogButtonRadius = 12.dp
    private val DialogButtonPaddingHorizontal = 12.dp
    /** 12 / 15. */
    private val ArticlePagePaddingHorizontal = 0.8f.dp
    private val ArticlePagePaddingTop = 2.dp
    private val ArticlePagePaddingBottom = 16.dp
    private val ArticleHeroPaddingTop = 16.dp
    private val ArticleHeroBadge = 80.dp
    private val ArticleHeroBadgeRadius = 26.dp
    private val ArticleHeroBadgeIcon = 36.dp
    private val ArticleHeroTitleGap = 16.dp
    /** 22 / 15.5. */
    private val ArticleHeroBodyGap = 1.419f.dp
    private val ArticleHeroBodyMaxWidth = 220.dp
    private val ArticleSectionPaddingTop = 12.dp
    /** 8 / 15. */
    private val ArticleSectionPaddingBottom = 0.533f.dp

    /** 50 / 15.5. */
    private val ArticleFieldHeight = 3.226f.dp
    private val ArticleFieldRadius = 12.dp

    /** 1 / 15.5. */
    private val ArticleFieldBorder = 0.065f.dp
    private val ArticleFieldPaddingHorizontal = 12.dp

    /** 8 / 15.5. */
    private val ArticleFieldGap = 0.516f.dp
    private val ArticleFieldIcon = 18.dp
    /** 14 / 15.5. */
    private val ArticleFieldGlow = 0.903f.dp

    /** 8 / 14. */
    private val ArticleFieldGlowRadius = 0.571f.dp
    private val ArticleValidGap = 8.dp
    private val ArticleValidIcon = 14.dp

    /** 5 / 13. */
    private val ArticleValidLabelGap = 0.385f.dp
    private val ArticleRowGap = 12.dp
    private val ArticleRowIcon = 18.dp
    private val ArticleRowChevron = 16.dp
    private val ArticleNoteGap = 10.dp
    private val ArticleNoteIcon = 16.dp

    /** 8 / 15. */
    private val ArticleNoteIconGap = 0.533f.dp
    private val ArticleActionBarPaddingHorizontal = 20.dp
    private val ArticleActionBarPaddingTop = 16.dp
    private val ArticleActionBarPaddingBottom = 16.dp
    private val ArticleActionHeight = 56.dp
    private val ArticleActionRadius = 14.dp

    /** 12 / 15. */
    private val ArticleActionGap = 0.8f.dp

    /** 16 / 15.5. */
    private val ArticleCleaningPaddingHorizontal = 1.032f.dp
    private val ArticleCleaningBadge = 60.dp
    private val ArticleCleaningBadgeRadius = 18.dp
    private val ArticleCleaningBadgeIcon = 28.dp
    private val ArticleCleaningTitleGap = 18.dp
    private val ArticleCleaningTrackGap = 22.dp
    private val ArticleCleaningTrackHeight = 4.dp
    /**
     * This is half of the 4 dp track height, so the track ends are fully rounded.
     */
    private val ArticleCleaningTrackRadius = 2.dp

    /** 10 / 13. */
    private val ArticleCleaningNoteGap = 0.769f.dp

    /** 14 / 13. */
    private val ArticleCleaningCancelGap = 1.077f.dp

    /** 12 / 13. */
    private val ArticleCleaningCancelPadding = 0.923f.dp
    private val ArticleBadgeHeight = 30.dp
    private val ArticleBadgeRadius = 10.dp

}
