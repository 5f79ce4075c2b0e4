/*
 * Builds the browser onboarding page as one column inside OnboardingPageFrame: a laptop mock
 * showing a browser with a document library and an editor, a dashed wire below it, and a phone
 * mock beneath that. Three separate loop clocks drive the motion. One types a line into the laptop
 * editor, one moves and fades a dot along the wire, and one bobs the phone up and down. Each clock
 * value passes through a Keyframes table before it reaches the UI, and the typing value is also
 * cut into TYPE_STEPS steps. Colours come from WordpadTokens.colors and sizes from WordpadMetrics,
 * so both mocks follow the current light or dark theme.
 */
package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.min
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadColors
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Length in milliseconds of one full up-and-down cycle of the phone in PhoneAndBadges;
 * FLOAT_KEYFRAMES maps that cycle to 0 at both ends and 1 at the midpoint.
 */
private const val FLOAT_MILLIS = 4000

private const val TYPE_MILLIS = 3600

/**
 * Number of discrete reveal steps that Workspace passes to steps() together with the shaped typing
 * value, so the line appears in jumps rather than smoothly.
 */
private const val TYPE_STEPS = 18

private const val TRAVEL_MILLIS = 3800

// Typing progress as fractions of the cycle: ramps up to full, holds, then clears before the loop restarts.
private val TYPE_KEYFRAMES = Keyframes(
    0f to 0f,
    0.44f to 1f,
    0.9f to 1f,
    1f to 0f,
)

// Travel position over one cycle: 0 -> 1 -> 0. Paired with [TRAVEL_OPACITY] for a soft fade.
private val TRAVEL_POSITION = Keyframes(
    0f to 0f,
    0.5f to 1f,
    1f to 0f,
)

// Opacity of the travelling element: faint at each turning point, fully visible in between.
private val TRAVEL_OPACITY = Keyframes(
    0f to 0.15f,
    0.12f to 1f,
    0.38f to 1f,
    0.5f to 0.15f,
    0.62f to 1f,
    0.88f to 1f,
    1f to 0.15f,
)

// Drift for the floating elements (cycle endpoints match): 0 -> 1 -> 0.
private val FLOAT_KEYFRAMES = Keyframes(
    0f to 0f,
    0.5f to 1f,
    1f to 0f,
)

// Browser scene tools.
private val BROWSER_TOOLS: List<ImageVector> =
    listOf(
        WordpadIcons.Undo,
        WordpadIcons.Redo,
        WordpadIcons.OnboardingTextLines,
        WordpadIcons.ChecklistLines,
        WordpadIcons.Image,
        WordpadIcons.Palette,
    )

// Phone scene tools.
private val PHONE_TOOLS: List<ImageVector> =
    listOf(
        WordpadIcons.OnboardingTextLines,
        WordpadIcons.ChecklistLines,
        WordpadIcons.Image,
        WordpadIcons.Undo,
    )

/** Onboarding page presenting the browser illustration with its title and subtitle. */
@Composable
fun OnboardingBrowserPage() {
    // The three string resources go to OnboardingPageFrame, and the trailing block is the
    // illustration it hosts; the mocks themselves carry no content descriptions, since every Icon
    // below passes null.
    OnboardingPageFrame(
        title = stringResource(R.string.onboarding_browser_title),
        subtitle = stringResource(R.string.onboarding_browser_subtitle),
        illustrationLabel = stringResource(R.string.onboarding_browser_illustration)
    ) {
        // The laptop above, the phone below, and between them the local wire whose dot travels
        // from one device to the other.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LaptopCard()
            // Weight 1f gives the wire whatever height the laptop and phone leave free, so its
            // length changes with screen size; LocalWire adds its own minimum height on top of
            // this.
            LocalWire(modifier = Modifier.weight(1f))
            PhoneAndBadges()
        }
    }
}

