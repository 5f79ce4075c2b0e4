/*
 * Static wrappers over the OneSignal SDK. Initialize has to run before the other calls, since it
 * starts the SDK, registers the listener that saves tapped targets, and starts the integration
 * check.
 */
package word.text.editor.wordpad.service.push;

import android.content.Context;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Wraps the OneSignal SDK calls used by the app.
 */
public final class OneSignalPush {

    private static final String APP_ID = "YOUR_ONESIGNAL_APP_ID";

    private OneSignalPush() {}

    public static void Initialize(Context context) {
        OneSignal.initWithContext(context.getApplicationContext(), APP_ID);

        // Store the target of tapped notifications.
        OneSignal.getNotifications().addClickListener(new PushClickListener(context));

        PushIntegrationCheck.Watch(context);
    }

    /** Requests the notification permission and reports whether it was granted. */
    public static void RequestPermission(Consumer<Boolean> onResult) {
        OneSignal.getNotifications().requestPermission(true, Continue.with(result -> {
            // A failed request or a null or false result counts as not granted, and a null
            // callback is allowed.
            boolean granted = result.isSuccess() && Boolean.TRUE.equals(result.getData());
            if (onResult != null) {
                onResult.accept(granted);
            }
        }));
    }

    /**
     * Package-private so PushAudienceTags can call it; the tags and the language code are both
     * applied to the current user.
     */
    static void SetTags(Map<String, String> tags, String language) {
        OneSignal.getUser().addTags(tags);
        OneSignal.getUser().setLanguage(language);
    }

    public static boolean IsPermissionGranted() {
        return OneSignal.getNotifications().getPermission();
    }

    public static boolean CanRequestPermission() {
        return OneSignal.getNotifications().getCanRequestPermission();
    }
}
