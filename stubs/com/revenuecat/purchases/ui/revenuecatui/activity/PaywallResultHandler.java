// Stand-in for RevenueCat purchases-ui's PaywallResultHandler (purchases-ui is not served here);
// receives the stand-in launcher's result.
package com.revenuecat.purchases.ui.revenuecatui.activity;

public interface PaywallResultHandler {
    void onActivityResult(PaywallResult result);
}
