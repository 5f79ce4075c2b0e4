/*
 * Holds fixed size tokens for the Compose screens as constants on a singleton object. The tokens
 * are Dp lengths, plus one Int column count. Each token declared here sits in a private val and is
 * read through a public get-only property that returns it on every access, so callers can read the
 * values but never assign them. Nothing is mutated and no call order is needed. The object is
 * initialized once on first use, and its values stay fixed after that. The accessor block also
 * exposes member, export and paywall tokens through the same pattern.
 */
package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Size tokens for the Compose screens, each exposed through a read-only property.
object WordpadMetrics {

    // ===================== WordpadMetrics =====================
    // 角标

    private val ArticleBadgeHeight: Dp = 25.dp
    /**
     * A 6 dp radius is under half of the 25 dp badge height (12.5 dp), so a shape using this
     * radius keeps straight side edges rather than becoming fully round at each end.
     */
    private val ArticleBadgeRadius: Dp = 6.dp
    /**
     * The fixed badge pieces add up to 10 + 4 + 12 + 6 = 32 dp before any label width. Raising any
     * one of them widens every badge that uses all of them.
     */
    private val ArticleBadgePaddingHorizontal: Dp = 10.dp
    private val ArticleBadgeGap: Dp = 4.dp
    private val ArticleBadgeIcon: Dp = 12.dp
    private val ArticleBadgeEndGap: Dp = 6.dp

    // ===================== WordpadMetrics =====================
    // 阅读器

    private val ArticleReaderPaddingHorizontal: Dp = 18.dp
    /**
     * The top padding equals the 18 dp horizontal padding above. Change both together to keep the
     * same inset on the top and side edges.
     */
    private val ArticleReaderPaddingTop: Dp = 18.dp
    private val ArticleReaderSourceGap: Dp = 8.dp
    private val ArticleReaderBodyGap: Dp = 14.dp
    private val ArticleReaderNoteGap: Dp = 12.dp
    private val ArticleReaderNoteIcon: Dp = 16.dp
    /**
     * At 48 dp, the touch target is three times the 16 dp note icon. Centered, the icon gets (48 −
     * 16) / 2 = 16 dp of extra hit area on each side.
     */
    private val ArticleReaderNoteTouchTarget: Dp = 48.dp
    /**
     * A Dp value scales with screen density but not with screen size. This 600 dp cap is therefore
     * the same length on short and tall displays.
     */
    private val ArticleDestinationSheetMaxHeight: Dp = 600.dp

    // ===================== WordpadMetrics =====================
    // 详情页 TopBar / FAB

    private val ViewerTopBarHeight: Dp = 52.dp
    /**
     * Centered in the 52 dp bar, a 44 dp action leaves 4 dp above and below. With the 2 dp margin
     * on both sides it spans 48 dp, which still fits.
     */
    private val ViewerTopBarActionSize: Dp = 44.dp
    private val ViewerTopBarActionMargin: Dp = 2.dp
    /**
     * The back icon (18 dp) is 2 dp smaller than the action icon below (20 dp). The two are
     * separate constants, so each can be tuned on its own.
     */
    private val ViewerBackIcon: Dp = 18.dp
    private val ViewerActionIcon: Dp = 20.dp
    private val ViewerHeaderPaddingHorizontal: Dp = 16.dp
    private val ViewerHeaderPaddingTop: Dp = 8.dp
    private val ViewerDatePaddingBottom: Dp = 2.dp
    private val ViewerContentMargin: Dp = 16.dp
    /**
     * The FAB size matches the 44 dp top bar action size but is declared on its own, so changing
     * one does not move the other.
     */
    private val ViewerFabSize: Dp = 44.dp
    private val ViewerFabIcon: Dp = 16.dp
    private val ViewerFabMargin: Dp = 12.dp
    /**
     * This equals the 3 dp elevations of the editor's bottom toolbar and expand button further
     * down. They are independent constants that happen to match.
     */
    private val ViewerFabElevation: Dp = 3.dp

    // ===================== WordpadMetrics =====================
    // 编辑页顶栏

