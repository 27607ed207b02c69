/*
 * Schedules keep-alive checkpoints with the system AlarmManager so they can fire while the device
 * sleeps. Each alarm starts HeartbeatService, whose onStartCommand invokes the callback this class
 * registers in HeartbeatService.callbackRef, and that callback calls onCheckPoint. Setting and
 * cancelling both build the same PendingIntent (same service intent, request code 0), so a later
 * setCheckPoint replaces the pending alarm and stopAlarm can cancel it.
 */
package com.netease.nimlib.push.net;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.util.CommonUtils;

import java.lang.ref.WeakReference;

public abstract class AlarmManagerKeepAlive extends KeepAliveBase {

    private static final String TAG = "AlarmManagerKeepAlive";

    /**
     * Held in a field so the strong reference lives as long as this keep-alive object;
     * HeartbeatService keeps only a WeakReference to it.
     */
    private final CommonUtils.Callback<Boolean> heartbeatCallback = new CommonUtils.Callback<Boolean>() {
        @Override
        public void onResult(Boolean result) {
            CPLogger.d(TAG, "HeartbeatService callback:" + result);
            onCheckPoint();
        }
    };

    public AlarmManagerKeepAlive() {
        try {
            CPLogger.d(TAG, "AlarmManagerKeepAlive constructor");
            // Static slot: the most recently constructed instance overwrites it, so only that
            // instance receives heartbeats.
            HeartbeatService.callbackRef = new WeakReference<>(heartbeatCallback);
        } catch (Throwable t) {
            CPLogger.e(TAG, "constructor", t);
        }
    }

    /**
     * Synchronized with stopAlarm so a set and a cancel cannot interleave. Delay is in
     * milliseconds from now, on the wall clock.
     */
    private synchronized void startAlarm(long delay) {
        try {
            CPLogger.d(TAG, "start keep alive alarm, delay=" + delay);
            AlarmManager alarmManager = (AlarmManager) SDKContext.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(SDKContext.getContext(), HeartbeatService.class);
            // Request code 0 plus an identical intent yield a matching PendingIntent, so
            // AlarmManager replaces any earlier alarm rather than adding a second one.
            PendingIntent pendingIntent = PendingIntent.getService(SDKContext.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP uses wall-clock time; for example, delay 240000 fires about four minutes
            // after currentTimeMillis, but a system clock change shifts it.
            long nextAlarmTime = System.currentTimeMillis() + delay;
            // From API 23 the AllowWhileIdle variant is needed for the alarm to fire during Doze;
            // older versions use plain setExact.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarmTime, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime, pendingIntent);
            }
        } catch (Throwable t) {
            CPLogger.e(TAG, "startAlarm", t);
        }
    }

    @Override
    public void setCheckPoint(long delay) {
        CPLogger.d(TAG, "AlarmManagerKeepAlive setCheckPoint delay = " + delay);
        startAlarm(delay);
    }

    @Override
    public void removeCheckPoint() {
        CPLogger.d(TAG, "AlarmManagerKeepAlive removeCheckPoint");
        stopAlarm();
    }

    /**
     * Static so it can be called without an instance. It rebuilds a PendingIntent equal to the one
     * startAlarm used, which is what lets cancel find it.
     */
    public static synchronized void stopAlarm() {
        try {
            CPLogger.d(TAG, "stop keep alive alarmManager");
            AlarmManager alarmManager = (AlarmManager) SDKContext.getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(SDKContext.getContext(), HeartbeatService.class);
            alarmManager.cancel(
                    PendingIntent.getService(SDKContext.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
        } catch (Throwable t) {
            CPLogger.e(TAG, "stopAlarm", t);
        }
    }
}
