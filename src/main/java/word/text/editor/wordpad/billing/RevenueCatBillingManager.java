package word.text.editor.wordpad.billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import word.text.editor.wordpad.ui.compose.paywall.ProGateKt;
import word.text.editor.wordpad.utils.Utility;

/**
 * Bridges RevenueCat's customer info to the app's premium flag. Nothing is unlocked unless the
 * store reports the Pro entitlement active; an unconfigured SDK leaves the app unpaid.
 */
public final class RevenueCatBillingManager {
    static final String ENTITLEMENT_PRO = "pro";

    private RevenueCatBillingManager() {
    }

    /** Asks the store for the customer's entitlements, then applies them; onDone may be null. */
    public static void refreshCustomerInfo(Activity activity, Runnable onDone) {
        if (!Purchases.isConfigured()) return;
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo customerInfo) {
                applyCustomerInfo(activity, customerInfo);
                if (onDone != null) onDone.run();
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                if (onDone != null) onDone.run();
            }
        });
    }

    /** Sets the premium flag from the info and re-evaluates every Pro gate; returns whether Pro is active. */
    public static boolean applyCustomerInfo(Activity activity, CustomerInfo customerInfo) {
        boolean premium = customerInfo != null
                && customerInfo.getEntitlements().getActive().containsKey(ENTITLEMENT_PRO);
        Utility.PREMIUM_PURCHASE = premium;
        ProGateKt.NotePremiumChanged();
        return premium;
    }
}
