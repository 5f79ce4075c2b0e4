package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Metric constants for the paywall, empty state, bin, backup, copy/move and search
// screens, with a public read-only accessor for each. The constants behind the
// search result, lock and web accessors are declared with the rest of the companion.
class WordpadMetrics {
    /**
     * Every accessor converts its companion Float with `.dp` on each read rather than storing a
     * Dp. Nothing is cached, the class holds no state, and any two instances always return equal
     * values.
     */
    val paywallYearlyStroke: Dp get() = PaywallYearlyStroke.dp
    val paywallYearlyBandRadius: Dp get() = PaywallYearlyBandRadius.dp
    val paywallYearlyPricePaddingHorizontal: Dp get() = PaywallYearlyPricePaddingHorizontal.dp
    val paywallYearlyPaddingBottom: Dp get() = PaywallYearlyPaddingBottom.dp
    val paywallFeaturesPaddingVertical: Dp get() = PaywallFeaturesPaddingVertical.dp
    /**
     * A 40dp box around the 20dp icon from the next line leaves 10dp on each side. Changing either
     * value alone shifts that margin.
     */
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
    /**
     * Likewise, a 32dp box around the 16dp table icon leaves 8dp per side.
     */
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
    val emptyStateIllustrationHeight: Dp get() = EmptyStateIllustrationHeight.dp
    val emptyStateTopGap: Dp get() = EmptyStateTopGap.dp
    val emptyStateTitleGap: Dp get() = EmptyStateTitleGap.dp
    val emptyStateMessageGap: Dp get() = EmptyStateMessageGap.dp
    val emptyStatePaddingHorizontal: Dp get() = EmptyStatePaddingHorizontal.dp
    val binTopBarHeight: Dp get() = BinTopBarHeight.dp
    /**
     * A 44dp action with 12dp padding on each side keeps 20dp for its content. In the 56dp bin
     * bar, a 44dp action leaves 6dp above and below.
     */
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
    /**
     * A 48dp back target around the 22dp icon leaves 13dp per side.
     */
    val backupBackTarget: Dp get() = BackupBackTarget.dp
    val backupBackMargin: Dp get() = BackupBackMargin.dp
    val backupBackIcon: Dp get() = BackupBackIcon.dp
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
    val copyMoveTopBarHeight: Dp get() = CopyMoveTopBarHeight.dp
    /**
     * A 40dp target with 12dp padding on each side keeps 16dp for the icon.
     */
    val copyMoveBackTarget: Dp get() = CopyMoveBackTarget.dp
    val copyMoveBackPadding: Dp get() = CopyMoveBackPadding.dp
    val copyMoveBackMarginStart: Dp get() = CopyMoveBackMarginStart.dp
    val copyMoveTitleMarginStart: Dp get() = CopyMoveTitleMarginStart.dp
    val copyMoveActionMarginHorizontal: Dp get() = CopyMoveActionMarginHorizontal.dp
    val copyMoveListPaddingBottom: Dp get() = CopyMoveListPaddingBottom.dp
    val searchTopBarHeight: Dp get() = SearchTopBarHeight.dp
    /**
     * A 40dp action with 10dp padding on each side keeps 20dp for the icon.
     */
    val searchTopBarAction: Dp get() = SearchTopBarAction.dp
    val searchTopBarActionPadding: Dp get() = SearchTopBarActionPadding.dp
    val searchTopBarActionGap: Dp get() = SearchTopBarActionGap.dp
    /**
     * At 56dp this equals the search top bar height, and the 24dp radius is less than half of it.
     * The corners therefore stay rounded rather than forming a full pill.
     */
    val searchFieldBoxHeight: Dp get() = SearchFieldBoxHeight.dp
    val searchFieldBoxRadius: Dp get() = SearchFieldBoxRadius.dp
    val searchFieldBoxPaddingHorizontal: Dp get() = SearchFieldBoxPaddingHorizontal.dp
    val searchFieldBoxPaddingTop: Dp get() = SearchFieldBoxPaddingTop.dp
    val searchFieldBoxPaddingBottom: Dp get() = SearchFieldBoxPaddingBottom.dp
    val searchFieldHintGap: Dp get() = SearchFieldHintGap.dp
    val searchFieldCursorWidth: Dp get() = SearchFieldCursorWidth.dp
    val searchProgressTopMargin: Dp get() = SearchProgressTopMargin.dp
    val searchProgressSize: Dp get() = SearchProgressSize.dp
    val searchProgressStroke: Dp get() = SearchProgressStroke.dp
    /**
     * This is the one accessor returned without `.dp`, so it carries no unit. Wrapping it in Dp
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
    val lockDotBox: Dp get() = LockDotBox.dp
    val lockDotPadding: Dp get() = LockDotPadding.dp
    val lockKeySize: Dp get() = LockKeySize.dp
    val lockKeyRowGap: Dp get() = LockKeyRowGap.dp
    val lockKeyIconPadding: Dp get() = LockKeyIconPadding.dp
    val webProgressSize: Dp get() = WebProgressSize.dp
    val webProgressStroke: Dp get() = WebProgressStroke.dp
    val webSnackbarMargin: Dp get() = WebSnackbarMargin.dp
    val webSnackbarRadius: Dp get() = WebSnackbarRadius.dp

    /**
     * These values are plain dp counts kept as Floats. Each is private and read only through the
     * accessor whose name matches it apart from the first letter's case. Renaming one side breaks
     * compilation until the other side follows.
     */
    companion object {
    /**
     * The yearly stroke and the table border are both 1dp, so the two outlines match in weight.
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
    private val PaywallAwardIcon = 56f
    private val PaywallUnlockPaddingHorizontal = 8f
    private val PaywallUnlockPaddingTop = 12f
    private val PaywallUnlockPaddingBottom = 4f
    private val PaywallTableRadius = 12f
    private val PaywallTableBorder = 1f
    private val PaywallTablePaddingHorizontal = 12f
    private val PaywallTableCellMargin = 6f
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
    private val PaywallStar = 14f
    private val PaywallStarsMargin = 1f
    private val PaywallCancelTopGap = 14f
    private val PaywallLegalMarginHorizontal = 10f
    private val PaywallPurchaseInfoTopGap = 20f
    private val PaywallBottomBarPaddingTop = 12f
    private val PaywallBottomBarElevation = 8f
    private val PaywallGoMarginHorizontal = 16f
    private val PaywallGoPadding = 15f
    private val PaywallGoRadius = 22f
    private val PaywallRestorePaddingTop = 8f
    private val PaywallRestorePaddingBottom = 10f
    private val EmptyStateIllustrationHeight = 180f
    /**
     * When stacked, the 120dp top gap, the 180dp illustration and the 16dp title gap put the title
     * 316dp below the top.
     */
    private val EmptyStateTopGap = 120f
    private val EmptyStateTitleGap = 16f
    private val EmptyStateMessageGap = 8f
    private val EmptyStatePaddingHorizontal = 40f
    private val BinTopBarHeight = 56f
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
    /**
     * At 3dp, this is the thinnest non-hairline value in the file.
     */
    private val BackupProgressHeight = 3f
    private val BackupSectionMarginStart = 20f
    private val BackupSectionMarginTop = 22f
    private val BackupCardMarginTop = 8f
    private val BackupCardMarginHorizontal = 12f
    private val BackupCardPadding = 6f
    private val BackupCardRadius = 18f
    private val BackupRowPaddingVertical = 22f
    private val BackupRowIcon = 24f
    private val BackupRowGap = 16f
    private val BackupRowLabelMarginEnd = 12f
    /**
     * Copy/move uses a 64dp bar, unlike the 56dp used by the bin, backup and search bars.
     */
    private val CopyMoveTopBarHeight = 64f
    private val CopyMoveBackTarget = 40f
    private val CopyMoveBackPadding = 12f
    private val CopyMoveBackMarginStart = 4f
    private val CopyMoveTitleMarginStart = 8f
    private val CopyMoveActionMarginHorizontal = 8f
    private val CopyMoveListPaddingBottom = 24f
    private val SearchTopBarHeight = 56f
    private val SearchTopBarAction = 40f
    private val SearchTopBarActionPadding = 10f
    private val SearchTopBarActionGap = 4f
    private val SearchFieldBoxHeight = 56f
    private val SearchFieldBoxRadius = 24f
    private val SearchFieldBoxPaddingHorizontal = 14f
    private val SearchFieldBoxPaddingTop = 4f
    private val SearchFieldBoxPaddingBottom = 8f
    private val SearchFieldHintGap = 8f
    private val SearchFieldCursorWidth = 2f
    /**
     * The 128dp top margin plus the 44dp size puts the indicator's lower edge 172dp below its
     * container's top.
     */
    private val SearchProgressTopMargin = 128f
    private val SearchProgressSize = 44f
    /**
     * A 5dp stroke on a 44dp indicator leaves a 34dp inner diameter.
     */
    private val SearchProgressStroke = 5f
    /**
     * This is 0.72 as a bare fraction, with no unit.
     */
    private val SearchProgressSweep = 0.72f
    }
}
