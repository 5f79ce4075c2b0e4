// Stand-in for OneSignal's INotificationClickListener (OneSignal is not served here); called when a test delivers a tap (OneSignal.Notifications.deliverClick).
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
