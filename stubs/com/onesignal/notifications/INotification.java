// Stand-in for OneSignal's INotification (OneSignal is not served here); only a tap a test delivers creates one.
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    JSONObject getAdditionalData();
}
