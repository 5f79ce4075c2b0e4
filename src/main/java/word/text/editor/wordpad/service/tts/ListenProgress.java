/*
 * Converts between word positions, playback fractions and estimated speaking times for
 * text-to-speech progress, and formats times as minutes and seconds.
 */
package word.text.editor.wordpad.service.tts;

import java.util.Locale;

/**
 * Speech-time estimates based on a 150 WPM baseline scaled by the playback
 * speed.
 */
public final class ListenProgress {
    private static final int WORDS_PER_MINUTE = 150;
    private static final int SECONDS_PER_MINUTE = 60;

    private ListenProgress() {
    }

    /**
     * Converts a playback fraction into a word index, clamped to the valid
     * word range.
     */
    public static int WordForFraction(float fraction, int wordCount) {
        if (wordCount <= 0) {
            return 0;
        }
        // With fraction 0.5 and 7 words, (int) 3.5 gives 3. Fraction 1 would give 7, so the min
        // caps it at the last index, 6.
        float normalized = Math.max(0f, Math.min(fraction, 1f));
        return Math.min(wordCount - 1, (int) (normalized * wordCount));
    }

    public static int TotalSeconds(int wordCount, float speed) {
        return Seconds(wordCount, speed);
    }

    public static int ElapsedSeconds(int wordOffset, int wordCount, float speed) {
        return Seconds(Math.max(0, Math.min(wordOffset, wordCount)), speed);
    }

    public static int Minutes(int wordCount, float speed) {
        int total = Seconds(wordCount, speed);
        // Rounds up to whole minutes with a floor of one. 80 seconds gives (80 + 59) / 60 = 2, and
        // 0 seconds still gives 1.
        return Math.max(1, (total + SECONDS_PER_MINUTE - 1) / SECONDS_PER_MINUTE);
    }

    /**
     * 300 words at speed 1.5 take 300 * 60 / (150 * 1.5) = 80 seconds. A zero or negative speed is
     * treated as 1.
     */
    private static int Seconds(int words, float speed) {
        float safeSpeed = speed <= 0 ? 1f : speed;
        return Math.round(words * SECONDS_PER_MINUTE / (WORDS_PER_MINUTE * safeSpeed));
    }

    public static String Format(int totalSeconds) {
        int safe = Math.max(0, totalSeconds);
        // 80 seconds formats as "1:20", and a negative input shows "0:00".
        return String.format(Locale.getDefault(), "%d:%02d", safe / SECONDS_PER_MINUTE, safe % SECONDS_PER_MINUTE);
    }

    public static float Fraction(int wordOffset, int wordCount) {
        if (wordCount <= 0 || wordOffset <= 0) {
            return 0f;
        }
        // Reaching the last word counts as finished. With 10 words, offset 9 gives 1, while offset
        // 5 gives 0.5.
        if (wordOffset >= wordCount - 1) {
            return 1f;
        }
        return (float) wordOffset / wordCount;
    }
}