/** Laptop mock: a bezel lid holding the browser screen, above a base with a trackpad. */
@Composable
private fun LaptopCard() {
    // Colours are read once per composition; the same device colour rule appears again in
    // PhoneAndBadges, so the laptop and the phone share one look in each theme.
    val colors = WordpadTokens.colors
    // Top corners use the bezel radius and bottom corners a separate value, so the lid can meet
    // the base with a different rounding than its top edge.
    val deviceShape = RoundedCornerShape(
        topStart = WordpadMetrics.onboardingBrowserBezelRadius,
        topEnd = WordpadMetrics.onboardingBrowserBezelRadius,
        bottomStart = WordpadMetrics.onboardingBrowserBezelCornerBottom,
        bottomEnd = WordpadMetrics.onboardingBrowserBezelCornerBottom,
    )
    val baseShape = RoundedCornerShape(
        topStart = WordpadMetrics.onboardingBrowserBaseRadius,
        topEnd = WordpadMetrics.onboardingBrowserBaseRadius,
        bottomStart = WordpadMetrics.onboardingBrowserBaseRadius,
        bottomEnd = WordpadMetrics.onboardingBrowserBaseRadius,
    )
    // Light theme uses surfaceTile for the device body, and any other theme uses qrInk; the lid
    // and the base both read this value so they always match.
    val device = if (colors.isLight) colors.surfaceTile else colors.qrInk
    Column(
        modifier = Modifier.fillMaxWidth().rise(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Outer height is the screen height plus the bezel padding on top and bottom, so after the
        // final padding the screen area is exactly onboardingBrowserScreenHeight; for example a
        // 120 dp screen with 6 dp padding gives a 132 dp lid. The lid is inset horizontally while
        // the base below fills the full width, so the base looks wider than the lid. Clip comes
        // before background and border so both follow deviceShape, and padding comes last so the
        // screen sits inside the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WordpadMetrics.onboardingBrowserLidInset)
                .height(
                    WordpadMetrics.onboardingBrowserScreenHeight +
                        WordpadMetrics.onboardingDeviceBezelPadding * 2
                )
                .clip(deviceShape)
                .background(device)
                .border(WordpadMetrics.onboardingHairline, colors.fieldBorder, deviceShape)
                .padding(WordpadMetrics.onboardingDeviceBezelPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The screen is clipped to its own radius before the background, so the browser
            // content gets rounded corners inside the bezel.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingBrowserScreenRadius))
                    .background(colors.background),
            ) {
                BrowserChrome()
                // Weight 1f gives the rail-and-workspace row all the screen height left below the
                // fixed-height chrome bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    LibraryRail()
                    // Hairline-wide vertical rule between the rail and the workspace;
                    // fillMaxHeight stretches it to the row's height.
                    Box(
                        modifier = Modifier
                            .width(WordpadMetrics.onboardingHairline)
                            .fillMaxHeight()
                            .background(colors.divider),
                    )
                    // Weight 1f lets the workspace take the width left after the fixed-width rail
                    // and the divider.
                    Workspace(modifier = Modifier.weight(1f))
                }
            }
        }
        // The base keeps full width, unlike the inset lid, and centres a bordered outline that
        // stands for the trackpad.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingBrowserBaseHeight)
                .clip(baseShape)
                .background(device),
            contentAlignment = Alignment.Center,
        ) {
            // Only a border is drawn, with no fill, so the trackpad reads as an outline on the
            // device colour; its height comes from the hinge metric.
            Box(
                modifier = Modifier
                    .width(WordpadMetrics.onboardingBrowserTrackpadWidth)
                    .height(WordpadMetrics.onboardingBrowserHingeHeight)
                    .border(
                        WordpadMetrics.onboardingHairline,
                        colors.fieldBorder,
                        RoundedCornerShape(WordpadMetrics.onboardingBrowserTrackpadRadius),
                    ),
            )
        }
    }
}

