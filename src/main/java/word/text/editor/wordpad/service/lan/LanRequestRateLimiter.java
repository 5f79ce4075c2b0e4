/*
 * Counts failed requests in a 60-second sliding window, both per client key and across all
 * clients, and blocks for five minutes once either limit is exceeded. RecordFailure records a
 * failure and reports whether the caller is blocked. RecordSuccess forgets a client, clearing its
 * history and any block. All methods synchronize on the instance, and at most 128 clients are
 * tracked, with the least recently seen evicted first.
 */
package word.text.editor.wordpad.service.lan;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

final class LanRequestRateLimiter {

    private static final long WINDOW_MS = 60_000L;
    static final long BLOCK_MS = 5 * 60_000L;
    /**
     * The seventh failure within a window blocks the client, since the check is size > 6; the 61st
     * failure across all clients blocks everyone.
     */
    private static final int CLIENT_FAILURE_LIMIT = 6;
    private static final int GLOBAL_FAILURE_LIMIT = 60;
    private static final int MAX_TRACKED_CLIENTS = 128;

    private final Map<String, ClientState> clients = new HashMap<>();
    private final ArrayDeque<Long> globalFailures = new ArrayDeque<>();
    /**
     * While this lies in the future, every RecordFailure returns true without recording anything.
     */
    private long globalBlockedUntil;

    synchronized boolean RecordFailure(String clientKey, long now) {
        Trim(globalFailures, now);
        if (globalBlockedUntil > now) {
            return true;
        }
        ClientState state = clients.get(clientKey);
        if (state == null) {
            if (clients.size() >= MAX_TRACKED_CLIENTS) {
                RemoveOldestClient();
            }
            state = new ClientState();
            clients.put(clientKey, state);
        }
        state.lastSeenAt = now;
        Trim(state.failures, now);
        // A blocked client's further failures are not recorded, so the block is not extended.
        if (state.blockedUntil > now) {
            return true;
        }

        // Both counters take the failure before the limits are checked.
        state.failures.addLast(now);
        globalFailures.addLast(now);
        if (state.failures.size() > CLIENT_FAILURE_LIMIT) {
            state.blockedUntil = now + BLOCK_MS;
            return true;
        }
        if (globalFailures.size() > GLOBAL_FAILURE_LIMIT) {
            globalBlockedUntil = now + BLOCK_MS;
            return true;
        }
        return false;
    }

    synchronized void RecordSuccess(String clientKey) {
        clients.remove(clientKey);
    }

    private static void Trim(ArrayDeque<Long> failures, long now) {
        // Timestamps are appended in order, so expired ones sit at the head; an entry exactly
        // WINDOW_MS old counts as expired.
        while (!failures.isEmpty() && now - failures.peekFirst() >= WINDOW_MS) {
            failures.removeFirst();
        }
    }

    private void RemoveOldestClient() {
        String oldest = null;
        long oldestTime = Long.MAX_VALUE;
        for (Map.Entry<String, ClientState> entry : clients.entrySet()) {
            if (entry.getValue().lastSeenAt < oldestTime) {
                oldestTime = entry.getValue().lastSeenAt;
                oldest = entry.getKey();
            }
        }
        if (oldest != null) {
            clients.remove(oldest);
        }
    }

    private static final class ClientState {
        final ArrayDeque<Long> failures = new ArrayDeque<>();
        long blockedUntil;
        long lastSeenAt;
    }
}
