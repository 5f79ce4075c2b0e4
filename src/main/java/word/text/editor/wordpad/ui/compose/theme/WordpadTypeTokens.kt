package word.text.editor.wordpad.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Composable text-style tokens.
 *
 * Each token captures the (size, weight, family, letter-spacing, line-height)
 * tuple, so a given Text() call is a single named token reference rather
 * than several inline parameters.
 */
object WordpadTypeTokens {

    /** Platform default font family. */
    private val Roboto = FontFamily.Default

    // -- Top bar + chrome --------------------------------------------

    val TopBarTitle = TextStyle(
        fontSize      = 19.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.01).em, lineHeight = 19.sp,
    )

    /**
     * BreadcrumbActive and BreadcrumbMuted differ only in weight. Both keep a 13sp size and a 13sp
     * line height, so switching a crumb between them leaves the row height unchanged. A line
     * height equal to the font size adds no leading, which suits single-line labels; if the text
     * wraps, its lines sit one font size apart.
     */
    val BreadcrumbActive = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 13.sp,
    )

    val BreadcrumbMuted = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 13.sp,
    )

    // -- Folder grid -------------------------------------------------

    val FolderTileLabel = TextStyle(
        fontSize   = 13.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 16.2.sp,
    )

    // -- List rows (docs / checklists) ------------------------------

    val ItemTitle = TextStyle(
        fontSize   = 17.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 22.1.sp,
    )

    /**
     * 16sp × 1.3 = 20.8sp line height. RecentRowTitle and ListItemText carry identical values, but
     * each is its own TextStyle, so editing one does not change the others.
     */
    val ChecklistTitle = TextStyle(
        fontSize   = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.8.sp,
    )

    /**
     * 13.5sp × 1.5 = 20.25sp. FolderTileLabel shares the 13.5sp size but uses a 1.2 ratio
     * (16.2sp).
     */
    val ItemPreview = TextStyle(
        fontSize   = 13.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.25.sp,
    )

    val ItemDate = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.sp,
    )

    val ChecklistMeta = TextStyle(
        fontSize   = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    val ChecklistCompleted = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 12.sp,
    )

    // -- Journal -----------------------------------------------------

    val JournalDayOfWeek = TextStyle(
        fontSize      = 11.sp, fontWeight = FontWeight.Bold, fontFamily = Roboto,
        letterSpacing = 0.12.em, lineHeight = 11.sp,
    )

    /**
     * The line height equals the size, so the Light 26sp figure sits in a box exactly 26sp tall.
     */
    val JournalDay = TextStyle(
        fontSize = 26.sp, fontWeight = FontWeight.Light, fontFamily = Roboto,
        lineHeight = 26.sp,
    )

    /**
     * Letter spacing in em scales with the font size: 0.14em at 10sp adds 1.4sp after each
     * character.
     */
    val JournalMonth = TextStyle(
        fontSize      = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = 0.14.em, lineHeight = 10.sp,
    )

    // -- Top screen ring labels -------------------------------------

    val RingLabel = TextStyle(
        fontSize = 10.5.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 10.5.sp,
    )

    // -- Bottom nav --------------------------------------------------

    val NavLabelActive = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 11.sp,
    )
    /**
     * Paired with NavLabelActive. Size and line height are identical, so selecting a tab changes
     * only the stroke weight, not the label's height.
     */
    val NavLabelInactive = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 11.sp,
    )

    // -- Sub-screen -------------------------------------------------

    val ScreenTitle = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.01).em, lineHeight = 22.sp,
    )

    val SearchPlaceholder = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 15.sp,
    )

    val ChipLabel = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 13.sp,
    )

    val RecentRowTitle = TextStyle(
        fontSize   = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.8.sp,
    )

    val RecentMeta = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.sp,
    )

    /**
     * 0.08em at 12sp adds about 0.96sp per character.
     */
    val GroupHeader = TextStyle(
        fontSize      = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = 0.08.em, lineHeight = 12.sp,
    )

    // -- Create sheet -----------------------------------------------

    val SheetTitle = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 22.sp,
    )

    /**
     * 17sp × 1.2 = 20.4sp. SheetRowLabelActive repeats these metrics with Medium weight only.
     */
    val SheetRowLabel = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.4.sp,
    )

    val SheetRowLabelActive = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 20.4.sp,
    )

    /**
     * 0.11em at 11sp adds 1.21sp per character.
     */
    val SheetSectionLabel = TextStyle(
        fontSize      = 11.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = 0.11.em, lineHeight = 11.sp,
    )

    val SegmentLabel = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 15.sp,
    )

    /**
     * Paired with SegmentLabel; only the weight differs between the two states.
     */
    val SegmentLabelActive = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 15.sp,
    )

    // -- Settings ---------------------------------------------------

    val BannerTitle = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.01).em, lineHeight = 20.4.sp,
    )

    /**
     * 12.5sp × 1.4 = 17.5sp.
     */
    val BannerSubtitle = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 17.5.sp,
    )

    /**
     * 12.5sp × 1.35 = 16.875sp, given here rounded to 16.9sp.
     */
    val SettingsRowSubtitle = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 16.9.sp,
    )

    val FooterNote = TextStyle(
        fontSize = 11.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 11.5.sp,
    )

    // -- Checklist composer / field cards --------------------------

    val TemplateName = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 16.8.sp,
    )

    val TemplateCategory = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.sp,
    )

    val FieldValue = TextStyle(
        fontSize = 15.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    // -- Create-checklist overlay ----------------------------------

    val CreateTileLabel = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    // -- Capture overlay -------------------------------------------

    val CaptureRowLabel = TextStyle(
        fontSize = 15.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.2.sp,
    )

    // -- Dialogs ---------------------------------------------------

    val DialogTitle = TextStyle(
        fontSize = 19.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 19.sp,
    )

    /**
     * 14.5sp text on 21sp lines, a ratio of about 1.45.
     */
    val DialogMessage = TextStyle(
        fontSize = 14.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 21.sp,
    )

    /** Dialog input field — same metrics as the FieldValue token. */
    val DialogFieldValue = FieldValue

    val DialogButton = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 15.sp,
    )

    // -- Journal editor sheet --------------------------------------

    val JournalDateLabel = TextStyle(
        fontSize      = 11.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = Roboto,
        letterSpacing = 0.08.em, lineHeight = 11.5.sp,
    )

    /**
     * 28sp × 1.1 = 30.8sp. The negative spacing of -0.02em removes 0.56sp per character at this
     * size.
     */
    val JournalEntryTitle = TextStyle(
        fontSize = 28.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 30.8.sp,
    )

    val JournalMoodGlyph = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 15.sp,
    )

    val JournalMoodGlyphLarge = TextStyle(
        fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 24.sp,
    )

    val JournalMoodName = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 11.sp,
    )

    val JournalToolLabel = TextStyle(
        fontSize = 19.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 19.sp,
    )

    val JournalToolLabelSmall = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 13.sp,
    )

    val ListEyebrow = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.SemiBold, fontFamily = Roboto,
        letterSpacing = 0.08.em, lineHeight = 11.sp,
    )

    /**
     * 26sp × 1.15 = 29.9sp. At -0.02em, each character gives up 0.52sp.
     */
    val ListTitle = TextStyle(
        fontSize = 26.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 29.9.sp,
    )

    val ListMeta = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.5.sp,
    )

    /**
     * 12sp × 4/3 = 16sp.
     */
    val ListHint = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 16.sp,
    )

    val ListItemText = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 20.8.sp,
    )

    /**
     * 14.5sp × 1.3 = 18.85sp, rounded up to 18.9sp.
     */
    val ListSubitemText = TextStyle(
        fontSize = 14.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 18.9.sp,
    )

    /**
     * 14sp × 1.3 = 18.2sp.
     */
    val ListAddSubitem = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 18.2.sp,
    )

    val ListSectionHeader = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 14.sp,
    )

    val ListSectionCount = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 13.sp,
    )

    val ListComposerLevel = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 12.sp,
    )

    /**
     * 15.5sp × 1.3 = 20.15sp, rounded to 20.2sp. CaptureRowLabel and LanRowTitle hold the same
     * pair as separate objects.
     */
    val ListComposerText = TextStyle(
        fontSize = 15.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 20.2.sp,
    )

    /**
     * This is a TextOverflow value, not a TextStyle, and is visible only inside this module. It
     * goes to a Text's overflow argument rather than into its style.
     */
    internal val Ellipsis = TextOverflow.Ellipsis

    /**
     * 24sp × 1.2 = 28.8sp. PlayerTitle and ArticleReaderTitle hold the same values but are
     * separate instances, so an edit here does not reach them.
     */
    val LanHeroTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.8.sp,
    )

    /**
     * 14sp × 1.55 = 21.7sp. ArticleHeroBody holds the same pair.
     */
    val LanHeroSubtitle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.7.sp,
    )

    val LanHeroMeta = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val LanSummaryTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val LanSummaryMeta = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    val LanRingCount = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    val LanSelectAll = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    val LanRowTitle = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.2.sp,
    )

    val LanRowMeta = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    val LanToggleLabel = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 19.5.sp,
    )

    val LanToggleDescription = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.8.sp,
    )

    /**
     * 12.5sp × 1.5 = 18.75sp, given here as 18.8sp. ArticleNote keeps 18.75sp exactly, so the two
     * differ by 0.05sp per line.
     */
    val LanNote = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.8.sp,
    )

    val LanPrimaryLabel = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    /**
     * The monospace family gives every glyph the same advance width, so rendered width grows in
     * step with character count. 15sp × 1.55 = 23.25sp, rounded to 23.3sp.
     */
    val LanUrl = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Monospace,
        lineHeight = 23.3.sp,
    )

    val LanLinkButton = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.5.sp,
    )

    val LanStepText = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 19.6.sp,
    )

    val LanStepNumber = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val LanTroubleshootTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 13.5sp text on 21sp lines, a ratio of about 1.56.
     */
    val LanTroubleshootBody = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.sp,
    )

    val LanDeviceName = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val LanDeviceMeta = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    val LanDeviceInitial = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    val PlayerKicker = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        letterSpacing = 0.08.em,
        lineHeight = 11.sp,
    )

    val PlayerTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.8.sp,
    )

    val PlayerStatus = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.6.sp,
    )

    /**
     * The only serif token here. 19sp × 1.85 = 35.15sp, given as 35.2sp.
     */
    val PlayerBody = TextStyle(
        fontSize = 19.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Serif,
        lineHeight = 35.2.sp,
    )

    val PlayerTime = TextStyle(
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 11.5.sp,
    )

    val PlayerVoiceLabel = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val PlayerSpeedLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val PlayerSheetTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.01).em,
        lineHeight = 18.sp,
    )

    val PlayerSheetAction = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val PlayerPreset = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * Differs from PlayerPreset only in weight (SemiBold vs Medium), so toggling a preset keeps
     * its size and line height.
     */
    val PlayerPresetActive = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val PlayerSliderLabel = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    /**
     * Same size and line height as PlayerSliderLabel; only the heavier weight sets the value
     * apart.
     */
    val PlayerSliderValue = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    val PlayerPreview = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.2.sp,
    )

    val PlayerDone = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    val PlayerVoiceName = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.6.sp,
    )

    val PlayerVoiceAccent = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    val PlayerVoiceInitial = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val PlayerVoiceGroup = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 11.sp,
    )

    /**
     * 23sp × 1.25 = 28.75sp. At -0.02em, each character gives up 0.46sp.
     */
    val ArticleHeroTitle = TextStyle(
        fontSize = 23.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.75.sp,
    )

    val ArticleHeroBody = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.7.sp,
    )

    val ArticleSectionLabel = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 11.sp,
    )

    val ArticleFieldValue = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val ArticleFieldNote = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    val ArticleRowValue = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    val ArticleNote = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.75.sp,
    )

    val ArticlePrimaryLabel = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    val ArticleSecondaryLabel = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    val ArticleCleaningTitle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.01).em,
        lineHeight = 26.4.sp,
    )

    /**
     * 13.5sp × 1.6 = 21.6sp.
     */
    val ArticleCleaningNote = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.6.sp,
    )

    val ArticleCleaningCancel = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.5.sp,
    )

    /**
     * 0.02em at 11sp adds 0.22sp per character.
     */
    val ArticleBadge = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.02.em,
        lineHeight = 11.sp,
    )

    val ArticleReaderTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.8.sp,
    )

    val ArticleReaderSource = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    val ViewerTopBarTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 24sp × 1.25 = 30sp.
     */
    val ViewerDocumentTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 30.sp,
    )

    val ViewerDocumentDate = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val EditorTitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    val EditorDone = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        letterSpacing = 0.01.em,
        lineHeight = 14.sp,
    )

    val EditorLimitBanner = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 22.sp,
    )

    val EditorToolLabel = TextStyle(
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val EditorToolRowLabel = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val EditorTableSelection = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    val StatsCreatedValue = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    val StatsCreatedLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val StatsMetricValue = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 34.sp,
    )

    val StatsMetricLabel = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 20sp × 1.17 = 23.4sp. The Member title tokens follow the same ratio: 15sp gives 17.55sp,
     * shown as 17.6sp, and 14sp gives 16.38sp, shown as 16.4sp.
     */
    val MemberTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 23.4.sp,
    )

    val MemberSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val MemberFeatureTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 17.6.sp,
    )

    val MemberFeatureSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * 16sp × 1.175 = 18.8sp.
     */
    val MemberManageTitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 18.8.sp,
    )

    val MemberManageSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val MemberRestoreLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 16.4.sp,
    )

    /**
     * From here on, many tokens set no line height. lineHeight stays unspecified, so line spacing
     * comes from the font's own metrics or from any style merged in later. It will differ from the
     * fixed-height tokens above even at the same font size.
     */
    val ExportSelectedTitle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val ExportStatus = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val ExportDetails = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallTitle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallPlanLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallPriceMonthly = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallPriceYearly = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallPriceLifetime = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallPlanBilled = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallSaveBadge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallFeatureTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallFeatureBody = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallAwardBody = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallSectionHeading = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallTableHeader = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallTableCell = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * Besides OnboardingFormatItalic, this is the only token that sets a font style; every other
     * token leaves it unspecified.
     */
    val PaywallTestimonialBody = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = Roboto,
    )

    val PaywallTestimonialName = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallCancelNote = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallPurchaseInfo = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PaywallGoLabel = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val PaywallRestoreLabel = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val EmptyStateTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 14sp × 1.5 = 21sp. EmptyStateTitle above leaves its line height unset, so the title and
     * message space their lines by different rules.
     */
    val EmptyStateMessage = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.sp,
    )

    val BinTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 18sp text on 23.1sp lines. LockSettingsTitle, LockSettingsSectionHeader and
     * LockSettingsRowLabel repeat these three tokens' values exactly, as separate objects, so
     * matching edits must be made in both places.
     */
    val BackupTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 23.1.sp,
    )

    val BackupSectionHeader = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 18.7.sp,
    )

    val BackupRowLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.4.sp,
    )

    val CopyMoveTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 0.1em at 14sp adds 1.4sp per character. No line height is set.
     */
    val CopyMoveAction = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
    )

    val SearchInput = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val SearchInputHint = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val SearchEmptyMessage = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val SearchResultTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val SearchResultPreview = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val SearchResultType = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val SearchResultDate = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val LockSettingsTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 23.1.sp,
    )

    val LockSettingsSectionHeader = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 18.7.sp,
    )

    val LockSettingsRowLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.4.sp,
    )

    val LockTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val LockSubtitle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val LockKeyDigit = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val WebSnackbarLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    val PromptDialogTitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val PromptDialogButton = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val ExitDialogTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val ExitDialogSubtitle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val ExitDialogButton = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        letterSpacing = 0.01.em,
    )

    val RatingDialogTitle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val RatingDialogSubtitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val RatingDialogBest = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val RatingDialogRateButton = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val RatingDialogCancel = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 28sp × 1.2 = 33.6sp.
     */
    val OnboardingTitle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 33.6.sp,
    )

    /**
     * 14.5sp × 1.5 = 21.75sp.
     */
    val OnboardingSubtitle = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.75.sp,
    )

    val OnboardingSkip = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val OnboardingNext = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    val OnboardingFinish = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 16.sp,
    )

    val OnboardingCardLabel = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * 11.5sp × 1.3 = 14.95sp.
     */
    val OnboardingCardDocTitle = TextStyle(
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.95.sp,
    )

    val OnboardingCardDocBody = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * 10.5sp × 1.55 = 16.275sp.
     */
    val OnboardingCardRichText = TextStyle(
        fontSize = 10.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.275.sp,
    )

    val OnboardingCardTaskText = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val OnboardingCardJournalDate = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.06.em,
        lineHeight = 9.sp,
    )

    /**
     * 10sp × 1.55 = 15.5sp.
     */
    val OnboardingCardJournalBody = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    val OnboardingFormatBold = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    val OnboardingFormatItalic = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    val OnboardingFormatUnderline = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * Onboarding sizes drop to 5.5sp. Both size and line height are in sp, so the system font-size
     * setting scales them together and each ratio holds at any scale.
     */
    val OnboardingWebEyebrow = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.12.em,
        lineHeight = 7.5.sp,
    )

    val OnboardingWebHeadline = TextStyle(
        fontSize = 10.5.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 12.6.sp,
    )

    val OnboardingWebByline = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 10.5.sp,
    )

    /**
     * 7.5sp × 1.55 = 11.625sp.
     */
    val OnboardingWebParagraph = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 11.625.sp,
    )

    val OnboardingWebChrome = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    val OnboardingWebChromeStrong = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    val OnboardingWebRelatedLabel = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 6.5.sp,
    )

    val OnboardingWebRelatedItem = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 9.8.sp,
    )

    val OnboardingReaderEyebrow = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.08.em,
        lineHeight = 9.sp,
    )

    /**
     * 17sp × 1.25 = 21.25sp. At -0.015em, each character gives up 0.255sp.
     */
    val OnboardingReaderTitle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.015).em,
        lineHeight = 21.25.sp,
    )

    val OnboardingReaderMeta = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        letterSpacing = 0.02.em,
        lineHeight = 9.sp,
    )

    /**
     * 12.5sp × 1.95 = 24.375sp.
     */
    val OnboardingReaderBody = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 24.375.sp,
    )

    val OnboardingSectionLabel = TextStyle(
        fontSize = 9.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 9.5.sp,
    )

    /**
     * 15.5sp × 1.65 = 25.575sp.
     */
    val OnboardingSpokenWord = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        letterSpacing = (-0.01).em,
        lineHeight = 25.575.sp,
    )

    val OnboardingPlayerTime = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 10.sp,
    )

    val OnboardingPlayerPillStrong = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    val OnboardingPlayerPill = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    val OnboardingAddress = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        letterSpacing = 0.02.em,
        lineHeight = 8.sp,
    )

    val OnboardingRailBrand = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 7.5.sp,
    )

    /**
     * 6sp × 1.45 = 8.7sp.
     */
    val OnboardingRailMeta = TextStyle(
        fontSize = 6.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 8.7.sp,
    )

    val OnboardingRailDocTitle = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 7.sp,
    )

    val OnboardingPaneTitle = TextStyle(
        fontSize = 9.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 9.5.sp,
    )

    val OnboardingPaneStatus = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    val OnboardingPaneSave = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    /**
     * 8sp × 1.65 = 13.2sp.
     */
    val OnboardingPaneBody = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.2.sp,
    )

    /**
     * The smallest size in the set; text and line height are both 5.5sp.
     */
    val OnboardingPhoneDone = TextStyle(
        fontSize = 5.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 5.5.sp,
    )

    val OnboardingPhoneDocTitle = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 9.75.sp,
    )

    /**
     * 6.5sp × 1.75 = 11.375sp.
     */
    val OnboardingPhoneDocBody = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 11.375.sp,
    )

    val OnboardingBadge = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    val OnboardingBadgeMuted = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    val OnboardingChip = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.5.sp,
    )

    /**
     * copy keeps every field of OnboardingChip and overrides only the weight, so selection never
     * changes the chip's size or line height. It reads OnboardingChip once, during object
     * initialization, so OnboardingChip must stay declared above this line; a reference to a
     * property declared below would see it before it is initialized.
     */
    val OnboardingChipSelected = OnboardingChip.copy(fontWeight = FontWeight.Medium)

    val OnboardingGroupLabel = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 11.sp,
    )

    val OnboardingThemeTile = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * Same rule as OnboardingChipSelected: only the weight changes, and OnboardingThemeTile must
     * stay declared above this line.
     */
    val OnboardingThemeTileSelected = OnboardingThemeTile.copy(fontWeight = FontWeight.Medium)

}
