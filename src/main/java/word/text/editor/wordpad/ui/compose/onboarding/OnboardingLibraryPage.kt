/*
 * Builds the library onboarding page: a two-by-two grid of preview cards for documents, rich text,
 * to-do lists and journals inside OnboardingPageFrame. Each card goes through LibraryCard, which
 * lays out an icon well, the card's own preview and a label, and staggers its entrance through
 * rise with a per-card delay. One stage clock created on the page feeds a loop value to the
 * Documents and To-do cards. Those cards map it through the keyframe tables at the end of the file
 * into typing progress, check fade, check scale and strike width. The Rich Text and Journal cards
 * take no loop value, so their content has no looping animation.
 */
package word.text.editor.wordpad.ui.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import word.text.editor.wordpad.R
import word.text.editor.wordpad.ui.compose.icons.WordpadIcons
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.ui.compose.theme.WordpadTokens
import word.text.editor.wordpad.ui.compose.theme.WordpadTypeTokens

/**
 * Loop length handed to rememberStageClock; the keyframe times below are fractions of the loop
 * value, so if that value runs from 0 to 1 over this time, the 0.42 mark falls about 2268 ms in.
 */
private const val CARD_LOOP_MILLIS = 5_400

/** Entrance delays per card, in Documents, Rich Text, To-do, Journal order. */
private val CARD_RISE_DELAYS = listOf(50, 140, 230, 320)

/** Number of discrete steps the typed line advances in. */
private const val TYPE_STEPS = 24

/**
 * Onboarding page for the library: four preview cards (Documents, Rich Text, To-do and
 * Journal) shown inside the shared onboarding page frame.
 */
@Composable
fun OnboardingLibraryPage() {
    // The three strings feed the frame's heading and illustration label; the trailing lambda is
    // the illustration itself, where the grid is drawn.
    OnboardingPageFrame(
        title = stringResource(R.string.onboarding_library_title),
        subtitle = stringResource(R.string.onboarding_library_subtitle),
        illustrationLabel = stringResource(R.string.onboarding_library_illustration),
    ) {
        val clock = rememberStageClock(CARD_LOOP_MILLIS)
        // spacedBy with the same onboardingGridGap here and in each Row gives equal gutters in
        // both directions.
        Column(
            verticalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingGridGap),
        ) {
            // Each row takes weight 1f of the column and each card weight 1f of its row, so the
            // four cards share height and width equally whatever text they hold; fillMaxHeight
            // stretches a card to its row so SpaceBetween in LibraryCard can push the label to the
            // bottom.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingGridGap),
            ) {
                // CARD_RISE_DELAYS is indexed in grid reading order: top-left 50 ms, top-right
                // 140, bottom-left 230, bottom-right 320, so the cards arrive 90 ms apart and the
                // list must hold at least four entries.
                DocumentsCard(
                    clock.value,
                    CARD_RISE_DELAYS[0],
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
                RichTextCard(
                    CARD_RISE_DELAYS[1],
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
            }
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(WordpadMetrics.onboardingGridGap),
            ) {
                TodoCard(
                    clock.value,
                    CARD_RISE_DELAYS[2],
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
                JournalCard(
                    CARD_RISE_DELAYS[3],
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
            }
        }
    }
}

/** Document, on a teal pad: a title, a body line and a line being typed. */
@Composable
private fun DocumentsCard(
    loop: Float,
    riseDelayMs: Int,
    sizeModifier: Modifier,
) {
    val colors = WordpadTokens.colors
    LibraryCard(
        icon = WordpadIcons.onboardingPage,
        iconTint = colors.brand,
        iconWell = colors.tintTeal,
        label = stringResource(R.string.onboarding_library_documents),
        riseDelayMs = riseDelayMs,
        modifier = sizeModifier,
    ) {
        // Title, body and typed line stack with onboardingCardTextGap between them, left-aligned,
        // as the middle slot of LibraryCard.
        Column(
            verticalArrangement =
                Arrangement.spacedBy(WordpadMetrics.onboardingCardTextGap),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.onboarding_library_document_title),
                style = WordpadTypeTokens.onboardingCardDocTitle,
                color = colors.textPrimary,
            )
            Text(
                stringResource(R.string.onboarding_library_document_body),
                style = WordpadTypeTokens.onboardingCardDocBody,
                color = colors.iconAction,
            )
            // TYPE_KEYFRAMES sets the progress through the line at 0 at loop 0, 1 by 0.42, holds 1
            // until 0.9 and drops back to 0 at 1; steps cuts that into TYPE_STEPS levels so the
            // text appears in jumps like keystrokes. No easing is passed here, unlike the To-do
            // values.
            val typedSteps = steps(TYPE_KEYFRAMES.valueAt(loop), TYPE_STEPS)
            // TypedLine gets the full string plus the stepped progress as revealed, and the caret
            // size from WordpadMetrics; how much text shows and where the caret sits is decided
            // there.
            TypedLine(
                text = stringResource(R.string.onboarding_library_document_typing),
                revealed = typedSteps,
                style = WordpadTypeTokens.onboardingCardDocBody,
                color = colors.iconAction,
                caretHeight = WordpadMetrics.onboardingCaretHeight,
                caretWidth = WordpadMetrics.onboardingCaretWidth,
            )
        }
    }
}

