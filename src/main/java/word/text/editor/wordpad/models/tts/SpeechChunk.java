/*
 * Span of text for speech, with Start and End character offsets into the source text.
 */
package word.text.editor.wordpad.models.tts;

public final class SpeechChunk {
    public final String Text;
    public final int Start;
    public final int End;

    public SpeechChunk(String text, int start, int end) {
        Text = text;
        Start = start;
        End = end;
    }
}
