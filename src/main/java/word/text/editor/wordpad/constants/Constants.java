package word.text.editor.wordpad.constants;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.R;

/** App-wide values. */
public final class Constants {
    private Constants() {
    }

    /** The title a document gets when none is given. */
    public static String UntitledDocumentTitle() {
        return ApplicationClass.getContext().getString(R.string.untitled);
    }
}
