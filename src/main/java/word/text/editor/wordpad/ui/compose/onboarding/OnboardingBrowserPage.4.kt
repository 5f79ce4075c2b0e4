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
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

// Library rail on the onboarding browser page: brand row, library meta,
// document list and a disclosure note.
@Composable
private fun LibraryRail() {
    val c = WordpadTokens.colors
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
            // Clip comes before background so the brand colour is drawn inside the rounded shape.
            // Swapping the two would paint square corners.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.onboardingRailBrandTile)
                    .clip(RoundedCornerShape(WordpadMetrics.onboardingRailBrandTileRadius))
                    .background(c.brand),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription leaves this icon out of accessibility services. The
                // app name text beside it already names the brand.
                Icon(
                    imageVector = WordpadIcons.fileLines,
                    contentDescription = null,
                    tint = c.onBrand,
                    modifier = Modifier.size(WordpadMetrics.onboardingRailBrandIcon),
                )
            }
            // Weight 1 lets the app name take the row's spare width, which keeps the sun icon at
            // the right edge. A long name ellipsizes instead of pushing the icon out.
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
        // Weight 1 hands this list all the rail height left after the brand and meta rows. That
        // pins the divider and the note to the bottom edge of the full-height rail.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingRailDocGap),
        ) {
            // Only the first document is highlighted, so exactly one row reads as the current one.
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
        // The hairline height keeps this a thin rule between the document list and the note.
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
            // Decorative like the brand icons. The disclosure text carries the meaning.
            Icon(
                imageVector = WordpadIcons.infoCircle,
                contentDescription = null,
                tint = c.textSecondary,
                modifier = Modifier.size(WordpadMetrics.onboardingRailNoteIcon),
            )
            // Three lines caps the note's height. Because the list above is weighted, a longer
            // disclosure would shrink the list rather than push past the rail.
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
