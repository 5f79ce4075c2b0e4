// Stand-in for OneSignal's IPushSubscriptionObserver (OneSignal is not served here); notified only
// when a test delivers a subscription id (OneSignal.User.PushSubscription.deliverId).
package com.onesignal.user.subscriptions;

public interface IPushSubscriptionObserver {
    void onPushSubscriptionChange(PushSubscriptionChangedState state);
}
