/*
 * Watches for connectivity-change broadcasts and fans them out to listeners. start registers a
 * receiver for CONNECTIVITY_ACTION on the given context. Each matching broadcast queues one pass
 * over the listener set on a single background thread, so callbacks run one after another and off
 * the broadcast thread. stop unregisters the receiver, clears the listeners and drops the context.
 */
package com.netease.triton.modules.netmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.netease.triton.util.S;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkMonitor {

    private Context context;

    private ConnectionChangeReceiver connectionReceiver;

    /**
     * Set when registration throws. The receiver is then null, so stop skips unregistering.
     */
    private boolean registerFailed = false;

    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Being a set, adding the same listener twice keeps one entry, and copy-on-write allows
     * changes during a notification pass.
     */
    private Set<NetworkStatusMonitorListener> networkStatusMonitorListeners = new CopyOnWriteArraySet<>();

    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Each broadcast queues its own pass, so a burst of broadcasts yields that many
                // sequential passes.
                singleThreadExecutor.submit(mRunnable);
            }
        }
    }

    public void start(Context ctx) {
        this.context = ctx;
        this.connectionReceiver = new ConnectionChangeReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            ctx.registerReceiver(this.connectionReceiver, intentFilter);
        } catch (Exception ex) {
            this.registerFailed = true;
            this.connectionReceiver = null;
            S.LOG.e("[NetworkMonitor]start, error: " + ex.getMessage());
        }
    }

    public void stop() {
        // Calling stop without start, or calling it twice, skips unregistering through these null
        // checks.
        if (this.context != null && this.connectionReceiver != null) {
            this.context.unregisterReceiver(this.connectionReceiver);
            this.connectionReceiver = null;
        }
        // Listeners are cleared, so a later start must have them added again.
        networkStatusMonitorListeners.clear();
        this.context = null;
    }

    public void addNetworkMonitorListener(NetworkStatusMonitorListener networkStatusMonitorListener) {
        networkStatusMonitorListeners.add(networkStatusMonitorListener);
    }

    public boolean isRegisterFailed() {
        return registerFailed;
    }

    public void removeNetworkMonitorListener(NetworkStatusMonitorListener networkStatusMonitorListener) {
        networkStatusMonitorListeners.remove(networkStatusMonitorListener);
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            for (NetworkStatusMonitorListener networkStatusMonitorListener : networkStatusMonitorListeners) {
                networkStatusMonitorListener.onNetworkChange();
            }
        }
    };

}