// Browser-style top bar: three window dots followed by an address pill.
@Composable
private fun BrowserChrome() {
    val c = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.onboardingAddressRadius)
    // The chrome bar has a fixed height and no vertical padding, so its children are centred
    // vertically within that height.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .height(WordpadMetrics.onboardingBrowserChromeHeight)
                .background(c.surfaceTile)
                .padding(horizontal = WordpadMetrics.onboardingBrowserChromePadding, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBrowserChromeGap),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBrowserDotGap),
        ) {
            // The three window dots sit in their own row so that their spacing
            // (onboardingBrowserDotGap) is independent of the wider gap between the dots and the
            // address pill.
            repeat(3) { WindowDot(size = WordpadMetrics.onboardingWebDotSize) }
        }
        // Weight 1f makes the address pill take the width left after the dots; clip before
        // background rounds the pill.
        Row(
            modifier =
                Modifier.weight(1f)
                    .height(WordpadMetrics.onboardingAddressHeight)
                    .clip(shape)
                    .background(c.cardSurface)
                    .padding(horizontal = WordpadMetrics.onboardingAddressPadding, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingAddressGap),
        ) {
            Icon(
                imageVector = WordpadIcons.onboardingAddressLock,
                contentDescription = null,
                tint = c.brand,
                modifier = Modifier.size(WordpadMetrics.onboardingAddressIcon),
            )
            // A single line that is cut off at the pill edge with no ellipsis, so a long address
            // simply stops at the border.
            Text(
                text = stringResource(R.string.onboarding_browser_address),
                style = WordpadTypeTokens.onboardingAddress,
                color = c.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Clip,
            )
        }
    }
}

