/*
 * Holds fixed layout sizes for the Compose screens as named constants in one Kotlin object,
 * grouped under banner comments by screen: article reader, viewer and editor, statistics,
 * membership, export, paywall, empty state, bin, backup, copy/move, search, lock, web chrome,
 * dialogs, bottom sheets and onboarding. Every field is a private val, so it can be named only
 * from inside the object's body. Apart from one Int and one Float, each value is a Dp made with
 * the dp extension from Compose UI units. There are no methods and no mutable state, so no call
 * order matters.
 */
package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Layout dimensions for the Compose screens.
 */
object WordpadMetrics {

  /* --------------------- Article -----------------------------------------------------------------*/

  private val ArticleBadgePaddingHorizontal = 8.dp
  /**
   * Badge spacing in the order padding, icon, gap, padding sums to 8 + 12 + 4 + 8 = 32 dp before
   * any label width; ArticleBadgeEndGap adds 12 dp more after the badge.
   */
  private val ArticleBadgeGap = 4.dp
  private val ArticleBadgeIcon = 12.dp
  private val ArticleBadgeEndGap = 12.dp
  private val ArticleReaderPaddingHorizontal = 16.dp
  private val ArticleReaderPaddingTop = 8.dp
  private val ArticleReaderSourceGap = 18.dp
  private val ArticleReaderBodyGap = 14.dp
  private val ArticleReaderNoteGap = 8.dp
  private val ArticleReaderNoteIcon = 20.dp
  /**
   * At 48 dp this matches the Material minimum touch target. If the 20 dp note icon is centred in
   * it, (48 - 20) / 2 = 14 dp remains on each side.
   */
  private val ArticleReaderNoteTouchTarget = 48.dp
  /**
   * At 560 dp this is by far the largest value in the Article group, and its name marks it as a
   * cap on height.
   */
  private val ArticleDestinationSheetMaxHeight = 560.dp

  /* --------------------- Viewer / editor chrome --------------------------------------------------*/

