package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.dp

// Dimension values for the web snackbar, the legacy, prompt, exit and rating dialogs,
// the export sheet, and the onboarding screens, each exposed as a read-only property.
object WordpadMetrics {
    /**
     * Each value is a Compose Dp, so the pixel size scales with screen density; at density 2.0,
     * this 64dp minimum is 128px.
     */
    val WebSnackbarMinHeight = 64f.dp
    val WebSnackbarPaddingHorizontal = 24f.dp
    val WebSnackbarPaddingVertical = 16f.dp
    val WebSnackbarElevation = 6f.dp

    // Legacy dialog.
    val LegacyDialogRadius = 16f.dp

    // Prompt dialog.
    val PromptDialogTitleMargin = 16f.dp
    val PromptDialogTitleMarginTop = 24f.dp
    val PromptDialogTitleMarginBottom = 10f.dp
    val PromptDialogTitlePadding = 10f.dp
    val PromptDialogButtonMarginTop = 12f.dp
    val PromptDialogButtonMarginEnd = 10f.dp
    val PromptDialogButtonGap = 10f.dp
    val PromptDialogButtonPadding = 16f.dp
    val PromptDialogPaddingBottom = 20f.dp

    // Exit dialog.
    val ExitDialogRadius = 30f.dp
    val ExitDialogAdPadding = 16f.dp
    val ExitDialogTextMarginHorizontal = 24f.dp
    val ExitDialogTitleMarginTop = 22f.dp
    val ExitDialogTitlePaddingTop = 24f.dp
    val ExitDialogTitlePaddingBottom = 12f.dp
    val ExitDialogSubtitlePaddingTop = 12f.dp
    val ExitDialogSubtitlePaddingBottom = 8f.dp
    val ExitDialogButtonRowMarginTop = 16f.dp
    val ExitDialogButtonRowMarginEnd = 8f.dp
    val ExitDialogButtonGap = 12f.dp
    val ExitDialogButtonPaddingHorizontal = 24f.dp
    val ExitDialogButtonPaddingVertical = 12f.dp
    val ExitDialogButtonRadius = 12f.dp
    val ExitDialogCancelBorder = 1f.dp
    val ExitDialogPaddingBottom = 16f.dp

    // Rating dialog.
    val RatingDialogRadius = 38f.dp
    val RatingDialogPaddingHorizontal = 22f.dp
    val RatingDialogSmileyMarginTop = 2f.dp
    val RatingDialogSmileySize = 148f.dp
    val RatingDialogTitleMarginTop = 2f.dp
    val RatingDialogSubtitleMarginTop = 14f.dp
    val RatingDialogBarMarginTop = 38f.dp
    val RatingDialogStarSize = 54f.dp
    val RatingDialogBarWidth = 1f.dp
    val RatingDialogBestMarginTop = 28f.dp
    /**
     * 150 by 100 is a 3:2 ratio; change both values together to keep the arrow's shape.
     */
    val RatingDialogArrowWidth = 150f.dp
    val RatingDialogArrowHeight = 100f.dp
    val RatingDialogRateMarginTop = 34f.dp
    val RatingDialogRatePaddingVertical = 20f.dp
    val RatingDialogCancelMarginTop = 12f.dp
    val RatingDialogCancelPaddingVertical = 18f.dp
    val RatingDialogPaddingBottom = 24f.dp

    // Export sheet.
    val ExportSheetCardMargin = 10f.dp
    val ExportSheetCardPadding = 12f.dp
    val ExportSheetCardRadius = 16f.dp
    val ExportSheetAdGap = 8f.dp
    val ExportSheetAdMarginBottom = 12f.dp
    val ExportSheetAdPadding = 12f.dp
    val ExportSheetAdRadius = 16f.dp

