// Stand-in for androidx.view.Window, an outside hook that is no real androidx class (called at the
// end of WordpadComposeActivity.onCreate); it does nothing.
package androidx.view;

import android.app.Activity;

public final class Window {

    private Window() {}

    public static void getWindow(Activity activity) {}
}
