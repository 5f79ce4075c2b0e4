/*
 * Renders the backup settings screen in Compose: a top bar with a back button and title, a thin
 * progress strip, and a scrollable card holding two action rows. The screen reads only the view
 * model's working flag, and the back, create and restore callbacks are passed straight to
 * clickable elements, so the screen does no backup work itself. The strip animates only while that
 * flag is true; its indicator offset is -w + (W + w) * progress, so with a 100dp bar and a 40dp
 * indicator, progress 0.5 puts it at -40 + 140 * 0.5 = 30dp. All colors, sizes and text styles
 * come from the Wordpad theme tokens.
 */
package word.text.editor.wordpad.ui.compose.backup

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.BackupSettingsViewModel

/**
 * The caller owns every action; the view model is used only to learn whether work is in progress.
 */
@Composable
fun BackupSettingsScreen(viewModel: BackupSettingsViewModel, onBack: () -> Unit, onCreateBackup: () -> Unit, onRestore: () -> Unit, modifier: Modifier = Modifier) {
    // The initial value false keeps the progress strip empty until the LiveData first emits.
    val isWorking by viewModel.GetIsWorking().observeAsState(false); val colors = WordpadTokens.colors
    // Status bar padding sits on the outer column, so the top bar and progress strip both start
    // below the status bar.
    Column(modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        // The progress strip keeps its fixed height even when idle, so the content below does not
        // jump when work starts or stops.
        BackupTopBar(onBack); BackupProgressBar(isWorking)
        // Navigation bar padding comes after verticalScroll, so it pads the scrolled content and
        // the last row can scroll clear of the navigation bar.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).navigationBarsPadding()) {
            Text(stringResource(R.string.backup_section_local), Modifier.padding(start = WordpadMetrics.backupSectionMarginStart, top = WordpadMetrics.backupSectionMarginTop), colors.textPrimary, style = WordpadTypeTokens.backupSectionHeader)
            // Modifier order matters here: the first padding acts as an outer margin, clip comes
            // before background so the tile color gets rounded corners, and the last padding
            // spaces the rows inside the card.
            Column(Modifier.fillMaxWidth().padding(start = WordpadMetrics.backupCardMarginHorizontal, top = WordpadMetrics.backupCardMarginTop, end = WordpadMetrics.backupCardMarginHorizontal).clip(RoundedCornerShape(WordpadMetrics.backupCardRadius)).background(colors.surfaceTile).padding(WordpadMetrics.backupCardPadding)) {
                // Both rows share one card and differ only in icon, label and callback.
                BackupRow(WordpadIcons.cloudDownload, R.string.backup_create_local, onCreateBackup); BackupRow(WordpadIcons.restore, R.string.backup_restore_local, onRestore)
            }
        }
    }
}

/**
 * The clickable box is larger than the icon to give a bigger touch target. The icon has no
 * description of its own because the box carries the back label for accessibility.
 */
@Composable private fun BackupTopBar(onBack: () -> Unit) { val colors = WordpadTokens.colors; Row(Modifier.fillMaxWidth().height(WordpadMetrics.backupTopBarHeight), verticalAlignment = Alignment.CenterVertically) { Spacer(Modifier.width(WordpadMetrics.backupBackMargin)); Box(Modifier.size(WordpadMetrics.backupBackTarget).wordpadClickable(onBack).semanticsLabel(stringResource(R.string.back)), contentAlignment = Alignment.Center) { Icon(WordpadIcons.chevronLeft, null, Modifier.size(WordpadMetrics.backupBackIcon), colors.textPrimary) }; Spacer(Modifier.width(WordpadMetrics.backupBackMargin)); Text(stringResource(R.string.backup_title), color = colors.textPrimary, style = WordpadTypeTokens.backupTitle) } }
// Indeterminate bar: an indicator 40% of the width sweeps from fully off the left edge to fully off the right edge.
@Composable private fun BackupProgressBar(isWorking: Boolean) { val colors = WordpadTokens.colors; Box(Modifier.fillMaxWidth().height(WordpadMetrics.backupProgressHeight), contentAlignment = Alignment.TopStart) { if (isWorking) { val transition = rememberInfiniteTransition(label = "backup-progress"); val progress = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(WordpadMetrics.BackupProgressCycleMillis, easing = LinearEasing)), label = "backup-progress-head"); BoxWithConstraints(Modifier.fillMaxSize().background(colors.backupProgressTrack).semanticsLabel(stringResource(R.string.backup_progress_label)), propagateMinConstraints = false) { val indicatorWidth = maxWidth * WordpadMetrics.BackupProgressSegmentFraction; Box(Modifier.offset(x = -indicatorWidth + ((maxWidth + indicatorWidth) * progress.value)).width(indicatorWidth).fillMaxHeight().background(colors.backupProgressIndicator)) } } } }
/**
 * The click modifier comes before the vertical padding, so the padded area also responds to taps.
 * The icon has no description, leaving the visible text as the row's label.
 */
@Composable private fun BackupRow(icon: ImageVector, labelRes: Int, onClick: () -> Unit) { val colors = WordpadTokens.colors; Row(Modifier.fillMaxWidth().wordpadClickable(onClick).padding(vertical = WordpadMetrics.backupRowPaddingVertical), verticalAlignment = Alignment.CenterVertically) { Icon(icon, null, Modifier.size(WordpadMetrics.backupRowIcon), colors.textPrimary); Spacer(Modifier.width(WordpadMetrics.backupRowGap)); Text(stringResource(labelRes), Modifier.padding(end = WordpadMetrics.backupRowLabelMarginEnd), colors.textPrimary, style = WordpadTypeTokens.backupRowLabel) } }
