/*
 * Builds the LAN server screen: a top bar, then either a running page or a setup page, picked from
 * state observed on the view model. It also holds shared building blocks that those pages reuse:
 * the top bar, a divider, a section label, a hero block and a bottom action bar. LanServerScreen
 * starts from LanServerState.Initial() until the LiveData from GetState emits, then recomposes on
 * each new state. Stop, toggle, select all, timeout, passcode and error actions go straight to
 * view model methods. Start, copy, share, back and troubleshoot go out through callbacks supplied
 * by the caller.
 */
package word.text.editor.wordpad.ui.compose.lan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.ProCrown
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.LanServerState
import word.text.editor.wordpad.viewmodel.LanServerViewModel

/**
 * Applied to the root Column so UI tests can find this screen.
 */
const val TAG_LAN_SCREEN = "lan_server_screen"

@Composable
fun LanServerScreen(
  viewModel: LanServerViewModel,
  onBack: () -> Unit,
  onCopy: (value: String, label: String) -> Unit,
  onShare: (text: String) -> Unit,
  onStartServer: () -> Unit,
  onTroubleshoot: () -> Unit,
) {
  val colors = WordpadTokens.colors
  // Until the LiveData delivers its first value, state is a fresh Initial() object, and the page
  // shown depends on that object's IsRunning.
  val state by viewModel.GetState().observeAsState(LanServerState.Initial())

  // System back goes to the same onBack as the top bar chevron, so both ways of leaving share one
  // path.
  BackHandler(onBack = onBack)

  // Only the status bar inset is padded here; the bottom inset is left to LanActionBar, which adds
  // navigationBarsPadding itself.
  Column(
    modifier =
      Modifier
        .fillMaxSize()
        .background(colors.background)
        .statusBarsPadding()
        .testTag(TAG_LAN_SCREEN),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    LanTopBar(title = stringResource(R.string.lan_title), onBack = onBack)

    // Each page gets weight(1f), so it fills whatever height remains in the Column below the
    // fixed-height top bar.
    if (state.IsRunning) {
      LanRunningPage(
        state = state,
        onCopy = onCopy,
        onShare = onShare,
        onStop = viewModel::StopServer,
        onRegeneratePasscode = viewModel::RegeneratePasscode,
        onTroubleshoot = onTroubleshoot,
        modifier = Modifier.weight(1f),
      )
    } else {
      // Starting goes through the caller's onStartServer, not the view model, unlike the other
      // actions on this page.
      LanSetupPage(
        state = state,
        onToggle = viewModel::Toggle,
        onSelectAll = viewModel::ToggleSelectAll,
        onTimeoutChanged = viewModel::SetIdleTimeoutEnabled,
        onClearError = viewModel::ClearError,
        onStart = onStartServer,
        modifier = Modifier.weight(1f),
      )
    }
  }
}

@Composable
fun LanTopBar(
  title: String,
  onBack: () -> Unit,
) {
  val colors = WordpadTokens.colors
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .height(WordpadMetrics.topBarHeight)
        .padding(horizontal = WordpadMetrics.journalTopBarPaddingHorizontal),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The Box is the touch target: clip comes before wordpadClickable so the click area is
    // circular, and the label sits here because the icon's contentDescription is null.
    Box(
      modifier =
        Modifier
          .size(WordpadMetrics.journalTopBarAction)
          .clip(CircleShape)
          .wordpadClickable(onClick = onBack)
          .semanticsLabel(stringResource(R.string.back)),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        imageVector = WordpadIcons.chevronLeft,
        contentDescription = null,
        modifier = Modifier.size(WordpadMetrics.journalBackIcon),
        tint = colors.textPrimary,
      )
    }
    Spacer(Modifier.width(WordpadMetrics.lanRowPaddingHorizontal))
    Text(
      text = title,
      style = WordpadTypeTokens.topBarTitle,
      color = colors.textPrimary,
    )
  }
}

@Composable
fun LanDivider() {
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .height(WordpadMetrics.dividerThickness)
        .background(WordpadTokens.colors.divider),
  )
}

@Composable
fun LanSectionLabel(label: String) {
  // The text is uppercased here, so callers pass the label in normal case.
  Text(
    text = label.uppercase(),
    modifier =
      Modifier.padding(
        start = WordpadMetrics.lanRowPaddingHorizontal,
        top = WordpadMetrics.lanSectionPaddingTop,
        bottom = WordpadMetrics.lanSectionPaddingBottom,
      ),
    style = WordpadTypeTokens.groupHeader,
    color = WordpadTokens.colors.textSecondary,
  )
}

