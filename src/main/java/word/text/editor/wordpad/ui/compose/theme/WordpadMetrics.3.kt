package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.dp

// Private onboarding metric values used for the rail, pane, link, phone, badge,
// chip, selection mark and theme tile layouts.
object WordpadMetrics {
    /**
     * Every value here is private, so only code inside this object can read it. Values are in dp;
     * at 3x density this 312dp rail is 936 px.
     */
    private val OnboardingRailWidth = 312.dp
    private val OnboardingRailPadding = 22.dp
    private val OnboardingRailBrandPaddingTop = 16.dp
    private val OnboardingRailBrandGap = 11.dp
    /**
     * The 32dp tile is twice the 16dp icon, leaving 8dp around it on each side.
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
    private val OnboardingPaneToolWidth = 46.dp
    private val OnboardingPaneToolHeight = 40.dp
    private val OnboardingPaneToolRadius = 12.dp
    private val OnboardingPaneToolIcon = 15.dp
    private val OnboardingPaneBodyPaddingHorizontal = 38.dp
    private val OnboardingPaneBodyPaddingTop = 30.dp
    private val OnboardingPaneBodyGap = 6.dp
    private val OnboardingLinkWidth = 56.dp
    private val OnboardingLinkMinHeight = 1.dp
    /**
     * One dash cycle is 8 + 6 = 14dp, so the 56dp link width holds exactly four cycles. Changing
     * the dash values or the width stops it dividing evenly.
     */
    private val OnboardingLinkDashOn = 8.dp
    private val OnboardingLinkDashOff = 6.dp
    private val OnboardingLinkDot = 8.dp
    /**
     * Taking the 10dp phone padding off both sides leaves 322 x 640dp inside the 342 x 660dp
     * frame.
     */
    private val OnboardingPhoneWidth = 342.dp
    private val OnboardingPhoneHeight = 660.dp
    private val OnboardingPhoneBezelRadius = 32.dp
    private val OnboardingPhoneScreenRadius = 22.dp
    /**
     * With 7dp of top padding, the 14dp punch hole spans 7dp to 21dp from the top.
     */
    private val OnboardingPhonePunchHoleSize = 14.dp
    private val OnboardingPhoneCameraPaddingTop = 7.dp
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
    private val OnboardingPhoneToolbarHeight = 34.dp
    private val OnboardingPhoneToolIcon = 8.dp
    private val OnboardingPhoneBodyPaddingTop = 12.dp
    private val OnboardingPhoneCaretHeight = 14.dp
    private val OnboardingFloatDistance = 6.dp
    private val OnboardingBadgeHeight = 38.dp
    private val OnboardingBadgePadding = 10.dp
    private val OnboardingBadgeRadius = 10.dp
    private val OnboardingBadgeGap = 10.dp
    private val OnboardingBadgeIcon = 16.dp
    private val OnboardingBadgeStackGap = 8.dp
    private val OnboardingSetupPaddingTop = 34.dp
    private val OnboardingSetupPaddingBottom = 32.dp
    private val OnboardingSetupSectionGap = 24.dp
    private val OnboardingSetupHeaderPaddingTop = 28.dp
    private val OnboardingChipGap = 8.dp
    private val OnboardingChipHeight = 40.dp
    private val OnboardingChipRadius = 11.dp
    private val OnboardingChipPadding = 12.dp
    private val OnboardingChipContentGap = 10.dp
    private val OnboardingChipIconStartPadding = 1.dp
    private val OnboardingChipIcon = 16.dp
    /**
     * Inside the 1dp border the mark has 14dp, which leaves 2dp around the 10dp icon on each side.
     */
    private val OnboardingSelectionMarkSize = 16.dp
    private val OnboardingSelectionMarkBorder = 1.dp
    private val OnboardingSelectionMarkIcon = 10.dp
    private val OnboardingGroupLabelPaddingHorizontal = 2.dp
    private val OnboardingGroupLabelPaddingBottom = 10.dp
    private val OnboardingThemeTileGap = 10.dp
    private val OnboardingThemeTilePadding = 10.dp
    private val OnboardingThemeTileRadius = 12.dp
    private val OnboardingThemeTileContentGap = 9.dp
    /**
     * This inset equals the 10dp tile padding.
     */
    private val OnboardingThemeTileSelectionInset = 10.dp
    private val OnboardingThemePreviewHeight = 62.dp
    private val OnboardingThemePreviewRadius = 8.dp
    private val OnboardingThemePreviewPadding = 6.dp
    private val OnboardingThemePreviewSplitPadding = 18.dp
    private val OnboardingThemePreviewBarHeight = 4.dp
    private val OnboardingThemePreviewBarGap = 3.dp
    private val OnboardingThemePreviewBarRadius = 2.dp
}
