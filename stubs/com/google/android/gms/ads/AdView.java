// Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served here); an empty
// FrameLayout whose loads never fill, so it stays blank. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

    /** Never fills: no listener is set by the callers, so the view simply stays empty. */
    public void loadAd(AdRequest request) {}
}
