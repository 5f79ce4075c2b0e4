/*
 * Runs the LAN document-sharing HTTP server as a foreground service. onStartCommand reads the
 * selected document ids and gets a passcode token, then binds WordpadLanServer on the first free
 * port in a small range. It finds the device's IPv4 address to form the share URL, shows an
 * ongoing notification and publishes the running state to LanServerRuntime. A main-thread runnable
 * polls every minute and shuts the service down once no request has arrived within the idle
 * timeout from preferences. The notification's stop action, the idle check and onDestroy all shut
 * down through StopServer.
 */
package word.text.editor.wordpad.service.lan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Set;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.ui.compose.lan.LanServerActivity;

public final class LanServerService extends Service {
    public static final String ACTION_START = "word.text.editor.wordpad.lan.START";
    public static final String ACTION_RESTART = "word.text.editor.wordpad.lan.RESTART";
    public static final String ACTION_STOP = "word.text.editor.wordpad.lan.STOP";

    private static final String CHANNEL_ID = "lan_server";
    private static final int NOTIFICATION_ID = 8031;
    private static final int SOCKET_READ_TIMEOUT_MS = 60_000;

    private WordpadLanServer server;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself only while the server should keep running; returning right after the stop
     * ends the loop.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // Read on each tick, so a changed timeout takes effect without a restart; zero
            // disables the shutdown.
            int timeoutMinutes = LanSharePreferences.GetIdleTimeoutMinutes(LanServerService.this);
            if (server != null && timeoutMinutes > 0) {
                long lastActivity = server.GetLastRequestAt();
                // Long multiplication avoids int overflow; with 30 minutes the limit is 1,800,000
                // ms since the last request.
                if (System.currentTimeMillis() - lastActivity >= timeoutMinutes * 60_000L) {
                    StopServer(true);
                    stopSelf();
                    return;
                }
            }
            handler.postDelayed(this, SOCKET_READ_TIMEOUT_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        CreateChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            StopServer(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        // Restart tears down the old server without publishing Stopped, then falls through to
        // start again; a plain start while a server exists does nothing.
        if (intent != null && ACTION_RESTART.equals(intent.getAction())) {
            StopServer(false);
        } else if (server != null) {
            return START_NOT_STICKY;
        }

        Set<Long> ids = LanSharePreferences.ReadDocumentIds(this);
        if (ids.isEmpty()) {
            // Nothing to share: the failure is published and the service ends without binding a
            // port.
            LanServerRuntime.Failed(R.string.lan_select_required);
            stopSelf();
            return START_NOT_STICKY;
        }

        try {
            String token = LanPasscodePreference.GetOrCreate(this);
            int port = StartOnAvailablePort(token, ids);
            String host = FindLocalAddress();
            String baseUrl = "http://" + host + ":" + port;
            String url = baseUrl + WordpadLanServer.PathFor(token);
            // Foreground mode and the running state begin only after the server is bound and the
            // address is known, so a failure before this point leaves no notification.
            startForeground(NOTIFICATION_ID, BuildNotification(ids.size()));
            LanServerRuntime.Running(url, baseUrl, token, ids.size(), LanSharePreferences.GetIdleTimeoutMinutes(this));
            handler.postDelayed(idleCheck, SOCKET_READ_TIMEOUT_MS);
        } catch (Exception e) {
            // Stops a server that may already be bound when a later step, such as the address
            // lookup, threw.
            StopServer(false);
            LanServerRuntime.Failed(R.string.lan_start_error);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tries ports 8765 through 8770 in order and keeps the first that starts; if all six fail, the
     * last exception is rethrown. The server field is set only after start succeeds.
     */
    private int StartOnAvailablePort(String token, Set<Long> ids) throws Exception {
        Exception last = null;
        for (int port = 8765; port <= 8770; port++) {
            try {
                WordpadLanServer created = new WordpadLanServer(this, port, token, ids);
                created.start(SOCKET_READ_TIMEOUT_MS, false);
                server = created;
                return port;
            } catch (Exception e) {
                last = e;
            }
        }
        throw last == null ? new IllegalStateException("No port") : last;
    }

    private Notification BuildNotification(int documentCount) {
        // Distinct request codes 0 and 1 keep the open and stop PendingIntents from replacing each
        // other.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, LanServerActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent stop = PendingIntent.getService(this, 1, new Intent(this, LanServerService.class).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_share_two)
                .setContentTitle(getString(R.string.lan_notification_title))
                .setContentText(getResources().getQuantityString(R.plurals.lan_notification_documents, documentCount, documentCount))
                .setContentIntent(open)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(0, getString(R.string.lan_stop_action), stop)
                .build();
    }

    /**
     * Called from onCreate, so the channel exists before startForeground posts a notification on
     * it.
     */
    private void CreateChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.lan_notification_channel), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.lan_notification_channel_description));
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    private void StopServer(boolean publishState) {
        handler.removeCallbacks(idleCheck);
        if (server != null) {
            server.stop();
            server = null;
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        // publishState is false on restart and error paths, so IDLE does not overwrite the Failed
        // state or the Running state that follows.
        if (publishState) LanServerRuntime.Stopped();
    }

    /**
     * Returns the first IPv4, non-loopback address on an up, non-loopback interface, in the order
     * the system lists them. It throws when there is none, and onStartCommand turns that into a
     * start error.
     */
    private static String FindLocalAddress() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isUp() || nif.isLoopback()) continue;
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) return address.getHostAddress();
            }
        }
        throw new IllegalStateException("No local network address");
    }

    @Override
    public void onDestroy() {
        // Publishes Stopped only if a server is still live. After a failed start the server is
        // already null, so the Failed state survives the stopSelf that follows.
        StopServer(server != null);
        super.onDestroy();
    }
}
