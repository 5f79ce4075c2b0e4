package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Dimensions for the LAN, player, dialog and article screens.
object WordpadMetrics {
    // LAN measurements.
    val LanActionBarPaddingHorizontal: Dp = 16.dp
    val LanActionBarPaddingTop: Dp = 12.dp
    val LanActionBarPaddingBottom: Dp = 14.dp
    val LanPrimaryButtonHeight: Dp = 52.dp
    val LanPrimaryButtonRadius: Dp = 14.dp
    val LanPrimarySpinner: Dp = 18.dp
    /**
     * Dp holds a Float, so a fractional width such as 2.4 is kept as is and only rounded when
     * converted to pixels.
     */
    val LanPrimarySpinnerStroke: Dp = 2.4f.dp
    val LanPrimarySpinnerGap: Dp = 10.dp

    /**
     * If LanQrPaperPadding is applied on both sides, the paper spans 184 + 2 × 16 = 216 dp.
     */
    val LanQrSize: Dp = 184.dp
    val LanQrPaperPadding: Dp = 16.dp
    val LanQrPaperRadius: Dp = 16.dp
    /**
     * These three are unitless Float ratios, not Dp, so they scale with whatever size they are
     * multiplied by rather than staying fixed.
     */
    val LanQrModuleGapFraction: Float = 0.12f
    val LanQrModuleRadiusFraction: Float = 0.22f
    val LanQrEyeRadiusFraction: Float = 0.8f
    val LanQrToUrlGap: Dp = 14.dp
    val LanLinkRowTopGap: Dp = 10.dp
    val LanLinkButtonHeight: Dp = 56.dp
    val LanLinkButtonRadius: Dp = 14.dp
    val LanLinkButtonGap: Dp = 10.dp
    val LanLinkButtonIcon: Dp = 20.dp
    val LanLinkButtonIconGap: Dp = 10.dp
    val LanLinkButtonBorder: Dp = 1.dp

    val LanStepGap: Dp = 14.dp
    val LanStepBadge: Dp = 24.dp
    val LanStepBadgeGap: Dp = 10.dp

    val LanTroubleshootRowRadius: Dp = 12.dp
    val LanTroubleshootRowPaddingVertical: Dp = 12.dp
    val LanTroubleshootItemPaddingVertical: Dp = 11.dp
    val LanTroubleshootItemGap: Dp = 14.dp
    val LanTroubleshootItemTitleToBodyGap: Dp = 3.dp

    val LanDeviceRowPaddingVertical: Dp = 12.dp
    val LanDeviceGap: Dp = 14.dp
    val LanDeviceAvatar: Dp = 38.dp
    val LanDeviceNameToMetaGap: Dp = 3.dp
    val LanDeviceDot: Dp = 4.dp

    // Player measurements.
    val PlayerPagePadding: Dp = 20.dp
    val PlayerHeaderPaddingTop: Dp = 8.dp
    val PlayerKickerToTitleGap: Dp = 2.dp
    val PlayerBodyPaddingTop: Dp = 12.dp
    val PlayerBodyPaddingBottom: Dp = 8.dp
    val PlayerTrackHeight: Dp = 4.dp
    /**
     * Taller than the 4 dp track and the 14 dp knob; the knob leaves 5 dp above and below inside
     * this height.
     */
    val PlayerScrubberTouchHeight: Dp = 24.dp
    val PlayerKnob: Dp = 14.dp
    val PlayerTimeTopGap: Dp = 10.dp
    val PlayerScrubberPaddingBottom: Dp = 20.dp
    val PlayerControlsPaddingTop: Dp = 8.dp
    val PlayerControlsPaddingBottom: Dp = 12.dp
    /**
     * With the 36 dp play icon this leaves (76 - 36) / 2 = 20 dp on each side.
     */
    val PlayerPlaySize: Dp = 76.dp
    val PlayerPlayIcon: Dp = 36.dp
    val PlayerSpinnerStroke: Dp = 3.dp
    val PlayerSkipIcon: Dp = 30.dp
    /**
     * Larger than PlayerSkipIcon, leaving (52 - 30) / 2 = 11 dp around the icon on each side.
     */
    val PlayerSkipTouch: Dp = 52.dp
    val PlayerControlGap: Dp = 12.dp
    val PlayerVoiceIcon: Dp = 18.dp
    val PlayerVoiceGap: Dp = 6.dp
    val PlayerSideAction: Dp = 56.dp
    val PlayerErrorPaddingVertical: Dp = 8.dp
    val PlayerSheetPaddingHorizontal: Dp = 24.dp
    val PlayerSheetPaddingTop: Dp = 8.dp
    val PlayerSheetPaddingBottom: Dp = 24.dp
    val PlayerPresetsTopGap: Dp = 16.dp
    val PlayerPresetHeight: Dp = 64.dp
    val PlayerPresetRadius: Dp = 12.dp
    val PlayerPresetGap: Dp = 8.dp
    val PlayerSliderTopGap: Dp = 20.dp
    val PlayerSliderLabelGap: Dp = 10.dp
    val PlayerSliderTrack: Dp = 4.dp
    val PlayerSliderThumb: Dp = 16.dp
    val PlayerSliderThumbBorder: Dp = 3.dp
    /**
     * Taller than the 16 dp thumb, leaving 6 dp above and below it.
     */
    val PlayerSliderTouchHeight: Dp = 28.dp
    val PlayerPreviewTopGap: Dp = 16.dp
    val PlayerPreviewRadius: Dp = 12.dp
    val PlayerPreviewPaddingHorizontal: Dp = 14.dp
    val PlayerPreviewPaddingVertical: Dp = 12.dp
    val PlayerPreviewGap: Dp = 12.dp
    val PlayerPreviewIcon: Dp = 20.dp
    val PlayerDoneTopGap: Dp = 20.dp
    val PlayerDoneHeight: Dp = 52.dp
    val PlayerDoneRadius: Dp = 14.dp
    val PlayerVoiceRowPaddingVertical: Dp = 6.dp
    val PlayerVoiceRowGap: Dp = 12.dp
    val PlayerVoiceAvatar: Dp = 36.dp
    val PlayerVoiceNameToAccentGap: Dp = 3.dp
    val PlayerVoicePreviewIcon: Dp = 18.dp
    /**
     * Larger than the 18 dp preview icon, leaving 7 dp on each side.
     */
    val PlayerVoicePreviewTouch: Dp = 32.dp
    val PlayerVoiceCheckIcon: Dp = 20.dp
    val PlayerVoiceGroupPaddingTop: Dp = 8.dp
    val PlayerVoiceGroupPaddingBottom: Dp = 4.dp
    val PlayerVoiceListPaddingBottom: Dp = 40.dp

