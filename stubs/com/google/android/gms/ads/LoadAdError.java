// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served here); every stand-in load ends in one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
