/*
 * Renders the Settings tab as a stateless Compose screen: a header with local web editor and help
 * actions sits above a lazy list of keyed items. The list holds a membership banner, section
 * labels with bordered cards of rows, and a version footer. Every value shown comes from
 * parameters and every tap only calls a callback, so segments change only after the caller passes
 * the new value back in. Cards stack two row kinds: DestinationRow, a tappable row ending in a
 * chevron, and ChoiceRow, a label above a Segment control with an optional hint. In both, a string
 * resource id of 0 means no subtitle or hint is drawn.
 */
package word.text.editor.wordpad.ui.compose.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import word.text.editor.wordpad.R
import word.text.editor.wordpad.service.ThemePreference
import word.text.editor.wordpad.ui.compose.components.TabHeader
import word.text.editor.wordpad.ui.compose.components.TabHeaderAction
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.lan.LocalWebEditorAction
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Opacity of the onBrand-colored disc behind the free user's crown badge, so at 0.25 the banner
 * brush shows through at three quarters.
 */
private const val BANNER_BADGE_ALPHA = 0.25f
/**
 * Opacity applied to the onBrand color for the banner subtitle, so it reads slightly weaker than
 * the full-opacity title.
 */
private const val BANNER_SUBTITLE_ALPHA = 0.9f

/**
 * The Settings tab; all state and actions are hoisted to the caller.
 */
