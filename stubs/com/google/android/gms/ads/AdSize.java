// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here); the stand-in AdView
// never fills, so nothing reads the size.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    public AdSize(int width, int height) {}
}
