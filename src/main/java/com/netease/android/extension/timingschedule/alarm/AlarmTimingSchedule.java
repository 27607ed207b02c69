/*
 * Runs a bound worker repeatedly using exact wake-up alarms from AlarmManager, delivered as a
 * broadcast to a receiver this object registers. onStart registers the receiver and arms the first
 * run after delay. Each matching broadcast submits the worker's onTriggerInThread to a single
 * background thread, so runs never overlap. onTriggerEnd arms the next run after period, and
 * onCancel clears the running flag, unregisters the receiver and cancels the pending alarm. Bind
 * the worker before onStart, because a run with no worker does nothing.
 */
package com.netease.android.extension.timingschedule.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.text.TextUtils;

import com.netease.android.extension.timingschedule.AbstractTimingSchedule;
import com.netease.android.extension.util.ELog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlarmTimingSchedule extends AbstractTimingSchedule {

    private Context applicationContext;

    private AlarmManager alarmManager;

    private ExecutorService executorService;

    private static final int REQUEST_CODE = 0;

    private static final String DEFAULT_ACTION_SUFFIX = "ACTION_ALARM_TIMING_SCHEDULE";

    /**
     * 报警的Action名
     */
    private String action;

    /**
     * 监听报警的Receiver
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * 第一次报警的延长时间
     */
    private long delay;

    /**
     * 每次报警执行后，下一次报警时间的延长时间
     */
    private long period;

    public AlarmTimingSchedule(Context context, long delay, long period) {
        this(context, delay, period, DEFAULT_ACTION_SUFFIX);
    }

    public AlarmTimingSchedule(Context context, long delay, long period, String actionSuffix) {
        this.delay = delay;
        this.period = period;
        this.applicationContext = context.getApplicationContext();
        // Example: package com.example.app with the default suffix gives
        // com.example.app.ACTION_ALARM_TIMING_SCHEDULE-PID_1234 in process 1234. The process id
        // keeps other processes of the same app from answering this instance's alarms.
        this.action = applicationContext.getPackageName() + "." + actionSuffix + "-PID_" + Process.myPid();
        this.alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        this.executorService = Executors.newSingleThreadExecutor();
    }

    private void cancelAlarm(PendingIntent pendingIntent) {
        try {
            alarmManager.cancel(pendingIntent);
        } catch (Throwable throwable) {
            ELog.e("[AlarmTimingSchedule]cancelAlarm, error: ", throwable);
        }
    }

    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(action);
        // Uses the same action and request code on every call, so the intent matches the one armed
        // earlier and can cancel it. FLAG_CANCEL_CURRENT replaces any existing PendingIntent.
        return PendingIntent.getBroadcast(applicationContext, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void setAlarm(PendingIntent pendingIntent, long timestamp) {
        if (ELog.showLog()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            ELog.i("setAlarm: " + simpleDateFormat.format(new Date(timestamp)));
        }
        // Cancelling first leaves at most one alarm pending for this action.
        cancelAlarm(pendingIntent);
        try {
            // Errors from AlarmManager are logged and swallowed, which leaves the schedule running
            // with no alarm armed.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp, pendingIntent);
        } catch (Throwable throwable) {
            ELog.e("[AlarmTimingSchedule]setAlarm, error: ", throwable);
        }
    }

    @Override
    public void onCancel() {
        // Cleared first, so a later onTriggerEnd is ignored by trigger and arms nothing.
        isRunning = false;
        if (broadcastReceiver != null) {
            applicationContext.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        cancelAlarm(getPendingIntent());
    }

    @Override
    public void onStart() {
        // Guards against registering a second receiver on a repeated start.
        if (isRunning) {
            return;
        }
        isRunning = true;
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), action)) {
                    executeTrigger();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        applicationContext.registerReceiver(broadcastReceiver, intentFilter);
        // With a delay of 0 or less the worker is submitted at once; otherwise an alarm is set for
        // now plus delay.
        trigger(delay);
    }

    @Override
    public void onTriggerEnd() {
        // Example: a period of 60000 arms the next run one minute after this call, so gaps are
        // measured from the end of a run, not its start.
        trigger(period);
    }

    @Override
    public void triggerDelay(long delay) {
        setAlarm(getPendingIntent(), System.currentTimeMillis() + delay);
    }

    @Override
    public void triggerDirectly() {
        // Drops any alarm still pending, so an immediate run is not followed by an
        // earlier-scheduled one.
        cancelAlarm(getPendingIntent());
        executeTrigger();
    }

    private void executeTrigger() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (scheduleWorker != null) {
                    scheduleWorker.onTriggerInThread();
                }
            }
        });
    }
}
