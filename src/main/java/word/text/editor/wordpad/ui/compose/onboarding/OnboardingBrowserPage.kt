package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons

/**
 * Read with FLOAT_KEYFRAMES, the drift peaks at 2000 ms.
 */
private const val FLOAT_MILLIS = 4000

/**
 * Read with TYPE_KEYFRAMES, the text is fully typed at 0.44 × 3600 = 1584 ms, holds until 0.9 ×
 * 3600 = 3240 ms, then clears by 3600 ms.
 */
private const val TYPE_MILLIS = 3600

private const val TYPE_STEPS = 18

/**
 * Read with TRAVEL_POSITION and TRAVEL_OPACITY, the far end is reached at 1900 ms, and opacity
 * dips to 0.15 at 0, 1900 and 3800 ms.
 */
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
    OnboardingPageFrame(
        title = stringResource(R.string.onboarding_browser_title),
        body = stringResource(R.string.onboarding_browser_subtitle),
        illustrationLabel = stringResource(R.string.onboarding_browser_illustration)
    ) {

    }
}
