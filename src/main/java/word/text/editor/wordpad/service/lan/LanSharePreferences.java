/*
 * Persists the LAN share selection and idle timeout as one versioned JSON string under a single
 * preference key. Write replaces the whole object, and both readers parse it back independently.
 * They treat a missing value, a different version or malformed JSON as nothing selected or as the
 * 30-minute default.
 */
package word.text.editor.wordpad.service.lan;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LanSharePreferences {
    private static final String KEY_DOCUMENTS = "key_lan_shared_documents";

    private static final int VERSION = 1;
    private static final int DEFAULT_IDLE_TIMEOUT_MINUTES = 30;

    private LanSharePreferences() {
    }

    /**
     * True once Write has run, even if the saved list is empty.
     */
    public static boolean HasStoredSelection(Context context) {
        return Preferences(context).contains(KEY_DOCUMENTS);
    }

    public static Set<Long> ReadDocumentIds(Context context) {
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        String raw = Preferences(context).getString(KEY_DOCUMENTS, "");
        if (raw == null || raw.isEmpty()) return ids;
        try {
            JSONObject object = new JSONObject(raw);
            // An absent or different version yields an empty selection rather than a partial read.
            if (object.optInt("version", -1) != VERSION) return ids;
            JSONArray array = object.optJSONArray("documentIds");
            if (array == null) return ids;
            for (int index = 0; index < array.length(); index++) {
                long id = array.optLong(index, -1L);
                // Non-positive and unparsable entries (optLong returns -1) are dropped; the set
                // removes duplicates and keeps stored order.
                if (id > 0) ids.add(id);
            }
        } catch (Exception ignored) {
            // Any parse failure discards entries already collected.
            return new LinkedHashSet<>();
        }
        return ids;
    }

    public static void Write(Context context, Set<Long> ids, int idleTimeoutMinutes) {
        JSONArray array = new JSONArray();
        for (Long id : ids) {
            if (id != null && id > 0) array.put(id);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("version", VERSION);
            object.put("documentIds", array);
            // Negative timeouts are clamped to 0, which the service's idle check treats as never
            // shutting down.
            object.put("idleTimeoutMinutes", Math.max(0, idleTimeoutMinutes));
        } catch (Exception ignored) {
        }
        Preferences(context).edit().putString(KEY_DOCUMENTS, object.toString()).apply();
    }

    public static int GetIdleTimeoutMinutes(Context context) {
        String raw = Preferences(context).getString(KEY_DOCUMENTS, "");
        // The timeout lives inside the same object, so without a saved selection the default
        // applies.
        if (raw == null || raw.isEmpty()) return DEFAULT_IDLE_TIMEOUT_MINUTES;
        try {
            JSONObject object = new JSONObject(raw);
            if (object.optInt("version", -1) != VERSION) return DEFAULT_IDLE_TIMEOUT_MINUTES;
            // Clamped again, so a stored negative value still reads as 0.
            return Math.max(0, object.optInt("idleTimeoutMinutes", DEFAULT_IDLE_TIMEOUT_MINUTES));
        } catch (Exception ignored) {
            return DEFAULT_IDLE_TIMEOUT_MINUTES;
        }
    }

    private static SharedPreferences Preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