@Composable
fun SettingsScreen(
    isPremium: Boolean,
    themeMode: Int,
    isBottomToolbar: Boolean,
    newFilesByType: Boolean,
    hideDefaultFolders: Boolean,
    onUpgrade: () -> Unit,
    onMember: () -> Unit,
    onThemeMode: (Int) -> Unit,
    onBottomToolbar: (Boolean) -> Unit,
    onNewFilesByType: (Boolean) -> Unit,
    onHideDefaultFolders: (Boolean) -> Unit,
    onLock: () -> Unit,
    onBackup: () -> Unit,
    onLanServer: () -> Unit,
    onTrash: () -> Unit,
    onHelp: () -> Unit,
    onShare: () -> Unit,
    onFeedback: () -> Unit,
    onTelegram: () -> Unit,
    onPrivacy: () -> Unit,
    onAbout: () -> Unit,
    onAboutLongPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    // statusBarsPadding comes after background, so the background color also fills the area behind
    // the status bar while the header and list start below it.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(colors.background)
                .statusBarsPadding()
    ) {
        // The header's local web editor action and the LAN server row in the editor card both call
        // onLanServer, so the two entry points always lead to the same place.
        SettingsHeader(onHelp = onHelp, onLocalWebEditor = onLanServer)
        // Content padding insets the list from the screen edges, and its bottom padding keeps the
        // version footer clear of whatever overlaps the bottom of the screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding =
                PaddingValues(
                    WordpadMetrics.screenPadding,
                    WordpadMetrics.settingsListPaddingTop,
                    WordpadMetrics.screenPadding,
                    WordpadMetrics.contentBottomPadding
                )
        ) {
            // Items use fixed string keys, which must stay unique within this LazyColumn because
            // Compose rejects duplicate keys; adding a section needs a new key.
            item(key = "membership") {
                // The banner's tap goes to onUpgrade for free users and to onMember for premium
                // users, so exactly one of the two callbacks is ever wired at a time.
                MembershipBanner(
                    isPremium = isPremium,
                    onClick = if (!isPremium) onUpgrade else onMember
                )
            }
            item(key = "editor") {
                // Only the first section passes the smaller tabHeaderContentGap, since it follows
                // the banner rather than another card; every later label keeps the default top
                // padding.
                SectionLabel(
                    R.string.settings_section_editor,
                    topPadding = WordpadMetrics.tabHeaderContentGap
                )
                // In every card the first row passes showDivider = false and later rows keep or
                // pass true, so divider lines appear only between rows and never along a card's
                // top edge.
                SettingsCard {
                    // The toolbar position is one Boolean split into two options: "top" is
                    // selected when isBottomToolbar is false, so exactly one option is always
                    // highlighted.
                    ChoiceRow(
                        vector = WordpadIcons.editorToolbar,
                        labelRes = R.string.settings_toolbar,
                        showDivider = false,
                        control = {
                            Segment(
                                SegmentOption(
                                    R.string.settings_toolbar_top,
                                    isSelected = !isBottomToolbar,
                                    onSelect = { onBottomToolbar(false) },
                                ),
                                SegmentOption(
                                    R.string.settings_toolbar_bottom,
                                    isSelected = isBottomToolbar,
                                    onSelect = { onBottomToolbar(true) },
                                )
                            )
                        },
                    )
                    DestinationRow(
                        icon = WordpadIcons.monitor,
                        labelRes = R.string.settings_lan_server,
                        subtitleRes = R.string.settings_lan_server_subtitle,
                        onClick = onLanServer,
                    )
                }
            }
            item(key = "files") {
                SectionLabel(R.string.settings_section_files)
                SettingsCard {
                    // The hint under the segment changes with the current choice, so it always
                    // explains the option that is selected, not both options.
                    ChoiceRow(
                        vector = WordpadIcons.folderOpen,
                        labelRes = R.string.settings_new_file_location,
                        showDivider = false,
                        hintRes =
                            if (newFilesByType) {
                                R.string.settings_new_file_location_by_type_detail
                            } else {
                                R.string.settings_new_file_location_current_detail
                            },
                        control = {
                            Segment(
                                SegmentOption(
                                    R.string.settings_new_file_location_current,
                                    !newFilesByType,
                                    onSelect = { onNewFilesByType(false) },
                                ),
                                SegmentOption(
                                    R.string.settings_new_file_location_by_type,
                                    newFilesByType,
                                    onSelect = { onNewFilesByType(true) },
                                )
                            )
                        },
                    )
                    // This row passes showDivider explicitly as true to separate it from the file
                    // location row above, which is the first row in the card.
                    ChoiceRow(
                        vector = WordpadIcons.folderPlus,
                        labelRes = R.string.settings_default_folders,
                        showDivider = true,
                        hintRes =
                            if (hideDefaultFolders) {
                                R.string.settings_default_folders_hidden_detail
                            } else {
                                R.string.settings_default_folders_shown_detail
                            },
                        control = {
                            Segment(
                                SegmentOption(
                                    R.string.settings_default_folders_shown,
                                    !hideDefaultFolders,
                                    onSelect = { onHideDefaultFolders(false) },
                                ),
                                SegmentOption(
                                    R.string.settings_default_folders_hidden,
                                    hideDefaultFolders,
                                    onSelect = { onHideDefaultFolders(true) },
                                )
                            )
                        },
                    )
                    DestinationRow(
                        icon = WordpadIcons.cloudDownload,
                        labelRes = R.string.settings_backup,
                        onClick = onBackup,
                    )
                    DestinationRow(
                        icon = WordpadIcons.trash,
                        labelRes = R.string.settings_trash,
                        onClick = onTrash,
                    )
                }
            }
            item(key = "appearance") {
                SectionLabel(R.string.settings_section_appearance)
                // The hint is shown only in system mode; for light or dark, hintRes is 0 and
                // ChoiceRow skips both the hint text and its spacer.
                SettingsCard {
                    // Theme modes: 0 = light, 1 = dark, 2 = system.
                    ChoiceRow(
                        vector = WordpadIcons.sun,
                        labelRes = R.string.settings_theme,
                        showDivider = false,
                        hintRes =
                            if (themeMode == ThemePreference.SYSTEM) {
                                R.string.settings_theme_system_detail
                            } else {
                                0
                            },
                        control = {
                            Segment(
                                SegmentOption(
                                    R.string.settings_theme_light,
                                    isSelected = themeMode == ThemePreference.LIGHT,
                                    onSelect = { onThemeMode(ThemePreference.LIGHT) },
                                ),
                                SegmentOption(
                                    R.string.settings_theme_dark,
                                    isSelected = themeMode == ThemePreference.DARK,
                                    onSelect = { onThemeMode(ThemePreference.DARK) },
                                ),
                                SegmentOption(
                                    R.string.settings_theme_system,
                                    isSelected = themeMode == ThemePreference.SYSTEM,
                                    onSelect = { onThemeMode(ThemePreference.SYSTEM) },
                                )
                            )
                        },
                    )
                }
            }
            item(key = "privacy") {
                SectionLabel(R.string.settings_section_privacy)
                SettingsCard {
                    // The lock row is the only row in this card with a subtitle; the privacy row
                    // below passes none, so its subtitleRes defaults to 0 and only the label is
                    // drawn.
                    DestinationRow(
                        icon = WordpadIcons.lock,
                        labelRes = R.string.settings_lock,
                        subtitleRes = R.string.settings_lock_subtitle,
                        showDivider = false,
                        onClick = onLock,
                    )
                    DestinationRow(
                        icon = WordpadIcons.shield,
                        labelRes = R.string.settings_privacy,
                        onClick = onPrivacy,
                    )
                }
            }
            item(key = "others") {
                SectionLabel(R.string.settings_section_others)
                SettingsCard {
                    DestinationRow(
                        icon = WordpadIcons.send,
                        labelRes = R.string.settings_telegram,
                        showDivider = false,
                        onClick = onTelegram,
                    )
                    DestinationRow(
                        icon = WordpadIcons.chatBubble,
                        labelRes = R.string.settings_feedback,
                        onClick = onFeedback,
                    )
                    DestinationRow(
                        icon = WordpadIcons.shareNodes,
                        labelRes = R.string.settings_share,
                        onClick = onShare,
                    )
                    // About is the only row given a long-press handler; every other DestinationRow
                    // keeps onLongClick null and reacts to taps alone.
                    DestinationRow(
                        icon = WordpadIcons.infoCircle,
                        labelRes = R.string.settings_about,
                        onClick = onAbout,
                        onLongClick = onAboutLongPress,
                    )
                }
            }
            // The footer is a plain list item after the last card, so it scrolls with the content
            // instead of staying pinned.
            item(key = "version") { VersionFooter() }
        }
    }
}

