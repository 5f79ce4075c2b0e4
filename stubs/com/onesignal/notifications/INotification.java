// Stand-in for OneSignal's INotification (OneSignal is not served here); nothing real creates one.
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    JSONObject getAdditionalData();
}