  private val ViewerTopBarHeight = 56.dp
  /**
   * If this 48 dp action is centred in the 56 dp top bar, (56 - 48) / 2 = 4 dp remains above and
   * below, the same as ViewerTopBarActionMargin.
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
   * With the 32 dp icon centred in the 72 dp button, 20 dp remains on each side. The 32 dp margin
   * equals the icon size, but the two are separate literals.
   */
  private val ViewerFabSize = 72.dp
  private val ViewerFabIcon = 32.dp
  private val ViewerFabMargin = 32.dp
  private val ViewerFabElevation = 12.dp
  /**
   * Has the same 64 dp as EditorTitleMinHeight below, but the two are separate literals, so
   * changing one leaves the other unchanged.
   */
  private val EditorTopBarPaddingBottom = 64.dp
  /**
   * Start margin, button and end margin give 16 + 40 + 8 = 64 dp before the title begins. A
   * centred 24 dp icon leaves 8 dp on each side of the 40 dp button.
   */
  private val EditorBackButton = 40.dp
  private val EditorBackIcon = 24.dp
  private val EditorBackMarginStart = 16.dp
  private val EditorBackMarginEnd = 8.dp
  private val EditorTopBarPaddingTop = 12.dp
  private val EditorTitleMarginStart = 8.dp
  private val EditorTitleMarginEnd = 16.dp
  private val EditorTitleMinHeight = 64.dp
  private val EditorTitlePaddingStart = 8.dp
  /**
   * This 108 dp end padding is a literal, much larger than the 8 dp start padding. Resizing the
   * done button fields below does not change it.
   */
  private val EditorTitlePaddingEnd = 108.dp
  /**
   * With the 64 dp minimum title height, 18 dp of padding above and below leaves 64 - 36 = 28 dp
   * for the title text.
   */
  private val EditorTitlePaddingVertical = 18.dp
  /**
   * A 52 dp minimum height less 10 dp of vertical padding on each side leaves 32 dp for the label.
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
  /**
   * Tool buttons are 40 dp. With EditorBottomToolMargin of 8 dp on each side, one button takes 56
   * dp of toolbar width.
   */
  private val EditorBottomToolButton = 40.dp
  private val EditorBottomToolMargin = 8.dp
  /**
   * If the 22 dp expand icon is centred in the 52 dp button, 15 dp remains on each side.
   */
  private val EditorExpandButton = 52.dp
  private val EditorExpandIcon = 22.dp
  private val EditorExpandButtonElevation = 10.dp
  private val EditorTopToolbarPaddingBottom = 12.dp
  private val EditorTopToolbarRowGap = 8.dp
  private val EditorTopToolbarMarginTop = 6.dp
  private val EditorTopToolButton = 36.dp
  /**
   * These glyph sizes carry their value in the name. If the dp value changes without a rename, the
   * name and the value disagree.
   */
  private val EditorGlyph16 = 16.dp
  private val EditorGlyph18 = 18.dp
  private val EditorGlyph20 = 20.dp
  private val EditorGlyph22 = 22.dp
  private val EditorGlyph24 = 24.dp
  private val EditorGlyph28 = 28.dp
  /**
   * A plain Int count, not a Dp, so it cannot be added to the sizes here without conversion. A row
   * of five cells has four gaps: 4 × 4 dp = 16 dp of gap width.
   */
  private val EditorSheetGridColumns = 5
  private val EditorSheetCellHeight = 78.dp
  private val EditorSheetCellRadius = 16.dp
  private val EditorSheetCellGap = 4.dp
  private val EditorSheetCellIcon = 22.dp
  private val EditorSheetCellLabelGap = 4.dp
  /**
   * A 34 dp cell with 3 dp of margin on each side takes a 40 dp pitch, so n cells span 40 × n dp.
   * For example, 5 cells span 200 dp.
   */
  private val EditorTableGridCell = 34.dp
  private val EditorTableGridCellMargin = 3.dp
  private val EditorTableGridCellRadius = 8.dp
  private val EditorTableGridStroke = 1.dp
  private val EditorTableGridTopGap = 10.dp
  private val EditorToolRowIcon = 20.dp
  /**
   * A 20 dp icon centred in this 36 dp box leaves 8 dp on each side. EditorTopToolButton and
   * MemberFeatureIconBox use the same 36 dp.
   */
  private val EditorToolRowIconBox = 36.dp
  private val EditorToolRowGap = 12.dp
  private val EditorToolRowPaddingVertical = 6.dp
  private val EditorTextSizeSliderTopGap = 6.dp
  private val EditorSheetChipGap = 10.dp
  private val EditorSheetRuleTopGap = 10.dp
  /**
   * Above and below a rule, 10 + 18 = 28 dp of vertical space surrounds the line.
   */
  private val EditorSheetRuleBottomGap = 18.dp

  /* --------------------- Statistics --------------------------------------------------------------*/

  private val StatsBlockMargin = 16.dp
  private val StatsBlockGap = 14.dp
  private val StatsContentPaddingBottom = 12.dp
  private val StatsBlockPaddingVertical = 24.dp
  private val StatsTextIndent = 16.dp
  private val StatsCreatedValueToLabelGap = 8.dp

  /**
   * Card padding and corner radius are both 18 dp. StatsCardGap of 14 dp matches StatsBlockGap,
   * though the two are set separately.
   */
  private val StatsCardPadding = 18.dp
  private val StatsCardRadius = 18.dp
  private val StatsCardGap = 14.dp

  private val StatsAdMarginHorizontal = 16.dp
  private val StatsAdPadding = 6.dp

  /* --------------------- Membership --------------------------------------------------------------*/

  private val MemberHeaderHeight = 56.dp
  private val MemberHeaderPaddingStart = 6.dp
  private val MemberHeaderPaddingTop = 2.dp
  private val MemberHeaderPaddingEnd = 16.dp
  /**
   * A 48 dp close target in a 56 dp header leaves 8 dp of height. MemberHeaderPaddingTop takes 2
   * dp of that.
   */
  private val MemberCloseTarget = 48.dp
  private val MemberCloseMarginEnd = 38.dp
  private val MemberBadgeSize = 32.dp
  private val MemberFeaturesMarginTop = 22.dp
  private val MemberFeaturesPaddingVertical = 10.dp
  /**
   * The 48 dp row minimum fits the 36 dp icon box with 12 dp to spare. A 28 dp glyph centred in
   * the box leaves 4 dp on each side.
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

  /* --------------------- Export ------------------------------------------------------------------*/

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
   * A 24 dp icon centred in the 40 dp action badge leaves 8 dp on each side. ExportIndicator
   * shares the 40 dp size but holds a 28 dp icon.
   */
  private val ExportActionBadge = 40.dp
  private val ExportActionIcon = 24.dp
  private val ExportCopyGapStart = 12.dp
  private val ExportCopyGapEnd = 8.dp
  private val ExportIndicator = 40.dp
  private val ExportIndicatorIcon = 28.dp
  /**
   * A 3 dp spinner stroke against the 40 dp indicator leaves a 34 dp inner span if the stroke is
   * drawn inside the bounds.
   */
  private val ExportSpinnerStroke = 3.dp
  private val ExportAdPadding = 6.dp
  private val ExportAdMarginBottom = 10.dp

