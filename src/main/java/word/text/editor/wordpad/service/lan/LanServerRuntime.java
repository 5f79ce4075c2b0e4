/*
 * Holds the LAN sharing server's observable status as a process-wide singleton. The service
 * reports start, connections, stop and failure through the synchronized static mutators, and each
 * one builds a fresh immutable State, stores it in Current and posts it to the LiveData that
 * screens observe. Connected devices are kept in an insertion-ordered map, so the published list
 * holds at most twelve keys. Every transition other than a connection clears that map.
 */
package word.text.editor.wordpad.service.lan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import word.text.editor.wordpad.R;

public final class LanServerRuntime {
    /**
     * Shared not-running state with no error; Stopped republishes this same instance.
     */
    private static final State IDLE = new State(false, null, null, null, 0, 0, Collections.emptyList(), 0, 0L);
    private static final MutableLiveData<State> STATE = new MutableLiveData<>(IDLE);
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    /**
     * The latest state is kept beside the LiveData because postValue delivers later on the main
     * thread, so Connected reads this field rather than STATE's value to build on the newest
     * snapshot.
     */
    private static State Current = IDLE;

    private LanServerRuntime() {
    }

    public static LiveData<State> Observe() {
        return STATE;
    }

    /**
     * Starts a fresh session: devices from a previous run are dropped and the activity timestamp
     * begins at now.
     */
    public static synchronized void Running(String url, String baseUrl, String token, int sharedCount, int idleTimeoutMinutes) {
        DEVICES.clear();
        Current = new State(true, url, baseUrl, token, sharedCount, 0, Collections.emptyList(), idleTimeoutMinutes, System.currentTimeMillis());
        STATE.postValue(Current);
    }

    public static synchronized void Connected(String remoteAddress, String userAgent) {
        State state = Current;
        // Connections reported after Stopped or Failed are ignored, so they never bring back a
        // running state.
        if (!state.IsRunning) return;
        int labelRes = DeviceLabel(userAgent);
        long now = System.currentTimeMillis();
        // The key joins address and label, so one address using two browsers gives two entries.
        // Putting an existing key again replaces its timestamp but keeps its original position in
        // the map.
        DEVICES.put(remoteAddress + "\n" + labelRes, new Device(remoteAddress, labelRes, now));
        // Drop the earliest-added entries beyond twelve devices.
        while (DEVICES.size() > 12) DEVICES.remove(DEVICES.keySet().iterator().next());
        // Clears any error and copies the map's values, so later changes to the map don't reach
        // the published list.
        Current = new State(true, state.Url, state.BaseUrl, state.Token, state.SharedCount, 0, new ArrayList<>(DEVICES.values()), state.IdleTimeoutMinutes, now);
        STATE.postValue(Current);
    }

    public static synchronized void Stopped() {
        DEVICES.clear();
        Current = IDLE;
        STATE.postValue(IDLE);
    }

    /**
     * Not running, but ErrorRes carries the message string resource for the UI; the other fields
     * are emptied as in IDLE.
     */
    public static synchronized void Failed(int messageRes) {
        DEVICES.clear();
        Current = new State(false, null, null, null, 0, messageRes, Collections.emptyList(), 0, 0L);
        STATE.postValue(Current);
    }

    /**
     * Matching order matters because the substrings overlap: a user agent containing both "chrome"
     * and "safari" maps to Chrome, and one containing "edg" maps to Edge before either is tried.
     */
    private static int DeviceLabel(String userAgent) {
        if (userAgent == null) return R.string.lan_browser_generic;
        String value = userAgent.toLowerCase(Locale.US);
        if (value.contains("edg")) return R.string.lan_browser_edge;
        if (value.contains("firefox")) return R.string.lan_browser_firefox;
        if (value.contains("chrome")) return R.string.lan_browser_chrome;
        if (value.contains("safari")) return R.string.lan_browser_safari;
        return R.string.lan_browser_generic;
    }

    public static final class State {
        public final boolean IsRunning;
        public final String Url;
        public final String BaseUrl;
        public final String Token;
        public final int SharedCount;
        public final int ErrorRes;
        public final List<Device> Devices;
        public final int IdleTimeoutMinutes;
        public final long LastActivityAt;

        public State(boolean isRunning, String url, String baseUrl, String token, int sharedCount, int errorRes, List<Device> devices, int idleTimeoutMinutes, long lastActivityAt) {
            IsRunning = isRunning;
            Url = url;
            SharedCount = sharedCount;
            ErrorRes = errorRes;
            BaseUrl = baseUrl;
            Token = token;
            // Defensive copy wrapped unmodifiable, so a State cannot change after it is posted.
            Devices = Collections.unmodifiableList(new ArrayList<>(devices));
            IdleTimeoutMinutes = idleTimeoutMinutes;
            LastActivityAt = lastActivityAt;
        }
    }

    public static final class Device {
        public final String Address;
        public final int LabelRes;
        public final long LastSeenAt;

        Device(String address, int labelRes, long lastSeenAt) {
            Address = address;
            LabelRes = labelRes;
            LastSeenAt = lastSeenAt;
        }
    }
}
