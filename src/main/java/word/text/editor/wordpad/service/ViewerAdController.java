/*
 * Loads native ads for a viewer and passes each one to an AdSink, keeping only the latest so it
 * can be released. Premium users skip loading. ReloadIfIdle starts a new load only after Load has
 * created a loader and that loader is no longer loading. Destroy releases the held ad.
 */
package word.text.editor.wordpad.service;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import word.text.editor.wordpad.utils.AdUtils;
import word.text.editor.wordpad.utils.Utility;

public final class ViewerAdController {

    private static final String TAG = "Check Native";

    private final Activity activity;
    private final AdSink sink;

    private NativeAd nativeAd;
    /**
     * Stays null until Load runs without premium, so ReloadIfIdle does nothing before then.
     */
    private AdLoader adLoader;

    public interface AdSink {
        void OnNativeAd(NativeAd ad);
    }

    public ViewerAdController(Activity activity, AdSink sink) {
        this.activity = activity;
        this.sink = sink;
    }

    public void Load() {
        if (Utility.PREMIUM_PURCHASE) {
            return;
        }
        adLoader = new AdLoader.Builder(activity, AdUtils.NATIVE_PDF)
                .forNativeAd(loadedAd -> {
                    // An ad that arrives after the activity is destroyed is released and never
                    // reaches the sink.
                    if (activity.isDestroyed()) {
                        loadedAd.destroy();
                        return;
                    }
                    // The old ad is destroyed before the sink receives the new one.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = loadedAd;
                    sink.OnNativeAd(loadedAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failures are ignored.
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void ReloadIfIdle() {
        if (adLoader == null || adLoader.isLoading()) {
            Log.d(TAG, "Not loading");
            return;
        }
        // Load builds a fresh loader and replaces this field.
        Load();
        Log.d(TAG, "Loading");
    }

    public void Destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