  /* --------------------- Paywall -----------------------------------------------------------------*/

  private val PaywallBackTarget = 48.dp
  private val PaywallBackIcon = 24.dp
  private val PaywallBackMargin = 2.dp
  /**
   * Subtracting 10 dp of padding on each side of the 148 dp hero box leaves 128 dp for content.
   * LockIllustrationSize also uses 148 dp.
   */
  private val PaywallHeroBox = 148.dp
  private val PaywallHeroPadding = 10.dp
  private val PaywallPlansTopGap = 20.dp
  private val PaywallFeaturesTopGap = 18.dp
  private val PaywallAwardTopGap = 12.dp
  private val PaywallBlockMargin = 16.dp
  private val PaywallPlanGutter = 16.dp
  /**
   * Plans sit between 16 dp outer gutters with a 5 dp gap between neighbours. Two plans therefore
   * use 16 + 5 + 16 = 37 dp of width before their own contents.
   */
  private val PaywallPlanGap = 5.dp
  private val PaywallPlanPadding = 14.dp
  private val PaywallPlanRadius = 18.dp
  private val PaywallPlanElevation = 3.dp
  private val PaywallPlanLabelTopGap = 10.dp
  private val PaywallPlanPriceTopGap = 6.dp
  private val PaywallPlanBilledTopGap = 2.dp
  /**
   * The yearly card's 20 dp radius is 2 dp more than the 18 dp plan radius, the same as the 2 dp
   * yearly stroke.
   */
  private val PaywallYearlyRadius = 20.dp
  private val PaywallYearlyStroke = 2.dp
  private val PaywallYearlyBandRadius = 10.dp
  private val PaywallYearlyPricePaddingHorizontal = 8.dp
  private val PaywallYearlyPaddingBottom = 16.dp
  private val PaywallFeaturesPaddingVertical = 6.dp
  /**
   * A 28 dp feature icon in a 38 dp box leaves 5 dp on each side.
   */
  private val PaywallFeatureIconBox = 38.dp
  private val PaywallFeatureIcon = 28.dp
  private val PaywallFeatureIconMarginStart = 10.dp
  private val PaywallFeatureRowPaddingVertical = 8.dp
  private val PaywallFeatureTextGap = 6.dp
  private val PaywallAwardRadius = 18.dp
  private val PaywallAwardPadding = 24.dp
  private val PaywallAwardPaddingBottom = 20.dp
  private val PaywallAwardIcon = 22.dp
  private val PaywallUnlockPaddingHorizontal = 16.dp
  private val PaywallUnlockPaddingTop = 8.dp
  private val PaywallUnlockPaddingBottom = 14.dp
  private val PaywallTableRadius = 16.dp
  private val PaywallTableBorder = 1.dp
  private val PaywallTablePaddingHorizontal = 16.dp
  private val PaywallTableCellMargin = 6.dp
  /**
   * A 52 dp table row holds the 32 dp icon box with 10 dp to spare on each side. A 22 dp icon
   * centred in the box leaves 5 dp on each side.
   */
  private val PaywallTableRowHeight = 52.dp
  private val PaywallTableColumnRadius = 6.dp
  private val PaywallTableIconBox = 32.dp
  private val PaywallTableIcon = 22.dp
  private val PaywallTestimonialsPaddingBottom = 20.dp
  private val PaywallTestimonialsHeadingPaddingStart = 24.dp
  private val PaywallTestimonialsHeadingPaddingTop = 8.dp
  private val PaywallTestimonialsHeadingPaddingBottom = 10.dp
  private val PaywallTestimonialTopGap = 12.dp
  private val PaywallTestimonialMargin = 16.dp
  private val PaywallTestimonialRadius = 20.dp
  private val PaywallTestimonialPaddingBottom = 18.dp
  private val PaywallQuoteIcon = 30.dp
  private val PaywallQuoteMargin = 22.dp
  private val PaywallTestimonialBodyPaddingHorizontal = 14.dp
  private val PaywallTestimonialNameTopGap = 12.dp
  private val PaywallTestimonialNameMarginEnd = 10.dp
  /**
   * A 14 dp star with a 2 dp margin on each side takes 18 dp, so n stars in a row span 18 × n dp.
   */
  private val PaywallStar = 14.dp
  private val PaywallStarsMargin = 2.dp
  private val PaywallCancelTopGap = 10.dp
  private val PaywallLegalMarginHorizontal = 18.dp
  private val PaywallPurchaseInfoTopGap = 4.dp
  private val PaywallBottomBarPaddingTop = 12.dp
  private val PaywallBottomBarElevation = 18.dp
  private val PaywallGoMarginHorizontal = 16.dp
  /**
   * If 14 dp of padding sits around content in the go button, a 28 dp radius equals twice that
   * padding. A button exactly 56 dp tall would then have fully rounded ends.
   */
  private val PaywallGoPadding = 14.dp
  private val PaywallGoRadius = 28.dp
  private val PaywallRestorePaddingTop = 6.dp
  private val PaywallRestorePaddingBottom = 10.dp

