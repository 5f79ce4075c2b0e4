package word.text.editor.wordpad.ui.compose.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.TabHeader
import word.text.editor.wordpad.ui.compose.components.TabHeaderAction
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.HomeCrumb

/**
 * Home top bar built on [TabHeader]: the title (with a back chevron when not at root) on
 * the start group and the actions search / local web editor / new folder (root only) / pro
 * in the end group. In selection mode the header doubles as the selection toolbar:
 * leading close + "N selected" title, and end actions move / copy / delete.
 */
@Composable
fun HomeTopBar(
    title: String,
    isRoot: Boolean,
    isSelectionMode: Boolean,
    selectedCount: Int,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onLocalWebEditor: () -> Unit,
    onNewFolder: () -> Unit,
    onPro: () -> Unit,
    onCloseSelection: () -> Unit,
    onMove: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors

    if (isSelectionMode) {
        // selectedCount is passed twice: once to pick the plural quantity form and once as the
        // format argument for the placeholder, e.g. 3 chooses the "other" form and fills in 3.
        TabHeader(
            title = pluralStringResource(
                R.plurals.home_selected_count, selectedCount, selectedCount,
            ),
            modifier = modifier,
            leading = {
                TabHeaderAction(
                    WordpadIcons.close, stringResource(R.string.home_selection_close), onCloseSelection,
                )
            },
            actions = {
                TabHeaderAction(
                    WordpadIcons.move, stringResource(R.string.home_selection_move), onMove,
                )
                TabHeaderAction(
                    WordpadIcons.copy, stringResource(R.string.home_selection_copy), onCopy,
                )
                TabHeaderAction(
                    WordpadIcons.trash, stringResource(R.string.home_selection_delete), onDelete,
                )
            },
        )
        // Returning here keeps the normal header from also being composed, so selection mode
        // always wins over isRoot and the title.
        return
    }

    TabHeader(
        title = title,
        modifier = modifier,
        leading = if (isRoot) {
            // The root has no parent to go back to, so no back action is supplied there.
            null
        } else {
            {
                TabHeaderAction(
                    WordpadIcons.chevronLeft, stringResource(R.string.home_action_back), onBack,
                    iconSize = WordpadMetrics.topBarBackIcon, tint = colors.textPrimary,
                )
            }
        },
        actions = {
            TabHeaderAction(
                WordpadIcons.search, stringResource(R.string.home_action_search), onSearch,
            )
            LocalWebEditorAction(onClick = onLocalWebEditor)
            if (isRoot) {
                // New folder is offered only at the root; inside a folder the end group holds just
                // search, local web editor and pro.
                TabHeaderAction(
                    WordpadIcons.folderPlus, stringResource(R.string.home_action_new_folder),
                    onNewFolder,
                )
            }
            TabHeaderAction(
                icon = WordpadIcons.crown,
                contentDescription = stringResource(R.string.home_action_pro),
                onClick = onPro,
                iconSize = WordpadMetrics.tabHeaderActionIconDense,
                tint = colors.pro,
            )
        },
    )
}

/**
 * Horizontally scrollable breadcrumb: crumbs joined by right-chevrons, the LAST crumb is
 * the current folder (active style, `brand`-tinted Home icon for the root crumb), earlier
 * crumbs are tappable muted ancestors. Auto-scrolls to the end on depth change.
 *
 * @param crumbs Folder crumbs from the root to the current folder.
 * @param onCrumbClick Tap on an ancestor crumb at the given index — navigates to it.
 */
@Composable
fun HomeBreadcrumb(
    crumbs: List<HomeCrumb>,
    onCrumbClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val rootLabel = stringResource(R.string.home_breadcrumb_root)
    // maxValue grows only after the new crumbs have been measured, so the effect is also keyed on
    // it; keying on crumbs.size alone would scroll to the old extent.
    val scrollState = rememberScrollState()
    // Scroll to the tail whenever the depth or the scroll extent changes.
    LaunchedEffect(crumbs.size, scrollState.maxValue) { scrollState.animateScrollTo(scrollState.maxValue) }

    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .padding(
                top = WordpadMetrics.breadcrumbPaddingTop,
                bottom = WordpadMetrics.breadcrumbPaddingBottom,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty list renders an empty row and calls onCrumbClick for no index.
        crumbs.forEachIndexed { index, crumb ->
            val isLast = index == crumbs.lastIndex
            // Chevrons go only between crumbs, so n crumbs get n - 1 separators; they are
            // decorative, hence no content description.
            if (index > 0) {
                Icon(
                    imageVector = WordpadIcons.chevronRight,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(13.dp),
                    tint = colors.breadcrumbChevron,
                )
            }
            // The root crumb gets the Home icon, brand-tinted only when the root is the current
            // folder.
            if (crumb.IsRoot) {
                Icon(
                    imageVector = WordpadIcons.homeBreadcrumb,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.breadcrumbIcon),
                    tint = if (isLast) colors.brand else colors.breadcrumbMuted,
                )
                Spacer(Modifier.width(WordpadMetrics.breadcrumbGap))
            }
            // For the root, crumb.Name is ignored in favour of the localized root label.
            val label = if (crumb.IsRoot) rootLabel else crumb.Name
            // Only ancestors are clickable, so onCrumbClick receives indexes 0 to lastIndex - 1
            // and never the current folder.
            Text(
                text = label,
                modifier = if (isLast) Modifier else Modifier.clickable { onCrumbClick(index) },
                style = if (isLast) WordpadTypeTokens.breadcrumbActive else WordpadTypeTokens.breadcrumbMuted,
                color = if (isLast) colors.textPrimary else colors.breadcrumbMuted,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
