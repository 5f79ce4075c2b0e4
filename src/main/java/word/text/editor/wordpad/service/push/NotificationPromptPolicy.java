package word.text.editor.wordpad.service.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import word.text.editor.wordpad.ApplicationClass;

/** Decides when this user is eligible for the one-time notification prompt. */
public final class NotificationPromptPolicy {

    /** Launch count from which the prompt may be shown. */
    private static final long ASK_ON_LAUNCH = 2;

    /**
     * A single background thread runs the permission queries one at a time. Answers are posted
     * back to the main looper.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NotificationPromptPolicy() {}

    /**
     * Reports, on the main thread, whether the prompt should be shown at all.
     *
     * <p>A true answer also requires that the permission is not granted yet and can
     * still be requested.
     */
    public static void ShouldAsk(Context context, long launchCount, Consumer<Boolean> onAnswer) {
        // The runtime notification permission exists from API 33 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || launchCount < ASK_ON_LAUNCH
                || AlreadyAsked(context)) {
            // Rejected cases answer at once on the calling thread, without going through the
            // handler.
            onAnswer.accept(false);
            return;
        }

        // Query the permission state off the main thread.
        EXECUTOR.execute(() -> {
            // Eligible only if the permission is not yet granted and the SDK can still request it.
            boolean eligible = !OneSignalPush.IsPermissionGranted()
                && OneSignalPush.CanRequestPermission();
            MAIN.post(() -> onAnswer.accept(eligible));
        });
    }

    public static boolean AlreadyAsked(Context context) {
        // Only MarkAsked writes this flag. ShouldAsk never sets it, so callers call MarkAsked once
        // the prompt is shown.
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext())
            .getBoolean("key_push_prompt_shown");
    }

    public static void MarkAsked(Context context) {
        ApplicationClass.getTinyDBInstance(context.getApplicationContext())
            .putBoolean("key_push_prompt_shown", true);
    }
}
