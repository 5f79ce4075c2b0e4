// Stand-in for OneSignal's INotificationClickEvent (OneSignal is not served here); nothing real creates one.
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();
}
