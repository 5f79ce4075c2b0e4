package word.text.editor.wordpad.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import word.text.editor.wordpad.ApplicationClass;

/** App-wide flags and small helpers. */
public final class Utility {
    private static final String KEY_RATED = "key_app_rated";
    /** Ratings from here up go to the store listing; lower ones are thanked in the app. */
    private static final int STORE_RATING = 4;

    /** True only while the billing bridge reports an active Pro entitlement. */
    public static boolean PREMIUM_PURCHASE = false;
    public static int INTERSTITIAL_STRATEGY_COUNTER = 0;
    public static boolean isContextMenuModeExplorer = false;

    private Utility() {
    }

    /** Ads are only requested while the device is online. */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null || manager.getActiveNetwork() == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The rating prompt is offered until the user has rated once. */
    public static boolean shouldShowRatingPrompt(Context context) {
        return !ApplicationClass.getTinyDBInstance(context).getBoolean(KEY_RATED);
    }

    /** A pick of zero stars asks again later; a high rating opens the store listing. */
    public static void onRateUsClick(Activity activity, int stars) {
        if (stars <= 0) return;
        ApplicationClass.getTinyDBInstance(activity).putBoolean(KEY_RATED, true);
        if (stars < STORE_RATING) return;
        Uri listing = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, listing));
        } catch (ActivityNotFoundException ignored) {
            // No store app on this device.
        }
    }

    /** Plain text as HTML: entities escaped, line breaks kept. */
    public static String escape(Context context, String text) {
        return TextUtils.htmlEncode(text == null ? "" : text).replace("\n", "<br>");
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager manager = context.getSystemService(InputMethodManager.class);
        if (manager != null && view.requestFocus()) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