// Library rail on the onboarding browser page: brand row, library meta,
// document list and a disclosure note.
@Composable
private fun LibraryRail() {
    val c = WordpadTokens.colors
    // Fixed-width rail filling the screen height; its horizontal padding applies to every row
    // inside, including the divider, which therefore does not reach the rail edges.
    Column(
        modifier = Modifier
            .width(WordpadMetrics.onboardingRailWidth)
            .fillMaxHeight()
            .background(c.sheetSurface)
            .padding(horizontal = WordpadMetrics.onboardingRailPadding),
    ) {
        Row(
            modifier = Modifier.padding(top = WordpadMetrics.onboardingRailBrandPaddingTop),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingRailBrandGap),
        ) {
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.onboardingRailBrandTile)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingRailBrandTileRadius))
                    .background(c.brand),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = WordpadIcons.fileLines,
                    contentDescription = null,
                    tint = c.onBrand,
                    modifier = Modifier.size(WordpadMetrics.onboardingRailBrandIcon),
                )
            }
            // Weight 1f lets the app name take the space between the brand tile and the theme icon
            // and end in an ellipsis if it is too long, so the sun icon is never pushed out.
            Text(
                text = stringResource(R.string.app_name),
                style = WordpadTypeTokens.onboardingRailBrand,
                color = c.textPrimary,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Icon(
                imageVector = WordpadIcons.sun,
                contentDescription = null,
                tint = c.iconAction,
                modifier = Modifier.size(WordpadMetrics.onboardingRailToggleIcon),
            )
        }
        Text(
            text = stringResource(R.string.onboarding_browser_library_meta),
            style = WordpadTypeTokens.onboardingRailMeta,
            color = c.textSecondary,
            modifier = Modifier.padding(vertical = WordpadMetrics.onboardingRailMetaPaddingVertical),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Weight 1f on the document list pushes the divider and disclosure note to the bottom of
        // the rail, whatever the list's own height.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingRailDocGap),
        ) {
            // The highlighted entry uses the same title string as the workspace top bar and the
            // phone's editor bar, so the open document reads the same on both devices.
            RailDocument(
                title = stringResource(R.string.onboarding_browser_document),
                meta = stringResource(R.string.onboarding_browser_meta_now),
                highlighted = true,
            )
            RailDocument(
                title = stringResource(R.string.onboarding_library_document_title),
                meta = stringResource(R.string.onboarding_browser_meta_yesterday),
                highlighted = false,
            )
            RailDocument(
                title = stringResource(R.string.onboarding_browser_doc_reading),
                meta = stringResource(R.string.onboarding_browser_meta_dated),
                highlighted = false,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingHairline)
                .background(c.divider),
        )
        Row(
            modifier = Modifier.padding(vertical = WordpadMetrics.onboardingRailNotePaddingVertical),
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingRailNoteGap),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                imageVector = WordpadIcons.infoCircle,
                contentDescription = null,
                tint = c.textSecondary,
                modifier = Modifier.size(WordpadMetrics.onboardingRailNoteIcon),
            )
            // The disclosure may wrap to three lines before it ends in an ellipsis, unlike the
            // single-line texts elsewhere in the rail.
            Text(
                text = stringResource(R.string.onboarding_browser_disclosure),
                style = WordpadTypeTokens.onboardingRailMeta,
                color = c.textSecondary,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

// Document row in the onboarding rail: an icon tile beside a one-line title and meta
// text, with a selection tint behind the row when the document is open.
@Composable
private fun RailDocument(title: String, meta: String, highlighted: Boolean) {
  val colors: WordpadColors = WordpadTokens.colors
  // Clip comes before background so the selection tint has rounded corners; unselected rows get a
  // transparent background and so show the rail colour.
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(WordpadMetrics.onboardingRailDocRadius))
        .background(if (highlighted) colors.selectionTint else Color.Transparent)
        .padding(WordpadMetrics.onboardingRailDocPadding),
    horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingRailDocRowGap),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier =
        Modifier.size(WordpadMetrics.onboardingRailDocTile)
          .clip(RoundedCornerShape(WordpadMetrics.onboardingRailDocTileRadius))
          .background(colors.tintTeal),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        WordpadIcons.onboardingPage,
        null,
        Modifier.size(WordpadMetrics.onboardingRailDocTileIcon),
        tint = colors.brand,
      )
    }
    // Weight 1f leaves the icon tile at its fixed size and lets the title and meta share the rest
    // of the row, each cut to one line with an ellipsis.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        title,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        color = colors.textPrimary,
        style = WordpadTypeTokens.onboardingRailDocTitle,
      )
      Text(
        meta,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        color = colors.textSecondary,
        style = WordpadTypeTokens.onboardingRailMeta,
      )
    }
  }
}

// Part of the onboarding browser page. This part draws the workspace pane:
// a top bar with the document title, status and save button, a toolbar of tool icons,
// and a body with the document text and the typed line. Members used here and declared elsewhere:
//   @Composable private fun PaneDivider()
//   private val TYPE_KEYFRAMES: Keyframes
//   private val BROWSER_TOOLS: List<ImageVector>
private const val TYPE_KEYFRAMES_DURATION = 3600

/**
 * Draws the laptop's editor pane from three stacked sections split by PaneDivider: a fixed-height
 * top bar, a fixed-height toolbar, and a body that takes the rest. Only the last line of the body
 * animates; its reveal amount is recomputed from the typing clock on every frame.
 */