  /* --------------------- Empty state -------------------------------------------------------------*/

  private val EmptyStateIllustrationHeight = 260.dp
  private val EmptyStateTopGap = 28.dp
  private val EmptyStateTitleGap = 18.dp
  private val EmptyStateMessageGap = 10.dp
  /**
   * With 36 dp on each side, 72 dp of width is taken from the message area. For example, a 360 dp
   * wide window leaves 288 dp.
   */
  private val EmptyStatePaddingHorizontal = 36.dp

  /* --------------------- Bin ---------------------------------------------------------------------*/

  private val BinTopBarHeight = 56.dp
  /**
   * A 48 dp action with 10 dp of padding on each side leaves 28 dp for the icon.
   * CopyMoveBackTarget and SearchTopBarAction repeat the same 48 and 10 dp pair.
   */
  private val BinTopBarActionSize = 48.dp
  private val BinTopBarActionPadding = 10.dp
  private val BinTopBarActionMargin = 4.dp
  private val BinTopBarTitleGap = 18.dp
  private val BinSwipePaddingHorizontal = 24.dp
  private val BinSwipeLabelGap = 8.dp
  private val BinTipPaddingHorizontal = 14.dp
  private val BinTipPaddingVertical = 10.dp
  private val BinTipGap = 10.dp
  private val BinTipIcon = 20.dp
  private val BinTipRowGap = 16.dp

  /* --------------------- Backup & restore --------------------------------------------------------*/

  private val BackupTopBarHeight = 56.dp
  /**
   * The Backup fields repeat the LockSettings values one for one, except the row label end margin:
   * 6 dp here versus 10 dp there. They are separate literals, so editing one group leaves the
   * other unchanged.
   */
  private val BackupBackTarget = 48.dp
  private val BackupBackMargin = 4.dp
  private val BackupBackIcon = 24.dp
  private val BackupProgressHeight = 3.dp
  private val BackupSectionMarginStart = 24.dp
  private val BackupSectionMarginTop = 20.dp
  private val BackupCardMarginTop = 10.dp
  private val BackupCardMarginHorizontal = 16.dp
  private val BackupCardPadding = 14.dp
  private val BackupCardRadius = 18.dp
  private val BackupRowPaddingVertical = 12.dp
  private val BackupRowIcon = 32.dp
  private val BackupRowGap = 12.dp
  private val BackupRowLabelMarginEnd = 6.dp

  /* --------------------- Copy / move -------------------------------------------------------------*/

  private val CopyMoveTopBarHeight = 56.dp
  private val CopyMoveBackTarget = 48.dp
  private val CopyMoveBackPadding = 10.dp
  private val CopyMoveBackMarginStart = 4.dp
  private val CopyMoveTitleMarginStart = 4.dp
  private val CopyMoveActionMarginHorizontal = 6.dp
  /**
   * The 32 dp bottom padding of the list equals ViewerDatePaddingBottom and ViewerFabMargin, set
   * independently.
   */
  private val CopyMoveListPaddingBottom = 32.dp

  /* --------------------- Search ------------------------------------------------------------------*/

