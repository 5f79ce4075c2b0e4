/*
 * Loads one native ad for a dialog slot and draws it into a FrameLayout. Load shows a shimmer
 * placeholder and starts a request, and the loaded ad replaces any earlier one and is rendered
 * into the attached container. Attach may come before or after the ad arrives, because both render
 * paths read the shared nativeAd and container fields and do nothing while either is missing.
 * After Destroy, the destroyed flag makes Load a no-op and makes any late-arriving ad be destroyed
 * at once.
 */
package word.text.editor.wordpad.service;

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

public final class WordpadDialogAdController {

    private final Context context;
    /**
     * Eligibility is computed once in the constructor, so a later change in ad or premium status
     * is not seen by this instance.
     */
    private final boolean canLoad;

    /**
     * The ad this controller owns. It is destroyed when a newer ad replaces it or when Destroy
     * runs.
     */
    private NativeAd nativeAd;

    private FrameLayout container;

    /**
     * Once set, this flag is never cleared.
     */
    private boolean destroyed;

    public WordpadDialogAdController(Context context) {
        this.context = context;
        this.canLoad = Utility.canShowAds(context) && !Utility.PREMIUM_PURCHASE;
    }

    public boolean IsSlotVisible() {
        return canLoad;
    }

    public void Load() {
        if (!canLoad || destroyed) return;
        // The placeholder only appears if a container is already attached; otherwise Attach draws
        // it later.
        RenderShimmer();
        AdLoader adLoader = new AdLoader.Builder(context, AdUtils.NATIVE_EXPORT_DIALOG)
                .forNativeAd(nativeAd -> {
                    // A request can finish after Destroy, so the ad is released here instead of
                    // being stored.
                    if (destroyed) {
                        nativeAd.destroy();
                        return;
                    }
                    // The previous ad is destroyed before its reference is overwritten.
                    if (this.nativeAd != null) this.nativeAd.destroy();
                    this.nativeAd = nativeAd;
                    RenderAd();
                })
                .withAdListener(new AdListener() {
                    // Load failures are ignored, so the shimmer stays in the slot.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Passing null detaches the slot, so later renders are skipped until another slot is attached.
     */
    public void Attach(FrameLayout slot) {
        this.container = slot;
        if (slot == null) return;
        if (nativeAd != null) {
            RenderAd();
        } else {
            RenderShimmer();
        }
    }

    /**
     * Views already added to the old container are left in place; only the references are dropped.
     */
    public void Destroy() {
        destroyed = true;
        container = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    private void RenderShimmer() {
        FrameLayout target = container;
        if (target == null) return;
        LayoutInflater inflater = InflaterFor(target);
        // The view is inflated without attaching; removeAllViews and addView then replace whatever
        // the slot showed before.
        FrameLayout shimmer = (FrameLayout) inflater.inflate(
                R.layout.my_customised_ad_shimmer, target, false);
        target.removeAllViews();
        target.addView(shimmer);
    }

    private void RenderAd() {
        FrameLayout target = container;
        NativeAd ad = nativeAd;
        if (target == null || ad == null) return;
        LayoutInflater inflater = InflaterFor(target);
        NativeAdView adView = (NativeAdView) inflater.inflate(
                R.layout.my_customised_ad, target, false);
        // Each asset view is registered with the NativeAdView, and setNativeAd is called only
        // after all of them are set.
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        TextView cta = adView.findViewById(R.id.ad_call_to_action);
        cta.setText(ad.getCallToAction());
        adView.setCallToActionView(cta);
        TextView body = adView.findViewById(R.id.ad_detail);
        body.setText(ad.getBody());
        adView.setBodyView(body);
        ImageView icon = adView.findViewById(R.id.ad_icon);
        adView.setIconView(icon);
        // The icon is optional, so its view is hidden when the ad has none.
        if (ad.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(ad.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        MediaView media = adView.findViewById(R.id.ad_media);
        adView.setMediaView(media);
        // Image children that the media view adds get adjustViewBounds, so they size to their
        // aspect ratio.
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
        adView.setNativeAd(ad);
        target.removeAllViews();
        target.addView(adView);
    }

    private static LayoutInflater InflaterFor(ViewGroup parent) {
        // The inflater is taken from the slot's own context, so inflated views use that context's
        // resources and theme.
        Context ctx = parent.getContext();
        return (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
