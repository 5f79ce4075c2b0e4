// Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not served here); holds no options.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {}

    public static final class Builder {
        public Builder() {}

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
