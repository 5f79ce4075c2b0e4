// Stand-in for an obfuscated outside hook (Ly5.n, no known library) called at the start of
// WordpadComposeActivity.onCreate; it does nothing.
package Ly5;

import android.app.Activity;

public final class n {

    private n() {}

    public static void p7(Activity activity) {}
}
