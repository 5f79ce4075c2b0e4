package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.Dp

/**
 * Shared layout sizes for the editor screens. Every member is a read-only val, so screens can read
 * these values but cannot change them at runtime. All of them are Dp except
 * ListSwipeCommitFraction.
 */
object WordpadMetrics {

    // Create entry points.
    val CreateSheetPaddingHorizontal: Dp
    val CreateSheetBodyPaddingTop: Dp
    val CreateSheetBodyPaddingBottom: Dp

    val DestinationFieldHeight: Dp
    val DestinationFieldRadius: Dp
    val DestinationFieldPaddingHorizontal: Dp
    val DestinationFieldGap: Dp
    val DestinationFieldIcon: Dp
    val DestinationFieldChevron: Dp
    val DestinationMenuGap: Dp
    val DestinationMenuElevation: Dp
    val DestinationMenuPaddingVertical: Dp

    val CreateTileGap: Dp
    val CreateTileRadius: Dp
    val CreateTilePaddingTop: Dp
    val CreateTilePaddingBottom: Dp
    val CreateTilePaddingHorizontal: Dp
    val CreateTileBadge: Dp
    val CreateTileBadgeRadius: Dp
    val CreateTileBadgeIcon: Dp
    val CreateTileBadgeGap: Dp

    val CreateSectionPaddingTop: Dp
    val CreateTileSectionPaddingBottom: Dp
    val CreateRowTopGap: Dp
    val CreateRowPaddingVertical: Dp
    val CreateRowPaddingHorizontal: Dp
    val CreateRowGap: Dp
    val CreateRowBadge: Dp
    val CreateRowBadgeRadius: Dp
    val CreateRowBadgeIcon: Dp
    val CaptureChevron: Dp
    val CaptureCardTopGap: Dp

    val CreateBannerPadding: Dp

    val CaptureSectionPaddingTop: Dp

    // Journal entry.
    val JournalRowPaddingVertical: Dp
    val JournalTopBarHeight: Dp
    val JournalTopBarPaddingHorizontal: Dp
    val JournalTopBarAction: Dp
    val JournalBackIcon: Dp
    val JournalActionIcon: Dp
    val JournalDoneSize: Dp
    val JournalDoneIcon: Dp
    val JournalDoneShadowY: Dp
    val JournalDoneTarget: Dp
    val JournalPagePaddingTop: Dp
    val JournalPagePaddingHorizontal: Dp
    val JournalPagePaddingBottom: Dp
    val JournalDateToTitleGap: Dp
    val JournalTitleGap: Dp
    val JournalTitleRuleWidth: Dp
    val JournalTitleRuleHeight: Dp
    val JournalTitleToBodyGap: Dp
    val JournalMoodChip: Dp
    val JournalMoodChipRadius: Dp
    val JournalMoodGap: Dp
    val JournalMoodCellRadius: Dp
    val JournalMoodCellGap: Dp
    val JournalMoodGlyphToNameGap: Dp
    val JournalToolbarInsetHorizontal: Dp
    val JournalToolbarInsetBottom: Dp
    val JournalToolbarHeight: Dp
    val JournalToolbarRadius: Dp
    val JournalToolbarPaddingHorizontal: Dp
    val JournalToolHeight: Dp
    val JournalToolIcon: Dp
    val JournalToolChevron: Dp
    val JournalToolRadius: Dp
    val JournalToolbarShadowY: Dp
    val JournalDecorationSize: Dp
    val JournalDecorationOffsetX: Dp
    val JournalDecorationOffsetY: Dp
    val JournalRowMoodGap: Dp

    // List editor.
    val ListHeaderPaddingTop: Dp
    val ListHeaderPaddingHorizontal: Dp
    val ListEyebrowGap: Dp
    val ListTitleToMetaGap: Dp
    val ListMetaToHintGap: Dp
    val ListBodyPaddingTop: Dp
    val ListBodyPaddingBottom: Dp
    val ListBodyComposerGap: Dp
    val ListRowPaddingVertical: Dp
    val ListRowGap: Dp
    val ListCheck: Dp
    val ListCheckStroke: Dp
    val ListCheckIcon: Dp
    val ListChevron: Dp
    val ListChevronTarget: Dp
    val ListSubIndent: Dp
    val ListSubRowPaddingVertical: Dp
    val ListSubRowGap: Dp
    val ListSubCheck: Dp
    val ListSubCheckIcon: Dp
    val ListAddSubitemIcon: Dp
    val ListAddSubitemPaddingBottom: Dp
    val ListCompletedHeaderTopGap: Dp
    val ListCompletedHeaderPaddingVertical: Dp
    val ListCompletedHeaderGap: Dp
    val ListCompletedChevron: Dp
    /**
     * This is the one plain Float in the object. It carries no density unit, so it cannot be
     * passed where a Dp is expected and does not scale with screen density.
     */
    val ListSwipeCommitFraction: Float
    val ListSwipePaddingHorizontal: Dp
    val ListSwipeIcon: Dp
    val ListComposerPaddingHorizontal: Dp
    val ListComposerPaddingTop: Dp
    val ListComposerPaddingBottom: Dp
    val ListComposerGap: Dp
    val ListComposerSend: Dp
    val ListComposerSendIcon: Dp
    val ListComposerLevel: Dp
    val ListComposerLevelRadius: Dp
    val ListComposerLevelPaddingHorizontal: Dp
    val ListComposerLevelIcon: Dp
    val ListComposerLevelSwapIcon: Dp
    val ListComposerLevelGap: Dp

    /**
     * The Lan values, from page padding through the note row.
     */
    val LanPagePaddingHorizontal: Dp
    val LanPagePaddingTop: Dp
    val LanPagePaddingBottom: Dp
    val LanHeroPaddingHorizontal: Dp
    val LanHeroPaddingTop: Dp
    val LanHeroBadge: Dp
    val LanHeroBadgeRadius: Dp
    val LanHeroBadgeIcon: Dp
    val LanHeroBadgeToTitleGap: Dp
    val LanHeroTitleToSubtitleGap: Dp
    val LanHeroSubtitleMaxWidth: Dp
    val LanHeroMetaGap: Dp
    val LanPulseDot: Dp
    val LanPulseRing: Dp
    val LanSummaryPaddingVertical: Dp
    val LanSummaryTopGap: Dp
    val LanSummaryGap: Dp
    val LanSummaryRing: Dp
    val LanSummaryRingStroke: Dp
    val LanSummaryTitleToMetaGap: Dp
    val LanSectionPaddingTop: Dp
    val LanSectionPaddingBottom: Dp
    val LanSectionToContentGap: Dp
    val LanRowPaddingVertical: Dp
    val LanRowPaddingHorizontal: Dp
    val LanRowGap: Dp
    val LanRowTile: Dp
    val LanRowTileRadius: Dp
    val LanRowTileIcon: Dp
    val LanRowTitleToKindGap: Dp
    val LanRowCheck: Dp
    val LanRowCheckStroke: Dp
    val LanToggleRowPaddingVertical: Dp
    val LanToggleRowGap: Dp
    val LanToggleRowIcon: Dp
    val LanSwitchWidth: Dp
    val LanSwitchHeight: Dp
    val LanSwitchThumb: Dp
    val LanSwitchPadding: Dp
    val LanNotePaddingTop: Dp
    val LanNoteGap: Dp
    val LanNoteIcon: Dp
}
