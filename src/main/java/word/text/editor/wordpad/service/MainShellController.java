/*
 * Coordinates the main screen's lifecycle work: counting launches to pick a rating or notification
 * prompt, seeding a welcome document on the first counted launch, opening documents behind an
 * interstitial ad shown every third time, and the exit flow with a preloaded native ad. The host
 * activity forwards OnCreate, OnResume, OnPause and OnDestroy, and OnCreate must run first because
 * it stores the OverlayHost that prompts and the exit dialog go through. Document launches are
 * parked in pendingIntent, then started directly or once the interstitial closes or fails. Ad
 * loads are skipped for premium users or when Utility.canShowAds is false, and the destroyed flag
 * stops late callbacks from touching a finished activity.
 */
package word.text.editor.wordpad.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.R;
import word.text.editor.wordpad.billing.RevenueCatBillingManager;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.service.push.NotificationPromptPolicy;
import word.text.editor.wordpad.service.push.PushAudienceTags;
import word.text.editor.wordpad.ui.compose.creation.CreationSheetActivity;
import word.text.editor.wordpad.utils.AdUtils;
import word.text.editor.wordpad.utils.ShowToast;
import word.text.editor.wordpad.utils.Utility;

public class MainShellController {
    private static final String TAG = "MainShellController";
    /**
     * Gate ratio for document launches: with the shared counter at 1 and 2 the document opens
     * directly, and at 3 (3 % 3 == 0) an interstitial is shown if one is loaded and the user is
     * not premium.
     */
    private static final int INTERSTITIAL_EVERY = 3;
    /**
     * Checked against the persisted launch count, so launches 3, 6, 9 and so on are rating
     * candidates.
     */
    private static final int RATING_EVERY = 3;
    public static boolean RefreshExplorerAfterCopyMove = false;

    private final AppCompatActivity activity;
    private OverlayHost overlayHost;

    private InterstitialAd interstitialAd;
    /**
     * Intent waiting for the interstitial to finish; whichever path starts it (ad dismissed, ad
     * failed to show, or the delayed fallback) also clears it, so it is started at most once per
     * path.
     */
    private Intent pendingIntent;

    private AdLoader adLoader;
    private NativeAd nativeAd;
    /**
     * Receives each newly loaded native ad so the exit dialog can display it; it is cleared in
     * OnDestroy before the ad itself is destroyed.
     */
    private final ExitAdController exitAds = new ExitAdController();
    /**
     * Set only in OnDestroy, and checked by the delayed interstitial runnable, the native ad
     * callback and the notification policy callback, which may all fire after the activity is
     * gone.
     */
    private boolean destroyed;

    /**
     * Implemented by the screen that owns the dialogs; it is null until OnCreate runs, and every
     * caller checks for null first.
     */
    public interface OverlayHost {
        void DismissOverlays();

        void ShowExitDialog();

        void ShowRatingDialog();

        void ShowNotificationPrompt();
    }

    public interface ExitListener {
        void OnExitConfirmed();

        void OnExitHintRequested();
    }

    public MainShellController(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the overlay host before AppLaunched, because the rating and notification prompts go
     * through it. The exitListener argument is not kept here; HandleExit takes its own listener.
     */
    public void OnCreate(boolean isFreshLaunch, ExitListener exitListener, OverlayHost overlayHost) {
        this.overlayHost = overlayHost;
        if (isFreshLaunch) {
            AppLaunched();
        }
        RevenueCatBillingManager.refreshCustomerInfo(activity, null);
        LoadInterstitial();
        LoadNativeAd();
    }

    /**
     * Reloading on each resume replaces any interstitial already held once the new one loads, and
     * refreshes billing state so the premium checks in the ad paths stay current.
     */
    public void OnResume() {
        LoadInterstitial();
        RevenueCatBillingManager.refreshCustomerInfo(activity, null);
        PushAudienceTags.Sync(activity);
    }

    /**
     * Closes any open dialogs so none stays attached while the activity is in the background.
     */
    public void OnPause() {
        if (overlayHost != null) overlayHost.DismissOverlays();
    }

    /**
     * Clears the exit controller's reference before destroying the ad, so the exit dialog cannot
     * render an ad that has already been destroyed.
     */
    public void OnDestroy() {
        destroyed = true;
        exitAds.SetNativeAd(null);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * A null id shows an error toast and opens nothing; otherwise the router resolves the document
     * and hands the resulting intent to LaunchGated, so every document open passes through the
     * interstitial gate.
     */
    public void OpenDocument(long directoryId, Long documentId) {
        if (documentId == null) {
            Log.e(TAG, "Error opening document. Received null document id");
            ShowToast.show(activity, activity.getString(R.string.home_error_invalid_document), Toast.LENGTH_LONG);
            return;
        }
        DocumentOpenRouter.Resolve(activity, documentId, directoryId, false, this::LaunchGated);
    }

    public void OpenCreationSheet(Directory parent) {
        if (parent == null || parent.getId() == null) {
            Log.e(TAG, "Error opening creation sheet. Received null parent");
            ShowToast.show(activity, activity.getString(R.string.home_error_invalid_location), Toast.LENGTH_LONG);
            return;
        }
        // The parent's id goes in as "current_directory_id" so the creation sheet knows the target
        // folder.
        Intent intent = new Intent(activity, CreationSheetActivity.class);
        intent.putExtra("current_directory_id", parent.getId());
        activity.startActivity(intent);
    }

    /**
     * The shared counter rises on every call, premium or not, so the ad cadence continues across
     * launches. If no interstitial is loaded when the counter is on a multiple of three, that turn
     * opens the document directly and is used up.
     */
    private void LaunchGated(Intent intent) {
        pendingIntent = intent;
        Utility.INTERSTITIAL_STRATEGY_COUNTER++;
        if (!Utility.PREMIUM_PURCHASE && interstitialAd != null && Utility.INTERSTITIAL_STRATEGY_COUNTER % INTERSTITIAL_EVERY == 0) {
            ShowInterstitial();
        } else {
            activity.startActivity(intent);
            pendingIntent = null;
        }
    }

    /**
     * Shows a loading toast, then waits 1200 ms before showing the ad. If the interstitial was
     * dropped meanwhile, the pending document opens directly instead. If the activity is destroyed
     * first, nothing is started.
     */
    private void ShowInterstitial() {
        ShowToast.show(activity, activity.getString(R.string.loading_ad), 1000);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (interstitialAd != null && !destroyed) interstitialAd.show(activity);
            else if (!destroyed && pendingIntent != null) {
                activity.startActivity(pendingIntent);
                pendingIntent = null;
            }
        }, 1200L);
    }