  private val SearchTopBarHeight = 56.dp
  private val SearchTopBarAction = 48.dp
  private val SearchTopBarActionPadding = 10.dp
  private val SearchTopBarActionGap = 2.dp
  /**
   * A 48 dp field box less 10 dp of top padding and 8 dp of bottom padding leaves 30 dp for text.
   */
  private val SearchFieldBoxHeight = 48.dp
  private val SearchFieldBoxRadius = 14.dp
  private val SearchFieldBoxPaddingHorizontal = 14.dp
  private val SearchFieldBoxPaddingTop = 10.dp
  private val SearchFieldBoxPaddingBottom = 8.dp
  private val SearchFieldHintGap = 8.dp
  /**
   * Built from a Double, 1.5, through the Double overload of dp. The result is still a Dp.
   */
  private val SearchFieldCursorWidth = 1.5.dp
  private val SearchProgressTopMargin = 48.dp
  private val SearchProgressSize = 18.dp
  private val SearchProgressStroke = 2.dp
  /**
   * Typed Float rather than Dp, so it does not mix with the sizes around it without conversion.
   */
  private val SearchProgressSweep = 270f
  private val SearchListPaddingHorizontal = 12.dp
  private val SearchListPaddingBottom = 24.dp
  private val SearchResultMargin = 4.dp
  private val SearchResultRadius = 14.dp
  private val SearchResultMinHeight = 48.dp
  private val SearchResultPadding = 10.dp
  /**
   * A 32 dp icon box with 6 dp of padding on each side leaves 20 dp for the icon. The kebab below
   * works the same way: 30 - 2 × 2 = 26 dp.
   */
  private val SearchResultIconBox = 32.dp
  private val SearchResultIconPadding = 6.dp
  private val SearchResultIconGap = 12.dp
  private val SearchResultTitleToPreviewGap = 2.dp
  private val SearchResultPreviewToMetaGap = 2.dp
  private val SearchResultMetaGap = 12.dp
  private val SearchResultKebab = 30.dp
  private val SearchResultKebabPadding = 2.dp

  /* --------------------- Lock settings -----------------------------------------------------------*/

  private val LockSettingsTopBarHeight = 56.dp
  private val LockSettingsBackTarget = 48.dp
  private val LockSettingsBackMargin = 4.dp
  private val LockSettingsBackIcon = 24.dp
  private val LockSettingsSectionMarginStart = 24.dp
  private val LockSettingsSectionMarginTop = 20.dp
  private val LockSettingsCardMarginTop = 10.dp
  private val LockSettingsCardMarginHorizontal = 16.dp
  private val LockSettingsCardPadding = 14.dp
  private val LockSettingsCardRadius = 18.dp
  private val LockSettingsRowPaddingVertical = 12.dp
  private val LockSettingsRowIcon = 32.dp
  private val LockSettingsRowGap = 12.dp
  private val LockSettingsRowLabelMarginEnd = 10.dp
  private val LockSettingsAdMarginHorizontal = 16.dp
  private val LockSettingsAdMarginTop = 12.dp
  private val LockSettingsAdPadding = 6.dp
  private val LockIllustrationSize = 148.dp
  private val LockIllustrationTopMargin = 28.dp
  private val LockSubtitleToDotsGap = 24.dp
  /**
   * A 58 dp dot box less 14 dp of padding on each side leaves a 30 dp dot.
   */
  private val LockDotBox = 58.dp
  private val LockDotPadding = 14.dp
  /**
   * Keys are 76 dp with 14 dp between them, so a row of three spans 3 × 76 + 2 × 14 = 256 dp. The
   * 16 dp icon padding leaves 76 - 32 = 44 dp for a key icon.
   */
  private val LockKeySize = 76.dp
  private val LockKeyRowGap = 14.dp
  private val LockKeyIconPadding = 16.dp

  /* --------------------- Web chrome / snackbar ---------------------------------------------------*/

  private val WebProgressSize = 36.dp
  private val WebProgressStroke = 3.dp
  private val WebSnackbarMargin = 16.dp
  private val WebSnackbarRadius = 12.dp
  /**
   * The 48 dp snackbar minimum less 12 dp of vertical padding on each side leaves 24 dp for text.
   */
  private val WebSnackbarMinHeight = 48.dp
  private val WebSnackbarPaddingHorizontal = 16.dp
  private val WebSnackbarPaddingVertical = 12.dp
  private val WebSnackbarElevation = 6.dp

