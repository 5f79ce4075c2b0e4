package word.text.editor.wordpad.service;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import word.text.editor.wordpad.utils.AdUtils;
import word.text.editor.wordpad.utils.Utility;

/**
 * Banner and interstitial ads for the export screen. Nothing loads while ads are unavailable or
 * premium is bought.
 */
public final class ExportAdController {

    private static final String TAG = "TAG";

    private final Activity activity;
    @Nullable private InterstitialAd interstitialAd;

    public ExportAdController(@NonNull final Activity activity) {
        this.activity = activity;
    }

    private boolean CanShow() {
        return Utility.canShowAds(activity) && !Utility.PREMIUM_PURCHASE;
    }

    /**
     * Returns null when ads can't show, so callers must handle a missing banner. The banner starts
     * loading before it is attached.
     */
    @Nullable
    public AdView CreateBanner() {
        if (!CanShow()) return null;
        final AdView view = new AdView(activity);
        view.setAdSize(AdSize.LARGE_BANNER);
        view.setAdUnitId(AdUtils.BANNER_EXPORT);
        view.loadAd(new AdRequest.Builder().build());
        return view;
    }

    /**
     * Loads asynchronously, and the ad is stored only once it has loaded. Dismissing it runs
     * onDismissed. Each loaded ad is used once: a dismissal, a failed show or a failed load all
     * clear it.
     */
    public void LoadInterstitial(@NonNull final Runnable onDismissed) {
        if (!CanShow()) return;
        InterstitialAd.load(
                activity,
                AdUtils.INTERSTITIAL_PRINT,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(@NonNull final InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override public void onAdClicked() {
                                Log.d(TAG, "Ad was clicked.");
                            }

                            @Override public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                interstitialAd = null;
                                onDismissed.run();
                            }

                            // A failed show clears the ad without running onDismissed.
                            @Override public void onAdFailedToShowFullScreenContent(final AdError adError) {
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                interstitialAd = null;
                            }

                            @Override public void onAdImpression() {
                                Log.d(TAG, "Ad recorded an impression.");
                            }

                            @Override public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        interstitialAd = null;
                    }
                });
    }

    /**
     * With a loaded ad, the argument is not run here; the callback given to LoadInterstitial runs
     * on dismissal instead. Returns true only when an ad was shown.
     */
    public boolean ShowInterstitialOrRun(@NonNull final Runnable onDismissed) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            return true;
        }
        onDismissed.run();
        return false;
    }
}