/**
 * The mark slot is required and is always drawn first. The subtitle and meta slots are optional,
 * and each adds its spacer only when present, so a missing piece leaves no gap. The caller's
 * modifier is applied before fillMaxWidth and the padding.
 */
@Composable
fun LanHero(
  title: String,
  modifier: Modifier = Modifier,
  subtitle: String? = null,
  meta: (@Composable () -> Unit)? = null,
  mark: @Composable () -> Unit,
) {
  val colors = WordpadTokens.colors
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .padding(
          horizontal = WordpadMetrics.lanHeroPaddingHorizontal,
          vertical = WordpadMetrics.lanHeroPaddingTop,
        ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    mark()
    Spacer(Modifier.height(WordpadMetrics.lanHeroBadgeToTitleGap))
    Text(
      text = title,
      style = WordpadTypeTokens.lanHeroTitle,
      color = colors.textPrimary,
      textAlign = TextAlign.Center,
    )
    if (subtitle != null) {
      Spacer(Modifier.height(WordpadMetrics.lanHeroTitleToSubtitleGap))
      // The subtitle gets a fixed width rather than the full width, so long text wraps into a
      // centred block under the title.
      Text(
        text = subtitle,
        modifier = Modifier.width(WordpadMetrics.lanHeroSubtitleMaxWidth),
        style = WordpadTypeTokens.lanHeroSubtitle,
        color = colors.navInactive,
        textAlign = TextAlign.Center,
      )
    }
    if (meta != null) {
      Spacer(Modifier.height(WordpadMetrics.lanHeroMetaGap))
      // The meta content sits in a centred Row, so several composables passed in meta line up side
      // by side.
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
      ) {
        meta()
      }
    }
  }
}

/**
 * The outer Box is a full-width strip in the background colour, padded for the navigation bar. The
 * caller's modifier goes on the inner button Row, not on the strip.
 */
@Composable
fun LanActionBar(
  label: String,
  container: Color,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  isEnabled: Boolean = true,
  isBusy: Boolean = false,
  isPro: Boolean = false,
) {
  val colors = WordpadTokens.colors
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .background(colors.background)
        .navigationBarsPadding()
        .padding(
          start = WordpadMetrics.lanActionBarPaddingHorizontal,
          top = WordpadMetrics.lanActionBarPaddingTop,
          end = WordpadMetrics.lanActionBarPaddingHorizontal,
          bottom = WordpadMetrics.lanActionBarPaddingBottom,
        ),
  ) {
    Row(
      modifier =
        modifier
          .fillMaxWidth()
          .height(WordpadMetrics.lanPrimaryButtonHeight)
          .clip(RoundedCornerShape(WordpadMetrics.lanPrimaryButtonRadius))
          .background(
            if (isEnabled) {
              container
            } else {
              // When disabled, the container colour is drawn at DISABLED_ALPHA, and no click
              // handler is attached, so taps do nothing.
              container.copy(
                alpha = DISABLED_ALPHA,
              )
            },
          ).then(
            if (isEnabled) {
              Modifier.wordpadClickable(onClick = onClick)
            } else {
              // An empty Modifier passed to then() adds nothing to the chain.
              Modifier
            },
          ),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The busy indicator is a plain ring drawn with a border at SPINNER_ALPHA. Busy does not
      // block clicks by itself; only isEnabled does.
      if (isBusy) {
        Box(
          modifier =
            Modifier
              .size(WordpadMetrics.lanPrimarySpinner)
              .clip(CircleShape)
              .border(
                width = WordpadMetrics.lanPrimarySpinnerStroke,
                color = colors.onBrand.copy(alpha = SPINNER_ALPHA),
                shape = CircleShape,
              ),
        )
        Spacer(Modifier.width(WordpadMetrics.lanPrimarySpinnerGap))
      }
      // The crown is hidden while busy, so the ring and the crown never show together.
      if (isPro && !isBusy) {
        ProCrown(
          Modifier.semanticsLabel(stringResource(R.string.pro_locked)),
          tint = colors.onBrand,
        )
        Spacer(Modifier.width(WordpadMetrics.proCrownGap))
      }
      Text(
        text = label,
        style = WordpadTypeTokens.lanPrimaryLabel,
        color = colors.onBrand,
      )
    }
  }
}

/**
 * Alpha applied to the container colour of a disabled action bar.
 */
private const val DISABLED_ALPHA = 0.4f
/**
 * Alpha applied to the onBrand colour of the busy ring's border.
 */
private const val SPINNER_ALPHA = 0.6f
