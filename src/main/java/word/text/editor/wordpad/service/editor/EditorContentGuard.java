/*
 * Decides what the editor should do after a text change, using only the lengths before and after
 * it: show a limit banner, undo the change, log a paste, and which message to show. Lengths up to
 * 60000 pass untouched, lengths past that show the banner, and only growth beyond 62000 is undone.
 */
package word.text.editor.wordpad.service.editor;

import word.text.editor.wordpad.R;

public final class EditorContentGuard {
    /**
     * Growth of more than 100 characters in one change is treated as a paste, but only for
     * logging.
     */
    private static final int PASTE_THRESHOLD = 100;
    private static final int PASTE_MESSAGE_THRESHOLD = 1000;

    private EditorContentGuard() {
    }

    /**
     * Example: previous 61900 and current 63500 give a delta of 1600, so the paste is logged;
     * 63500 is over 62000 and the text grew, so the change is undone with
     * editor_cannot_paste_too_long because 1600 > 1000. A MessageRes of 0 means there is no
     * message.
     */
    public static Decision Evaluate(int previousLength, int currentLength) {
        int delta = currentLength - previousLength;
        boolean logPaste = delta > PASTE_THRESHOLD;
        if (currentLength <= 60000) {
            return new Decision(false, false, logPaste, 0);
        }

        // Past the soft limit only the banner shows; growth beyond the hard limit is undone.
        if (currentLength <= 62000 || currentLength <= previousLength) {
            return new Decision(true, false, logPaste, 0);
        }

        int message = delta > PASTE_MESSAGE_THRESHOLD
                ? R.string.editor_cannot_paste_too_long
                : R.string.editor_content_too_long;
        return new Decision(true, true, logPaste, message);
    }

    public static final class Decision {
        public final boolean ShowLimitBanner;
        public final boolean Undo;
        public final boolean LogPaste;
        public final int MessageRes;

        Decision(boolean showLimitBanner, boolean undo, boolean logPaste, int messageRes) {
            ShowLimitBanner = showLimitBanner;
            Undo = undo;
            LogPaste = logPaste;
            MessageRes = messageRes;
        }
    }
}