@Composable
private fun Workspace(modifier: Modifier) {
  val colors = WordpadTokens.colors
  // With this 3600 ms cycle, TYPE_KEYFRAMES reaches full text at 0.44 × 3600 = 1584 ms, holds it
  // until 0.9 × 3600 = 3240 ms, and clears it over the final 360 ms before the loop restarts.
  val typingProgress = rememberLoopClock(TYPE_KEYFRAMES_DURATION, label = "onboarding_browser_typing")
  Column(
    modifier = modifier.fillMaxHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .height(WordpadMetrics.onboardingPaneTopBarHeight)
        .padding(
          start = WordpadMetrics.onboardingPaneTopBarPaddingStart,
          end = WordpadMetrics.onboardingPaneTopBarPaddingEnd,
        ),
      horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPaneTopBarGap),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Weight 1f makes the document title yield space first; the status and save button keep
      // their natural widths and the title ends in an ellipsis.
      Text(
        text = stringResource(R.string.onboarding_browser_document),
        modifier = Modifier.weight(1f),
        color = colors.textPrimary,
        style = WordpadTypeTokens.onboardingPaneTitle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      // No overflow is set here, so this text uses the default overflow handling; only maxLines
      // bounds it.
      Text(
        text = stringResource(R.string.onboarding_browser_status_saved),
        color = colors.textSecondary,
        style = WordpadTypeTokens.onboardingPaneStatus,
        maxLines = 1,
      )
      // Clip before background rounds the save button; the padding around the label sets the
      // button's size.
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(WordpadMetrics.onboardingPaneSaveRadius))
          .background(colors.brand)
          .padding(
            horizontal = WordpadMetrics.onboardingPaneSavePaddingHorizontal,
            vertical = WordpadMetrics.onboardingPaneSavePaddingVertical,
          ),
        contentAlignment = Alignment.TopStart,
      ) {
        Text(
          text = stringResource(R.string.onboarding_browser_save),
          color = colors.onBrand,
          style = WordpadTypeTokens.onboardingPaneSave,
          maxLines = 1,
        )
      }
    }
    PaneDivider()
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .height(WordpadMetrics.onboardingPaneToolbarHeight)
        .padding(horizontal = WordpadMetrics.onboardingPaneToolbarPadding),
      horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPaneToolGap),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // One rounded tile per entry in BROWSER_TOOLS, in list order, so the toolbar shows six
      // tiles; changing the list changes the tile count directly.
      BROWSER_TOOLS.forEach { icon ->
        Box(
          modifier = Modifier
            .width(WordpadMetrics.onboardingPaneToolWidth)
            .height(WordpadMetrics.onboardingPaneToolHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingPaneToolRadius))
            .background(colors.surfaceTile),
          contentAlignment = Alignment.Center,
        ) {
          Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.onboardingPaneToolIcon),
            tint = colors.iconAction,
          )
        }
      }
    }
    PaneDivider()
    // Weight 1f lets the body take all height left below the two bars and dividers; the vertical
    // padding uses the top-padding metric for both top and bottom.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .padding(
          horizontal = WordpadMetrics.onboardingPaneBodyPaddingHorizontal,
          vertical = WordpadMetrics.onboardingPaneBodyPaddingTop,
        ),
      verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPaneBodyGap),
      horizontalAlignment = Alignment.Start,
    ) {
      // The static paragraph has no maxLines, so it can wrap freely; the typed line follows it
      // with onboardingPaneBodyGap between them.
      Text(
        text = stringResource(R.string.onboarding_browser_document_body),
        color = colors.iconAction,
        style = WordpadTypeTokens.onboardingPaneBody,
      )
      // Time in the loop goes through TYPE_KEYFRAMES first and the shaped value then goes to
      // steps(), so the hold and clear phases of the keyframes also show in steps.
      TypedLine(
        text = stringResource(R.string.onboarding_browser_typing),
        // The loop clock is shaped by the keyframes and quantized into 18 typing steps.
        revealed = steps(TYPE_KEYFRAMES.valueAt(typingProgress.value), TYPE_STEPS),
        style = WordpadTypeTokens.onboardingPaneBody,
        color = colors.iconAction,
        caretHeight = WordpadMetrics.onboardingCaretHeight,
      )
    }
  }
}

/**
 * Loop length in milliseconds for the wire dot; TRAVEL_POSITION and TRAVEL_OPACITY are both
 * sampled on this single clock, so the dot's movement and fade stay in step.
 */
private const val TRAVEL_LOOP_MS = 3_800

/** A full-width hairline rule in the divider colour. */
@Composable
private fun PaneDivider() {
    // Used twice in Workspace, above and below the toolbar; its height is one hairline and it
    // spans the full pane width.
    val colors = WordpadTokens.colors
    Box(
        Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingHairline)
            .background(colors.divider),
    )
}

