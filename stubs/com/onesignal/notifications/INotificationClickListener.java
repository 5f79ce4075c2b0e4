// Stand-in for OneSignal's INotificationClickListener (OneSignal is not served here); the stand-in never calls it.
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
