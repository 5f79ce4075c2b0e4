/*
 * Reads and writes typed values in one private SharedPreferences file named after the package.
 * Each getter without a default argument falls back to false, 0, 0L or "" when the key is absent.
 * Each put applies its edit at once, so reads see the new value immediately while the disk write
 * happens in the background. Lists are stored as one string joined with a separator.
 */
package word.text.editor.wordpad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** A small wrapper over the app's default SharedPreferences. */
public class TinyDB {
    /**
     * Joins and splits stored lists; an item that contains this text comes back split into several
     * items.
     */
    private static final String LIST_SEPARATOR = "‚‗‚";
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        // An absent or empty value gives an empty list, so a saved list holding one empty string
        // reads back empty.
        return joined.isEmpty() ? new ArrayList<>()
                : new ArrayList<>(Arrays.asList(TextUtils.split(joined, LIST_SEPARATOR)));
    }

    public void putListString(String key, ArrayList<String> values) {
        preferences.edit().putString(key, TextUtils.join(LIST_SEPARATOR, values)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