/**
 * A dashed vertical link with a dot that travels along it on a loop.
 * The dashed wire remains static; the dot moves and fades in and out.
 */
@Composable
internal fun LocalWire(
    modifier: Modifier,
) {
    // The wire stays still while the dot animates; each frame reads the travel clock once and
    // derives both the position and the opacity from that same value.
    val colors = WordpadTokens.colors
    val travel = rememberLoopClock(
        durationMillis = TRAVEL_LOOP_MS,
        label = "onboarding_browser_travel",
    )
    // Position follows 0 → 1 → 0 with onboardingTravelEasing, so the dot runs from the top of the
    // wire to the bottom at mid-cycle (1900 ms of 3800) and back to the top at the end.
    val dotOffset = TRAVEL_POSITION.valueAt(travel.value, onboardingTravelEasing)
    // Sampled without easing. With the 3800 ms loop, the dot fades in from 0.15 to 1 by 456 ms,
    // stays fully visible until about 1444 ms, and is at 0.15 again at 1900 ms. That is the same
    // moment the position peaks, so the dot is faint at both ends of the wire and visible while it
    // travels.
    val dotOpacity = TRAVEL_OPACITY.valueAt(travel.value)
    // The box is as wide as the dot so the dot fits, and at least onboardingLinkMinHeight tall;
    // BoxWithConstraints exposes the height the parent's weight actually gave it.
    BoxWithConstraints(
        modifier = modifier
            .heightIn(min = WordpadMetrics.onboardingLinkMinHeight)
            .width(WordpadMetrics.onboardingLinkDot),
        contentAlignment = Alignment.TopCenter,
    ) {
        // maxHeight is the measured track length; the dot's offset is a fraction of it, so a
        // longer wire makes the dot travel farther in the same 3800 ms.
        val trackHeight = maxHeight
        // The wire is narrower than the box and centred by the TopCenter alignment; it fills the
        // whole height so the dashes span the full track.
        Box(
            Modifier
                .fillMaxHeight()
                .width(WordpadMetrics.onboardingLinkWidth)
                .drawBehind {
                    // Dash and gap lengths are converted from dp to pixels inside the draw scope,
                    // so the pattern keeps the same physical size on every screen density.
                    val dash = WordpadMetrics.onboardingLinkDashOn.toPx()
                    val gap = WordpadMetrics.onboardingLinkDashOff.toPx()
                    var y = 0f
                    // Each pass draws one dash and then steps by dash plus gap. The last dash is
                    // cut by min() so it never extends past the bottom. For example, with a height
                    // of 16 px, a 4 px dash and a 3 px gap, dashes start at 0, 7 and 14, and the
                    // last is only 2 px long. On zero height nothing is drawn. Dash plus gap must
                    // be positive or y never advances.
                    while (y < size.height) {
                        drawRect(
                            color = colors.chipBorder,
                            topLeft = Offset(0f, y),
                            size = Size(size.width, min(dash, size.height - y)),
                        )
                        y += dash + gap
                    }
                },
        )
        // The offset is measured from the top because of the TopCenter alignment. Subtracting half
        // the dot size centres the dot on the travelling point: on a 100 dp track with an 8 dp dot
        // and a position of 0.5, the dot's top sits at 46 dp and its centre at 50 dp. At positions
        // 0 and 1, half the dot extends past the track ends. Alpha comes before background so the
        // fade applies to the filled circle.
        Box(
            Modifier
                .size(WordpadMetrics.onboardingLinkDot)
                .offset(
                    y = trackHeight * dotOffset -
                        WordpadMetrics.onboardingLinkDot / 2,
                )
                .alpha(dotOpacity)
                .background(colors.brand, CircleShape),
        )
    }
}

// ─── Phone + floating badges ─────────────────────────────────────────────────────────────────────

