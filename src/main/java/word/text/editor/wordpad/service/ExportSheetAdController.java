/*
 * Fills the export sheet's native ad slot: while no ad is set, the attached frame shows a shimmer
 * placeholder, and once an ad arrives it is replaced by the full ad layout with headline, call to
 * action, body, an optional icon and a media view. SetNativeAd and Attach each re-render, so they
 * work in either order, and Release drops both references. IsSlotVisible reports whether the slot
 * should appear, false once the premium purchase flag is set.
 */
package word.text.editor.wordpad.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.utils.Utility;

public final class ExportSheetAdController {

    @Nullable private NativeAd nativeAd;
    @Nullable private FrameLayout container;

    public boolean IsSlotVisible() {
        return !Utility.PREMIUM_PURCHASE;
    }

    /**
     * A null ad puts the attached frame back to the shimmer placeholder.
     */
    public void SetNativeAd(@Nullable final NativeAd ad) {
        this.nativeAd = ad;
        Render();
    }

    public void Attach(@Nullable final FrameLayout slot) {
        this.container = slot;
        Render();
    }

    /**
     * Views already in the frame are left as they are; later SetNativeAd calls just have nothing
     * to draw into.
     */
    public void Release() {
        this.container = null;
        this.nativeAd = null;
    }

    private void Render() {
        final FrameLayout slot = container;
        // Nothing is drawn until Attach supplies a frame.
        if (slot == null) return;
        final NativeAd ad = nativeAd;
        if (ad != null) RenderAd(slot, ad);
        else RenderShimmer(slot);
    }

    /**
     * Replaces the frame's contents with the placeholder layout, so placeholder and ad never
     * appear together.
     */
    private static void RenderShimmer(@NonNull final FrameLayout slot) {
        final LayoutInflater inflater = InflaterFor(slot);
        final FrameLayout shimmerView =
                (FrameLayout) inflater.inflate(R.layout.my_customised_ad_shimmer, null);
        slot.removeAllViews();
        slot.addView(shimmerView);
    }

    private static void RenderAd(@NonNull final FrameLayout slot, @NonNull final NativeAd ad) {
        final LayoutInflater inflater = InflaterFor(slot);
        final NativeAdView view =
                (NativeAdView) inflater.inflate(R.layout.my_customised_ad, null);

        final TextView headline = view.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        view.setHeadlineView(headline);

        final TextView cta = view.findViewById(R.id.ad_call_to_action);
        cta.setText(ad.getCallToAction());
        view.setCallToActionView(cta);

        final TextView body = view.findViewById(R.id.ad_detail);
        body.setText(ad.getBody());
        view.setBodyView(body);

        final ImageView icon = view.findViewById(R.id.ad_icon);
        view.setIconView(icon);
        if (ad.getIcon() == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            view.getIconView().setVisibility(View.VISIBLE);
        }

        // Each ImageView the media view adds gets adjustViewBounds, so its bounds follow the
        // image's aspect ratio.
        final MediaView media = view.findViewById(R.id.ad_media);
        view.setMediaView(media);
        media.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(final View parent, final View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(final View parent, final View child) {
            }
        });

        view.setNativeAd(ad);

        // Old children are removed first, so the frame holds a single ad view after each render.
        slot.removeAllViews();
        slot.addView(view);
    }

    private static LayoutInflater InflaterFor(@NonNull final ViewGroup parent) {
        return (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