@Composable
private fun SettingsHeader(
    onHelp: () -> Unit,
    onLocalWebEditor: () -> Unit,
) {
    // The actions are passed in this order, so the local web editor action is placed before the
    // help action in the header.
    TabHeader(
        title = stringResource(R.string.settings_title),
        actions = {
            LocalWebEditorAction(onClick = onLocalWebEditor)
            TabHeaderAction(
                icon = WordpadIcons.helpCircle,
                contentDescription = stringResource(R.string.settings_help),
                onClick = onHelp
            )
        }
    )
}

// Upgrade call-to-action for free users, member card for premium users.
@Composable
private fun MembershipBanner(
    isPremium: Boolean,
    onClick: () -> Unit,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.bannerRadius)
    // Premium users get a solid fill in the paywallGo color. Free users get a two-color linear
    // gradient, which by default runs from the top-left to the bottom-right of the banner.
    val brush =
        if (isPremium) {
            SolidColor(colors.paywallGo)
        } else {
            Brush.linearGradient(
                colors =
                    listOf(
                        colors.bannerStart,
                        colors.bannerEnd
                    )
            )
        }
    // Order matters: clip comes before background so the fill keeps the rounded corners. Clickable
    // comes before padding so the whole banner, padding included, is the touch target, and its
    // feedback stays inside the clipped shape.
    val rowModifier =
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(brush)
            .wordpadClickable(onClick = onClick)
            .padding(WordpadMetrics.bannerPadding)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Premium layout is disc, gap, then text, with the disc leading.
        if (isPremium) {
            MemberDisc()
            Spacer(Modifier.width(WordpadMetrics.bannerGap))
        }
        // weight(1f) gives the text column all the width left after the decorations, which pushes
        // the free user's badge to the trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text =
                    if (isPremium) {
                        stringResource(R.string.settings_member_title)
                    } else {
                        stringResource(R.string.settings_upgrade_title)
                    },
                color = colors.onBrand,
                style = WordpadTypeTokens.bannerTitle
            )
            Spacer(Modifier.height(WordpadMetrics.bannerTitleToSubtitleGap))
            Text(
                text =
                    if (isPremium) {
                        stringResource(R.string.settings_member_subtitle)
                    } else {
                        stringResource(R.string.settings_upgrade_subtitle)
                    },
                color = colors.onBrand.copy(alpha = BANNER_SUBTITLE_ALPHA),
                style = WordpadTypeTokens.bannerSubtitle
            )
        }
        // Free users get a trailing crown badge; the member banner carries the
        // leading disc instead.
        if (!isPremium) {
            Spacer(Modifier.width(WordpadMetrics.bannerGap))
            // The badge is a translucent onBrand circle with a full onBrand crown on top, a
            // lighter look than the premium disc's solid circle.
            Box(
                modifier =
                    Modifier
                        .size(WordpadMetrics.bannerBadgeSize)
                        .clip(CircleShape)
                        .background(
                            colors.onBrand.copy(alpha = BANNER_BADGE_ALPHA)
                        ),
                contentAlignment = Alignment.Center
            ) {
                // The crown is decorative, so contentDescription is null and accessibility
                // services read only the banner texts.
                Icon(
                    imageVector = WordpadIcons.crown,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.bannerBadgeIcon),
                    tint = colors.onBrand
                )
            }
        }
    }
}