  /* --------------------- Dialogs -----------------------------------------------------------------*/

  private val LegacyDialogRadius = 28.dp
  private val PromptDialogTitleMargin = 6.dp
  private val PromptDialogTitleMarginTop = 18.dp
  private val PromptDialogTitleMarginBottom = 8.dp
  /**
   * Title padding of 18 dp and title top margin of 18 dp are separate values; the 6 dp
   * PromptDialogTitleMargin is also applied on its own.
   */
  private val PromptDialogTitlePadding = 18.dp
  private val PromptDialogButtonMarginTop = 10.dp
  private val PromptDialogButtonMarginEnd = 8.dp
  private val PromptDialogButtonGap = 6.dp
  private val PromptDialogButtonPadding = 14.dp
  private val PromptDialogPaddingBottom = 6.dp

  /**
   * The exit dialog's 20 dp radius matches RatingDialogRadius, while LegacyDialogRadius is 28 dp.
   */
  private val ExitDialogRadius = 20.dp
  private val ExitDialogAdPadding = 6.dp
  private val ExitDialogTextMarginHorizontal = 14.dp
  private val ExitDialogTitleMarginTop = 16.dp
  private val ExitDialogTitlePaddingTop = 6.dp
  private val ExitDialogTitlePaddingBottom = 4.dp
  private val ExitDialogSubtitlePaddingTop = 2.dp
  private val ExitDialogSubtitlePaddingBottom = 6.dp
  private val ExitDialogButtonRowMarginTop = 12.dp
  private val ExitDialogButtonRowMarginEnd = 10.dp
  private val ExitDialogButtonGap = 8.dp
  /**
   * Buttons get 20 dp of horizontal and 10 dp of vertical padding, so an empty label still gives a
   * 40 × 20 dp padded box.
   */
  private val ExitDialogButtonPaddingHorizontal = 20.dp
  private val ExitDialogButtonPaddingVertical = 10.dp
  private val ExitDialogButtonRadius = 10.dp
  private val ExitDialogCancelBorder = 1.dp
  private val ExitDialogPaddingBottom = 6.dp

  private val RatingDialogRadius = 20.dp
  private val RatingDialogPaddingHorizontal = 14.dp
  private val RatingDialogSmileyMarginTop = 6.dp
  private val RatingDialogSmileySize = 132.dp
  private val RatingDialogTitleMarginTop = 14.dp
  private val RatingDialogSubtitleMarginTop = 6.dp
  private val RatingDialogBarMarginTop = 12.dp
  /**
   * A bar holding n stars of 42 dp spends 42 × n dp of its 282 dp width on stars. For example,
   * five stars leave 72 dp.
   */
  private val RatingDialogStarSize = 42.dp
  private val RatingDialogBarWidth = 282.dp
  private val RatingDialogBestMarginTop = 8.dp
  private val RatingDialogArrowWidth = 120.dp
  private val RatingDialogArrowHeight = 62.dp
  private val RatingDialogRateMarginTop = 4.dp
  private val RatingDialogRatePaddingVertical = 12.dp
  private val RatingDialogCancelMarginTop = 6.dp
  private val RatingDialogCancelPaddingVertical = 10.dp
  private val RatingDialogPaddingBottom = 2.dp

  /* --------------------- Bottom sheets -----------------------------------------------------------*/

  private val ExportSheetCardMargin = 16.dp
  private val ExportSheetCardPadding = 16.dp
  private val ExportSheetCardRadius = 16.dp
  private val ExportSheetAdGap = 10.dp
  private val ExportSheetAdMarginBottom = 16.dp
  private val ExportSheetAdPadding = 8.dp
  private val ExportSheetAdRadius = 10.dp

  /* --------------------- Onboarding --------------------------------------------------------------*/

