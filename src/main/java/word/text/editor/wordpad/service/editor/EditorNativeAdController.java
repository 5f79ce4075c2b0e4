/*
 * Loads a Google Mobile Ads native ad for an Activity and passes each loaded ad to a Listener,
 * holding only the latest one. Load builds a new AdLoader and request. ReloadIfIdle reruns Load
 * only once a loader exists and it is not busy. Destroy releases the held ad.
 */
package word.text.editor.wordpad.service.editor;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import word.text.editor.wordpad.utils.AdUtils;
import word.text.editor.wordpad.utils.Utility;

public final class EditorNativeAdController {
    public interface Listener {
        void OnAdLoaded(NativeAd nativeAd);
    }

    private final Activity activity;
    private final Listener listener;
    private AdLoader adLoader;
    private NativeAd nativeAd;

    public EditorNativeAdController(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void Load() {
        // When ads are off or the premium flag is set, no loader is created, so later ReloadIfIdle
        // calls also do nothing until a Load succeeds in creating one.
        if (!Utility.canShowAds(activity) || Utility.PREMIUM_PURCHASE) {
            return;
        }

        adLoader = new AdLoader.Builder(activity, AdUtils.NATIVE_PDF)
                .forNativeAd(loadedAd -> {
                    // An ad that arrives after the Activity is destroyed is freed at once and
                    // never reaches the listener.
                    if (activity.isDestroyed()) {
                        loadedAd.destroy();
                        return;
                    }
                    // The previous ad is destroyed before it is replaced, so at most one native ad
                    // is held at a time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = loadedAd;
                    listener.OnAdLoaded(nativeAd);
                })
                .withAdListener(new AdListener() {
                    // Failed loads produce no callback, so the listener only ever hears about
                    // successful loads.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void ReloadIfIdle() {
        if (adLoader != null && !adLoader.isLoading()) {
            Load();
        }
    }

    /**
     * Only the held ad is released; the loader reference is kept, and an ad from a load still in
     * flight can arrive afterwards.
     */
    public void Destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