    // Dialogs.
    val DialogMargin: Dp = 24.dp
    val DialogRadius: Dp = 22.dp
    val DialogPadding: Dp = 18.dp
    val DialogTitleBottomGap: Dp = 8.dp
    val DialogMessageBottomGap: Dp = 16.dp
    val DialogFieldHeight: Dp = 52.dp
    val DialogFieldRadius: Dp = 12.dp
    val DialogFieldPaddingHorizontal: Dp = 14.dp
    val DialogButtonRowTopGap: Dp = 12.dp
    val DialogButtonGap: Dp = 12.dp
    val DialogButtonHeight: Dp = 52.dp
    val DialogButtonRadius: Dp = 14.dp
    val DialogButtonPaddingHorizontal: Dp = 12.dp

    // Article page measurements.
    val ArticlePagePaddingHorizontal: Dp = 20.dp
    val ArticlePagePaddingTop: Dp = 8.dp
    /**
     * Larger than the article action bar's 12 + 56 + 14 = 82 dp of padding and button height.
     */
    val ArticlePagePaddingBottom: Dp = 140.dp
    val ArticleHeroPaddingTop: Dp = 22.dp
    val ArticleHeroBadge: Dp = 68.dp
    val ArticleHeroBadgeRadius: Dp = 22.dp
    val ArticleHeroBadgeIcon: Dp = 32.dp
    val ArticleHeroTitleGap: Dp = 14.dp
    val ArticleHeroBodyGap: Dp = 6.dp
    val ArticleHeroBodyMaxWidth: Dp = 360.dp
    val ArticleSectionPaddingTop: Dp = 20.dp
    val ArticleSectionPaddingBottom: Dp = 8.dp
    val ArticleFieldHeight: Dp = 58.dp
    val ArticleFieldRadius: Dp = 14.dp
    val ArticleFieldBorder: Dp = 1.dp
    val ArticleFieldPaddingHorizontal: Dp = 12.dp
    val ArticleFieldGap: Dp = 10.dp
    val ArticleFieldIcon: Dp = 22.dp
    val ArticleFieldGlow: Dp = 16.dp
    val ArticleFieldGlowRadius: Dp = 12.dp
    val ArticleValidGap: Dp = 8.dp
    val ArticleValidIcon: Dp = 18.dp
    val ArticleValidLabelGap: Dp = 3.dp
    val ArticleRowGap: Dp = 12.dp
    val ArticleRowIcon: Dp = 20.dp
    val ArticleRowChevron: Dp = 20.dp
    val ArticleNoteGap: Dp = 14.dp
    val ArticleNoteIcon: Dp = 18.dp
    val ArticleNoteIconGap: Dp = 10.dp
    val ArticleActionBarPaddingHorizontal: Dp = 20.dp
    val ArticleActionBarPaddingTop: Dp = 12.dp
    val ArticleActionBarPaddingBottom: Dp = 14.dp
    val ArticleActionHeight: Dp = 56.dp
    val ArticleActionRadius: Dp = 16.dp
    val ArticleActionGap: Dp = 10.dp
    val ArticleCleaningPaddingHorizontal: Dp = 24.dp
    val ArticleCleaningBadge: Dp = 72.dp
    val ArticleCleaningBadgeRadius: Dp = 24.dp
    val ArticleCleaningBadgeIcon: Dp = 34.dp
    val ArticleCleaningTitleGap: Dp = 16.dp
    val ArticleCleaningTrackGap: Dp = 14.dp
    val ArticleCleaningTrackHeight: Dp = 6.dp
    /**
     * Half of ArticleCleaningTrackHeight (6 / 2 = 3), which fully rounds the track ends; change
     * the two together.
     */
    val ArticleCleaningTrackRadius: Dp = 3.dp
    val ArticleCleaningNoteGap: Dp = 12.dp
    val ArticleCleaningCancelGap: Dp = 14.dp
    val ArticleCleaningCancelPadding: Dp = 12.dp
}