@Composable
internal fun PhoneAndBadges() {
    val colors = WordpadTokens.colors
    // Same theme rule as the laptop: surfaceTile in light theme, qrInk otherwise, so the two
    // devices always share a body colour.
    val bezelColor = if (colors.isLight) colors.surfaceTile else colors.qrInk

    // The phone floats up and down on a looping clock, shaped by FLOAT_KEYFRAMES
    // and eased with onboardingEaseInOut.
    val float by rememberLoopClock(durationMillis = FLOAT_MILLIS, label = "onboarding_browser_float")
    // floatT runs from 0 at the cycle ends to 1 at its midpoint, eased by onboardingEaseInOut; at
    // a 4000 ms cycle the phone reaches its highest point at 2000 ms.
    val floatT = FLOAT_KEYFRAMES.valueAt(float, onboardingEaseInOut)
    val density = LocalDensity.current
    // The float distance is converted to pixels once per composition with the current density,
    // because graphicsLayer translation is given in pixels rather than dp.
    val bobPx = with(density) { WordpadMetrics.onboardingFloatDistance.toPx() }

    // The outer box centres the phone and also hosts the badges as a separate child, so the badges
    // are not moved by the phone's translation.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The negative translation moves the phone upward by up to onboardingFloatDistance at
        // floatT = 1 and back to its resting place at 0. Translation in graphicsLayer does not
        // change layout, so the wire above and the badges beside it keep their positions while the
        // phone bobs.
        Box(
            modifier = Modifier
                .width(WordpadMetrics.onboardingPhoneWidth)
                .height(WordpadMetrics.onboardingPhoneHeight)
                .graphicsLayer { translationY = -floatT * bobPx },
            contentAlignment = Alignment.TopStart,
        ) {
            // Device bezel.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(WordpadMetrics.onboardingPhoneWidth)
                    .height(WordpadMetrics.onboardingPhoneHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneBezelRadius))
                    .background(bezelColor)
                    .border(
                        WordpadMetrics.onboardingHairline,
                        colors.fieldBorder,
                        RoundedCornerShape(WordpadMetrics.onboardingPhoneBezelRadius),
                    )
                    .padding(WordpadMetrics.onboardingDeviceBezelPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // Screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneScreenRadius))
                        .background(colors.background)
                        .padding(horizontal = WordpadMetrics.onboardingPhonePadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Camera punch-hole.
                    Box(
                        modifier = Modifier
                            .padding(top = WordpadMetrics.onboardingPhoneCameraPaddingTop, bottom = WordpadMetrics.onboardingPhoneCameraPaddingTop)
                            .size(WordpadMetrics.onboardingPhonePunchHoleSize)
                            .background(colors.qrInk, CircleShape),
                    )

                    // The editor bar and tool row take fixed heights at the top of the screen,
                    // below the camera hole; the body after them takes the remaining height.
                    EditorBar()
                    EditorToolRow()

                    // Document body — typing line.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(top = WordpadMetrics.onboardingPhoneBodyPaddingTop),
                        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPhoneGap),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_browser_document_body),
                            color = colors.iconAction,
                            style = WordpadTypeTokens.onboardingPhoneDocBody,
                        )
                        // Revealed is fixed at 1f, so the phone always shows the full short line
                        // and only the laptop's line animates.
                        TypedLine(
                            stringResource(R.string.onboarding_browser_typing_short),
                            1f,
                            WordpadTypeTokens.onboardingPhoneDocBody,
                            colors.iconAction,
                            WordpadMetrics.onboardingPhoneCaretHeight,
                        )
                    }

                    // Home indicator.
                    Box(
                        modifier = Modifier
                            .padding(bottom = WordpadMetrics.onboardingPhoneIndicatorPaddingBottom)
                            .width(WordpadMetrics.onboardingPhoneIndicatorWidth)
                            .height(WordpadMetrics.onboardingPhoneIndicatorHeight)
                            .background(colors.textSecondary, CircleShape),
                    )
                }
            }
        }

        // Floating status badges, stacked at the trailing edge of the phone.
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBadgeStackGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // The first badge uses the teal tint with brand-coloured content and the emphasised
            // text style; the second uses the neutral tile colour and the muted style.
            Badge(
                label = stringResource(R.string.onboarding_browser_no_cloud),
                icon = WordpadIcons.onboardingCloudOff,
                containerColor = colors.tintTeal,
                contentColor = colors.brand,
                emphasised = true,
            )
            Badge(
                label = stringResource(R.string.onboarding_browser_local_only),
                icon = WordpadIcons.shield,
                containerColor = colors.surfaceTile,
                contentColor = colors.iconAction,
                emphasised = false,
            )
        }
    }
}

