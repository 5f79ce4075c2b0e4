package word.text.editor.wordpad.service.lan;

import java.util.Locale;

/**
 * Maths for the approval window's countdown.
 */
public final class LanCountdown {

    private LanCountdown() {
    }

    /** Never negative, and zero for a request with no deadline at all. */
    public static long Remaining(long deadlineAt, long now) {
        if (deadlineAt <= 0) {
            return 0L;
        }
        return Math.max(0L, deadlineAt - now);
    }

    /** Rounded up, so the clock shows 0:01 for the last second rather than 0:00. */
    public static String Format(long remainingMillis) {
        // This is ceiling division, so 1 ms shows as 0:01 and 60_001 ms as 61 s, or "1:01".
        // Minutes are not capped: 3_600_000 ms gives "60:00".
        long seconds = (remainingMillis + 999L) / 1000L;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60L, seconds % 60L);
    }
}
