/*
 * Renders a bottom sheet of text-to-speech voices from a TtsState, split into primary-language
 * voices and voices in other languages, each group under an uppercase header. VoicePickerSheet
 * splits the voices and asks the Pro gate whether one free voice id must be computed. voiceItems
 * turns each group into keyed lazy rows and wraps the callbacks so that locked rows open the
 * paywall. VoiceRow draws one row with an avatar, name, accent, optional PRO badge, preview button
 * and check mark. The sheet keeps no state of its own: selection and preview go back to the caller
 * as voice ids.
 */
package word.text.editor.wordpad.ui.compose.tts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.tts.TtsVoiceOption
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.service.premium.SpeechVoiceEntitlement
import word.text.editor.wordpad.ui.compose.components.ProBadge
import word.text.editor.wordpad.ui.compose.components.semanticsLabel
import word.text.editor.wordpad.ui.compose.components.wordpadClickable
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens
import word.text.editor.wordpad.viewmodel.TtsState

/**
 * The row tag is this prefix joined to the voice Id, so a voice whose Id is x gets the tag
 * tts_voice_option_x.
 */
const val TAG_TTS_VOICE_PREFIX = "tts_voice_option_"
const val TAG_TTS_VOICE_SHEET = "tts_voice_sheet"

@Composable
fun VoicePickerSheet(
    state: TtsState,
    onSelect: (String) -> Unit,
    onPreview: (String) -> Unit,
    onPaywall: () -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = WordpadTokens.colors
    // These two filters split the list into two parts. Each voice lands in exactly one group and
    // keeps its order from state.Voices.
    val primaryVoices = state.Voices.filter { it.IsPrimaryLanguage }
    val otherVoices = state.Voices.filter { !it.IsPrimaryLanguage }
    // Without Pro, only the free-tier voice is unlocked: other rows show
    // a PRO badge and tap to the paywall instead.
    val proUnlocked = proGate(PremiumFeatures::IsActive)
    // A null here means no row is locked. That holds with Pro, and also if FreeVoiceId itself
    // yields null (see the check in voiceItems). The id is computed from the whole list, so one id
    // applies to both groups.
    val freeVoiceId = if (proUnlocked) null else SpeechVoiceEntitlement.FreeVoiceId(state.Voices)
    // The sheet's height is limited to a fraction of the available height, and the LazyColumn
    // scrolls inside that limit.
    PlayerSheet(
        onDismiss,
        Modifier
            .fillMaxHeight(WordpadMetrics.PlayerSheetMaxHeightFraction)
            .testTag(TAG_TTS_VOICE_SHEET)
    ) {
        Text(
            text = stringResource(R.string.tts_voice),
            modifier = Modifier.playerSheetPadding(),
            color = colors.textPrimary,
            style = WordpadTypeTokens.playerSheetTitle,
        )

        // The title still shows for an empty list. Only the list is replaced by the "none"
        // message.
        if (state.Voices.isEmpty()) {
            Text(
                text = stringResource(R.string.tts_voice_none),
                modifier = Modifier
                    .playerSheetPadding()
                    .padding(vertical = WordpadMetrics.playerVoiceRowPaddingVertical),
                color = colors.textSecondary,
                style = WordpadTypeTokens.playerVoiceAccent,
            )
        } else {
            LazyColumn(
                contentPadding = PaddingValues(
                    start = WordpadMetrics.playerSheetPaddingHorizontal,
                    end = WordpadMetrics.playerSheetPaddingHorizontal,
                    bottom = WordpadMetrics.playerVoiceListPaddingBottom,
                ),
            ) {
                // A group with no voices produces neither a header nor rows.
                if (primaryVoices.isNotEmpty()) {
                    // Only the first primary voice's LanguageLabel becomes the header. The header
                    // keys share one LazyColumn with the voice-Id keys, and lazy list keys must be
                    // unique there.
                    item(key = "primary_group") { GroupLabel(primaryVoices.first().LanguageLabel) }
                    voiceItems(primaryVoices, state, freeVoiceId, onSelect, onPreview, onPaywall)
                }
                if (otherVoices.isNotEmpty()) {
                    item(key = "other_group") { GroupLabel(stringResource(R.string.tts_voice_other_languages)) }
                    voiceItems(otherVoices, state, freeVoiceId, onSelect, onPreview, onPaywall)
                }
            }
        }
    }
}

