/*
 * Supplies the Dp measurements that Compose screens read for spacing, sizing and corner rounding,
 * bundled into one immutable object. Values come from two places: the constructor, which fixes a
 * value per instance, and private companion constants, which the onboarding getters return
 * unchanged for every instance. The constructor is private, so only code inside the class or its
 * companion can create an instance, and every caller receives a fully populated set rather than
 * building one field by field. No property has a setter, so one instance can be handed to any
 * number of composables without coordination.
 */
package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The window width size class and the WindowRegime.Screen are plain constructor parameters without
 * val, so neither is stored as a property or readable from an instance. Only the Dp values
 * declared with val become properties. Those parameters are positional and all share the Dp type,
 * so a call that swaps two of them still compiles and silently mixes up, say, a padding and a
 * height; named arguments at the creation site avoid that. Several measures appear both plainly
 * and with an effective prefix. Both versions are separate constructor values, and neither is
 * computed from the other inside this class.
 */
class WordpadMetrics private constructor(
    windowSizeClass: WindowWidthSizeClass,
    screenRegime: WindowRegime.Screen,
    val screenPadding: Dp,
    val sectionGap: Dp,
    val cardPadding: Dp,
    val itemGap: Dp,
    val minTouchTarget: Dp,
    val cornerRadius: Dp,
    val extendedCornerRadius: Dp,
    val topBarHeight: Dp,
    val bottomBarHeight: Dp,
    val searchBarHeight: Dp,
    val formattingToolbarHeight: Dp,
    val effectiveScreenPadding: Dp,
    val effectiveSectionGap: Dp,
    val effectiveCardPadding: Dp,
    val effectiveItemGap: Dp,
    val effectiveCornerRadius: Dp,
    val effectiveExtendedCornerRadius: Dp,
    val pageGap: Dp,
    val statusPageProgressIndicatorSize: Dp,
    val permissionIllustrationSize: Dp,
    val permissionAuxiliaryIllustrationSize: Dp,
    val storageRadarIllustrationSize: Dp,
    val storageFilterPillHeight: Dp,
    val storageActivityChartHeight: Dp,
    val storagePieChartMaxSize: Dp,
    val storagePieChartLegendSpacing: Dp,
    val storageDistributionRowGap: Dp,
    val storageDistributionPercentWidth: Dp,
    val documentSortActionWidth: Dp,
    val documentRowContentPadding: Dp,
    val actionChipHorizontalPadding: Dp,
    val actionChipVerticalPadding: Dp,
    val compactActionChipHorizontalPadding: Dp,
    val compactActionChipVerticalPadding: Dp,
    val libraryCompactFabEndPadding: Dp,
    val limitedBannerHorizontalPadding: Dp,
    val limitedBannerVerticalPadding: Dp,
    val viewerSelectionBarPadding: Dp,
    val viewerSearchBarHorizontalPadding: Dp,
    val viewerSearchBarBottomPadding: Dp,
    val viewerSearchBarRadius: Dp,
    val viewerSearchRowGap: Dp,
    val viewerSearchToggleWidth: Dp,
    val viewerSearchPanelPadding: Dp,
    val viewerSearchOptionGap: Dp,
    val viewerSearchOptionRadius: Dp,
    val viewerSearchOptionHorizontalPadding: Dp,
    val viewerSearchOptionVerticalPadding: Dp,
    val viewerThemeOptionGap: Dp,
    val viewerThemeTileWidth: Dp,
    val viewerThemeTileHeight: Dp,
    val viewerThemePreviewWidth: Dp,
    val viewerThemePreviewHeight: Dp,
    val viewerThemeTileRadius: Dp,
    val viewerThemeTilePadding: Dp,
    val viewerThemeDepthGap: Dp,
    val viewerThemeDepthTrackHeight: Dp,
    val viewerThemeColumnWidth: Dp,
    val viewerRowHorizontalPadding: Dp,
    val viewerBodyVerticalPadding: Dp,
    val viewerPreferenceRowVerticalPadding: Dp,
    val viewerPreferenceRowGap: Dp,
    val viewerPreferenceIconSize: Dp,
    val viewerSectionRadius: Dp,
    val viewerSectionInnerPadding: Dp,
    val languageChipGap: Dp,
    val languageSearchBarHeight: Dp,
    val languageSearchBarPadding: Dp,
    val languageSearchBarRadius: Dp,
    val languageSearchIconSize: Dp,
    val languageSearchLoadingIndicatorSize: Dp,
    val languageSearchLoadingIndicatorStroke: Dp,
    val languageListHorizontalPadding: Dp,
    val languageSectionTopPadding: Dp,
    val languageSectionHeaderVerticalPadding: Dp,
    val languageRowHorizontalPadding: Dp,
    val languageRowVerticalPadding: Dp,
    val languageRowGap: Dp,
    val languageRowLeadingSlot: Dp,
    val languageRowIndicatorSize: Dp,
    val languageRowIndicatorStroke: Dp,
    val languageRowCheckIconSize: Dp,
    val languageRowActionSize: Dp,
    val languageRunDotSize: Dp,
    val languageLoadingIndicatorSize: Dp,
    val languageLoadingIndicatorStroke: Dp,
    val languageErrorIndicatorSize: Dp,
    val libraryContentHorizontalPadding: Dp,
    val libraryHeaderTopPadding: Dp,
    val libraryHeaderVerticalPadding: Dp,
    val libraryTabChipGap: Dp,
    val libraryTabChipHeight: Dp,
    val libraryTabChipIconSize: Dp,
    val libraryBottomSectionPadding: Dp,
    val libraryEmptyIconSize: Dp,
    val libraryEmptySlotGap: Dp,
    val libraryEmptyContentVerticalPadding: Dp,
    val libraryListContentPadding: Dp,
    val libraryListBottomPadding: Dp,
    val normalizedCardPadding: Dp,
) {
    // The onboarding members from here on are computed properties with no backing field. Each read
    // returns a companion constant, so these values ignore the constructor arguments and are
    // identical across instances, whatever window size class an instance was built for. To change
    // one, edit the matching constant in the companion object, not the code that builds instances.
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
    val onboardingSetupPaddingTop: Dp get() = OnboardingSetupPaddingTop
    val onboardingSetupPaddingBottom: Dp get() = OnboardingSetupPaddingBottom
    val onboardingSetupSectionGap: Dp get() = OnboardingSetupSectionGap
    val onboardingSetupHeaderPaddingTop: Dp get() = OnboardingSetupHeaderPaddingTop
    val onboardingChipGap: Dp get() = OnboardingChipGap
    val onboardingChipHeight: Dp get() = OnboardingChipHeight
    val onboardingChipRadius: Dp get() = OnboardingChipRadius
    val onboardingChipPadding: Dp get() = OnboardingChipPadding
    val onboardingChipContentGap: Dp get() = OnboardingChipContentGap
    val onboardingChipIconStartPadding: Dp get() = OnboardingChipIconStartPadding
    val onboardingChipIcon: Dp get() = OnboardingChipIcon
    val onboardingSelectionMarkSize: Dp get() = OnboardingSelectionMarkSize
    val onboardingSelectionMarkBorder: Dp get() = OnboardingSelectionMarkBorder
    val onboardingSelectionMarkIcon: Dp get() = OnboardingSelectionMarkIcon
    val onboardingGroupLabelPaddingHorizontal: Dp get() = OnboardingGroupLabelPaddingHorizontal
    val onboardingGroupLabelPaddingBottom: Dp get() = OnboardingGroupLabelPaddingBottom
    val onboardingThemeTileGap: Dp get() = OnboardingThemeTileGap
    val onboardingThemeTilePadding: Dp get() = OnboardingThemeTilePadding
    val onboardingThemeTileRadius: Dp get() = OnboardingThemeTileRadius
    val onboardingThemeTileContentGap: Dp get() = OnboardingThemeTileContentGap
    val onboardingThemeTileSelectionInset: Dp get() = OnboardingThemeTileSelectionInset
    val onboardingThemePreviewHeight: Dp get() = OnboardingThemePreviewHeight
    val onboardingThemePreviewRadius: Dp get() = OnboardingThemePreviewRadius
    val onboardingThemePreviewPadding: Dp get() = OnboardingThemePreviewPadding
    val onboardingThemePreviewSplitPadding: Dp get() = OnboardingThemePreviewSplitPadding
    val onboardingThemePreviewBarHeight: Dp get() = OnboardingThemePreviewBarHeight
    val onboardingThemePreviewBarGap: Dp get() = OnboardingThemePreviewBarGap
    val onboardingThemePreviewBarRadius: Dp get() = OnboardingThemePreviewBarRadius

    // The onboarding constants are private, so outside code can reach them only through the
    // instance getters above. Each is created once when the companion is initialized and then
    // reused. The dp extension yields density-independent units, which become pixels only when a
    // layout resolves them against the current density.
    companion object {
        /**
         * Horizontal and vertical padding differ here. Applied on both sides, 16.dp and 12.dp make
         * a padded block 32.dp wider and 24.dp taller than its content.
         */
        private val OnboardingPlayerPaddingHorizontal = 16.dp

        private val OnboardingPlayerPaddingVertical = 12.dp

        /**
         * Equal to OnboardingPlayerPaddingVertical at 12.dp. If both are used in the same column,
         * changing only one makes the space between blocks differ from the space at the block
         * edges.
         */
        private val OnboardingPlayerBlockGap = 12.dp

        private val OnboardingBarsHeight = 96.dp

        private val OnboardingBarGap = 5.dp

        private val OnboardingBarRadius = 3.dp

        private val OnboardingPlayButton = 56.dp

        /**
         * At 28.dp this is exactly half of OnboardingPlayButton's 56.dp, so an icon centered in
         * the button leaves 14.dp on each side. Change the two together to keep that proportion.
         */
        private val OnboardingPlayIcon = 28.dp

        private val OnboardingPillHeight = 8.dp

        private val OnboardingPillPadding = 12.dp

        /**
         * 4.dp is half of OnboardingPillHeight's 8.dp, which gives a shape of that height fully
         * rounded ends. Raising the height without raising this radius would leave flat sections
         * at the ends.
         */
        private val OnboardingPillRadius = 4.dp

        private val OnboardingPillGap = 8.dp

        private val OnboardingPillIcon = 14.dp

        private val OnboardingControlGap = 12.dp

        private val OnboardingBrowserRadius = 18.dp

        private val OnboardingDeviceBezelPadding = 14.dp

        private val OnboardingBrowserScreenHeight = 160.dp

        private val OnboardingBrowserBezelRadius = 6.dp

        private val OnboardingBrowserBezelCornerBottom = 2.dp

        private val OnboardingBrowserScreenRadius = 14.dp

        private val OnboardingBrowserLidInset = 8.dp

        /**
         * An 8.dp radius is a little under half of OnboardingBrowserBaseHeight's 18.dp, so a shape
         * of that height gets rounded corners but slightly flat ends. A 9.dp radius would make
         * them semicircular.
         */
        private val OnboardingBrowserBaseHeight = 18.dp

        private val OnboardingBrowserBaseRadius = 8.dp

        private val OnboardingBrowserTrackpadWidth = 56.dp

        private val OnboardingBrowserTrackpadRadius = 3.dp

        private val OnboardingBrowserHingeHeight = 3.dp

        /**
         * OnboardingAddressHeight (18.dp) fits inside this 32.dp height with 14.dp to spare, which
         * is 7.dp above and below when centered. An address height above 32.dp would no longer
         * fit.
         */
        private val OnboardingBrowserChromeHeight = 32.dp

        private val OnboardingBrowserChromePadding = 12.dp

        private val OnboardingBrowserChromeGap = 10.dp

        private val OnboardingBrowserDotGap = 4.dp

        private val OnboardingAddressHeight = 18.dp

        private val OnboardingAddressRadius = 6.dp

        private val OnboardingAddressPadding = 10.dp

        private val OnboardingAddressGap = 8.dp

        private val OnboardingAddressIcon = 10.dp

        /**
         * Out of 88.dp, OnboardingRailPadding on both sides leaves 68.dp of inner width, which
         * still holds the 36.dp OnboardingRailBrandTile. Raising the padding or the tile size eats
         * into that margin.
         */
        private val OnboardingRailWidth = 88.dp

        private val OnboardingRailPadding = 10.dp

        private val OnboardingRailBrandPaddingTop = 4.dp

        private val OnboardingRailBrandGap = 4.dp

        private val OnboardingRailBrandTile = 36.dp

        private val OnboardingRailBrandTileRadius = 10.dp

        private val OnboardingRailBrandIcon = 18.dp

        private val OnboardingRailToggleIcon = 14.dp

        private val OnboardingRailMetaPaddingVertical = 5.dp

        private val OnboardingRailDocGap = 8.dp

        private val OnboardingRailDocPadding = 6.dp

        private val OnboardingRailDocRadius = 8.dp

        private val OnboardingRailDocRowGap = 5.dp

        /**
         * A 26.dp tile holding the 14.dp OnboardingRailDocTileIcon leaves 6.dp around the icon on
         * each side when it is centered. That matches OnboardingRailDocTileRadius and
         * OnboardingRailDocPadding.
         */
        private val OnboardingRailDocTile = 26.dp

        private val OnboardingRailDocTileRadius = 6.dp

        private val OnboardingRailDocTileIcon = 14.dp

        private val OnboardingRailNoteGap = 4.dp

        private val OnboardingRailNoteIcon = 12.dp

        private val OnboardingRailNotePaddingVertical = 5.dp

        private val OnboardingPaneTopBarHeight = 42.dp

        private val OnboardingPaneTopBarPaddingStart = 10.dp

        private val OnboardingPaneTopBarPaddingEnd = 8.dp

        private val OnboardingPaneTopBarGap = 8.dp

        private val OnboardingPaneSaveRadius = 6.dp

        private val OnboardingPaneSavePaddingHorizontal = 8.dp

        private val OnboardingPaneSavePaddingVertical = 3.dp

        /**
         * 34.dp equals OnboardingPaneToolHeight (18.dp) plus OnboardingPaneToolbarPadding (8.dp)
         * above and below. Raising the tool height or that padding without raising this value
         * squeezes the tools vertically.
         */
        private val OnboardingPaneToolbarHeight = 34.dp

        private val OnboardingPaneToolbarPadding = 8.dp

        private val OnboardingPaneToolGap = 8.dp

        /**
         * Tools are 22.dp by 18.dp, slightly wider than tall. A centered 10.dp
         * OnboardingPaneToolIcon leaves 6.dp of space on each side horizontally and 4.dp
         * vertically.
         */
        private val OnboardingPaneToolWidth = 22.dp

        private val OnboardingPaneToolHeight = 18.dp

        private val OnboardingPaneToolRadius = 4.dp

        private val OnboardingPaneToolIcon = 10.dp

        private val OnboardingPaneBodyPaddingHorizontal = 12.dp

        private val OnboardingPaneBodyPaddingTop = 10.dp

        private val OnboardingPaneBodyGap = 6.dp

        private val OnboardingLinkWidth = 30.dp

        private val OnboardingLinkMinHeight = 46.dp

        /**
         * Equal on and off lengths give a 12.dp repeating period, half drawn and half blank, when
         * used as a dash pattern. Changing only one of them alters both the ratio and the period.
         */
        private val OnboardingLinkDashOn = 6.dp

        private val OnboardingLinkDashOff = 6.dp

        private val OnboardingLinkDot = 3.dp

        /**
         * With OnboardingPhoneHeight this fixes a 158.dp by 324.dp frame, a height a little over
         * twice the width. Both are constants, so the frame keeps this size on every window size.
         */
        private val OnboardingPhoneWidth = 158.dp

        private val OnboardingPhoneHeight = 324.dp

        private val OnboardingPhoneBezelRadius = 16.dp

        private val OnboardingPhoneScreenRadius = 12.dp

        private val OnboardingPhonePunchHoleSize = 8.dp

        private val OnboardingPhoneCameraPaddingTop = 2.dp

        /**
         * A 32.dp by 2.dp strip. With OnboardingPhoneIndicatorPaddingBottom added, it takes 4.dp
         * of vertical space.
         */
        private val OnboardingPhoneIndicatorWidth = 32.dp

        private val OnboardingPhoneIndicatorHeight = 2.dp

        private val OnboardingPhoneIndicatorPaddingBottom = 2.dp

        private val OnboardingPhonePadding = 6.dp

        private val OnboardingPhoneGap = 6.dp

        private val OnboardingPhoneBarHeight = 12.dp

        private val OnboardingPhoneBarGap = 3.dp

        private val OnboardingPhoneBackIcon = 9.dp

        /**
         * 16.dp tall with a 4.dp radius, a quarter of the height. A shape with these values keeps
         * straight sides, unlike the fully rounded pill whose radius is half its height.
         */
        private val OnboardingPhoneTitleHeight = 16.dp

        private val OnboardingPhoneTitleRadius = 4.dp

        private val OnboardingPhoneTitlePadding = 7.dp

        /**
         * 11.dp is large next to OnboardingPhoneDonePaddingVertical's 1.dp. Any shape 22.dp tall
         * or less with this radius has fully rounded ends.
         */
        private val OnboardingPhoneDoneRadius = 11.dp

        private val OnboardingPhoneDonePaddingHorizontal = 6.dp

        /**
         * Only 1.dp of vertical padding keeps the element's height close to its content's height,
         * while OnboardingPhoneDonePaddingHorizontal adds 6.dp at each side.
         */
        private val OnboardingPhoneDonePaddingVertical = 1.dp

    }
}