/** The crown disc shown on the member banner. */
@Composable
private fun MemberDisc() {
    val colors = WordpadTokens.colors
    // An opaque onBrand circle with the crown tinted in the pro color, the reverse of the free
    // badge, where the crown itself is onBrand; it uses memberBannerBadgeSize rather than
    // bannerBadgeSize.
    Box(
        modifier =
            Modifier
                .size(WordpadMetrics.memberBannerBadgeSize)
                .clip(CircleShape)
                .background(colors.onBrand),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = WordpadIcons.crown,
            contentDescription = null,
            modifier = Modifier.size(WordpadMetrics.bannerBadgeIcon),
            tint = colors.pro
        )
    }
}

@Composable
private fun SectionLabel(
    @StringRes labelRes: Int,
    topPadding: Dp = WordpadMetrics.settingsSectionPaddingTop,
) {
    val colors = WordpadTokens.colors
    Text(
        text = stringResource(labelRes).uppercase(),
        modifier =
            Modifier.padding(
                top = topPadding,
                bottom = WordpadMetrics.settingsSectionPaddingBottom
            ),
        color = colors.textSecondary,
        style = WordpadTypeTokens.groupHeader
    )
}

@Composable
private fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.settingsCardRadius)
    // clip, background and border all use the same shape, so the fill and the outline follow the
    // same rounded corners. The border uses dividerThickness, so the outline matches the lines
    // between rows.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(colors.cardSurface)
                .border(
                    WordpadMetrics.dividerThickness,
                    colors.cardBorder,
                    shape
                ),
        content = content
    )
}

@Composable
private fun DestinationRow(
    icon: ImageVector,
    @StringRes labelRes: Int,
    onClick: () -> Unit,
    @StringRes subtitleRes: Int = 0,
    showDivider: Boolean = true,
    onLongClick: (() -> Unit)? = null,
) {
    val colors = WordpadTokens.colors
    // The clickable modifier sits on the outer column, so the divider strip above the row is also
    // part of its touch target.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wordpadClickable(
                    onClick = onClick,
                    onLongClick = onLongClick
                )
    ) {
        if (showDivider) CardDivider()
        // Padding here uses the recentRow spacing metrics for vertical padding and icon gap, so
        // these rows share vertical rhythm with the ChoiceRow header.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = WordpadMetrics.settingsCardPaddingHorizontal,
                        vertical = WordpadMetrics.recentRowPaddingVertical
                    ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RowIcon(vector = icon)
            Spacer(Modifier.width(WordpadMetrics.recentRowGap))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(labelRes),
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.recentRowTitle
                )
                // A subtitleRes of 0 skips both the spacer and the text, so a row without a
                // subtitle has no extra gap under its label.
                if (subtitleRes != 0) {
                    Spacer(Modifier.height(WordpadMetrics.settingsRowTitleToSubtitleGap))
                    Text(
                        text = stringResource(subtitleRes),
                        color = colors.textSecondary,
                        style = WordpadTypeTokens.settingsRowSubtitle
                    )
                }
            }
            Spacer(Modifier.width(WordpadMetrics.recentRowGap))
            // The chevron has no content description; the label text is what accessibility
            // services announce for the row.
            Icon(
                imageVector = WordpadIcons.chevronRight,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.settingsChevron),
                tint = colors.textTertiary
            )
        }
    }
}

