/*
 * Watches the OneSignal push subscription id and, the first time a registered id appears, shows a
 * dialog whose button asks for notification permission. Evaluate runs from the subscription
 * observer and once at start, and posts Show to the main thread. Show needs a resumed activity,
 * which the lifecycle callbacks track. With none, it sets a pending flag that the next resume acts
 * on. Watch has to run first, because it sets the application context that Evaluate reads storage
 * through.
 */
package word.text.editor.wordpad.service.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.R;
import com.onesignal.OneSignal;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import word.text.editor.wordpad.ApplicationClass;

/**
 * Shows a one-time dialog once a registered push subscription id is seen.
 *
 * <p>Ids prefixed {@code local-} are placeholders and do not count as registered.
 */
final class PushIntegrationCheck {

    private static final String TAG = "PushIntegrationCheck";
    private static final String DIALOG_TITLE = "Your OneSignal SDK integration is complete!";
    private static final String DIALOG_MESSAGE = "You can now send Push Notifications & In-App Messages through OneSignal. Tap below to enable push notifications.";
    private static final String DIALOG_BUTTON = "Got it";
    private static final String PLACEHOLDER_ID_PREFIX = "local-";

    private static Context application;
    /**
     * Held in a static field, so the observer stays referenced for the life of the process.
     */
    private static IPushSubscriptionObserver observer;
    /**
     * Keeps the dialog from being queued twice in one process when the observer and the direct
     * check both see an id.
     */
    private static final AtomicBoolean dialogShown = new AtomicBoolean(false);
    /**
     * Weak, so a paused or finished activity is not held. It is cleared on pause only if it is
     * still the tracked one.
     */
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    /**
     * Read and written only from Show and onActivityResumed, and both run on the main thread.
     */
    private static boolean dialogPending;

    private PushIntegrationCheck() {}

    /** Evaluates the subscription id and shows the one-time integration dialog. */
    private static void Evaluate(String subscriptionId) {
        if (!IsRegistered(subscriptionId)) {
            return;
        }
        Log.i(TAG, "OneSignal subscription id: " + subscriptionId);
        // The in-memory flag is claimed first, then the stored key is checked. The key is written
        // before posting, so the dialog is queued at most once across launches, even if no
        // activity resumes to show it.
        if (!dialogShown.compareAndSet(false, true)
            || ApplicationClass.getTinyDBInstance(application).getBoolean("key_push_verify_shown")) {
            return;
        }
        ApplicationClass.getTinyDBInstance(application).putBoolean("key_push_verify_shown", true);
        new Handler(Looper.getMainLooper()).post(PushIntegrationCheck::Show);
    }

    /** True only for a registered subscription id, not a local placeholder. */
    private static boolean IsRegistered(String subscriptionId) {
        // For example, "local-1" and "" are rejected, while any other non-null id passes.
        return subscriptionId != null && !subscriptionId.isEmpty()
            && !subscriptionId.startsWith(PLACEHOLDER_ID_PREFIX);
    }

    /** Shows the dialog on the resumed activity, or defers it until one resumes. */
    private static void Show() {
        Activity activity = resumedActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            dialogPending = true;
            return;
        }
        dialogPending = false;
        // Not cancelable, so the dialog closes only through its button, which requests permission
        // and logs the outcome.
        new AlertDialog.Builder(activity,
            R.style.Theme_AppCompat_DayNight_Dialog_Alert)
            .setTitle(DIALOG_TITLE)
            .setMessage(DIALOG_MESSAGE)
            .setPositiveButton(DIALOG_BUTTON, (dialog, which) ->
                OneSignalPush.RequestPermission(granted ->
                    Log.i(TAG, "Notification permission granted: " + granted)))
            .setCancelable(false)
            .show();
    }

    /** Tracks the resumed activity so the dialog is shown on a foreground screen. */
    private static void TrackResumedActivity(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = new WeakReference<>(activity);
                    if (dialogPending) {
                        Show();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Compared against the same instance, so a pause that arrives after another
                    // activity resumed does not clear the newer one.
                    if (resumedActivity.get() == activity) {
                        resumedActivity = new WeakReference<>(null);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

                @Override
                public void onActivityStarted(Activity activity) {}

                @Override
                public void onActivityStopped(Activity activity) {}

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

                @Override
                public void onActivityDestroyed(Activity activity) {}
            });
    }

    /** Starts watching the push subscription id; an id already registered is evaluated at once. */
    static void Watch(Context context) {
        application = context.getApplicationContext();
        TrackResumedActivity(application);
        observer = state -> Evaluate(state.getCurrent().getId());
        OneSignal.getUser().getPushSubscription().addObserver(observer);
        // Covers an id that already exists when watching starts.
        Evaluate(OneSignal.getUser().getPushSubscription().getId());
    }
}
