/*
 * Draws the home screen's bottom tab bar and reports taps, without holding the selection itself.
 * WordpadBottomNav stacks a divider over a row of five NavItem calls, passing each the caller's
 * current destination and callback. Each NavItem compares its own destination with that value to
 * choose colour and label style. A tap only calls onSelect, so the highlight moves only when the
 * caller passes a new selected value back in.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Hand-built 5-tab bottom navigation: a divider line on top, then one icon + label per tab,
 * tinted with the brand color when selected and the inactive nav color otherwise.
 */
@Composable
fun WordpadBottomNav(
    selected: HomeDestination,
    onSelect: (HomeDestination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Theme colours are read once here and used for both the bar background and the divider.
    val colors = WordpadTokens.colors
    Column(
        modifier = modifier.background(colors.background),
    ) {
        // A full-width strip whose height is the divider thickness, so the border colour shows as
        // a thin line.
        Box(
            Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.border)
        )
        // navigationBarsPadding comes before height, so the system inset is added outside
        // navHeight and the tabs keep the full navHeight above the system bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(WordpadMetrics.navHeight)
                .padding(
                    start = WordpadMetrics.navPaddingHorizontal,
                    top = WordpadMetrics.navPaddingTop,
                    end = WordpadMetrics.navPaddingHorizontal,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each tab has weight 1f, so the five split the padded width equally, one fifth each;
            // Arrangement.Start has no visible effect because the weights use up all the space.
            NavItem(HomeDestination.Home, WordpadIcons.home, stringResource(R.string.nav_home), selected, onSelect, Modifier.weight(1f))
            NavItem(HomeDestination.Recent, WordpadIcons.clock, stringResource(R.string.nav_recent), selected, onSelect, Modifier.weight(1f))
            NavItem(HomeDestination.Listen, WordpadIcons.headphones, stringResource(R.string.nav_listen), selected, onSelect, Modifier.weight(1f))
            NavItem(HomeDestination.Templates, WordpadIcons.templates, stringResource(R.string.nav_templates), selected, onSelect, Modifier.weight(1f))
            NavItem(HomeDestination.Settings, WordpadIcons.person, stringResource(R.string.nav_settings), selected, onSelect, Modifier.weight(1f))
        }
    }
}

/**
 * One tab, drawn in its active look only when its destination equals selected.
 */
@Composable
private fun NavItem(
    destination: HomeDestination,
    icon: ImageVector,
    label: String,
    selected: HomeDestination,
    onSelect: (HomeDestination) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // Equality on HomeDestination decides the highlight, so exactly one tab is active when
    // selected matches one of the five.
    val isSelected = selected == destination
    val tint = if (isSelected) colors.brand else colors.navInactive
    // remember keeps one interaction source across recompositions, so press state is not rebuilt
    // on every redraw.
    val interaction = remember { MutableInteractionSource() }
    // clickable merges the child semantics, so the label text serves as the tab's accessible name.
    Column(
        modifier = modifier.clickable(
            interactionSource = interaction,
            indication = null, // No press indication on tabs.
            onClick = { onSelect(destination) },
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon and label share one tint, so both change colour together.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.navIcon),
            tint = tint,
        )
        // The fixed gap keeps label position the same whether the tab is active or inactive.
        Spacer(Modifier.height(WordpadMetrics.navIconLabelGap))
        Text(
            text = label,
            color = tint,
            style = if (isSelected) WordpadTypeTokens.navLabelActive else WordpadTypeTokens.navLabelInactive,
        )
    }
}
