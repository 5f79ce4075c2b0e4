package word.text.editor.wordpad.service.lan;

import android.content.Context;

import word.text.editor.wordpad.ApplicationClass;

/**
 * Where the passcode lives between runs. It stays the same until it is
 * regenerated.
 */
public final class LanPasscodePreference {

    private LanPasscodePreference() {
    }

    /** Stable across calls; created the first time anyone asks. */
    public static String GetOrCreate(Context context) throws Exception {
        Context appContext = context.getApplicationContext();
        String existing = ApplicationClass.getTinyDBInstance(appContext)
                .getString("key_lan_passcode");
        // A missing or malformed stored value leads to Regenerate, which overwrites it. A
        // well-formed value is returned unchanged.
        if (IsWellFormed(existing)) {
            return existing;
        }
        return Regenerate(appContext);
    }

    /** Creates and stores a new passcode. */
    public static String Regenerate(Context context) throws Exception {
        Context appContext = context.getApplicationContext();
        // The passcode comes from LanSessionToken.Create, and IsWellFormed defers to
        // LanSessionToken's check, so the two must agree on the format.
        String passcode = LanSessionToken.Create(appContext);
        // This overwrites any stored passcode under the same key.
        ApplicationClass.getTinyDBInstance(appContext)
                .putString("key_lan_passcode", passcode);
        return passcode;
    }

    /**
     * A stored value that is not well formed is replaced with a fresh passcode
     * instead of being used.
     */
    static boolean IsWellFormed(String value) {
        return LanSessionToken.IsWellFormed(value);
    }
}