    private val EditorTopBarPaddingBottom: Dp = 10.dp
    /**
     * Centered, the 22 dp back icon inside the 40 dp button leaves 18 dp, or 9 dp per side.
     */
    private val EditorBackButton: Dp = 40.dp
    private val EditorBackIcon: Dp = 22.dp
    private val EditorBackMarginStart: Dp = 6.dp
    private val EditorBackMarginEnd: Dp = 8.dp
    private val EditorTopBarPaddingTop: Dp = 2.dp
    private val EditorTitleMarginStart: Dp = 8.dp
    private val EditorTitleMarginEnd: Dp = 8.dp
    /**
     * This is a floor, not a fixed height. If the 10 dp vertical padding applies top and bottom, a
     * line up to 44 − 20 = 24 dp tall fits before the title grows past it.
     */
    private val EditorTitleMinHeight: Dp = 44.dp
    private val EditorTitlePaddingStart: Dp = 12.dp
    private val EditorTitlePaddingEnd: Dp = 12.dp
    private val EditorTitlePaddingVertical: Dp = 10.dp
    /**
     * The Done button's 38 dp minimum is 6 dp below the title's 44 dp minimum. With 9 dp of
     * padding above and below, 20 dp remain for the label at that height.
     */
    private val EditorDoneMinHeight: Dp = 38.dp
    private val EditorDoneRadius: Dp = 12.dp
    private val EditorDonePaddingHorizontal: Dp = 14.dp
    private val EditorDonePaddingVertical: Dp = 9.dp
    private val EditorDoneMarginEnd: Dp = 8.dp
    private val EditorBodyMarginHorizontal: Dp = 12.dp
    private val EditorBodyMarginTop: Dp = 4.dp
    private val EditorLimitBannerPadding: Dp = 10.dp

    // ===================== WordpadMetrics =====================
    // 编辑页 bottom toolbar + expand 按钮

    private val EditorBottomToolbarMargin: Dp = 12.dp
    private val EditorBottomToolbarElevation: Dp = 3.dp
    private val EditorBottomToolbarRadius: Dp = 24.dp
    /**
     * The 54 dp end padding is 6 dp more than the 36 dp expand button plus the 12 dp toolbar
     * margin (48 dp). If this padding reserves room for that button, dropping it below 48 dp would
     * let toolbar content reach under it.
     */
    private val EditorBottomToolbarPaddingEnd: Dp = 54.dp
    /**
     * Bottom tool buttons are 4 dp larger than the top toolbar's 32 dp buttons. With the 2 dp
     * margin on both sides, one bottom button spans 40 dp.
     */
    private val EditorBottomToolButton: Dp = 36.dp
    private val EditorBottomToolMargin: Dp = 2.dp
    private val EditorExpandButton: Dp = 36.dp
    private val EditorExpandIcon: Dp = 16.dp
    private val EditorExpandButtonElevation: Dp = 3.dp

    // ===================== WordpadMetrics =====================
    // top toolbar + glyph ladder

    private val EditorTopToolbarPaddingBottom: Dp = 6.dp
    private val EditorTopToolbarRowGap: Dp = 4.dp
    private val EditorTopToolbarMarginTop: Dp = 2.dp
    private val EditorTopToolButton: Dp = 32.dp
    /**
     * The glyph ladder steps 16, 18, 20, 22, 24 and 28 dp. Each name carries its size, so changing
     * a value also needs a rename, or the name reads wrong.
     */
    private val EditorGlyph16: Dp = 16.dp
    private val EditorGlyph18: Dp = 18.dp
    private val EditorGlyph20: Dp = 20.dp
    private val EditorGlyph22: Dp = 22.dp
    private val EditorGlyph24: Dp = 24.dp
    private val EditorGlyph28: Dp = 28.dp

    // ===================== WordpadMetrics =====================
    // Sheet cell、表格网格、工具行

