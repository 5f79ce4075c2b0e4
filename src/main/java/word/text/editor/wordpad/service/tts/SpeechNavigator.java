/*
 * Finds sentence starts and ends by character offset so playback can skip back and forth. Periods,
 * exclamation and question marks, newlines and the ellipsis character count as boundaries. Offsets
 * are clamped to the text, and the start methods never return a position past the last character.
 */
package word.text.editor.wordpad.service.tts;

public final class SpeechNavigator {
    private SpeechNavigator() {
    }

    public static int SentenceStart(String text, int offset) {
        if (text.isEmpty()) {
            return 0;
        }
        int index = Clamp(text, offset);
        while (index > 0 && !IsBoundary(text.charAt(index - 1))) {
            index--;
        }
        while (index < text.length() && Character.isWhitespace(text.charAt(index))) {
            index++;
        }
        return Math.min(index, Math.max(0, text.length() - 1));
    }

    public static int SentenceEnd(String text, int offset) {
        if (text.isEmpty()) {
            return 0;
        }
        int index = Clamp(text, offset);
        while (index < text.length() && !IsBoundary(text.charAt(index))) {
            index++;
        }
        // Consecutive boundary characters such as "?!" or "..." are consumed together, so the end
        // can equal the text length.
        while (index < text.length() && IsBoundary(text.charAt(index))) {
            index++;
        }
        return index;
    }

    public static int PreviousSentenceStart(String text, int offset) {
        if (text.isEmpty()) {
            return 0;
        }
        int start = SentenceStart(text, offset);
        // Inside a sentence, this returns that sentence's start first. Only from the start does it
        // step back past whitespace and boundary marks into the previous sentence. In "Hi. Yo.",
        // offset 5 gives 4, while offset 4 walks back to index 1 and gives 0.
        if (Clamp(text, offset) > start) {
            return start;
        }
        int index = start - 1;
        while (index >= 0 && Character.isWhitespace(text.charAt(index))) {
            index--;
        }
        while (index >= 0 && IsBoundary(text.charAt(index))) {
            index--;
        }
        if (index < 0) {
            return 0;
        }
        return SentenceStart(text, index);
    }

    public static int NextSentenceStart(String text, int offset) {
        if (text.isEmpty()) {
            return 0;
        }
        int index = SentenceEnd(text, offset);
        while (index < text.length() && Character.isWhitespace(text.charAt(index))) {
            index++;
        }
        // In the last sentence the result is clamped to the final character index.
        return Math.min(index, Math.max(0, text.length() - 1));
    }

    private static int Clamp(String text, int offset) {
        return Math.max(0, Math.min(offset, text.length() - 1));
    }

    private static boolean IsBoundary(char value) {
        return value == '.' || value == '!' || value == '?' || value == '\n' || value == '…';
    }
}
