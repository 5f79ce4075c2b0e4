/*
 * Keeps a one-to-one link between frame keys and text offsets in two sorted maps, so either side
 * can be looked up by floor. All methods are synchronized, because Put runs on engine callback
 * threads.
 */
package word.text.editor.wordpad.service.tts;

import java.util.Map;
import java.util.TreeMap;

/** Maps engine synthesis offsets and source text offsets in both directions. */
public final class SpeechPositionMap {
    private final TreeMap<Integer, Integer> frameToText = new TreeMap<>();
    private final TreeMap<Integer, Integer> textToFrame = new TreeMap<>();

    /**
     * Negative inputs become 0. Example: Put(10, 100) then Put(10, 120) drops text 100, so each
     * frame and each offset keeps one partner.
     */
    public synchronized void Put(int frame, int textOffset) {
        int f = Math.max(0, frame);
        int t = Math.max(0, textOffset);
        Integer oldText = frameToText.put(f, t);
        if (oldText != null && oldText != t) textToFrame.remove(oldText);
        Integer oldFrame = textToFrame.put(t, f);
        if (oldFrame != null && oldFrame != f) frameToText.remove(oldFrame);
    }

    public synchronized Integer TextForFrame(int frame) {
        // Returns the text for the largest frame not above the argument, or null if there is none.
        Map.Entry<Integer, Integer> entry = frameToText.floorEntry(frame);
        return entry == null ? null : entry.getValue();
    }

    public synchronized Integer FrameForText(int textOffset) {
        Map.Entry<Integer, Integer> entry = textToFrame.floorEntry(textOffset);
        return entry == null ? null : entry.getValue();
    }

    public synchronized void Clear() {
        frameToText.clear();
        textToFrame.clear();
    }
}
