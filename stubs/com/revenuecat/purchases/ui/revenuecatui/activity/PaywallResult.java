// Stand-in for RevenueCat purchases-ui's PaywallResult (purchases-ui is not served here); the
// stand-in launcher only ever produces Cancelled.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.CustomerInfo;

public abstract class PaywallResult {

    private PaywallResult() {}

    public static final class Cancelled extends PaywallResult {
        public Cancelled() {}
    }

    public static final class Purchased extends PaywallResult {
        private final CustomerInfo customerInfo;

        public Purchased(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    public static final class Restored extends PaywallResult {
        private final CustomerInfo customerInfo;

        public Restored(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    /**
     * Holds no error details in this stub, unlike purchases-ui, whose Error result carries the
     * PurchasesError.
     */
    public static final class Error extends PaywallResult {}
}