    // Onboarding.
    val OnboardingBarHeight = 56f.dp
    val OnboardingBarPaddingStart = 8f.dp
    val OnboardingBarPaddingEnd = 16f.dp
    /**
     * This matches OnboardingBarHeight (56dp), so the back button is as tall as the bar.
     */
    val OnboardingBackButtonSize = 56f.dp
    val OnboardingBackIcon = 20f.dp
    val OnboardingSkipPaddingHorizontal = 12f.dp
    val OnboardingSkipPaddingVertical = 8f.dp
    val OnboardingPagePadding = 20f.dp
    val OnboardingHeaderPaddingTop = 8f.dp
    val OnboardingHeaderPaddingBottom = 16f.dp
    val OnboardingSubtitleGap = 10f.dp
    val OnboardingIllustrationPaddingTop = 24f.dp
    val OnboardingIllustrationMaxHeight = 420f.dp
    val OnboardingFooterHeight = 56f.dp
    val OnboardingFooterGap = 14f.dp
    val OnboardingDotGap = 8f.dp
    /**
     * The inactive dot is 8dp square with OnboardingDotRadius at 4dp, half its size, so its
     * corners round into a full circle.
     */
    val OnboardingDotSize = 8f.dp
    /**
     * The active dot keeps the 8dp height and 4dp radius but widens to 28dp, so it draws as a pill
     * rather than a circle.
     */
    val OnboardingDotActiveWidth = 28f.dp
    val OnboardingDotRadius = 4f.dp
    /**
     * This equals OnboardingFooterHeight and OnboardingFinishHeight (all 56dp); changing one alone
     * gives the Next and Finish buttons different heights.
     */
    val OnboardingNextHeight = 56f.dp
    val OnboardingNextPaddingHorizontal = 24f.dp
    val OnboardingNextRadius = 16f.dp
    val OnboardingNextGap = 8f.dp
    val OnboardingNextIcon = 22f.dp
    val OnboardingFinishHeight = 56f.dp
    val OnboardingFinishRadius = 16f.dp
    /**
     * 1dp draws as 1px at density 1.0 and as 3px at density 3.0.
     */
    val OnboardingHairline = 1f.dp
    val OnboardingCardGap = 14f.dp
    val OnboardingCardRadius = 20f.dp
    val OnboardingCardPadding = 16f.dp
    val OnboardingCardBlockGap = 14f.dp
    /**
     * A 44dp box around the 22dp OnboardingCardIcon leaves 11dp on each side when the icon is
     * centred.
     */
    val OnboardingCardIconBox = 44f.dp
    val OnboardingCardIconRadius = 14f.dp
    val OnboardingCardIcon = 22f.dp
    val OnboardingCardTextGap = 10f.dp
    val OnboardingCardRichGap = 12f.dp
    val OnboardingCardTaskGap = 6f.dp
    val OnboardingCardTaskRowGap = 10f.dp
    /**
     * With a 2dp border on each side, a 22dp box has 18dp inside, which leaves 2dp of clearance
     * around the 14dp tick.
     */
    val OnboardingCheckboxSize = 22f.dp
    val OnboardingCheckboxRadius = 6f.dp
    val OnboardingCheckboxBorder = 2f.dp
    val OnboardingCheckboxTick = 14f.dp
    val OnboardingCaretWidth = 3f.dp
    val OnboardingCaretHeight = 22f.dp
    val OnboardingFormatRowGap = 8f.dp
    val OnboardingFormatSwatch = 56f.dp
    val OnboardingFormatSwatchRadius = 14f.dp
    val OnboardingArticleRadius = 16f.dp
    val OnboardingWebChromeHeight = 32f.dp
    val OnboardingWebChromePadding = 10f.dp
    val OnboardingWebDotSize = 8f.dp
    val OnboardingWebDotGap = 6f.dp
    val OnboardingWebBodyPadding = 12f.dp
    val OnboardingWebColumnGap = 10f.dp
    val OnboardingWebBlockGap = 8f.dp
    val OnboardingWebAdHeight = 48f.dp
    val OnboardingWebPillRadius = 12f.dp
    val OnboardingWebFigureHeight = 80f.dp
    val OnboardingWebFigurePaddingHorizontal = 10f.dp
    val OnboardingWebFigurePaddingVertical = 6f.dp
    val OnboardingWebSubscribeHeight = 40f.dp
    val OnboardingWebSmallRadius = 6f.dp
    val OnboardingWebBarPadding = 8f.dp
    val OnboardingWebBarGap = 6f.dp
    val OnboardingWebCookieHeight = 44f.dp
    val OnboardingWebBadgeRadius = 6f.dp
    val OnboardingWebBadgePaddingHorizontal = 8f.dp
    val OnboardingWebBadgePaddingVertical = 3f.dp
    val OnboardingWebRelatedWidth = 96f.dp
    val OnboardingWebRelatedGap = 8f.dp
    val OnboardingWebRelatedAdHeight = 60f.dp
    val OnboardingWebNewsletterHeight = 52f.dp
    val OnboardingReaderHeaderHeight = 44f.dp
    val OnboardingReaderHeaderPadding = 12f.dp
    val OnboardingReaderHeaderGap = 8f.dp
    val OnboardingReaderIcon = 18f.dp
    val OnboardingReaderBodyPaddingHorizontal = 16f.dp
    val OnboardingReaderBodyPaddingVertical = 14f.dp
    val OnboardingReaderBlockGap = 10f.dp
    val OnboardingWipeEdgeWidth = 3f.dp
    val OnboardingListenCardGap = 12f.dp
    val OnboardingListenRadius = 16f.dp
    val OnboardingReadingPaddingHorizontal = 16f.dp
    val OnboardingReadingPaddingVertical = 12f.dp
    val OnboardingSectionLabelGap = 6f.dp
    val OnboardingProgressHeight = 4f.dp
    val OnboardingProgressGap = 8f.dp
}
