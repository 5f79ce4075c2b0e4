/*
 * Speech text plus its words in an unmodifiable list view; WordIndexAt maps a character offset to
 * a word by binary search.
 */
package word.text.editor.wordpad.models.tts;

import java.util.Collections;
import java.util.List;

public final class SpeechDocument {
    public final String Text;
    public final List<SpeechWord> Words;

    public SpeechDocument(String text, List<SpeechWord> words) {
        Text = text;
        Words = Collections.unmodifiableList(words);
    }

    /**
     * Needs Words sorted by Start and non-overlapping, with End exclusive.
     */
    public int WordIndexAt(int characterOffset) {
        int low = 0;
        int high = Words.size() - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            SpeechWord word = Words.get(middle);
            if (characterOffset < word.Start)
                high = middle - 1;
            else if (characterOffset >= word.End)
                low = middle + 1;
            else
                return middle;
        }
        // An offset between words maps to the next word: with words [0,3) and [4,7), offset 3
        // gives 1. An offset past the end maps to the last word, and an empty list returns 0.
        return Math.max(0, Math.min(low, Words.size() - 1));
    }
}
