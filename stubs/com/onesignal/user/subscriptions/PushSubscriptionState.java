// Stand-in for OneSignal's PushSubscriptionState (OneSignal is not served here): only the id.
package com.onesignal.user.subscriptions;

public final class PushSubscriptionState {
    private final String id;

    public PushSubscriptionState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