/**
 * The editor bar at the top of the onboarding phone mock-up, with its back icon,
 * document title and done button.
 */
@Composable
private fun EditorBar() {
    val t = WordpadTokens.colors
    // Fixed-height bar; the back icon and done button keep their natural widths while the title
    // field in between takes the rest through weight 1f.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.onboardingPhoneBarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingPhoneBarGap),
    ) {
        Icon(
            imageVector = WordpadIcons.chevronLeft,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.onboardingPhoneBackIcon),
            tint = t.textPrimary,
        )
        // Clip before background gives the title field rounded corners; a long title ends in one
        // line with an ellipsis rather than pushing the done button out.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(WordpadMetrics.onboardingPhoneTitleHeight)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneTitleRadius))
                    .background(t.surfaceTile)
                    .padding(horizontal = WordpadMetrics.onboardingPhoneTitlePadding),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = stringResource(R.string.onboarding_browser_document),
                style = WordpadTypeTokens.onboardingPhoneDocTitle,
                color = t.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The done button's size comes from its padding around the label; clip before background
        // rounds its brand-coloured fill.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingPhoneDoneRadius))
                    .background(t.brand)
                    .padding(
                        horizontal = WordpadMetrics.onboardingPhoneDonePaddingHorizontal,
                        vertical = WordpadMetrics.onboardingPhoneDonePaddingVertical,
                    ),
        ) {
            Text(
                text = stringResource(R.string.editor_done),
                style = WordpadTypeTokens.onboardingPhoneDone,
                color = t.onBrand,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shows the entries of PHONE_TOOLS, in list order, as bare icons with no tiles, unlike the laptop
 * toolbar. SpaceBetween puts the first icon at the start edge, the last at the end edge, and
 * spreads the rest evenly, so the gaps grow or shrink with the screen width rather than using a
 * fixed spacing.
 */
@Composable
private fun EditorToolRow() {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.onboardingPhoneToolbarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PHONE_TOOLS.forEach { vector ->
            Icon(
                imageVector = vector,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.onboardingPhoneToolIcon),
                tint = colors.iconAction,
            )
        }
    }
}

/**
 * Fixed-height pill whose colours come entirely from the caller; emphasised only switches the text
 * between onboardingBadge and onboardingBadgeMuted. Clip before background rounds the fill, and
 * the icon and label both use contentColor so they always match.
 */
@Composable
private fun Badge(label: String, icon: ImageVector, containerColor: Color, contentColor: Color, emphasised: Boolean) {
    Row(
        modifier = Modifier
            .height(WordpadMetrics.onboardingBadgeHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingBadgeRadius))
            .background(containerColor)
            .padding(horizontal = WordpadMetrics.onboardingBadgePadding),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingBadgeGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.onboardingBadgeIcon),
            tint = contentColor,
        )
        // No maxLines is set, so a long label can wrap and grow past the pill's fixed height,
        // where it is clipped by the rounded shape.
        Text(
            text = label,
            color = contentColor,
            style = if (emphasised) WordpadTypeTokens.onboardingBadge
            else WordpadTypeTokens.onboardingBadgeMuted,
        )
    }
}
