/*
 * One word of speech text with its Start and End character offsets; SpeechDocument treats End as
 * exclusive.
 */
package word.text.editor.wordpad.models.tts;

public final class SpeechWord {
    public final String Text;
    public final int Start;
    public final int End;

    public SpeechWord(String text, int start, int end) {
        Text = text;
        Start = start;
        End = end;
    }
}