    /**
     * Premium users skip the exit dialog and get only the hint callback. Others see the dialog
     * when a host exists, and without a host the exit is confirmed at once.
     */
    public void HandleExit(ExitListener listener) {
        if (Utility.PREMIUM_PURCHASE) listener.OnExitHintRequested();
        else if (overlayHost != null) overlayHost.ShowExitDialog();
        else listener.OnExitConfirmed();
    }

    /**
     * Fetches a fresh native ad for the next exit dialog. Nothing loads if no loader was ever
     * built, which happens when ads were off at startup, or if a load is already running.
     */
    public void OnExitDialogDismissed() {
        if (adLoader != null && !adLoader.isLoading()) LoadNativeAd();
    }

    public ExitAdController GetExitAdController() {
        return exitAds;
    }

    /**
     * Bumps the persisted launch counter "k_count", the same key OnboardingPreference.IsFirstRun
     * reads. The rating dialog and the notification prompt are exclusive: count 3 with the rating
     * allowed shows the rating dialog, while count 1 or 4 asks NotificationPromptPolicy instead.
     */
    private void AppLaunched() {
        long count = ApplicationClass.getTinyDBInstance(activity).getLong("k_count") + 1;
        ApplicationClass.getTinyDBInstance(activity).putLong("k_count", count);
        if (count % RATING_EVERY == 0 && Utility.shouldShowRatingPrompt(activity) && overlayHost != null) {
            overlayHost.ShowRatingDialog();
        } else {
            NotificationPromptPolicy.ShouldAsk(activity, count, show -> {
                // The policy answers through a callback that may come late, so the prompt is shown
                // only if the answer is TRUE and the controller is still alive.
                if (Boolean.TRUE.equals(show) && !destroyed && overlayHost != null) {
                    overlayHost.ShowNotificationPrompt();
                }
            });
        }
        // Runs only when the counter first reaches 1, so the welcome document is seeded once per
        // install, not on later launches.
        if (count == 1) SeedWelcomeDocument();
    }

    private void SeedWelcomeDocument() {
        String title = WelcomeDocument.Title(activity);
        // The document is created first because its generated id is needed for the directory entry
        // under the root folder that points to it.
        long docId = DocumentService.CreateDocument(new Document(title, WelcomeDocument.Html(activity), null));
        DirectoryService.CreateDocumentDir(ApplicationClass.rootDirectory, title, docId);
    }

    /**
     * Each successful load replaces interstitialAd. A failed load keeps the previous one.
     */
    private void LoadInterstitial() {
        if (!Utility.canShowAds(activity) || Utility.PREMIUM_PURCHASE) return;
        InterstitialAd.load(activity, AdUtils.INTERSTITIAL_MAIN_ACTIVITY, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Both branches null the ad so a used or broken interstitial is never shown twice,
                // and both start any parked document so the user still reaches it after the ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (pendingIntent != null) {
                            activity.startActivity(pendingIntent);
                            pendingIntent = null;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(TAG, "Interstitial failed to show: " + adError);
                        interstitialAd = null;
                        if (pendingIntent != null) {
                            activity.startActivity(pendingIntent);
                            pendingIntent = null;
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "Interstitial failed to load: " + adError);
                // An ad already held stays usable.
            }
        });
    }

    private void LoadNativeAd() {
        if (!Utility.canShowAds(activity) || Utility.PREMIUM_PURCHASE) return;
        // The loader is kept in a field so OnExitDialogDismissed can check isLoading and reuse the
        // same path for a refill.
        adLoader = new AdLoader.Builder(activity, AdUtils.NATIVE_EXIT)
                .forNativeAd(ad -> {
                    // An ad that arrives after OnDestroy is destroyed at once instead of being
                    // kept by a dead controller.
                    if (destroyed) {
                        ad.destroy();
                        return;
                    }
                    // The previous native ad is destroyed before it is replaced, so only one is
                    // held at a time.
                    if (nativeAd != null) nativeAd.destroy();
                    nativeAd = ad;
                    exitAds.SetNativeAd(ad);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, "Native ad failed to load: " + adError);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public Activity GetActivity() {
        return activity;
    }
}
