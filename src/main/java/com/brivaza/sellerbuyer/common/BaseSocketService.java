/*
 * Keeps one ChatClient connected for as long as the service lives. onCreate creates the client if
 * none exists, connects it, registers four broadcast receivers (screen, connectivity, the subclass
 * action and the alarm action), and arms a repeating 30-second alarm broadcast and a 10-second
 * heartbeat timer. onDestroy undoes each of these and shuts the client down. Callers reach the
 * service through the binder and sendRequest, which queues requests on the client. The
 * package-visible client and flag fields are shared with the receiver and task helpers; onMessage
 * sets sending, and disconnect and resetSending clear it.
 */
package com.brivaza.sellerbuyer.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import java.util.Timer;

public abstract class BaseSocketService extends Service implements MessageListener {

    /**
     * Null until onCreate or sendRequest creates it; onDestroy sets it back to null after
     * shutdown, so a later sendRequest builds a fresh client.
     */
    ChatClient client;
    boolean running = true;
    boolean connected;
    boolean sending;
    private ServiceBinder binder = new ServiceBinder(this);
    private final BroadcastReceiver connectivityReceiver = new NetworkReceiver(this);
    private BroadcastReceiver alarmReceiver = new ReconnectReceiver(this);

    private final BroadcastReceiver screenReceiver = new ScreenReceiver(this);
    private BroadcastReceiver actionReceiver = new ActionReceiver(this);
    private Timer heartbeatTimer;

    /**
     * Returns true only when a ConnectivityManager is available and reports an active network that
     * is connected. A missing manager or no active network gives false.
     */
    static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    static void resetSending(BaseSocketService service) {
        service.sending = false;
    }

    public abstract ChatClient createClient();

    public abstract String getActionName();

    /**
     * Reconnects and logs in on the existing client, then marks sending. It dereferences client
     * without a check, so it relies on onCreate or sendRequest having created it.
     */
    @Override
    public final void onMessage(String message) {
        client.connect();
        client.login(message);
        sending = true;
    }

    /**
     * When no client exists yet, it builds one, starts its send thread and connects before
     * queueing. In every case the request only goes into the client's queue via enqueue.
     */
    public final void sendRequest(String method, Object message) {
        if (client == null) {
            client = createClient();
            client.startSendThread();
            client.connect();
        }
        client.enqueue(method, message);
    }

    /**
     * Does nothing when no client exists, so sending keeps its value in that case.
     */
    public final void disconnect() {
        if (client != null) {
            client.disconnect();
            sending = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The send thread is started only for a client this service creates itself.
        if (client == null) {
            client = createClient();
            client.startSendThread();
        }
        client.connect();

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screenFilter);

        IntentFilter connFilter = new IntentFilter();
        connFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connFilter);

        IntentFilter actionFilter = new IntentFilter();
        // The subclass decides which broadcast action reaches actionReceiver.
        actionFilter.addAction(getActionName());
        registerReceiver(actionReceiver, actionFilter);

        IntentFilter alarmFilter = new IntentFilter();
        alarmFilter.addAction("com.brivaza.seller.alarmreceiver");
        registerReceiver(alarmReceiver, alarmFilter);

        Intent alarmIntent = new Intent("com.brivaza.seller.alarmreceiver");
        // Uses the same action string as alarmFilter, so each alarm broadcast lands in
        // alarmReceiver. Request code 0 and flags 0 must match the PendingIntent built in
        // onDestroy, or the cancel there will not find this alarm.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // A trigger time of 0 lies in the past, so the first broadcast fires at once, then every
        // 30,000 ms. RTC does not wake a sleeping device.
        am.setRepeating(AlarmManager.RTC, 0, 30 * 1000, sender);

        heartbeatTimer = new Timer();
        // The first heartbeat runs after 10,000 ms, then every 10,000 ms.
        heartbeatTimer.schedule(new HeartbeatTask(this), 10 * 1000, 10 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(actionReceiver);
        unregisterReceiver(alarmReceiver);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(PendingIntent.getBroadcast(this, 0, new Intent("com.brivaza.seller.alarmreceiver"), 0));
        // Assumes onCreate ran; heartbeatTimer is only assigned there.
        heartbeatTimer.cancel();
        if (client != null) {
            client.shutdown();
            client = null;
        }
    }
}