  private val OnboardingBarHeight = 56.dp
  private val OnboardingBarPaddingStart = 14.dp
  private val OnboardingBarPaddingEnd = 8.dp
  /**
   * A 20 dp icon centred in the 40 dp back button leaves 10 dp on each side.
   */
  private val OnboardingBackButtonSize = 40.dp
  private val OnboardingBackIcon = 20.dp
  private val OnboardingSkipPaddingHorizontal = 10.dp
  private val OnboardingSkipPaddingVertical = 6.dp
  private val OnboardingPagePadding = 20.dp
  private val OnboardingHeaderPaddingTop = 8.dp
  private val OnboardingHeaderPaddingBottom = 18.dp
  private val OnboardingSubtitleGap = 6.dp
  private val OnboardingIllustrationPaddingTop = 12.dp
  private val OnboardingIllustrationMaxHeight = 380.dp
  /**
   * The 84 dp footer is taller than the 52 dp next button by 32 dp and the 56 dp finish button by
   * 28 dp.
   */
  private val OnboardingFooterHeight = 84.dp
  private val OnboardingFooterGap = 10.dp
  private val OnboardingDotGap = 6.dp
  private val OnboardingDotSize = 7.dp
  /**
   * An active dot widens from 7 dp to 22 dp, 15 dp wider than the inactive dot, while
   * OnboardingDotGap stays 6 dp.
   */
  private val OnboardingDotActiveWidth = 22.dp
  private val OnboardingDotRadius = 4.dp
  private val OnboardingNextHeight = 52.dp
  private val OnboardingNextPaddingHorizontal = 20.dp
  private val OnboardingNextRadius = 14.dp
  private val OnboardingNextGap = 8.dp
  private val OnboardingNextIcon = 18.dp
  private val OnboardingFinishHeight = 56.dp
  private val OnboardingFinishRadius = 16.dp

  // Feature cards.
  private val OnboardingHairline = 1.dp
  private val OnboardingCardGap = 10.dp
  private val OnboardingCardRadius = 14.dp
  private val OnboardingCardPadding = 14.dp
  private val OnboardingCardBlockGap = 6.dp
  /**
   * An 18 dp icon centred in the 34 dp box leaves 8 dp on each side, under an 11 dp corner radius.
   */
  private val OnboardingCardIconBox = 34.dp
  private val OnboardingCardIconRadius = 11.dp
  private val OnboardingCardIcon = 18.dp
  private val OnboardingCardTextGap = 12.dp
  private val OnboardingCardRichGap = 12.dp
  private val OnboardingCardTaskGap = 4.dp
  private val OnboardingCardTaskRowGap = 4.dp
  /**
   * A 1.5 dp border on both sides of the 16 dp checkbox leaves 16 - 3 = 13 dp inside, which fits
   * the 10 dp tick.
   */
  private val OnboardingCheckboxSize = 16.dp
  private val OnboardingCheckboxRadius = 4.dp
  private val OnboardingCheckboxBorder = 1.5.dp
  private val OnboardingCheckboxTick = 10.dp
  private val OnboardingCaretWidth = 2.dp
  private val OnboardingCaretHeight = 14.dp
  private val OnboardingFormatRowGap = 10.dp
  private val OnboardingFormatSwatch = 18.dp
  private val OnboardingFormatSwatchRadius = 6.dp

  // Article.
  private val OnboardingArticleRadius = 20.dp

  // Website: browser frame + article body.
  private val OnboardingWebChromeHeight = 38.dp
  /**
   * Window dots are 10 dp with 6 dp between them, so n dots span 10 × n + 6 × (n - 1) dp. For
   * example, three dots span 42 dp.
   */
  private val OnboardingWebChromePadding = 14.dp
  private val OnboardingWebDotSize = 10.dp
  private val OnboardingWebDotGap = 6.dp
  private val OnboardingWebBodyPadding = 16.dp
  private val OnboardingWebColumnGap = 20.dp
  private val OnboardingWebBlockGap = 10.dp
  private val OnboardingWebAdHeight = 78.dp
  private val OnboardingWebPillRadius = 6.dp
  /**
   * A 168 dp figure less 24 dp of vertical padding on each side leaves 120 dp of height. The 28 dp
   * horizontal padding removes 56 dp of width.
   */
  private val OnboardingWebFigureHeight = 168.dp
  private val OnboardingWebFigurePaddingHorizontal = 28.dp
  private val OnboardingWebFigurePaddingVertical = 24.dp
  private val OnboardingWebSubscribeHeight = 72.dp
  private val OnboardingWebSmallRadius = 8.dp
  private val OnboardingWebBarPadding = 14.dp
  private val OnboardingWebBarGap = 10.dp
  private val OnboardingWebCookieHeight = 56.dp
  private val OnboardingWebBadgeRadius = 10.dp
  private val OnboardingWebBadgePaddingHorizontal = 14.dp
  private val OnboardingWebBadgePaddingVertical = 10.dp
  private val OnboardingWebRelatedWidth = 180.dp
  private val OnboardingWebRelatedGap = 10.dp
  private val OnboardingWebRelatedAdHeight = 86.dp
  private val OnboardingWebNewsletterHeight = 104.dp

