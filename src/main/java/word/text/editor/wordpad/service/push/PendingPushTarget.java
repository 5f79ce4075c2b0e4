package word.text.editor.wordpad.service.push;

import android.content.Context;

import word.text.editor.wordpad.ApplicationClass;

/**
 * Holds a tapped notification's destination until the UI takes it.
 */
public final class PendingPushTarget {

    /** A stored target older than this is ignored. */
    private static final long FRESHNESS_MILLIS = 5 * 60 * 1000L;

    private PendingPushTarget() {}

    /* package */ static void Store(Context context, PushTarget target) {
        // Kind is always one of the PushTarget constants.
        ApplicationClass.getTinyDBInstance(context.getApplicationContext()).putString("key_pending_push_kind", target.Kind);
        // A null url is stored as empty. Restore treats that as unopenable, so a web target comes
        // back as home.
        ApplicationClass.getTinyDBInstance(context.getApplicationContext()).putString("key_pending_push_url", target.Url == null ? "" : target.Url);
        // Take measures freshness against this time.
        ApplicationClass.getTinyDBInstance(context.getApplicationContext()).putLong("key_pending_push_at", System.currentTimeMillis());
    }

    /** Returns the stored target exactly once, or {@code null} when there is none to use. */
    public static PushTarget Take(Context context) {
        Context application = context.getApplicationContext();
        String kind = ApplicationClass.getTinyDBInstance(application).getString("key_pending_push_kind");
        if (kind == null || kind.isEmpty()) {
            return null;
        }

        String url = ApplicationClass.getTinyDBInstance(application).getString("key_pending_push_url");
        long at = ApplicationClass.getTinyDBInstance(application).getLong("key_pending_push_at");
        // Cleared before the age check, so a stale target is discarded too and never returned by a
        // later call.
        Clear(application);

        // The limit is 300,000 ms, so a target stored 301 seconds ago is dropped.
        long age = System.currentTimeMillis() - at;
        if (age < 0 || age > FRESHNESS_MILLIS) {
            // Too old, or stored with a clock in the future.
            return null;
        }
        return PushTarget.Restore(kind, url);
    }

    private static void Clear(Context application) {
        ApplicationClass.getTinyDBInstance(application).remove("key_pending_push_kind");
        ApplicationClass.getTinyDBInstance(application).remove("key_pending_push_url");
        ApplicationClass.getTinyDBInstance(application).remove("key_pending_push_at");
    }
}