    private val EditorSheetGridColumns: Int = 6
    private val EditorSheetCellHeight: Dp = 66.dp
    private val EditorSheetCellRadius: Dp = 9.dp
    /**
     * With 6 columns and a 6 dp gap only between cells, a row holds 5 gaps, totaling 30 dp of
     * spacing.
     */
    private val EditorSheetCellGap: Dp = 6.dp
    private val EditorSheetCellIcon: Dp = 22.dp
    private val EditorSheetCellLabelGap: Dp = 2.dp
    /**
     * If the 1 dp margin surrounds every cell, one 21 dp cell takes a 23 dp step, so a 5-cell row
     * spans 115 dp.
     */
    private val EditorTableGridCell: Dp = 21.dp
    private val EditorTableGridCellMargin: Dp = 1.dp
    private val EditorTableGridCellRadius: Dp = 2.dp
    private val EditorTableGridStroke: Dp = 1.dp
    private val EditorTableGridTopGap: Dp = 6.dp
    private val EditorToolRowIcon: Dp = 20.dp
    /**
     * Centered, a 20 dp icon inside the 36 dp box leaves 8 dp on each side.
     */
    private val EditorToolRowIconBox: Dp = 36.dp
    private val EditorToolRowGap: Dp = 4.dp
    private val EditorToolRowPaddingVertical: Dp = 6.dp
    private val EditorTextSizeSliderTopGap: Dp = 12.dp
    private val EditorSheetChipGap: Dp = 4.dp
    private val EditorSheetRuleTopGap: Dp = 16.dp
    private val EditorSheetRuleBottomGap: Dp = 8.dp

    // ===================== WordpadMetrics =====================
    // 统计页

    private val StatsBlockMargin: Dp = 16.dp
    /**
     * Block margin and block gap are both 16 dp but separate constants. The spacing between blocks
     * can change without moving the outer margin.
     */
    private val StatsBlockGap: Dp = 16.dp
    /**
     * The bottom padding of 32 dp is twice the 16 dp block gap.
     */
    private val StatsContentPaddingBottom: Dp = 32.dp
    private val StatsBlockPaddingVertical: Dp = 14.dp
    private val StatsTextIndent: Dp = 6.dp
    private val StatsCreatedValueToLabelGap: Dp = 2.dp
    private val StatsCardPadding: Dp = 12.dp
    /**
     * Card radius and card padding are both 12 dp. Keeping the padding at least as large as the
     * radius keeps content clear of the rounded corners.
     */
    private val StatsCardRadius: Dp = 12.dp
    private val StatsCardGap: Dp = 8.dp
    private val StatsAdMarginHorizontal: Dp = 16.dp
    private val StatsAdPadding: Dp = 12.dp

    // ===================== WordpadMetrics =====================
    // 会员页 header / 功能列表

    private val MemberHeaderHeight: Dp = 88.dp
    private val MemberHeaderPaddingStart: Dp = 16.dp
    private val MemberHeaderPaddingTop: Dp = 10.dp
    private val MemberHeaderPaddingEnd: Dp = 12.dp
    /**
     * At 36 dp, the close target is 4 dp smaller than the 40 dp badge.
     */
    private val MemberCloseTarget: Dp = 36.dp
    private val MemberCloseMarginEnd: Dp = 12.dp
    private val MemberBadgeSize: Dp = 40.dp
    private val MemberFeaturesMarginTop: Dp = 16.dp
    private val MemberFeaturesPaddingVertical: Dp = 14.dp
    private val MemberFeatureRowMinHeight: Dp = 42.dp
    private val MemberFeatureIconMarginStart: Dp = 5.dp
    /**
     * Centered, the 34 dp icon box fits within the 42 dp minimum feature row height with 4 dp
     * above and below.
     */
    private val MemberFeatureIconBox: Dp = 34.dp

    // ===================== WordpadMetrics accessors =====================

