/*
 * Holds one Compose TextStyle per named text role in a single object, so callers pick a style by
 * name and a role's metrics are edited in one place. Every token except lanUrl (Monospace) and
 * playerBody (Serif) uses the platform default family through the private Roboto field. Letter
 * spacing is given in em, so it scales with each token's font size. Line heights are absolute sp
 * values that do not follow a size edit. Kotlin initializes these properties top to bottom on
 * first access, so dialogFieldValue, the two copy-based selected styles and the closing aliases
 * must stay below the tokens they read.
 */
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

    val topBarTitle = TextStyle(
        fontSize      = 19.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.01).em, lineHeight = 19.sp,
    )

    /**
     * breadcrumbActive and breadcrumbMuted differ only in weight. Both keep a 13sp size and a 13sp
     * line height, so switching a crumb between them leaves the row height unchanged. A line
     * height equal to the font size adds no leading, which suits single-line labels; if the text
     * wraps, its lines sit one font size apart.
     */
    val breadcrumbActive = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 13.sp,
    )

    /**
     * listSectionCount, playerSheetAction and onboardingFormatUnderline hold these same 13sp
     * Normal values with a 13sp line, each as its own object.
     */
    val breadcrumbMuted = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 13.sp,
    )

    // -- Folder grid -------------------------------------------------

    val folderTileLabel = TextStyle(
        fontSize   = 13.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 16.2.sp,
    )

    // -- List rows (docs / checklists) ------------------------------

    val itemTitle = TextStyle(
        fontSize   = 17.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 22.1.sp,
    )

    /**
     * 16sp × 1.3 = 20.8sp line height. recentRowTitle and ListItemText carry identical values, but
     * each is its own TextStyle, so editing one does not change the others.
     */
    val checklistTitle = TextStyle(
        fontSize   = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.8.sp,
    )

    /**
     * 13.5sp × 1.5 = 20.25sp. folderTileLabel shares the 13.5sp size but uses a 1.2 ratio
     * (16.2sp).
     */
    val itemPreview = TextStyle(
        fontSize   = 13.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.25.sp,
    )

    /**
     * The 12sp Normal text on a 12sp line is repeated exactly by recentMeta, templateCategory,
     * lanRowMeta, lanDeviceMeta, playerVoiceAccent and articleFieldNote. They are separate
     * instances, so a change here does not reach them.
     */
    val itemDate = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.sp,
    )

    /**
     * Same 12.5sp Normal with a 12.5sp line as ListMeta, lanSummaryMeta, articleReaderSource,
     * onboardingBadgeMuted and onboardingThemeTile, each declared separately.
     */
    val checklistMeta = TextStyle(
        fontSize   = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * Differs from itemDate only in weight (Medium instead of Normal), so a completed count sits
     * on the same 12sp line as a date. listComposerLevel carries these exact values.
     */
    val checklistCompleted = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 12.sp,
    )

    // -- Journal -----------------------------------------------------

    val journalDayOfWeek = TextStyle(
        fontSize      = 11.sp, fontWeight = FontWeight.Bold, fontFamily = Roboto,
        letterSpacing = 0.12.em, lineHeight = 11.sp,
    )

    /**
     * The only token here with Light weight. Its size and line height of 26sp match ListTitle,
     * which is Medium and uses a taller 29.9sp line.
     */
    val journalDay = TextStyle(
        fontSize = 26.sp, fontWeight = FontWeight.Light, fontFamily = Roboto,
        lineHeight = 26.sp,
    )

    /**
     * Tracking of 0.14em at 10sp adds 1.4sp between characters, the widest em value in the Journal
     * group; journalDayOfWeek's 0.12em at 11sp adds 1.32sp.
     */
    val journalMonth = TextStyle(
        fontSize      = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = 0.14.em, lineHeight = 10.sp,
    )

    // -- Top screen ring labels -------------------------------------

    val RingLabel = TextStyle(
        fontSize = 10.5.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 10.5.sp,
    )

    // -- Bottom nav --------------------------------------------------

    val navLabelActive = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 11.sp,
    )
    /**
     * Paired with navLabelActive. Size and line height are identical, so selecting a tab changes
     * only the stroke weight, not the label's height.
     */
    val navLabelInactive = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 11.sp,
    )

    // -- Sub-screen -------------------------------------------------

    val screenTitle = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.01).em, lineHeight = 22.sp,
    )

    /**
     * 15sp Normal on a 15sp line, the same values segmentLabel and JournalMoodGlyph hold
     * separately.
     */
    val searchPlaceholder = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 15.sp,
    )

    /**
     * Same 13sp Medium with a 13sp line as breadcrumbActive, journalToolLabelSmall,
     * playerVoiceLabel, playerPreset and onboardingCardLabel.
     */
    val chipLabel = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 13.sp,
    )

    /**
     * editorTitle shares the 16sp Normal size and weight but uses a 20sp line, 0.8sp shorter per
     * line than the 20.8sp here.
     */
    val recentRowTitle = TextStyle(
        fontSize   = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.8.sp,
    )

    val recentMeta = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.sp,
    )

    /**
     * 0.08em at 12sp adds 0.96sp between characters.
     */
    val groupHeader = TextStyle(
        fontSize      = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = 0.08.em, lineHeight = 12.sp,
    )

    // -- Create sheet -----------------------------------------------

    val sheetTitle = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 22.sp,
    )

    /**
     * 17sp × 1.2 = 20.4sp. sheetRowLabelActive repeats these metrics with Medium weight only.
     */
    val sheetRowLabel = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.4.sp,
    )

    /**
     * bannerTitle has the same 17sp Medium and 20.4sp line but adds -0.01em tracking, so the two
     * are not interchangeable.
     */
    val sheetRowLabelActive = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 20.4.sp,
    )

    /**
     * 0.11em at 11sp gives 1.21sp tracking.
     */
    val sheetSectionLabel = TextStyle(
        fontSize      = 11.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = 0.11.em, lineHeight = 11.sp,
    )

    val segmentLabel = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 15.sp,
    )

    /**
     * Paired with segmentLabel; only the weight differs between the two states.
     */
    val segmentLabelActive = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 15.sp,
    )

    // -- Settings ---------------------------------------------------

    val bannerTitle = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.01).em, lineHeight = 20.4.sp,
    )

    /**
     * 12.5sp × 1.4 = 17.5sp.
     */
    val bannerSubtitle = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 17.5.sp,
    )

    /**
     * Same 12.5sp Normal as bannerSubtitle, but its 16.9sp line is 0.6sp tighter, so the two
     * subtitles stack at different pitches.
     */
    val settingsRowSubtitle = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 16.9.sp,
    )

    /**
     * 11.5sp Normal on an 11.5sp line, the same pair playerTime holds separately.
     */
    val footerNote = TextStyle(
        fontSize = 11.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 11.5.sp,
    )

    // -- Checklist composer / field cards --------------------------

    val templateName = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 16.8.sp,
    )

    val templateCategory = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.sp,
    )

    /**
     * dialogFieldValue points at this very instance rather than a copy, so edits here also restyle
     * dialog input fields, and this declaration must stay above dialogFieldValue. articleRowValue
     * repeats these values as an independent object.
     */
    val fieldValue = TextStyle(
        fontSize = 15.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    // -- Create-checklist overlay ----------------------------------

    val createTileLabel = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    // -- Capture overlay -------------------------------------------

    val captureRowLabel = TextStyle(
        fontSize = 15.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 20.2.sp,
    )

    // -- Dialogs ---------------------------------------------------

    val dialogTitle = TextStyle(
        fontSize = 19.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 19.sp,
    )

    /**
     * 21sp is about 1.45 × 14.5sp. The alias dialogMessage near the end of the object returns this
     * same instance, so that alias must stay declared below this line.
     */
    val DialogMessage = TextStyle(
        fontSize = 14.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto,
        lineHeight = 21.sp,
    )

    /** Dialog input field — same metrics as the fieldValue token. */
    val dialogFieldValue = fieldValue

    /**
     * Aliased as dialogButton at the end of the object. playerDone and articleSecondaryLabel hold
     * the same 15sp Medium, 15sp-line values as separate objects.
     */
    val DialogButton = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 15.sp,
    )

    // -- Journal editor sheet --------------------------------------

    val JournalDateLabel = TextStyle(
        fontSize      = 11.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = Roboto,
        letterSpacing = 0.08.em, lineHeight = 11.5.sp,
    )

    /**
     * 28sp × 1.1 = 30.8sp line height. -0.02em at 28sp pulls characters 0.56sp closer together.
     */
    val JournalEntryTitle = TextStyle(
        fontSize = 28.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 30.8.sp,
    )

    /**
     * Aliased as journalMoodGlyph at the end of the object, so both names yield this one
     * TextStyle.
     */
    val JournalMoodGlyph = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 15.sp,
    )

    /**
     * lockKeyDigit uses the same 24sp Normal but leaves its line height unset.
     */
    val journalMoodGlyphLarge = TextStyle(
        fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 24.sp,
    )

    val journalMoodName = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 11.sp,
    )

    /**
     * Same size and weight as dialogTitle and topBarTitle, but with no letter spacing; those two
     * tighten by -0.02em and -0.01em.
     */
    val journalToolLabel = TextStyle(
        fontSize = 19.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 19.sp,
    )

    val journalToolLabelSmall = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 13.sp,
    )

    /**
     * 0.08em at 11sp is 0.88sp of tracking. playerKicker holds identical values.
     */
    val ListEyebrow = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.SemiBold, fontFamily = Roboto,
        letterSpacing = 0.08.em, lineHeight = 11.sp,
    )

    /**
     * 26sp × 1.15 = 29.9sp. -0.02em here equals -0.52sp.
     */
    val ListTitle = TextStyle(
        fontSize = 26.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto,
        letterSpacing = (-0.02).em, lineHeight = 29.9.sp,
    )

    val ListMeta = TextStyle(
        fontSize = 12.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 12.5.sp,
    )

    /**
     * 12sp text on a 16sp line, a ratio of 4:3, the same 16sp line ListHint's 12sp neighbors do
     * not use; itemDate and recentMeta keep 12sp lines.
     */
    val ListHint = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 16.sp,
    )

    /**
     * Read again at the end of the object through the listItemText alias. checklistTitle and
     * recentRowTitle hold the same 16sp/20.8sp pair as separate objects.
     */
    val ListItemText = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 20.8.sp,
    )

    /**
     * 14.5sp × 1.3 = 18.85sp, written as 18.9sp.
     */
    val listSubitemText = TextStyle(
        fontSize = 14.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 18.9.sp,
    )

    /**
     * 14sp × 1.3 = 18.2sp. playerPreview reaches the same 18.2sp line from 13sp × 1.4.
     */
    val listAddSubitem = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 18.2.sp,
    )

    /**
     * onboardingSkip repeats this 14sp Medium, 14sp-line pair as its own object.
     */
    val listSectionHeader = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 14.sp,
    )

    val listSectionCount = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 13.sp,
    )

    /**
     * Same values as checklistCompleted.
     */
    val listComposerLevel = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Roboto, lineHeight = 12.sp,
    )

    /**
     * 15.5sp × 1.3 = 20.15sp, rounded to 20.2sp. captureRowLabel and lanRowTitle hold the same
     * pair as separate objects.
     */
    val listComposerText = TextStyle(
        fontSize = 15.5.sp, fontWeight = FontWeight.Normal, fontFamily = Roboto, lineHeight = 20.2.sp,
    )

    /**
     * Internal, so only code in this module can read it. It is a TextOverflow rather than a
     * TextStyle, so it cannot be passed where a style is expected, and no token in this object
     * carries an overflow setting itself.
     */
    internal val ellipsis = TextOverflow.Ellipsis

    /**
     * 24sp × 1.2 = 28.8sp. playerTitle and articleReaderTitle hold the same values but are
     * separate instances, so an edit here does not reach them.
     */
    val lanHeroTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.8.sp,
    )

    /**
     * 14sp × 1.55 = 21.7sp. articleHeroBody holds the same pair.
     */
    val lanHeroSubtitle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.7.sp,
    )

    /**
     * Same 14sp size as lanHeroSubtitle but with no added leading: the line height equals the font
     * size.
     */
    val lanHeroMeta = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * 15sp × 1.2 = 18sp. lanDeviceName holds the same values separately.
     */
    val lanSummaryTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val lanSummaryMeta = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * 12sp on a 12sp line like lanRowMeta, set apart only by SemiBold weight.
     */
    val lanRingCount = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    /**
     * playerSliderLabel and onboardingPlayerPillStrong repeat this 13.5sp Medium, 13.5sp-line
     * pair.
     */
    val lanSelectAll = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    val lanRowTitle = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.2.sp,
    )

    val lanRowMeta = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    /**
     * 15sp × 1.3 = 19.5sp.
     */
    val lanToggleLabel = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 19.5.sp,
    )

    /**
     * 12sp × 1.4 = 16.8sp, the same line height templateName gets from 14sp × 1.2.
     */
    val lanToggleDescription = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.8.sp,
    )

    /**
     * 12.5sp × 1.5 = 18.75sp, given here as 18.8sp. articleNote keeps 18.75sp exactly, so the two
     * differ by 0.05sp per line.
     */
    val lanNote = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.8.sp,
    )

    /**
     * Same 15.5sp Medium on a 15.5sp line as articlePrimaryLabel and onboardingNext, each declared
     * separately.
     */
    val lanPrimaryLabel = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    /**
     * One of two tokens not built on Roboto; Monospace gives every character the same advance
     * width. 23.3sp is about 1.55 × 15sp.
     */
    val lanUrl = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Monospace,
        lineHeight = 23.3.sp,
    )

    /**
     * articleCleaningCancel holds the same 14.5sp Medium, 14.5sp-line values.
     */
    val lanLinkButton = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.5.sp,
    )

    /**
     * 14sp × 1.4 = 19.6sp.
     */
    val lanStepText = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 19.6.sp,
    )

    /**
     * 13sp SemiBold on a 13sp line, matching chipLabel's metrics with the weight raised one step.
     */
    val lanStepNumber = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * 15sp text on a 20sp line, a 4:3 ratio.
     */
    val lanTroubleshootTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 13.5sp text on a 21sp line, about 1.56 × the font size.
     */
    val lanTroubleshootBody = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.sp,
    )

    /**
     * Identical values to lanSummaryTitle.
     */
    val lanDeviceName = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val lanDeviceMeta = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    /**
     * 15sp SemiBold on a 15sp line; playerVoiceInitial uses the same weight at 14sp.
     */
    val lanDeviceInitial = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * Same values as ListEyebrow, declared as its own object.
     */
    val playerKicker = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        letterSpacing = 0.08.em,
        lineHeight = 11.sp,
    )

    val playerTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.8.sp,
    )

    /**
     * 13sp × 1.2 = 15.6sp.
     */
    val playerStatus = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.6.sp,
    )

    /**
     * One of two tokens not on Roboto; this one uses the Serif family. Its 35.2sp line is 16.2sp
     * taller than the 19sp text, the most open spacing in the player group.
     */
    val playerBody = TextStyle(
        fontSize = 19.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Serif,
        lineHeight = 35.2.sp,
    )

    /**
     * Same values as footerNote.
     */
    val playerTime = TextStyle(
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 11.5.sp,
    )

    val playerVoiceLabel = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * 14sp on a 14sp line, SemiBold, so the speed label weighs more than the 13sp Medium voice
     * label.
     */
    val playerSpeedLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * -0.01em at 18sp tightens characters by 0.18sp.
     */
    val playerSheetTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.01).em,
        lineHeight = 18.sp,
    )

    val playerSheetAction = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val playerPreset = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * Differs from playerPreset only in weight (SemiBold vs Medium), so toggling a preset keeps
     * its size and line height.
     */
    val playerPresetActive = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    val playerSliderLabel = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    /**
     * Same size and line height as playerSliderLabel; only the heavier weight sets the value
     * apart.
     */
    val playerSliderValue = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    /**
     * 13sp × 1.4 = 18.2sp.
     */
    val playerPreview = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.2.sp,
    )

    /**
     * Same values as DialogButton and articleSecondaryLabel.
     */
    val playerDone = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * 15.5sp × 1.2 = 18.6sp.
     */
    val playerVoiceName = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.6.sp,
    )

    val playerVoiceAccent = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    /**
     * Same SemiBold weight as lanDeviceInitial, 1sp smaller.
     */
    val playerVoiceInitial = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * articleSectionLabel and onboardingGroupLabel hold the same values. 0.1em at 11sp is 1.1sp of
     * tracking.
     */
    val playerVoiceGroup = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 11.sp,
    )

    /**
     * 23sp × 1.25 = 28.75sp. One sp smaller than lanHeroTitle and articleReaderTitle, which use
     * 24sp with a 28.8sp line.
     */
    val articleHeroTitle = TextStyle(
        fontSize = 23.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.75.sp,
    )

    val articleHeroBody = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.7.sp,
    )

    val articleSectionLabel = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 11.sp,
    )

    /**
     * 14.5sp text on an 18sp line.
     */
    val articleFieldValue = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val articleFieldNote = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.sp,
    )

    /**
     * Holds the same values as fieldValue, but dialogFieldValue aliases fieldValue, not this
     * object, so editing this one leaves dialogs unchanged.
     */
    val articleRowValue = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    val articleNote = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.75.sp,
    )

    val articlePrimaryLabel = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    /**
     * 15sp Medium on a 15sp line, 0.5sp smaller than articlePrimaryLabel.
     */
    val articleSecondaryLabel = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * 22sp × 1.2 = 26.4sp; -0.01em is -0.22sp of tracking.
     */
    val articleCleaningTitle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.01).em,
        lineHeight = 26.4.sp,
    )

    /**
     * 13.5sp × 1.6 = 21.6sp.
     */
    val articleCleaningNote = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.6.sp,
    )

    val articleCleaningCancel = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.5.sp,
    )

    /**
     * 0.02em at 11sp adds 0.22sp between characters.
     */
    val articleBadge = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.02.em,
        lineHeight = 11.sp,
    )

    val articleReaderTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 28.8.sp,
    )

    val articleReaderSource = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * 18sp Bold with a 20sp line, leaving 2sp of leading.
     */
    val viewerTopBarTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 24sp × 1.25 = 30sp.
     */
    val viewerDocumentTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 30.sp,
    )

    /**
     * 14sp on an 18sp line; statsCreatedLabel holds the same values.
     */
    val viewerDocumentDate = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    /**
     * 16sp × 1.25 = 20sp.
     */
    val editorTitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 0.01em at 14sp is 0.14sp of tracking. exitDialogButton repeats this size, weight and spacing
     * but leaves the line height unset.
     */
    val editorDone = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        letterSpacing = 0.01.em,
        lineHeight = 14.sp,
    )

    /**
     * 17sp text on a 22sp line, 5sp of leading.
     */
    val editorLimitBanner = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 22.sp,
    )

    /**
     * A 13sp line for 11.5sp text, 1.5sp of leading.
     */
    val editorToolLabel = TextStyle(
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * 15.5sp text on an 18sp line.
     */
    val editorToolRowLabel = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    val editorTableSelection = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * Same 16sp size and 20sp line as statsMetricLabel; only the Bold weight differs.
     */
    val statsCreatedValue = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * Same values as viewerDocumentDate.
     */
    val statsCreatedLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 18.sp,
    )

    /**
     * 28sp Bold on a 34sp line, 6sp of leading.
     */
    val statsMetricValue = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 34.sp,
    )

    /**
     * Pairs with statsCreatedValue's metrics at Normal weight.
     */
    val statsMetricLabel = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 20sp text on a 23.4sp line, 1.17 × the size.
     */
    val memberTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 23.4.sp,
    )

    /**
     * memberFeatureSubtitle and memberManageSubtitle repeat this 12sp, 14sp-line pair as separate
     * objects.
     */
    val memberSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * 15sp Bold on a 17.6sp line.
     */
    val memberFeatureTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 17.6.sp,
    )

    val memberFeatureSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * Same 16sp Bold as backupSectionHeader, but its line is 18.8sp against that token's 18.7sp.
     */
    val memberManageTitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 18.8.sp,
    )

    val memberManageSubtitle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * 14sp Bold on a 16.4sp line; backupRowLabel has the same line height at Normal weight.
     */
    val memberRestoreLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 16.4.sp,
    )

    /**
     * The 30sp size is the largest in this object. No lineHeight is set, so line spacing is not
     * fixed by this token.
     */
    val exportSelectedTitle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 16sp Normal with no line height, the same values as ratingDialogSubtitle, searchInput and
     * searchEmptyMessage.
     */
    val exportStatus = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 14sp Normal and no line height, matching exitDialogSubtitle and PaywallPlanLabel.
     */
    val exportDetails = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * From here through PaywallRestoreLabel no token sets lineHeight, so the spacing of wrapped
     * lines is not fixed here. PaywallTitle has the same values as ratingDialogTitle.
     */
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

    /**
     * Monthly uses 18sp, yearly 22sp and lifetime 16sp, all Normal, so among the three prices the
     * yearly one renders largest.
     */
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

    /**
     * 10sp, shared with PaywallPurchaseInfo; together they are the smallest paywall text.
     */
    val PaywallPlanBilled = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 14sp Normal, the same as PaywallPlanLabel; the badge is not weighted differently from the
     * plan label.
     */
    val PaywallSaveBadge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 15sp Bold, the same values as PaywallSectionHeading and searchResultTitle.
     */
    val PaywallFeatureTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 12sp Normal, the same values as PaywallSubtitle and searchInputHint.
     */
    val PaywallFeatureBody = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * Bold at 14sp, so award text carries the same weight and size as PaywallTableHeader and
     * PaywallTestimonialName.
     */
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

    /**
     * Differs from PaywallTableCell only in weight, so header and cell rows share a size.
     */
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
     * Besides onboardingFormatItalic, this is the only token that sets a font style; every other
     * token leaves it unspecified.
     */
    val PaywallTestimonialBody = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = Roboto,
    )

    /**
     * 14sp Bold, set against the italic 13sp PaywallTestimonialBody above.
     */
    val PaywallTestimonialName = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 14sp Normal like PaywallTableCell.
     */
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

    /**
     * 16sp Bold, the same values as promptDialogButton.
     */
    val PaywallGoLabel = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 13sp Normal with no line height, the same as lockSubtitle and searchResultPreview.
     */
    val PaywallRestoreLabel = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val emptyStateTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 14sp × 1.5 = 21sp. emptyStateTitle above leaves its line height unset, so the title and
     * message space their lines by different rules.
     */
    val emptyStateMessage = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.sp,
    )

    /**
     * copyMoveTitle and exitDialogTitle also use 20sp Bold but leave the line height unset; this
     * token fixes it at 20sp.
     */
    val binTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * 18sp text on 23.1sp lines. lockSettingsTitle, lockSettingsSectionHeader and
     * lockSettingsRowLabel repeat these three tokens' values exactly, as separate objects, so
     * matching edits must be made in both places.
     */
    val backupTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 23.1.sp,
    )

    val backupSectionHeader = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 18.7.sp,
    )

    val backupRowLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.4.sp,
    )

    /**
     * Same values as exitDialogTitle.
     */
    val copyMoveTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 0.1em at 14sp gives 1.4sp of tracking.
     */
    val copyMoveAction = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
    )

    val searchInput = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 12sp Normal, 4sp smaller than searchInput, with no line height.
     */
    val searchInputHint = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val searchEmptyMessage = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 15sp Bold, paired with the 13sp Normal searchResultPreview.
     */
    val searchResultTitle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val searchResultPreview = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * searchResultType and searchResultDate share the 11sp size and differ only in weight.
     */
    val searchResultType = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val searchResultDate = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val lockSettingsTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 23.1.sp,
    )

    val lockSettingsSectionHeader = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 18.7.sp,
    )

    val lockSettingsRowLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.4.sp,
    )

    /**
     * Same 18sp size as lockSettingsTitle but at Normal weight and with no line height.
     */
    val lockTitle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val lockSubtitle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * Same 24sp Normal as journalMoodGlyphLarge, which also fixes a 24sp line.
     */
    val lockKeyDigit = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 14sp text on a 20sp line, 6sp of leading.
     */
    val webSnackbarLabel = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 20.sp,
    )

    /**
     * promptDialogTitle and promptDialogButton differ only in weight.
     */
    val promptDialogTitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    val promptDialogButton = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    /**
     * 20sp Bold with no line height, paired with the 14sp Normal exitDialogSubtitle.
     */
    val exitDialogTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val exitDialogSubtitle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * editorDone's 14sp Bold and 0.14sp tracking without its 14sp line height.
     */
    val exitDialogButton = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        letterSpacing = 0.01.em,
    )

    /**
     * Same values as PaywallTitle.
     */
    val ratingDialogTitle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
    )

    val ratingDialogSubtitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 14sp Normal, 2sp smaller than ratingDialogSubtitle.
     */
    val ratingDialogBest = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 18sp Normal, the same values as PaywallPriceMonthly.
     */
    val ratingDialogRateButton = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 15sp Normal without a line height, whereas segmentLabel fixes the same size and weight to a
     * 15sp line.
     */
    val ratingDialogCancel = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
    )

    /**
     * 28sp × 1.2 = 33.6sp; -0.02em at 28sp is -0.56sp, the same size and spacing as
     * JournalEntryTitle but on a taller line.
     */
    val onboardingTitle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.02).em,
        lineHeight = 33.6.sp,
    )

    /**
     * 14.5sp × 1.5 = 21.75sp.
     */
    val onboardingSubtitle = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 21.75.sp,
    )

    /**
     * Same values as listSectionHeader.
     */
    val onboardingSkip = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * Same values as lanPrimaryLabel and articlePrimaryLabel.
     */
    val onboardingNext = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    /**
     * 16sp Medium on a 16sp line, half a sp larger than onboardingNext.
     */
    val onboardingFinish = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 16.sp,
    )

    val onboardingCardLabel = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * 11.5sp × 1.3 = 14.95sp.
     */
    val onboardingCardDocTitle = TextStyle(
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 14.95.sp,
    )

    /**
     * 10sp × 1.5 = 15sp.
     */
    val onboardingCardDocBody = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * 10.5sp × 1.55 = 16.275sp.
     */
    val onboardingCardRichText = TextStyle(
        fontSize = 10.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 16.275.sp,
    )

    /**
     * 10sp × 1.4 = 14sp.
     */
    val onboardingCardTaskText = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * 0.06em at 9sp is 0.54sp of tracking.
     */
    val onboardingCardJournalDate = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.06.em,
        lineHeight = 9.sp,
    )

    /**
     * 10sp × 1.55 = 15.5sp.
     */
    val onboardingCardJournalBody = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 15.5.sp,
    )

    /**
     * onboardingFormatBold, onboardingFormatItalic and onboardingFormatUnderline step down by 1sp
     * each, from 15sp to 13sp.
     */
    val onboardingFormatBold = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 15.sp,
    )

    /**
     * Italic comes from fontStyle, with Normal weight and a 14sp line.
     */
    val onboardingFormatItalic = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = Roboto,
        lineHeight = 14.sp,
    )

    /**
     * Sets no textDecoration; its values are the same as listSectionCount.
     */
    val onboardingFormatUnderline = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.sp,
    )

    /**
     * 0.12em at 7.5sp adds 0.9sp of tracking.
     */
    val onboardingWebEyebrow = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.12.em,
        lineHeight = 7.5.sp,
    )

    /**
     * 10.5sp × 1.2 = 12.6sp.
     */
    val onboardingWebHeadline = TextStyle(
        fontSize = 10.5.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Roboto,
        lineHeight = 12.6.sp,
    )

    /**
     * 7sp × 1.5 = 10.5sp.
     */
    val onboardingWebByline = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 10.5.sp,
    )

    /**
     * 7.5sp × 1.55 = 11.625sp.
     */
    val onboardingWebParagraph = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 11.625.sp,
    )

    /**
     * onboardingWebChrome and onboardingWebChromeStrong differ only in weight at 6.5sp.
     */
    val onboardingWebChrome = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    val onboardingWebChromeStrong = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    /**
     * 0.1em at 6.5sp gives 0.65sp of tracking.
     */
    val onboardingWebRelatedLabel = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 6.5.sp,
    )

    /**
     * 7sp × 1.4 = 9.8sp.
     */
    val onboardingWebRelatedItem = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 9.8.sp,
    )

    /**
     * 0.08em at 9sp is 0.72sp of tracking.
     */
    val onboardingReaderEyebrow = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.08.em,
        lineHeight = 9.sp,
    )

    /**
     * 17sp × 1.25 = 21.25sp; -0.015em tightens by 0.255sp.
     */
    val onboardingReaderTitle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = (-0.015).em,
        lineHeight = 21.25.sp,
    )

    /**
     * 0.02em at 9sp adds 0.18sp.
     */
    val onboardingReaderMeta = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        letterSpacing = 0.02.em,
        lineHeight = 9.sp,
    )

    /**
     * 12.5sp × 1.95 = 24.375sp, nearly double the font size.
     */
    val onboardingReaderBody = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 24.375.sp,
    )

    /**
     * 0.1em at 9.5sp is 0.95sp of tracking.
     */
    val onboardingSectionLabel = TextStyle(
        fontSize = 9.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 9.5.sp,
    )

    /**
     * 15.5sp × 1.65 = 25.575sp; -0.01em removes 0.155sp between characters.
     */
    val onboardingSpokenWord = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        letterSpacing = (-0.01).em,
        lineHeight = 25.575.sp,
    )

    /**
     * 10sp Normal with no leading.
     */
    val onboardingPlayerTime = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 10.sp,
    )

    /**
     * onboardingPlayerPillStrong and onboardingPlayerPill differ only in weight, so switching
     * between them keeps the pill's 13.5sp line.
     */
    val onboardingPlayerPillStrong = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    val onboardingPlayerPill = TextStyle(
        fontSize = 13.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.5.sp,
    )

    /**
     * 0.02em at 8sp adds 0.16sp.
     */
    val onboardingAddress = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        letterSpacing = 0.02.em,
        lineHeight = 8.sp,
    )

    /**
     * 7.5sp Medium on a 7.5sp line.
     */
    val onboardingRailBrand = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 7.5.sp,
    )

    /**
     * 6sp × 1.45 = 8.7sp.
     */
    val onboardingRailMeta = TextStyle(
        fontSize = 6.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 8.7.sp,
    )

    /**
     * 7sp Medium with no leading.
     */
    val onboardingRailDocTitle = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 7.sp,
    )

    /**
     * 9.5sp Medium on a 9.5sp line.
     */
    val onboardingPaneTitle = TextStyle(
        fontSize = 9.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 9.5.sp,
    )

    /**
     * onboardingPaneStatus and onboardingPaneSave differ only in weight at 6.5sp.
     */
    val onboardingPaneStatus = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    /**
     * Same values as onboardingWebChromeStrong.
     */
    val onboardingPaneSave = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 6.5.sp,
    )

    /**
     * 8sp × 1.65 = 13.2sp.
     */
    val onboardingPaneBody = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 13.2.sp,
    )

    /**
     * 5.5sp, the smallest font size in this object.
     */
    val onboardingPhoneDone = TextStyle(
        fontSize = 5.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 5.5.sp,
    )

    /**
     * 7.5sp × 1.3 = 9.75sp.
     */
    val onboardingPhoneDocTitle = TextStyle(
        fontSize = 7.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 9.75.sp,
    )

    /**
     * 6.5sp × 1.75 = 11.375sp.
     */
    val onboardingPhoneDocBody = TextStyle(
        fontSize = 6.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 11.375.sp,
    )

    /**
     * onboardingBadge and onboardingBadgeMuted differ only in weight.
     */
    val onboardingBadge = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * Same values as checklistMeta and onboardingThemeTile.
     */
    val onboardingBadgeMuted = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * onboardingChipSelected is copied from this token, so any edit here other than the weight
     * also shows in the selected state.
     */
    val onboardingChip = TextStyle(
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 14.5.sp,
    )

    /**
     * copy keeps every field of onboardingChip and overrides only the weight, so selection never
     * changes the chip's size or line height. It reads onboardingChip once, during object
     * initialization, so onboardingChip must stay declared above this line; a reference to a
     * property declared below would see it before it is initialized.
     */
    val onboardingChipSelected = onboardingChip.copy(fontWeight = FontWeight.Medium)

    /**
     * Same values as playerVoiceGroup and articleSectionLabel; 0.1em at 11sp is 1.1sp.
     */
    val onboardingGroupLabel = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Roboto,
        letterSpacing = 0.1.em,
        lineHeight = 11.sp,
    )

    /**
     * onboardingThemeTileSelected copies this token, so size, line height and family edits here
     * carry into the selected state.
     */
    val onboardingThemeTile = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Roboto,
        lineHeight = 12.5.sp,
    )

    /**
     * Same rule as onboardingChipSelected: only the weight changes, and onboardingThemeTile must
     * stay declared above this line.
     */
    val onboardingThemeTileSelected = onboardingThemeTile.copy(fontWeight = FontWeight.Medium)

    // Callers read these styles under both spellings; fields, so the JVM names do not clash.
    @JvmField val dialogMessage = DialogMessage
    /**
     * Both names return the same TextStyle instance as DialogButton, not a copy, and this line
     * must stay below that declaration.
     */
    @JvmField val dialogButton = DialogButton
    /**
     * Returns the JournalMoodGlyph instance itself.
     */
    @JvmField val journalMoodGlyph = JournalMoodGlyph
    /**
     * Returns the ListItemText instance itself, not checklistTitle or recentRowTitle, which only
     * share its values.
     */
    @JvmField val listItemText = ListItemText
}