/** Emits the lazy items for one voice group. */
private fun LazyListScope.voiceItems(
    voices: List<TtsVoiceOption>,
    state: TtsState,
    freeVoiceId: String?,
    onSelect: (String) -> Unit,
    onPreview: (String) -> Unit,
    onPaywall: () -> Unit,
) {
    // Rows are keyed by voice Id so each row keeps its identity when the list changes. Ids must
    // therefore be unique across both groups.
    items(voices.size, key = { idx -> voices[idx].Id }) { idx ->
        val voice = voices[idx]
        // A row is locked only when a free id exists and this voice is not it. For example, with
        // free id a and voices a and b, only b is locked. With Pro, freeVoiceId is null and
        // nothing is locked.
        val isLocked = freeVoiceId != null && voice.Id != freeVoiceId
        // Selection is checked on its own, so a locked voice that is the current SelectedVoiceId
        // still shows as selected.
        val isSelected = voice.Id == state.SelectedVoiceId
        VoiceRow(
            option = voice,
            isSelected = isSelected,
            isLocked = isLocked,
            // Locked rows route to the paywall instead of switching or
            // previewing.
            onSelect = { if (isLocked) onPaywall() else onSelect(voice.Id) },
            onPreview = { if (isLocked) onPaywall() else onPreview(voice.Id) },
        )
    }
}

/**
 * Draws a group header with Kotlin's uppercase(), which uppercases without regard to the device
 * locale.
 */
@Composable
internal fun GroupLabel(label: String) {
    Text(
        text = label.uppercase(),
        modifier = Modifier.padding(
            top = WordpadMetrics.playerVoiceGroupPaddingTop,
            bottom = WordpadMetrics.playerVoiceGroupPaddingBottom,
        ),
        color = WordpadTokens.colors.textSecondary,
        style = WordpadTypeTokens.playerVoiceGroup,
    )
}

/**
 * Draws one voice row followed by a divider. A tap on the row calls onSelect, a tap on the preview
 * circle calls onPreview, and isSelected switches the avatar tint, the preview icon tint and the
 * check mark together.
 */
@Composable
private fun VoiceRow(
    option: TtsVoiceOption,
    isSelected: Boolean,
    isLocked: Boolean,
    onSelect: () -> Unit,
    onPreview: () -> Unit,
) {
    val colors = WordpadTokens.colors

    // The divider sits inside this Column, so every row, the last one included, ends with a
    // hairline.
    Column() {
        // The test tag sits on the clickable Row, so tests that tap the tag trigger onSelect.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wordpadClickable(onSelect)
                .testTag(TAG_TTS_VOICE_PREFIX + option.Id)
                .padding(vertical = WordpadMetrics.playerVoiceRowPaddingVertical),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.playerVoiceRowGap),
        ) {
            // Initial avatar — neutral tint, tinted-teal when selected.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.playerVoiceAvatar)
                    .clip(CircleShape)
                    .background(if (isSelected) colors.tintTeal else colors.tintNeutral),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = option.Initial,
                    color = if (isSelected) colors.inkTeal else colors.inkNeutral,
                    style = WordpadTypeTokens.playerVoiceInitial,
                )
            }

            // A weight of 1f gives the text all the width left after the fixed-size avatar, badge,
            // preview button and check mark. Long names and accents then ellipsize on one line
            // instead of pushing those items out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = option.Name,
                    color = colors.textPrimary,
                    style = WordpadTypeTokens.playerVoiceName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(WordpadMetrics.playerVoiceNameToAccentGap))
                Text(
                    text = option.Accent,
                    color = colors.textSecondary,
                    style = WordpadTypeTokens.playerVoiceAccent,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            if (isLocked) {
                // The badge gets a spoken label, so the locked state reaches accessibility
                // services as well as the eye.
                val proLockedLabel = stringResource(R.string.pro_locked)
                ProBadge(Modifier.semanticsLabel(proLockedLabel))
            }

            // Preview button for the voice.
            Box(
                modifier = Modifier
                    .size(WordpadMetrics.playerVoicePreviewTouch)
                    .clip(CircleShape)
                    .wordpadClickable(onPreview)
                    .semanticsLabel(stringResource(R.string.tts_voice_preview)),
                contentAlignment = Alignment.Center,
            ) {
                // The description is null because the enclosing Box already carries the preview
                // label. Giving the icon one too would make screen readers announce the preview
                // twice.
                Icon(
                    imageVector = WordpadIcons.PlayCircle,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.playerVoicePreviewIcon),
                    tint = if (isSelected) colors.brand else colors.textTertiary,
                )
            }

            // Only the selected row gets the check mark. Unselected rows simply end at the preview
            // button.
            if (isSelected) {
                Icon(
                    imageVector = WordpadIcons.Check,
                    contentDescription = null,
                    modifier = Modifier.size(WordpadMetrics.playerVoiceCheckIcon),
                    tint = colors.brand,
                )
            }
        }

        // Hairline separator between rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(WordpadMetrics.dividerThickness)
                .background(colors.sheetDivider)
        )
    }
}
