// Stand-in for OneSignal's INotificationClickEvent (OneSignal is not served here); only a tap a test delivers creates one.
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();
}