    public val articleBadgeHeight: Dp get() = ArticleBadgeHeight
    /**
     * These get-only properties have no backing field, so every read returns the private constant
     * they name. Callers cannot assign them, and changing a private value updates every reader at
     * once.
     */
    public val articleBadgeRadius: Dp get() = ArticleBadgeRadius
    public val articleBadgePaddingHorizontal: Dp get() = ArticleBadgePaddingHorizontal
    public val articleBadgeGap: Dp get() = ArticleBadgeGap
    public val articleBadgeIcon: Dp get() = ArticleBadgeIcon
    public val articleBadgeEndGap: Dp get() = ArticleBadgeEndGap

    /**
     * Reader accessors, including the sheet height cap, each map to the private val of the same
     * name with a capital first letter.
     */
    public val articleReaderPaddingHorizontal: Dp get() = ArticleReaderPaddingHorizontal
    public val articleReaderPaddingTop: Dp get() = ArticleReaderPaddingTop
    public val articleReaderSourceGap: Dp get() = ArticleReaderSourceGap
    public val articleReaderBodyGap: Dp get() = ArticleReaderBodyGap
    public val articleReaderNoteGap: Dp get() = ArticleReaderNoteGap
    public val articleReaderNoteIcon: Dp get() = ArticleReaderNoteIcon
    public val articleReaderNoteTouchTarget: Dp get() = ArticleReaderNoteTouchTarget
    public val articleDestinationSheetMaxHeight: Dp get() = ArticleDestinationSheetMaxHeight

    /**
     * Viewer top bar, header and FAB accessors, read with the same one-to-one pattern.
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

    /**
     * Editor top bar accessors. Padding start and end are exposed separately, even where their
     * values match, so either side can change alone.
     */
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

    /**
     * Bottom toolbar and expand button accessors. The 3 dp elevation appears twice as two distinct
     * constants.
     */
    public val editorBottomToolbarMargin: Dp get() = EditorBottomToolbarMargin
    public val editorBottomToolbarElevation: Dp get() = EditorBottomToolbarElevation
    public val editorBottomToolbarRadius: Dp get() = EditorBottomToolbarRadius
    public val editorBottomToolbarPaddingEnd: Dp get() = EditorBottomToolbarPaddingEnd
    public val editorBottomToolButton: Dp get() = EditorBottomToolButton
    public val editorBottomToolMargin: Dp get() = EditorBottomToolMargin
    public val editorExpandButton: Dp get() = EditorExpandButton
    public val editorExpandIcon: Dp get() = EditorExpandIcon
    public val editorExpandButtonElevation: Dp get() = EditorExpandButtonElevation

    /**
     * Top toolbar and glyph ladder accessors. Each glyph getter returns the Dp its name states.
     */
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
     * This is the only accessor typed Int, so callers get a count, not a Dp length.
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

    /**
     * Stats screen accessors, covering block spacing, card shape and the ad block insets.
     */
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

    /**
     * Member screen header and feature list accessors.
     */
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
    /**
     * The same get-only pattern serves the member feature glyph, the manage card's margin,
     * padding, radius, elevation and subtitle gap, and the restore padding.
     */
    public val memberFeatureIconGlyph: Dp get() = MemberFeatureIconGlyph
    public val memberFeatureTextMarginStart: Dp get() = MemberFeatureTextMarginStart
    public val memberManageMarginHorizontal: Dp get() = MemberManageMarginHorizontal
    public val memberManagePadding: Dp get() = MemberManagePadding
    public val memberManageRadius: Dp get() = MemberManageRadius
    public val memberManageElevation: Dp get() = MemberManageElevation
    public val memberManageSubtitleTopGap: Dp get() = MemberManageSubtitleTopGap
    public val memberRestorePadding: Dp get() = MemberRestorePadding

    /**
     * Export screen accessors cover the back target and icon, title offsets, card shape, action
     * badge, copy gaps, indicator, spinner stroke and ad block. Each one returns its matching
     * capitalized constant.
     */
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

    /**
     * Paywall accessors cover the back target, hero box, top gaps between sections, block margin
     * and plan card spacing and shape.
     */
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
    /**
     * The yearly radius is read like the rest. Routing it through a getter keeps this public name
     * stable even if the private constant is renamed.
     */
    public val paywallYearlyRadius: Dp get() = PaywallYearlyRadius
}
