// Stand-in for OneSignal's IPushSubscriptionObserver (OneSignal is not served here); the app only
// names the type, so it declares nothing and is never notified.
package com.onesignal.user.subscriptions;

public interface IPushSubscriptionObserver {
}
