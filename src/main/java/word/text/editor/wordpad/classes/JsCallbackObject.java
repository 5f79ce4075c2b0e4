package word.text.editor.wordpad.classes;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Registered on the editor WebView as "jsCallbackObject": the editor page reports its script errors
 * and diagnostic messages through it into the app log.
 */
public class JsCallbackObject {
    private static final String TAG = "JsCallbackObject";

    public JsCallbackObject() {
    }

    /** A script error on the page (message, source and line, as the page formats them). */
    @JavascriptInterface
    public void onError(String message) {
        Log.w(TAG, "editor page error: " + message);
    }

    /** A diagnostic message from the page. */
    @JavascriptInterface
    public void log(String message) {
        Log.d(TAG, message);
    }
}
