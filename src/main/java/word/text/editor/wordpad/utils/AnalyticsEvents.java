/*
 * Keeps a rolling list of at most ten tool actions in the shared TinyDB store, read, trimmed and
 * written back on each call.
 */
package word.text.editor.wordpad.utils;

import android.content.Context;

import java.util.ArrayList;

import word.text.editor.wordpad.ApplicationClass;

/** Keeps the last ten tool actions; the logging service sends them with its reports. */
public final class AnalyticsEvents {
    private static final String KEY_LAST_EVENTS = "last.ten.events";
    private static final int MAX_EVENTS = 10;

    private AnalyticsEvents() {
    }

    public static void logToolClickEvent(Context context, String action) {
        TinyDB tinyDB = ApplicationClass.getTinyDBInstance(context);
        ArrayList<String> events = tinyDB.getListString(KEY_LAST_EVENTS);
        // The newest action goes last; with ten stored, an eleventh drops index 0, the oldest.
        events.add(action);
        while (events.size() > MAX_EVENTS) events.remove(0);
        tinyDB.putListString(KEY_LAST_EVENTS, events);
    }
}
