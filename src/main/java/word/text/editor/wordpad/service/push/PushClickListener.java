/*
 * Turns a tapped notification's additional data into a PushTarget and saves it as the pending
 * target. A payload with no target stores nothing and leaves any earlier pending target in place.
 */
package word.text.editor.wordpad.service.push;

import android.content.Context;

import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

/** Stores the target of a tapped notification. */
final class PushClickListener implements INotificationClickListener {

    private final Context application;

    PushClickListener(Context context) {
        application = context.getApplicationContext();
    }

    @Override
    public void onClick(INotificationClickEvent event) {
        PushTarget target = PushTarget.From(event.getNotification().getAdditionalData());
        if (target != null) {
            PendingPushTarget.Store(application, target);
        }
    }
}
