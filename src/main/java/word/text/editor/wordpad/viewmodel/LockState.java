/*
 * Immutable snapshot of the PIN screen: whether a new PIN is being set, how many digits are
 * entered, and a failure counter.
 */
package word.text.editor.wordpad.viewmodel;

public class LockState {
    public final boolean IsCreateMode;
    public final int FilledDots;
    public final long ShakeNonce;

    public LockState(boolean isCreateMode, int filledDots, long shakeNonce) {
        this.IsCreateMode = isCreateMode;
        this.FilledDots = filledDots;
        this.ShakeNonce = shakeNonce;
    }

    public static LockState Initial() {
        return new LockState(false, 0, 0L);
    }
}
