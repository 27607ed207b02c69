/*
 * Android service started by the keep-alive alarm. Each start command reads the callback from the
 * static weak reference and, if it is still alive, calls it with TRUE. It performs no binding. If
 * the registering object has been collected, a start does nothing beyond logging.
 */
package com.netease.nimlib.push.net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.util.CommonUtils;

import java.lang.ref.WeakReference;

public class HeartbeatService extends Service {

    private static final String TAG = "HeartbeatService";

    /**
     * Set by AlarmManagerKeepAlive's constructor; a weak reference so the service never keeps that
     * object alive.
     */
    public static WeakReference<CommonUtils.Callback<Boolean>> callbackRef;

    private void performHeartbeat() {
        CommonUtils.Callback<Boolean> callback = null;
        if (callbackRef != null) {
            callback = callbackRef.get();
        }

        CPLogger.d(TAG, String.format("HeartbeatService performHeartbeat: %s %s", callback, callbackRef));
        if (callback != null) {
            Boolean result = Boolean.TRUE;
            CPLogger.d(TAG, String.format("HeartbeatService performHeartbeat callback: %s", result));
            callback.onResult(result);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CPLogger.d(TAG, "HeartbeatService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CPLogger.d(TAG, String.format("HeartbeatService onStartCommand: %s %s %s", intent, flags, startId));
        performHeartbeat();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until the next alarm.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        CPLogger.d(TAG, String.format("HeartbeatService onBind: %s", intent));
        return null;
    }
}
