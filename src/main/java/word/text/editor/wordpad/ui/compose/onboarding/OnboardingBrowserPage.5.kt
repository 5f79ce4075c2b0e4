package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadColors
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

// Document row in the onboarding rail: an icon tile beside a one-line title and meta
// text, with a selection tint behind the row when the document is open.
@Composable
private fun RailDocument(title: String, meta: String, isOpen: Boolean) {
  val colors: WordpadColors = WordpadTokens.colors
  // Clip comes before background so the selection tint takes the rounded shape. Padding comes
  // after background, so the tint also covers the padded area around the content. A closed
  // document gets a transparent background, so only the open row shows the tint.
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(WordpadMetrics.onboardingRailDocRadius))
        .background(if (isOpen) colors.selectionTint else Color.Transparent)
        .padding(WordpadMetrics.onboardingRailDocPadding),
    horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingRailDocRowGap),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Clip before background so the teal fill stays inside the rounded tile corners.
    Box(
      modifier =
        Modifier.size(WordpadMetrics.onboardingRailDocTile)
          .clip(RoundedCornerShape(WordpadMetrics.onboardingRailDocTileRadius))
          .background(colors.tintTeal),
      contentAlignment = Alignment.Center,
    ) {
      // With a null content description, the icon adds nothing for accessibility, and the title
      // text names the row.
      Icon(
        WordpadIcons.onboardingPage,
        null,
        Modifier.size(WordpadMetrics.onboardingRailDocTileIcon),
        tint = colors.brand,
      )
    }
    // Weight gives this column only the width left after the tile and gap. Without it, a long
    // title could push past the row instead of being cut with an ellipsis.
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
