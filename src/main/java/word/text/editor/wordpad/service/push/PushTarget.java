package word.text.editor.wordpad.service.push;

import org.json.JSONObject;

/**
 * Where a notification wants the user to land once they open it.
 *
 * <p>Parsed from the notification's additional data: {@code target} selects the kind,
 * and a {@code web} target carries its destination in {@code url}.
 */
public final class PushTarget {

    public static final String KIND_HOME = "home";
    public static final String KIND_PRO = "pro";
    public static final String KIND_WEB = "web";

    private static final String FIELD_TARGET = "target";
    private static final String FIELD_URL = "url";

    public final String Kind;
    public final String Url;

    private PushTarget(String kind, String url) {
        Kind = kind;
        Url = url;
    }

    /** Returns {@code null} when the payload carries no target; tolerates a null payload. */
    static PushTarget From(JSONObject data) {
        if (data == null) {
            return null;
        }

        // A missing key gives "", and trimming turns a whitespace-only target into empty.
        String target = data.optString(FIELD_TARGET, "").trim();
        if (target.isEmpty()) {
            return null;
        }

        // Kind matching is case-insensitive here. The stored Kind is always the lowercase
        // constant, which Restore compares exactly.
        if (KIND_PRO.equalsIgnoreCase(target)) {
            return new PushTarget(KIND_PRO, null);
        }

        if (KIND_WEB.equalsIgnoreCase(target)) {
            String url = data.optString(FIELD_URL, "").trim();
            if (IsOpenableUrl(url)) {
                return new PushTarget(KIND_WEB, url);
            }
            // A web target without a usable URL falls back to home.
            return new PushTarget(KIND_HOME, null);
        }

        // Any other non-empty target, such as "settings", opens home.
        return new PushTarget(KIND_HOME, null);
    }

    /** Rebuilds a target from stored fields, applying the same fallback as {@link #From}. */
    static PushTarget Restore(String kind, String url) {
        // Compared case-sensitively, since stored kinds are the constants. An unknown or null kind
        // gives home.
        if (KIND_PRO.equals(kind)) {
            return new PushTarget(KIND_PRO, null);
        }
        if (KIND_WEB.equals(kind) && IsOpenableUrl(url)) {
            return new PushTarget(KIND_WEB, url);
        }
        return new PushTarget(KIND_HOME, null);
    }

    private static boolean IsOpenableUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("https://") || lower.startsWith("http://");
    }
}