  // In-app reader.
  private val OnboardingReaderHeaderHeight = 50.dp
  /**
   * Assuming the 50 dp header height, 14 dp of padding on each side leaves 22 dp, enough for the
   * 20 dp reader icon.
   */
  private val OnboardingReaderHeaderPadding = 14.dp
  private val OnboardingReaderHeaderGap = 4.dp
  private val OnboardingReaderIcon = 20.dp
  private val OnboardingReaderBodyPaddingHorizontal = 24.dp
  private val OnboardingReaderBodyPaddingVertical = 20.dp
  private val OnboardingReaderBlockGap = 10.dp

  /* --------------------- Onboarding — listen -----------------------------------------------------*/

  private val OnboardingWipeEdgeWidth = 112.dp
  private val OnboardingListenCardGap = 14.dp
  private val OnboardingListenRadius = 14.dp
  private val OnboardingReadingPaddingHorizontal = 20.dp
  private val OnboardingReadingPaddingVertical = 18.dp
  private val OnboardingSectionLabelGap = 6.dp
  private val OnboardingProgressHeight = 3.dp
  private val OnboardingProgressGap = 4.dp
  private val OnboardingPlayerPaddingHorizontal = 20.dp
  private val OnboardingPlayerPaddingVertical = 18.dp
  private val OnboardingPlayerBlockGap = 16.dp
  /**
   * The 36 dp bar area sets the height ceiling. n bars with 3 dp gaps use 3 × (n - 1) dp of width
   * on gaps alone.
   */
  private val OnboardingBarsHeight = 36.dp
  private val OnboardingBarGap = 3.dp
  private val OnboardingBarRadius = 2.dp
  /**
   * A 28 dp play icon centred in the 56 dp button leaves 14 dp on each side.
   */
  private val OnboardingPlayButton = 56.dp
  private val OnboardingPlayIcon = 28.dp
  /**
   * A 32 dp pill with 12 dp of padding on each side gives its 16 dp icon 8 dp of vertical room if
   * the padding applies vertically too. This is why the icon is 16 dp.
   */
  private val OnboardingPillHeight = 32.dp
  private val OnboardingPillPadding = 12.dp
  private val OnboardingPillRadius = 6.dp
  private val OnboardingPillGap = 6.dp
  private val OnboardingPillIcon = 16.dp
  private val OnboardingControlGap = 24.dp

  /* --------------------- Onboarding — browser device ---------------------------------------------*/

  private val OnboardingBrowserRadius = 16.dp
  private val OnboardingDeviceBezelPadding = 14.dp
  /**
   * The 250 dp screen sits inside the device bezel. The 14 dp bezel padding adds 28 dp to both
   * width and height around it.
   */
  private val OnboardingBrowserScreenHeight = 250.dp
  private val OnboardingBrowserBezelRadius = 12.dp
  /**
   * The bezel uses a 12 dp radius generally and a larger 20 dp at the bottom corners; the screen
   * inside uses 8 dp.
   */
  private val OnboardingBrowserBezelCornerBottom = 20.dp
  private val OnboardingBrowserScreenRadius = 8.dp
  private val OnboardingBrowserLidInset = 32.dp
  private val OnboardingBrowserBaseHeight = 16.dp
  private val OnboardingBrowserBaseRadius = 10.dp
  private val OnboardingBrowserTrackpadWidth = 72.dp
  private val OnboardingBrowserTrackpadRadius = 4.dp
  private val OnboardingBrowserHingeHeight = 24.dp
  private val OnboardingBrowserChromeHeight = 32.dp
  private val OnboardingBrowserChromePadding = 12.dp
  private val OnboardingBrowserChromeGap = 8.dp
  private val OnboardingBrowserDotGap = 5.dp
  /**
   * A 20 dp address bar with a 9 dp radius stays just short of a full pill, which would need 10
   * dp. The 11 dp icon leaves 20 - 11 = 9 dp of height.
   */
  private val OnboardingAddressHeight = 20.dp
  private val OnboardingAddressRadius = 9.dp
  private val OnboardingAddressPadding = 9.dp
  private val OnboardingAddressGap = 5.dp
  private val OnboardingAddressIcon = 11.dp

}
