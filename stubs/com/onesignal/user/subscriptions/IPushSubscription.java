// Stand-in for OneSignal's IPushSubscription (OneSignal is not served here): the device's push
// subscription, whose id stays empty (never registered) unless a test delivers one.
package com.onesignal.user.subscriptions;

public interface IPushSubscription {
    String getId();

    void addObserver(IPushSubscriptionObserver observer);
}