@Composable
private fun ChoiceRow(
    vector: ImageVector,
    @StringRes labelRes: Int,
    showDivider: Boolean,
    @StringRes hintRes: Int = 0,
    control: @Composable () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The divider is drawn outside the padded column, so it runs the full card width while the
    // label, control and hint stay inset.
    Column(modifier = Modifier.fillMaxWidth()) {
        if (showDivider) CardDivider()
        Column(
            modifier =
                Modifier.padding(
                    horizontal = WordpadMetrics.settingsCardPaddingHorizontal,
                    vertical = WordpadMetrics.recentRowPaddingVertical
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                RowIcon(vector = vector)
                Spacer(Modifier.width(WordpadMetrics.recentRowGap))
                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.recentRowTitle
                )
            }
            // The control is laid out below the label row at full inner width, not beside the
            // label, so segments get the whole width of the card.
            Spacer(Modifier.height(WordpadMetrics.settingsControlTopGap))
            control()
            // Works like the subtitle in DestinationRow: an id of 0 drops the hint together with
            // the spacer before it.
            if (hintRes != 0) {
                Spacer(Modifier.height(WordpadMetrics.settingsControlHintTopGap))
                Text(
                    text = stringResource(hintRes),
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.settingsRowSubtitle
                )
            }
        }
    }
}

@Composable
private fun Segment(vararg options: SegmentOption) {
    val colors = WordpadTokens.colors
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(WordpadMetrics.settingsSegmentTrackRadius)
                ).background(colors.cardTrack)
                .padding(WordpadMetrics.settingsSegmentTrackPadding),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.settingsSegmentGap),
        verticalAlignment = Alignment.Top
    ) {
        // Each button gets weight(1f), so they share the width equally; with three theme options,
        // each is a third of the inner track width minus the two gaps.
        options.forEach { option ->
            SegmentButton(option, modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun SegmentButton(
    option: SegmentOption,
    modifier: Modifier = Modifier,
) {
    val colors = WordpadTokens.colors
    val shape = RoundedCornerShape(WordpadMetrics.settingsSegmentRadius)
    // shadow is applied before clip, so the elevation shadow of the selected button is drawn
    // outside the clipped bounds instead of being cut off. Unselected buttons use 0.dp elevation
    // and a transparent background, so the track shows through.
    val buttonModifier =
        modifier
            .height(WordpadMetrics.settingsSegmentHeight)
            .shadow(
                elevation =
                    if (option.isSelected) {
                        WordpadMetrics.settingsSegmentActiveElevation
                    } else {
                        0.dp
                    },
                shape = shape
            ).clip(shape)
            .background(
                if (option.isSelected) {
                    colors.cardTrackActive
                } else {
                    Color.Transparent
                }
            ).wordpadClickable(onClick = option.onSelect)
            .semantics {
                role = Role.RadioButton
                selected = option.isSelected
            }
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // A single line with ellipsis keeps a long translated label from wrapping past the fixed
        // segment height.
        Text(
            text = stringResource(option.labelRes),
            color =
                if (option.isSelected) {
                    colors.success
                } else {
                    colors.navInactive
                },
            style =
                if (option.isSelected) {
                    WordpadTypeTokens.segmentLabelActive
                } else {
                    WordpadTypeTokens.segmentLabel
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun RowIcon(vector: ImageVector) {
    // Leading row icons use the success color.
    Icon(
        imageVector = vector,
        contentDescription = null,
        modifier = Modifier.size(WordpadMetrics.settingsRowIcon),
        tint = WordpadTokens.colors.success
    )
}

@Composable
internal fun VersionFooter() {
    val colors = WordpadTokens.colors
    // Centered across the full width, with a top gap separating it from the last card.
    Text(
        text =
            stringResource(
                R.string.settings_version,
                stringResource(R.string.app_name),
                "4.0.3"
            ),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = WordpadMetrics.settingsVersionPaddingTop),
        color = colors.textTertiary,
        textAlign = TextAlign.Center,
        style = WordpadTypeTokens.footerNote
    )
}

@Composable
private fun CardDivider() {
    val colors = WordpadTokens.colors
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.divider)
    )
}
