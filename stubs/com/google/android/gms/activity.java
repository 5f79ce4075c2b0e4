// Stand-in for com.google.android.gms.activity, an outside hook that is no real Play services class
// (called before super.onCreate in MainActivity); it does nothing.
package com.google.android.gms;

import android.app.Activity;

public final class activity {

    private activity() {}

    public static void onCreate(Activity activity) {}
}
