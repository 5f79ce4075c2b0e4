/*
 * Draws the export sheet as a modal card over a full-screen scrim, driven entirely by the host's
 * visibility flag, actions and ad controller. The card holds two fixed rows of three tiles, and in
 * portrait only, when the controller reports its slot visible, a view-based ad strip underneath.
 * Tapping the scrim or pressing back both call host.Dismiss, while taps on the card itself are
 * swallowed. Each tile click runs tile.Perform with the host's actions, and the ad's FrameLayout
 * is attached to the controller when created and detached with null when released.
 */
package word.text.editor.wordpad.ui.compose.export

import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import word.text.editor.wordpad.service.ExportSheetAdController
import word.text.editor.wordpad.ui.compose.components.ActionTile
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens

/**
 * Export sheet: the tile grid, the ad slot placement, and the backdrop-dismiss scrim.
 *
 * **Landscape:** the ad slot is not composed / not attached.
 */
@Composable
fun ExportSheet(host: ExportSheetHost) {
    // Returning before BackHandler means back is only intercepted while the sheet is visible; when
    // hidden, back presses fall through to other handlers.
    if (!host.IsVisible) return
    val colors = WordpadTokens.colors
    // Remembered per host so the scrim click and BackHandler receive the same lambda across
    // recompositions rather than a fresh bound reference each time.
    val onDismiss = remember(host) { host::Dismiss }
    BackHandler(onBack = onDismiss)

    // Anything other than landscape counts as portrait, so an undefined orientation also gets the
    // portrait width and may show the ad.
    val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    // Because of short-circuiting, IsSlotVisible is not even queried in landscape.
    val showAd = isPortrait && host.Ad.IsSlotVisible()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.legacyDialogScrim)
            .wordpadClickable(onDismiss)
            .testTag(TAG_EXPORT_SHEET),
        contentAlignment = Alignment.Center,
    ) {
        // Width is a screen fraction picked by orientation; bottom padding switches to the ad
        // margin only when the ad strip follows, so the card's spacing stays balanced either way.
        Column(
            modifier = Modifier
                .fillMaxWidth(if (isPortrait) WordpadMetrics.ExportSheetWidthFractionPortrait else WordpadMetrics.ExportSheetWidthFractionLandscape)
                .statusBarsPadding()
                .navigationBarsPadding()
                // A stray card tap must not reach the backdrop dismiss — eat it here.
                .wordpadClickable(onClick = {})
                .padding(
                    start = WordpadMetrics.exportSheetCardMargin,
                    top = WordpadMetrics.exportSheetCardMargin,
                    end = WordpadMetrics.exportSheetCardMargin,
                    bottom = if (showAd) WordpadMetrics.exportSheetAdMarginBottom else WordpadMetrics.exportSheetCardMargin,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ExportTileGrid(host.Actions)
            // The gap spacer is tied to the ad so there is no trailing empty space when the ad is
            // hidden.
            if (showAd) {
                Spacer(Modifier.height(WordpadMetrics.exportSheetAdGap))
                ExportSheetAdSlot(host.Ad)
            }
        }
    }
}

/** 3-top / 3-bottom tile grid built from the shared `ActionTile`. */
@Composable
private fun ExportTileGrid(actions: ExportSheetActions) {
    val colors = WordpadTokens.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(WordpadMetrics.exportSheetCardRadius))
            .background(colors.cardSurface)
            .padding(WordpadMetrics.exportSheetCardPadding),
        verticalArrangement = Arrangement.spacedBy(WordpadMetrics.createTileGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // Row contents and order come from the fixed lists at the end of the file.
        ExportTileRow(ExportTileTopRow, actions)
        ExportTileRow(ExportTileBottomRow, actions)
    }
}

/** One row — equal-width [ActionTile] weights. */
@Composable
private fun ExportTileRow(tiles: List<ExportTile>, actions: ExportSheetActions) {
    val colors = WordpadTokens.colors
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.createTileGap),
        verticalAlignment = Alignment.Top,
    ) {
        // Every tile gets weight 1f, so in a three-tile row each takes one third of the width left
        // after the two gaps.
        tiles.forEach { tile ->
            val accent = tile.accent.Resolve(colors)
            // The click lambda is remembered per tile and actions pair; the test tag embeds
            // tile.name, giving for example export_sheet_tile_ExportPdf.
            ActionTile(
                icon = tile.icon,
                label = stringResource(tile.label),
                tint = accent.Tint,
                ink = accent.Ink,
                tag = "export_sheet_tile_${tile.name}",
                onClick = remember(tile, actions) { { tile.Perform(actions) } },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** View-slot ad host in a `sheet_tile`-tinted strip. */
@Composable
private fun ExportSheetAdSlot(controller: ExportSheetAdController) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(WordpadMetrics.exportSheetAdRadius))
            .background(WordpadTokens.colors.exportSheetTile)
            .padding(WordpadMetrics.exportSheetAdPadding)
            .testTag(TAG_EXPORT_SHEET_AD),
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory runs once per view, handing the new FrameLayout to the controller; onRelease
        // passes null so the controller drops it when the strip leaves composition, such as on
        // rotating to landscape or dismissing the sheet.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = remember(controller) {
                { ctx: Context -> FrameLayout(ctx).also { controller.Attach(it) } }
            },
            onRelease = remember(controller) {
                { _: FrameLayout -> controller.Attach(null) }
            },
        )
    }
}

/** Tiles in the top row. */
private val ExportTileTopRow = listOf(
    ExportTile.ExportPdf,
    ExportTile.Print,
    ExportTile.ShareText,
)

/** Tiles in the bottom row. */
private val ExportTileBottomRow = listOf(
    ExportTile.ExportTxt,
    ExportTile.Stats,
    ExportTile.SaveAndExit,
)

/**
 * Test tags applied to the scrim box and the ad strip, for locating them in UI tests.
 */
const val TAG_EXPORT_SHEET = "export_sheet"
const val TAG_EXPORT_SHEET_AD = "export_sheet_ad"
