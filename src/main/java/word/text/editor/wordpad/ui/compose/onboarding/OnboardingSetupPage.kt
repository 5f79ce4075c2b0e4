/*
 * Renders the onboarding setup page in Compose: a scrolling column with a header, a two-column
 * grid of interest chips and a row of three theme tiles. It keeps no state of its own. Chips read
 * OnboardingState.IsInterested and tiles compare OnboardingState.ThemeMode, while taps go up
 * through onToggleInterest with the interest id and onChooseTheme with a ThemePreference value, so
 * a highlight changes only when the caller passes in a new state. Chips and tiles share one
 * pattern: when selected, the border and text turn brand color and SelectionMark shows a check.
 */
package word.text.editor.wordpad.ui.compose.onboarding

import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import word.text.editor.wordpad.R
import word.text.editor.wordpad.constants.OnboardingInterests
import word.text.editor.wordpad.service.ThemePreference
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadDarkColors
import word.text.editor.wordpad.ui.compose.theme.WordpadLightColors
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.OnboardingState

/**
 * Width fractions for the preview rules, as a share of the swatch's inner width after padding;
 * PlainSwatch draws them in the order full, short, medium.
 */
private const val FULL = 1f
private const val MEDIUM = .84f
private const val SHORT = .64f

/**
 * Onboarding setup page: a header, the interest chips and a row of theme
 * tiles. Selected chips and tiles get a brand-color outline and a check mark.
 */
@Composable
fun OnboardingSetupPage(
    state: OnboardingState,
    onToggleInterest: (String) -> Unit,
    onChooseTheme: (Int) -> Unit,
) {
    // Page colors come from the active theme tokens, while the theme previews further down use the
    // fixed light and dark palettes.
    val colors = WordpadTokens.colors

    // verticalScroll comes before padding, so the padding sits inside the scrolled content and
    // scrolls with it; spacedBy adds the section gap only between the header, grid and theme
    // group.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = WordpadMetrics.OnboardingPagePadding,
                top = WordpadMetrics.OnboardingSetupPaddingTop,
                end = WordpadMetrics.OnboardingPagePadding,
                bottom = WordpadMetrics.OnboardingSetupPaddingBottom,
            ),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.OnboardingSetupSectionGap),
    ) {
        // This top padding adds to the page's own top padding above the header.
        Column(modifier = Modifier.padding(top = WordpadMetrics.OnboardingSetupHeaderPaddingTop)) {
            Text(
                text = stringResource(R.string.onboarding_setup_title),
                style = WordpadTypeTokens.onboardingTitle,
                color = colors.textPrimary,
            )
            Spacer(modifier = Modifier.height(WordpadMetrics.OnboardingSubtitleGap))
            Text(
                text = stringResource(R.string.onboarding_setup_subtitle),
                style = WordpadTypeTokens.onboardingSubtitle,
                color = colors.iconAction,
            )
        }

        // The whole state is passed down so each chip asks IsInterested for its own id.
        InterestGrid(state = state, onToggle = onToggleInterest)

        Column {
            Text(
                text = stringResource(R.string.onboarding_setup_theme),
                modifier = Modifier.padding(
                    horizontal = WordpadMetrics.OnboardingGroupLabelPaddingHorizontal,
                ),
                style = WordpadTypeTokens.onboardingGroupLabel,
                color = colors.textSecondary,
            )
            Spacer(modifier = Modifier.height(WordpadMetrics.OnboardingGroupLabelPaddingBottom))
            // Each tile compares ThemeMode with its ThemePreference constant; a value that matches
            // none leaves every tile unmarked.
            ThemeRow(selected = state.ThemeMode, onSelect = onChooseTheme)
        }
    }
}

