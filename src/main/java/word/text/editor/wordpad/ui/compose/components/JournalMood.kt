/*
 * Maps a mood key string to Android string resource ids for its glyph and its display name, and a
 * composable turns the glyph id into text. The keys must match exactly, including case. An unknown
 * key gets 0 from the glyph mapping, which the composable turns into an empty string. The name
 * mapping instead falls back to a "none" resource.
 */
package word.text.editor.wordpad.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import word.text.editor.wordpad.R

/**
 * Journaling mood glyph and name mapping.
 */

fun moodGlyphRes(mood: String): Int = when (mood) {
    "HAPPY" -> R.string.journal_mood_glyph_happy
    "LOVED" -> R.string.journal_mood_glyph_loved
    "CALM" -> R.string.journal_mood_glyph_calm
    "CONTENT" -> R.string.journal_mood_glyph_content
    "FOCUSED" -> R.string.journal_mood_glyph_focused
    "ANGRY" -> R.string.journal_mood_glyph_angry
    "TIRED" -> R.string.journal_mood_glyph_tired
    "ANXIOUS" -> R.string.journal_mood_glyph_anxious
    "LOW" -> R.string.journal_mood_glyph_low
    "INSPIRED" -> R.string.journal_mood_glyph_inspired
    else -> 0
}

/** The glyph string for a mood, or an empty string when the mood has no glyph. */
@Composable
fun moodGlyph(mood: String): String {
    // This is 0 for any key outside the ten listed, for example "happy" in lowercase.
    val res = moodGlyphRes(mood)
    // Checking for 0 first means stringResource is only called with one of the ten mapped glyph
    // ids.
    return if (res == 0) "" else stringResource(res)
}

/**
 * Unlike moodGlyphRes, this never returns 0, because unknown or empty keys map to
 * journal_mood_none.
 */
fun moodNameRes(mood: String): Int = when (mood) {
    "HAPPY" -> R.string.journal_mood_happy
    "LOVED" -> R.string.journal_mood_loved
    "CALM" -> R.string.journal_mood_calm
    "CONTENT" -> R.string.journal_mood_content
    "FOCUSED" -> R.string.journal_mood_focused
    "ANGRY" -> R.string.journal_mood_angry
    "TIRED" -> R.string.journal_mood_tired
    "ANXIOUS" -> R.string.journal_mood_anxious
    "LOW" -> R.string.journal_mood_low
    "INSPIRED" -> R.string.journal_mood_inspired
    else -> R.string.journal_mood_none
}
