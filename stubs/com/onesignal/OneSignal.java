// Stand-in for the OneSignal push SDK (not served here); does nothing real: no network, no
// registration. Permission requests answer false; tags are only kept in memory; a notification tap
// or a subscription id reaches the listeners only when a test delivers one.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.user.subscriptions.IPushSubscription;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.onesignal.user.subscriptions.PushSubscriptionChangedState;
import com.onesignal.user.subscriptions.PushSubscriptionState;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OneSignal {

    private static final Notifications NOTIFICATIONS = new Notifications();
    private static final User USER = new User();

    private OneSignal() {}

    /** Does nothing. */
    public static void initWithContext(Context context, String appId) {}

    public static Notifications getNotifications() {
        return NOTIFICATIONS;
    }

    public static User getUser() {
        return USER;
    }

    public static final class Notifications {

        private final List<INotificationClickListener> clickListeners = new ArrayList<>();

        private Notifications() {}

        /** Kept; called only when a tap is delivered through {@link #deliverClick}. */
        public synchronized void addClickListener(INotificationClickListener listener) {
            clickListeners.add(listener);
        }

        /**
         * Not in the SDK: no push ever arrives here, so a test delivers the user's tap on a
         * notification carrying this additional data to every click listener, as the SDK would.
         */
        public void deliverClick(JSONObject additionalData) {
            INotification notification = () -> additionalData;
            INotificationClickEvent event = () -> notification;
            List<INotificationClickListener> listeners;
            synchronized (this) {
                listeners = new ArrayList<>(clickListeners);
            }
            for (INotificationClickListener listener : listeners) listener.onClick(event);
        }

        /** Answers "not granted" (a successful call whose data is false) on the main looper. */
        public void requestPermission(boolean fallbackToSettings, Continue<Boolean> continuation) {
            new Handler(Looper.getMainLooper()).post(() -> continuation.resume(true, Boolean.FALSE));
        }

        /** Never granted. */
        public boolean getPermission() {
            return false;
        }

        /** True, so the app's own prompt can run; the request itself then answers false. */
        public boolean getCanRequestPermission() {
            return true;
        }
    }

    public static final class User {

        private final Map<String, String> tags = new LinkedHashMap<>();
        private final PushSubscription pushSubscription = new PushSubscription();
        private String language;

        private User() {}

        public synchronized void addTags(Map<String, String> newTags) {
            tags.putAll(newTags);
        }

        public synchronized void setLanguage(String language) {
            this.language = language;
        }

        /** The tags added so far (in memory only), for inspection. */
        public synchronized Map<String, String> getTags() {
            return new LinkedHashMap<>(tags);
        }

        public PushSubscription getPushSubscription() {
            return pushSubscription;
        }
    }

    /** The push subscription: its id stays empty, as no registration ever happens here. */
    public static final class PushSubscription implements IPushSubscription {

        private final List<IPushSubscriptionObserver> observers = new ArrayList<>();
        private String id = "";

        private PushSubscription() {}

        @Override
        public synchronized String getId() {
            return id;
        }

        @Override
        public synchronized void addObserver(IPushSubscriptionObserver observer) {
            observers.add(observer);
        }

        /** Not in the SDK: a test delivers the id the SDK would report, to every observer. */
        public void deliverId(String newId) {
            List<IPushSubscriptionObserver> current;
            synchronized (this) {
                id = newId;
                current = new ArrayList<>(observers);
            }
            PushSubscriptionChangedState state = new PushSubscriptionChangedState(new PushSubscriptionState(newId));
            for (IPushSubscriptionObserver observer : current) observer.onPushSubscriptionChange(state);
        }
    }
}
