/*
 * Shows a toast with the given text and duration.
 */
package word.text.editor.wordpad.utils;

import android.content.Context;
import android.widget.Toast;

/** Shows a toast. */
public final class ShowToast {
    private ShowToast() {
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
