/*
 * Loads one native ad for the lock settings screen and shows it in a FrameLayout slot that can be
 * attached or cleared separately from loading. Load shows a shimmer placeholder and starts a
 * request. An arriving ad replaces any earlier one and is drawn into the current slot, while a
 * failure empties the slot. shimmerRequested and nativeAd record the state, so Attach can draw the
 * right view into a slot that arrives after a load has started. Destroy drops the slot and loader
 * and destroys the held ad.
 */
package word.text.editor.wordpad.service;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.utils.AdUtils;
import word.text.editor.wordpad.utils.Utility;

public final class LockSettingsAdController {
    private final Activity activity;
    private final boolean canLoad;
    private AdLoader adLoader;
    private FrameLayout container;
    private NativeAd nativeAd;
    private boolean shimmerRequested;

    public LockSettingsAdController(Activity activity) {
        this.activity = activity;
        // Eligibility is decided once here, so a later change to the premium flag is not seen by
        // this instance.
        canLoad = Utility.canShowAds(activity) && !Utility.PREMIUM_PURCHASE;
    }

    /**
     * Lets callers reserve the slot before any ad has arrived.
     */
    public boolean IsSlotVisible() {
        return canLoad;
    }

    public void Load() {
        // Skips when ads are not allowed or a request is still loading; a call after a finished
        // load starts a new request, whose ad replaces the current one.
        if (!canLoad || adLoader != null && adLoader.isLoading()) {
            return;
        }
        // The flag is set before rendering, so a slot attached later also gets the shimmer while
        // the request is in flight.
        shimmerRequested = true;
        RenderShimmer();
        adLoader = new AdLoader.Builder(activity, AdUtils.NATIVE_LOCK_SETTINGS)
            .forNativeAd(ad -> {
                // An ad that arrives after the activity is destroyed is released at once and
                // neither kept nor rendered.
                if (activity.isDestroyed()) {
                    ad.destroy();
                    return;
                }
                // The previous ad is destroyed before it is replaced, so at most one ad is held.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                shimmerRequested = false;
                RenderAd();
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the slot is emptied and the shimmer flag cleared, but an ad
                    // loaded earlier stays held in nativeAd.
                    shimmerRequested = false;
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
            })
            .withNativeAdOptions(new NativeAdOptions.Builder().build())
            .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A null slot only detaches; otherwise the held ad is drawn, or the shimmer if a load is
     * pending, or the slot is left untouched.
     */
    public void Attach(FrameLayout slot) {
        container = slot;
        if (container == null) {
            return;
        }
        if (nativeAd != null) {
            RenderAd();
        } else if (shimmerRequested) {
            RenderShimmer();
        }
    }

    /**
     * shimmerRequested and canLoad are not reset, so Load can be called again after Destroy.
     */
    public void Destroy() {
        container = null;
        adLoader = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Inflated without attaching, then added after the slot is cleared, so the slot always holds a
     * single child.
     */
    private void RenderShimmer() {
        if (container == null) {
            return;
        }
        FrameLayout shimmer = (FrameLayout) InflaterFor(container)
            .inflate(R.layout.my_customised_ad_shimmer, container, false);
        container.removeAllViews();
        container.addView(shimmer);
    }

    private void RenderAd() {
        if (container == null || nativeAd == null) {
            return;
        }
        // Each asset view is registered with the NativeAdView before setNativeAd is called at the
        // end, so the SDK knows every view when the ad is bound.
        NativeAdView view = (NativeAdView) InflaterFor(container)
            .inflate(R.layout.my_customised_ad, container, false);
        TextView headline = view.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        view.setHeadlineView(headline);
        TextView action = view.findViewById(R.id.ad_call_to_action);
        action.setText(nativeAd.getCallToAction());
        view.setCallToActionView(action);
        TextView body = view.findViewById(R.id.ad_detail);
        body.setText(nativeAd.getBody());
        view.setBodyView(body);
        view.setIconView(view.findViewById(R.id.ad_icon));
        // The icon view is hidden when the ad supplies no icon.
        if (nativeAd.getIcon() == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            view.getIconView().setVisibility(View.VISIBLE);
        }
        MediaView media = view.findViewById(R.id.ad_media);
        view.setMediaView(media);
        media.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // Images added by the MediaView get adjustViewBounds, so their height follows their aspect
        // ratio.
        media.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        view.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * Uses the slot's own context, so inflated views take that context's theme.
     */
    private static LayoutInflater InflaterFor(ViewGroup parent) {
        return (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
