// Stand-in for OneSignal's PushSubscriptionChangedState (OneSignal is not served here).
package com.onesignal.user.subscriptions;

public final class PushSubscriptionChangedState {
    private final PushSubscriptionState current;

    public PushSubscriptionChangedState(PushSubscriptionState current) {
        this.current = current;
    }

    public PushSubscriptionState getCurrent() {
        return current;
    }
}
