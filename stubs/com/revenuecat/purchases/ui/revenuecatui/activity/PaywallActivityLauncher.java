// Stand-in for RevenueCat purchases-ui's PaywallActivityLauncher (purchases-ui is not served here):
// shows no paywall and answers unpaid; launch() reports Cancelled to the handler on the main looper.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public class PaywallActivityLauncher {

    private final PaywallResultHandler resultHandler;

    public PaywallActivityLauncher(ComponentActivity activity, PaywallResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void launch() {
        new Handler(Looper.getMainLooper()).post(() ->
                resultHandler.onActivityResult(new PaywallResult.Cancelled()));
    }
}
