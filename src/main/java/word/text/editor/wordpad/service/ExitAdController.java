/*
 * Holds one native ad and one host frame, and draws the ad into the frame whenever both are
 * present, so SetNativeAd and Attach can be called in either order. Drawing inflates a compact ad
 * layout, binds headline, call to action, body and an optional icon to the NativeAdView, and
 * replaces whatever the frame showed. A null ad empties the frame but keeps it attached.
 */
package word.text.editor.wordpad.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import word.text.editor.wordpad.R;

public final class ExitAdController {

    @Nullable private NativeAd nativeAd;
    @Nullable private FrameLayout container;

    /**
     * A null ad clears the attached frame at once; a non-null ad is drawn only if a frame is
     * already attached, otherwise it waits for Attach.
     */
    public void SetNativeAd(@Nullable final NativeAd ad) {
        this.nativeAd = ad;
        if (ad == null) {
            if (container != null) container.removeAllViews();
            return;
        }
        RenderAd();
    }

    public boolean HasAd() {
        return nativeAd != null;
    }

    /**
     * Attaching null only drops the reference; the previous frame keeps the ad view it already
     * shows.
     */
    public void Attach(@Nullable final FrameLayout slot) {
        this.container = slot;
        if (slot != null) RenderAd();
    }

    private void RenderAd() {
        final FrameLayout slot = container;
        final NativeAd ad = nativeAd;
        // Reads both fields into locals and returns silently unless both are set.
        if (slot == null || ad == null) return;

        final LayoutInflater inflater =
                (LayoutInflater) slot.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final NativeAdView view =
                (NativeAdView) inflater.inflate(R.layout.my_customised_ad_mini, null);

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
        // With no icon asset the icon view is hidden; otherwise its drawable is shown.
        if (ad.getIcon() == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            view.getIconView().setVisibility(View.VISIBLE);
        }

        view.setNativeAd(ad);

        // Removing old children first keeps at most one ad view in the frame across repeated
        // renders.
        slot.removeAllViews();
        slot.addView(view);
    }
}
