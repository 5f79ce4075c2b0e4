package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

// Part of the onboarding browser page. This part draws the workspace pane:
// a top bar with the document title, status and save button, a toolbar of tool icons,
// and a body with the document text and the typed line. Members used here and declared elsewhere:
//   @Composable private fun PaneDivider()
//   private val TYPE_KEYFRAMES: Keyframes
//   private val BROWSER_TOOLS: List<ImageVector>
private const val TYPE_KEYFRAMES_DURATION = 3600

/**
 * Draws the workspace pane at the full height of the caller's modifier. The typing line keeps
 * animating while this stays composed.
 */
@Composable
private fun Workspace(modifier: Modifier) {
  val colors = WordpadTokens.colors
  // One clock drives the typing loop and repeats every TYPE_KEYFRAMES_DURATION. The label only
  // names the animation.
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
      // Weight makes the title take only the width left after the status and save button are
      // measured, so a long title ends in an ellipsis instead of pushing the button out of the
      // row.
      Text(
        text = stringResource(R.string.onboarding_browser_document),
        modifier = Modifier.weight(1f),
        color = colors.textPrimary,
        style = WordpadTypeTokens.onboardingPaneTitle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      Text(
        text = stringResource(R.string.onboarding_browser_status_saved),
        color = colors.textSecondary,
        style = WordpadTypeTokens.onboardingPaneStatus,
        maxLines = 1,
      )
      // Clip comes before background so the brand fill follows the rounded corners. Padding comes
      // after background so the padded area is filled too.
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
      // Each entry in BROWSER_TOOLS adds one rounded tile. An empty list leaves a blank toolbar
      // that still keeps its fixed height.
      BROWSER_TOOLS.forEach { icon ->
        Box(
          modifier = Modifier
            .width(WordpadMetrics.onboardingPaneToolWidth)
            .height(WordpadMetrics.onboardingPaneToolHeight)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingPaneToolRadius))
            .background(colors.surfaceTile),
          contentAlignment = Alignment.Center,
        ) {
          // A null content description makes the icons decorative, so screen readers skip them.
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
    // Weight gives the body all the height left under the two bars and dividers. This needs the
    // outer column to fill its height.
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
      Text(
        text = stringResource(R.string.onboarding_browser_document_body),
        color = colors.iconAction,
        style = WordpadTypeTokens.onboardingPaneBody,
      )
      TypedLine(
        text = stringResource(R.string.onboarding_browser_typing),
        // The loop clock is shaped by the keyframes and quantized into 18 typing steps.
        progress = steps(TYPE_KEYFRAMES.valueAt(typingProgress.value), 18),
        style = WordpadTypeTokens.onboardingPaneBody,
        color = colors.iconAction,
        caretHeight = WordpadMetrics.onboardingCaretHeight,
      )
    }
  }
}
