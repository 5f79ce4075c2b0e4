/*
 * Splits text into pieces of roughly MAX_CHARS characters at most for the speech engine. Each
 * piece is tagged with its start and end offsets in the original text, so playback can map back to
 * positions. Whitespace between pieces is skipped and belongs to no piece.
 */
package word.text.editor.wordpad.service.tts;

import java.util.ArrayList;
import java.util.List;

import word.text.editor.wordpad.models.tts.SpeechChunk;

public final class SpeechChunker {
    public static final int MAX_CHARS = 3_200;

    private SpeechChunker() {
    }

    public static List<SpeechChunk> From(String text, int start) {
        List<SpeechChunk> chunks = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return chunks;
        }
        // A start beyond the text leaves index at the length, which gives an empty result.
        int index = Math.max(0, Math.min(start, text.length()));
        while (index < text.length() && Character.isWhitespace(text.charAt(index))) {
            index++;
        }
        while (index < text.length()) {
            int end = Math.min(text.length(), index + MAX_CHARS);
            if (end < text.length()) {
                // Prefer splitting at a line break, then at a sentence end, then at a space.
                int newlineAt = text.lastIndexOf('\n', end);
                int sentenceAt = Math.max(
                        text.lastIndexOf('.', end),
                        Math.max(text.lastIndexOf('!', end), text.lastIndexOf('?', end))
                );
                int spaceAt = text.lastIndexOf(' ', end);
                // A line or sentence break is used only if it lies more than 400 characters into
                // the chunk, which keeps chunks from being cut very short. A space is accepted
                // anywhere after the chunk start. With none of these, the chunk is cut hard at
                // MAX_CHARS. For example, a chunk starting at 0 whose last newline is at 3000 ends
                // at 3001.
                int minimum = index + 400;
                if (newlineAt > minimum) {
                    end = newlineAt + 1;
                } else if (sentenceAt > minimum) {
                    end = sentenceAt + 1;
                } else if (spaceAt > index) {
                    end = spaceAt + 1;
                }
            }
            chunks.add(new SpeechChunk(text.substring(index, end), index, end));
            index = end;
            while (index < text.length() && Character.isWhitespace(text.charAt(index))) {
                index++;
            }
        }
        return chunks;
    }
}