/** The interest chips laid out in rows of two. */
@Composable
private fun InterestGrid(
    state: OnboardingState,
    onToggle: (String) -> Unit,
) {
    // chunked(2) pairs the interest ids in list order; with an odd count the last row holds one
    // chip, and its weight(1f) stretches it across the full width.
    val rows = OnboardingInterests.ALL.chunked(2)
    Column(verticalArrangement = Arrangement.spacedBy(WordpadMetrics.OnboardingChipGap)) {
        rows.forEach { rowInterests ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.OnboardingChipGap),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives every chip in a row an equal share of the width left after the
                // gap.
                rowInterests.forEach { id ->
                    InterestChip(
                        id = id,
                        selected = state.IsInterested(id),
                        onClick = { onToggle(id) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * One toggleable chip; tapping only calls onClick, so the selected look changes only when the
 * caller recomposes with a new value. clip comes before background so the surface is rounded, and
 * clickable comes before padding so the padded area is also tappable.
 */
@Composable
private fun InterestChip(
    id: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.OnboardingChipRadius)
    // Selected chips get the brand outline, others the ordinary card border.
    val borderColor = if (selected) colors.brand else colors.cardBorder
    Row(
        modifier = modifier
            .height(WordpadMetrics.OnboardingChipHeight)
            .clip(shape)
            .background(colors.cardSurface)
            .border(WordpadMetrics.OnboardingHairline, borderColor, shape)
            .wordpadClickable(onClick = onClick)
            .semantics {
                // Reported to accessibility as a checkbox with its selected state; the icon has no
                // content description, so the label text carries the meaning.
                role = Role.Checkbox
                this.selected = selected
            }
            .padding(horizontal = WordpadMetrics.OnboardingChipPadding),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.OnboardingChipContentGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // interestIcon falls back to the pencil for ids it does not know.
        Icon(
            imageVector = interestIcon(id),
            contentDescription = null,
            modifier = Modifier
                .padding(start = WordpadMetrics.OnboardingChipIconStartPadding)
                .size(WordpadMetrics.OnboardingChipIcon),
            tint = if (selected) colors.brand else colors.textPrimary,
        )
        // weight(1f) lets the label take the space between icon and mark and ellipsize on one
        // line, so the mark is never pushed out.
        Text(
            text = stringResource(interestLabel(id)),
            modifier = Modifier.weight(1f),
            style = if (selected) {
                WordpadTypeTokens.onboardingChipSelected
            } else {
                WordpadTypeTokens.onboardingChip
            },
            color = if (selected) colors.brand else colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // When unselected, SelectionMark emits nothing, so the label gets that width back.
        SelectionMark(selected)
    }
}

/** The icon shown on the chip for an interest id; anything unknown gets the pencil. */
private fun interestIcon(id: String): ImageVector = when (id) {
    "journal" -> WordpadIcons.JournalQuote
    "articles" -> WordpadIcons.BookOpen
    "todo" -> WordpadIcons.ChecklistLines
    "work" -> WordpadIcons.Briefcase
    "study" -> WordpadIcons.GraduationCap
    else -> WordpadIcons.Pencil
}

/**
 * Unknown ids fall back to the notes label, matching the pencil fallback in interestIcon; a new
 * interest id needs an entry in both mappings or it shows as notes.
 */
@StringRes
private fun interestLabel(id: String): Int = when (id) {
    "journal" -> R.string.onboarding_interest_journal
    "articles" -> R.string.onboarding_interest_articles
    "todo" -> R.string.onboarding_interest_todo
    "work" -> R.string.onboarding_interest_work
    "study" -> R.string.onboarding_interest_study
    else -> R.string.onboarding_interest_notes
}

/** The three theme tiles: system (2), light (0) and dark (1). */
@Composable
private fun ThemeRow(
    selected: Int,
    onSelect: (Int) -> Unit,
) {
    // Tiles appear as system, light, dark whatever the numeric constants are; selection is one Int
    // compared with each tile's constant.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.OnboardingThemeTileGap),
        verticalAlignment = Alignment.Top,
    ) {
        // The system tile previews both palettes side by side.
        ThemeTile(
            label = stringResource(R.string.settings_theme_system),
            selected = selected == ThemePreference.SYSTEM,
            onClick = { onSelect(ThemePreference.SYSTEM) },
            modifier = Modifier.weight(1f),
            swatch = { SystemSwatch() },
        )
        // The light and dark tiles use fixed palettes, so each preview looks the same whichever
        // theme is active.
        ThemeTile(
            label = stringResource(R.string.settings_theme_light),
            selected = selected == ThemePreference.LIGHT,
            onClick = { onSelect(ThemePreference.LIGHT) },
            modifier = Modifier.weight(1f),
            swatch = { PlainSwatch(WordpadLightColors.background, WordpadLightColors.chipBorder) },
        )
        ThemeTile(
            label = stringResource(R.string.settings_theme_dark),
            selected = selected == ThemePreference.DARK,
            onClick = { onSelect(ThemePreference.DARK) },
            modifier = Modifier.weight(1f),
            swatch = { PlainSwatch(WordpadDarkColors.background, WordpadDarkColors.chipBorder) },
        )
    }
}

/**
 * A single theme option drawn as a Box so the selection mark can sit over the top-end corner. It
 * reports the RadioButton role because the choice is one value shared by all three tiles.
 */
@Composable
private fun ThemeTile(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    swatch: @Composable () -> Unit,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.OnboardingThemeTileRadius)
    val borderColor = if (selected) colors.brand else colors.cardBorder
    Box(
        modifier = modifier
            .clip(shape)
            .background(colors.cardSurface)
            .border(WordpadMetrics.OnboardingHairline, borderColor, shape)
            .wordpadClickable(onClick = onClick)
            .semantics {
                // Exposes the selected state to accessibility along with the role.
                role = Role.RadioButton
                this.selected = selected
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The content column is padded inside the tile; the swatch fills its width and the label
        // sits under it.
        Column(
            modifier = Modifier.padding(WordpadMetrics.OnboardingThemeTilePadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.OnboardingThemeTileContentGap),
        ) {
            // The swatch lambda is called here, so each tile supplies its own preview.
            swatch()
            Text(
                text = label,
                style = if (selected) {
                    WordpadTypeTokens.onboardingThemeTileSelected
                } else {
                    WordpadTypeTokens.onboardingThemeTile
                },
                color = if (selected) colors.brand else colors.iconAction,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Declared after the column so the mark draws on top of the swatch, inset from the corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(WordpadMetrics.OnboardingThemeTileSelectionInset),
        ) {
            // Draws nothing when not selected, so unselected tiles show no corner badge.
            SelectionMark(selected)
        }
    }
}

/** A check mark in a brand-color circle, shown only when selected. */
@Composable
private fun SelectionMark(selected: Boolean) {
    // Colors are read before the branch, so the lookup runs whether or not a mark is drawn.
    val colors = WordpadTokens.colors
    if (selected) {
        // The corner radius equals the size, and Compose scales corners that exceed half the side,
        // so a 20dp mark becomes a full circle. The border uses the same brand color as the fill.
        Box(
            modifier = Modifier
                .size(WordpadMetrics.OnboardingSelectionMarkSize)
                .clip(RoundedCornerShape(WordpadMetrics.OnboardingSelectionMarkSize))
                .background(colors.brand)
                .border(
                    WordpadMetrics.OnboardingSelectionMarkBorder,
                    colors.brand,
                    RoundedCornerShape(WordpadMetrics.OnboardingSelectionMarkSize),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The check has no content description; the owning chip or tile reports its selected
            // state.
            Icon(
                imageVector = WordpadIcons.Check,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.OnboardingSelectionMarkIcon),
                tint = colors.onBrand,
            )
        }
    }
}

/**
 * A single-palette theme preview: a framed surface with three rules of
 * different widths.
 */
@Composable
private fun PlainSwatch(
    surface: androidx.compose.ui.graphics.Color,
    rule: androidx.compose.ui.graphics.Color,
) {
    // The frame uses the active theme's cardBorder, while the surface and rules use the palette
    // passed in.
    val colors = WordpadTokens.colors
    // spacedBy with CenterVertically keeps the bar gap between rules and centers the three rules
    // as a group in the fixed preview height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.OnboardingThemePreviewHeight)
            .clip(RoundedCornerShape(WordpadMetrics.OnboardingThemePreviewRadius))
            .background(surface)
            .border(
                WordpadMetrics.OnboardingHairline,
                colors.cardBorder,
                RoundedCornerShape(WordpadMetrics.OnboardingThemePreviewRadius),
            )
            .padding(horizontal = WordpadMetrics.OnboardingThemePreviewPadding),
        verticalArrangement = Arrangement.spacedBy(
            WordpadMetrics.OnboardingThemePreviewBarGap,
            Alignment.CenterVertically,
        ),
    ) {
        // The middle rule is the shortest, so the rule ends look uneven.
        SwatchRule(rule, FULL)
        SwatchRule(rule, SHORT)
        SwatchRule(rule, MEDIUM)
    }
}

/**
 * Splits one framed preview into a light half on the left and a dark half on the right. The row
 * has no background of its own, because the two halves cover it. Clipping the row rounds the outer
 * corners of both halves.
 */
@Composable
private fun SystemSwatch() {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(WordpadMetrics.OnboardingThemePreviewHeight)
            .clip(RoundedCornerShape(WordpadMetrics.OnboardingThemePreviewRadius))
            .border(
                WordpadMetrics.OnboardingHairline,
                colors.cardBorder,
                RoundedCornerShape(WordpadMetrics.OnboardingThemePreviewRadius),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on each half splits the width equally; fillMaxSize inside SystemSwatchHalf
        // then fills that share and the full preview height.
        SystemSwatchHalf(
            WordpadLightColors.background,
            WordpadLightColors.chipBorder,
            Modifier.weight(1f),
        )
        SystemSwatchHalf(
            WordpadDarkColors.background,
            WordpadDarkColors.chipBorder,
            Modifier.weight(1f),
        )
    }
}

/**
 * Half of the system preview: it uses smaller split padding and only two rules, full and short, to
 * fit the narrower space.
 */
@Composable
private fun SystemSwatchHalf(
    surface: androidx.compose.ui.graphics.Color,
    rule: androidx.compose.ui.graphics.Color,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surface)
            .padding(horizontal = WordpadMetrics.OnboardingThemePreviewSplitPadding),
        verticalArrangement = Arrangement.spacedBy(
            WordpadMetrics.OnboardingThemePreviewBarGap,
            Alignment.CenterVertically,
        ),
    ) {
        SwatchRule(rule, FULL)
        SwatchRule(rule, SHORT)
    }
}

/**
 * A single rounded bar. fillMaxWidth(widthFraction) is relative to the parent's inner width, so
 * with 100dp inside the padding, SHORT gives a 64dp bar and MEDIUM an 84dp one.
 */
@Composable
private fun SwatchRule(color: androidx.compose.ui.graphics.Color, widthFraction: Float) {
    Box(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .height(WordpadMetrics.OnboardingThemePreviewBarHeight)
            .clip(RoundedCornerShape(WordpadMetrics.OnboardingThemePreviewBarRadius))
            .background(color),
    )
}