/**
 * Rich text, on an indigo pad: the sample markup rendered as plain, bold, italic and
 * marked spans, over a row of format labels and colour swatches.
 */
@Composable
private fun RichTextCard(
    riseDelayMs: Int,
    sizeModifier: Modifier,
) {
    val colors = WordpadTokens.colors
    LibraryCard(
        icon = WordpadIcons.onboardingTextLines,
        iconTint = colors.inkIndigo,
        iconWell = colors.tintIndigo,
        label = stringResource(R.string.onboarding_library_rich_text),
        riseDelayMs = riseDelayMs,
        modifier = sizeModifier,
    ) {
        // The sample markup comes from resources, so each translation carries its own bold, italic
        // and marked spans.
        val sample = stringResource(R.string.onboarding_library_rich_text_sample)
        // Keyed on the sample and the palette, so parsing and span building rerun only when the
        // string or the colours change, not on every recomposition.
        val rendered =
            remember(sample, colors) {
                buildAnnotatedString {
                    // Spans are appended in the order parse returns them, each inside its own
                    // withStyle block, so the visible text is their concatenation and no two
                    // styles overlap.
                    for (span in OnboardingMarkup.parse(sample)) {
                        when (span.style) {
                            // Plain and italic text share iconAction; only the font style
                            // separates them, while bold also switches to textPrimary.
                            OnboardingMarkup.Style.PLAIN -> {
                                withStyle(SpanStyle(color = colors.iconAction)) {
                                    append(span.text)
                                }
                            }

                            OnboardingMarkup.Style.BOLD -> {
                                withStyle(
                                    SpanStyle(
                                        color = colors.textPrimary,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                ) {
                                    append(span.text)
                                }
                            }

                            OnboardingMarkup.Style.ITALIC -> {
                                withStyle(
                                    SpanStyle(
                                        color = colors.iconAction,
                                        fontStyle = FontStyle.Italic,
                                    ),
                                ) {
                                    append(span.text)
                                }
                            }

                            // Marked text pairs gold ink with the gold tint as background, the
                            // same pair the Journal card uses for its icon and well.
                            OnboardingMarkup.Style.MARK -> {
                                withStyle(
                                    SpanStyle(
                                        color = colors.inkGold,
                                        background = colors.tintGold,
                                    ),
                                ) {
                                    append(span.text)
                                }
                            }
                        }
                    }
                }
            }
        Column(
            verticalArrangement =
                Arrangement.spacedBy(WordpadMetrics.onboardingCardRichGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // No colour argument: every character takes its colour from the span that holds it.
            Text(
                rendered,
                style = WordpadTypeTokens.onboardingCardRichText,
            )
            // The format labels and swatches are fixed strings and colours; unlike the sample they
            // are not parsed.
            Row(
                horizontalArrangement =
                    Arrangement.spacedBy(WordpadMetrics.onboardingFormatRowGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.onboarding_library_format_bold),
                    style = WordpadTypeTokens.onboardingFormatBold,
                    color = colors.textPrimary,
                )
                Text(
                    stringResource(R.string.onboarding_library_format_italic),
                    style = WordpadTypeTokens.onboardingFormatItalic,
                    color = colors.iconAction,
                )
                // The token style is copied with an underline added, so onboardingFormatUnderline
                // itself need not carry the decoration.
                Text(
                    stringResource(R.string.onboarding_library_format_underline),
                    style =
                        WordpadTypeTokens.onboardingFormatUnderline
                            .copy(textDecoration = TextDecoration.Underline),
                    color = colors.iconAction,
                )
                // The swatches reuse the gold and indigo inks that also appear in the sample's
                // mark and this card's icon.
                Swatch(colors.inkGold)
                Swatch(colors.inkIndigo)
            }
        }
    }
}

/** To-do lists: the first task is checked and struck through as the loop plays. */
@Composable
private fun TodoCard(
    loop: Float,
    riseDelayMs: Int,
    sizeModifier: Modifier,
) {
    val colors = WordpadTokens.colors
    LibraryCard(
        icon = WordpadIcons.checklistLines,
        iconTint = colors.brand,
        iconWell = colors.tintTeal,
        label = stringResource(R.string.onboarding_library_todo),
        riseDelayMs = riseDelayMs,
        modifier = sizeModifier,
    ) {
        // All three values read the same loop through onboardingEaseInOut, so the fill, tick size
        // and strike line move on one eased timeline.
        val checkFraction =
            CHECK_OPACITY.valueAt(loop, onboardingEaseInOut)
        val tickScale =
            CHECK_SCALE.valueAt(loop, onboardingEaseInOut)
        val strikeFraction =
            STRIKE_KEYFRAMES.valueAt(loop, onboardingEaseInOut)
        Column(
            verticalArrangement =
                Arrangement.spacedBy(WordpadMetrics.onboardingCardTaskGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the first task animates; the other two rows use TaskRow's defaults, which leave
            // the box empty and the text unstruck, and they use textPrimary while the first uses
            // iconAction.
            TaskRow(
                text = stringResource(R.string.onboarding_library_todo_one),
                textColor = colors.iconAction,
                checkedFraction = checkFraction,
                checkScale = tickScale,
                struckFraction = strikeFraction,
            )
            TaskRow(
                text = stringResource(R.string.onboarding_library_todo_two),
                textColor = colors.textPrimary,
            )
            TaskRow(
                text = stringResource(R.string.onboarding_library_todo_three),
                textColor = colors.textPrimary,
            )
        }
    }
}

/** Journal, on a gold pad: an entry's date over its body text. */
@Composable
private fun JournalCard(
    riseDelayMs: Int,
    sizeModifier: Modifier,
) {
    val colors = WordpadTokens.colors
    LibraryCard(
        icon = WordpadIcons.journalQuote,
        iconTint = colors.inkGold,
        iconWell = colors.tintGold,
        label = stringResource(R.string.onboarding_library_journal),
        riseDelayMs = riseDelayMs,
        modifier = sizeModifier,
    ) {
        Column(
            verticalArrangement =
                Arrangement.spacedBy(WordpadMetrics.onboardingCardTextGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // The date is a fixed string resource, not formatted from any clock or calendar.
            Text(
                stringResource(R.string.onboarding_library_journal_date),
                style = WordpadTypeTokens.onboardingCardJournalDate,
                color = colors.textSecondary,
            )
            Text(
                stringResource(R.string.onboarding_library_journal_body),
                style = WordpadTypeTokens.onboardingCardJournalBody,
                color = colors.iconAction,
            )
        }
    }
}

/**
 * A library card that rises into place: the icon in a tinted well, the card's own
 * preview content, then its label, spread over the card's height.
 */
@Composable
private fun LibraryCard(
    icon: ImageVector,
    iconTint: Color,
    iconWell: Color,
    label: String,
    riseDelayMs: Int,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val colors = WordpadTokens.colors
    // The caller's size modifier comes first and rise wraps everything after it; clip precedes
    // background so the surface is rounded, the border repeats the shape to follow that edge, and
    // padding comes last so icon, content and label sit inside the border. SpaceBetween puts the
    // icon at the top and the label at the bottom.
    Column(
        modifier =
            modifier
                .rise(riseDelayMs)
                .clip(RoundedCornerShape(WordpadMetrics.onboardingCardRadius))
                .background(colors.cardSurface)
                .border(
                    WordpadMetrics.onboardingHairline,
                    colors.cardBorder,
                    RoundedCornerShape(WordpadMetrics.onboardingCardRadius),
                )
                .padding(WordpadMetrics.onboardingCardPadding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The well is clipped to its own smaller radius and the icon is centred in it at
        // onboardingCardIcon size.
        Box(
            Modifier
                .size(WordpadMetrics.onboardingCardIconBox)
                .clip(RoundedCornerShape(WordpadMetrics.onboardingCardIconRadius))
                .background(iconWell),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null because the label text below already names the card.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(WordpadMetrics.onboardingCardIcon),
                tint = iconTint,
            )
        }
        // content runs in this Column's scope, so a card's preview is one more child between the
        // icon well and the label.
        content()
        Text(
            label,
            style = WordpadTypeTokens.onboardingCardLabel,
            color = colors.textPrimary,
        )
    }
}

/** To-do row: a checkbox, filled and ticked while checkedFraction is above zero, beside the task text. */
@Composable
private fun TaskRow(
    text: String,
    textColor: androidx.compose.ui.graphics.Color,
    checkedFraction: Float = 0f,
    checkScale: Float = 1f,
    struckFraction: Float = 0f,
) {
    val colors = WordpadTokens.colors
    Row(
        horizontalArrangement =
            Arrangement.spacedBy(WordpadMetrics.onboardingCardTaskRowGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The outline is drawn on the outer box alone, so it stays at full strength while the fill
        // inside fades and scales.
        Box(
            Modifier
                .size(WordpadMetrics.onboardingCheckboxSize)
                .border(
                    WordpadMetrics.onboardingCheckboxBorder,
                    colors.fieldBorder,
                    RoundedCornerShape(WordpadMetrics.onboardingCheckboxRadius),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The fill and tick are composed only while checkedFraction is above zero, so at the
            // defaults the outline stays empty. scale and alpha come before clip and background,
            // so the rounded fill and tick grow and fade as one; at loop 0.16 the tables give
            // scale 0.5 and alpha 0, so nothing shows until the fade starts.
            if (checkedFraction > 0f) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .scale(checkScale)
                        .alpha(checkedFraction)
                        .clip(RoundedCornerShape(WordpadMetrics.onboardingCheckboxRadius))
                        .background(colors.brand),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        WordpadIcons.check,
                        contentDescription = null,
                        modifier = Modifier.size(WordpadMetrics.onboardingCheckboxTick),
                        tint = colors.onBrand,
                    )
                }
            }
        }
        // The strike line covers struckFraction of the text's width.
        Box(contentAlignment = Alignment.CenterStart) {
            Text(
                text,
                style = WordpadTypeTokens.onboardingCardTaskText,
                color = textColor,
            )
            // The inner Box uses matchParentSize, which does not affect the outer Box's size, so
            // the outer box keeps the text's size and fillMaxWidth measures against the text: a
            // fraction of 0.5 draws the hairline from the start across half the text.
            if (struckFraction > 0f) {
                Box(
                    Modifier.matchParentSize(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Box(
                        Modifier
                            .fillMaxWidth(struckFraction)
                            .height(WordpadMetrics.onboardingHairline)
                            .background(colors.textSecondary),
                    )
                }
            }
        }
    }
}

/** A small rounded colour swatch in the rich-text format row. */
@Composable
private fun Swatch(color: androidx.compose.ui.graphics.Color) {
    // Clipped before the background so the colour fills a rounded square of onboardingFormatSwatch
    // size.
    Box(
        Modifier
            .size(WordpadMetrics.onboardingFormatSwatch)
            .clip(RoundedCornerShape(WordpadMetrics.onboardingFormatSwatchRadius))
            .background(color),
    )
}

/** Typing progress of the Documents line over one loop. */
private val TYPE_KEYFRAMES =
    Keyframes(
        0f to 0f,
        0.42f to 1f,
        0.9f to 1f,
        1f to 0f,
    )

/** Check fade, check scale and strike line of the first to-do over one loop. */
private val CHECK_OPACITY =
    Keyframes(
        0f to 0f,
        0.16f to 0f,
        0.3f to 1f,
        0.86f to 1f,
        1f to 0f,
    )

/**
 * Uses the same times as CHECK_OPACITY, so the fill grows from half size to full between 0.16 and
 * 0.3 while fading in, and goes back to 0.5 as it fades out after 0.86.
 */
private val CHECK_SCALE =
    Keyframes(
        0f to 0.5f,
        0.16f to 0.5f,
        0.3f to 1f,
        0.86f to 1f,
        1f to 0.5f,
    )

/**
 * The strike starts at 0.24, after the check has begun to appear at 0.16, reaches full width at
 * 0.42, the same mark where the Documents line finishes typing, and clears along with the check
 * after 0.86.
 */
private val STRIKE_KEYFRAMES =
    Keyframes(
        0f to 0f,
        0.24f to 0f,
        0.42f to 1f,
        0.86f to 1f,
        1f to 0f,
    )
