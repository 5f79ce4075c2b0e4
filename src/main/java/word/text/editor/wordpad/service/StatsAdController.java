/*
 * Drives one native ad slot drawn into a FrameLayout that can be supplied before or after loading
 * starts. Load marks that a shimmer placeholder is wanted, draws it if a container exists, and
 * requests an ad. When the ad arrives, it replaces any earlier ad and is rendered. Attach stores
 * the container and redraws whichever state is current, so a late or recreated container shows the
 * ad or the shimmer. Destroy drops the container and releases the ad.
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

public final class StatsAdController {

    private final Activity activity;
    /**
     * Computed once at construction. A later change to ad permission or premium status is not seen
     * by this instance.
     */
    private final boolean canLoad;

    private NativeAd nativeAd;
    private FrameLayout container;
    /**
     * True from Load until an ad arrives. It stays true after a load failure, so Attach keeps
     * showing the shimmer.
     */
    private boolean shimmerRequested;

    public StatsAdController(Activity activity) {
        this.activity = activity;
        this.canLoad = Utility.canShowAds(activity) && !Utility.PREMIUM_PURCHASE;
    }

    public boolean IsSlotVisible() {
        return canLoad;
    }

    public void Load() {
        if (!canLoad) {
            return;
        }

        shimmerRequested = true;
        RenderShimmer();

        new AdLoader.Builder(activity, AdUtils.NATIVE_EXPORT_ACTIVITY)
                .forNativeAd(nativeAd -> {
                    // An ad that arrives after the activity is destroyed is released at once and
                    // never stored.
                    if (activity.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                    // Releases the previous ad before keeping the new one, since Load can run more
                    // than once.
                    if (this.nativeAd != null) {
                        this.nativeAd.destroy();
                    }
                    this.nativeAd = nativeAd;
                    shimmerRequested = false;
                    RenderAd();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The shimmer stays in place.
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Passing null detaches the slot; nothing is drawn until a frame is attached again.
     */
    public void Attach(FrameLayout frame) {
        this.container = frame;
        if (frame == null) {
            return;
        }
        if (nativeAd != null) {
            RenderAd();
        } else if (shimmerRequested) {
            RenderShimmer();
        }
    }

    /**
     * shimmerRequested is left as is, and a load still in flight can store an ad after this call;
     * it is only drawn after a later Attach.
     */
    public void Destroy() {
        container = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    private void RenderShimmer() {
        FrameLayout frame = container;
        if (frame == null) {
            return;
        }
        // Inflated without a parent, then swapped in for whatever the frame held.
        FrameLayout shimmer = (FrameLayout) InflaterFor(frame).inflate(R.layout.my_customised_ad_shimmer, null);
        frame.removeAllViews();
        frame.addView(shimmer);
    }

    private void RenderAd() {
        FrameLayout frame = container;
        NativeAd loadedAd = nativeAd;
        // With no container or no ad, nothing is drawn. Attach or the load callback draws it later
        // when both exist.
        if (frame == null || loadedAd == null) {
            return;
        }

        NativeAdView adView = (NativeAdView) InflaterFor(frame).inflate(R.layout.my_customised_ad, null);

        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(loadedAd.getHeadline());
        adView.setHeadlineView(headline);

        TextView cta = adView.findViewById(R.id.ad_call_to_action);
        cta.setText(loadedAd.getCallToAction());
        adView.setCallToActionView(cta);

        TextView detail = adView.findViewById(R.id.ad_detail);
        detail.setText(loadedAd.getBody());
        adView.setBodyView(detail);

        adView.setIconView(adView.findViewById(R.id.ad_icon));
        // Ads without an icon hide the icon view instead of leaving an empty image.
        if (loadedAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(loadedAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // Images the media view adds later get adjustViewBounds, so their height follows the
        // image's aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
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

        // Called after every asset view is registered on the ad view.
        adView.setNativeAd(loadedAd);

        frame.removeAllViews();
        frame.addView(adView);
    }

    private static LayoutInflater InflaterFor(ViewGroup parent) {
        return (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
