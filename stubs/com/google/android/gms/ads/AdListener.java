// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served here); callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
