/*
 * Drives event upload through a lazily created singleton. getInstance must come first, and then
 * init builds the reporter, two timers and the config, starts a background flush and schedules
 * both timers. Each normal tick calls sendNormal and each failed tick reaches sendFailed through
 * retryFailed, and each of these starts a Sender thread for its preferences store only when no
 * earlier sender is pending or running and the store has entries. trackEvent hands events to the
 * reporter, and release cancels the timers and drops the singleton.
 */
package avg.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import avg.j3.ConfigInfo;
import avg.k3.ConfigStore;
import avg.k3.DebugFlags;
import avg.k3.EventQueue;
import avg.k3.PrefsUtil;
import avg.k3.UploadWorker;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 负责事件上报
 */
public class TrackingManager {

    /**
     * Created by getInstance and reset to null by release. init writes through this field, so
     * getInstance must run before init.
     */
    public static TrackingManager instance;

    //发送normal事件sender
    public Sender normalSender;
    //发送failed事件sender
    public Sender failedSender;

    //normal发送定时器
    public static Timer normalTimer;

    //failed发送定时器
    public static Timer failedTimer;

    /**
     * Upload period in milliseconds, used only when no config exists. init then sets it to one
     * hour, 60 * 60 * 1000 = 3,600,000.
     */
    public long retryIntervalMs = 0;

    public Reporter reporter;

    public Context appContext;

    /**
     * Created together with each new singleton, so the first getInstance after release starts with
     * an empty set.
     */
    public static HashSet<String> pendingKeys;

    public static synchronized TrackingManager getInstance() {
        if (null == instance) {
            instance = new TrackingManager();
            pendingKeys = new HashSet<>();
        }
        return instance;
    }

    public void init(final Context context, String baseUrl) {
        this.reporter = Reporter.getInstance(context, this);//确保不为空，可调用trackEvent方法
        instance.appContext = context;
        normalTimer = new Timer();
        failedTimer = new Timer();
        ConfigStore.init(context, baseUrl);
        flushInBackground(context);
        ConfigInfo configInfo = ConfigStore.getConfig(context);
        if (null == configInfo) {
            retryIntervalMs = 60 * 60 * 1000;
        }
        instance.scheduleTasks(configInfo);
    }

    public final void flushInBackground(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadWorker.sendAll(context);
            }
        }).start();
    }

    /**
     * A null reporter, before init or after release, makes this a no-op. Exceptions from report
     * are printed, not thrown.
     */
    public void trackEvent(final String event) {
        try {
            if (null != this.reporter) {
                this.reporter.report(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackSafely(final String event) {
        try {
            if (null != this.reporter) {
                this.reporter.report(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendFailed() {
        // A sender still in state NEW (built but not started) or alive counts as busy, so the tick
        // is skipped instead of starting a second sender.
        if (null != failedSender && (failedSender.getState() == Thread.State.NEW || failedSender.isAlive())) {
            System.out.println("--------------failed正在发送，暂未停");
            return;
        }
        SharedPreferences failedPrefs = PrefsUtil.getPreferences(appContext, "cn.com.mma.mobile.tracking.falied");
        if (null == failedPrefs || failedPrefs.getAll().isEmpty()) {
            return;
        }
        failedSender = new Sender("cn.com.mma.mobile.tracking.falied", appContext, false);
        failedSender.start();
    }

    public void sendNormal() {
        if (null != normalSender && (normalSender.getState() == Thread.State.NEW || normalSender.isAlive())) {
            System.out.println("--------------normal正在发送，暂未停");
            return;
        }
        SharedPreferences normalPrefs = PrefsUtil.getPreferences(appContext, "cn.com.mma.mobile.tracking.normal");
        if (null == normalPrefs || normalPrefs.getAll().isEmpty()) {
            return;
        }
        // The third Sender argument is true for the normal store and false for the failed store.
        normalSender = new Sender("cn.com.mma.mobile.tracking.normal", appContext, true);
        normalSender.start();
    }

    public final void scheduleTasks(final ConfigInfo configInfo) {
        try {
            // Both tasks fire at once and then repeat every TrackingConfig.uploadInterval * 1000
            // ms when a config exists (30 gives 30,000 ms), otherwise every retryIntervalMs. A
            // non-positive period, or a timer nulled by cancelTimers, throws, and the catch only
            // prints it.
            normalTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendNormal();
                }
            }, 0, (null == configInfo ? retryIntervalMs : TrackingConfig.uploadInterval * 1000));
            failedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    retryFailed(TrackingManager.this);
                }
            }, 0, (null == configInfo ? retryIntervalMs : TrackingConfig.uploadInterval * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flushQueue(final Context context) {
        try {
            EventQueue.getInstance(context).flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each timer is cancelled, purged and nulled on its own, and a null failed timer just ends the
     * method.
     */
    public final void cancelTimers() {
        try {
            if (null != normalTimer) {
                normalTimer.cancel();
                normalTimer.purge();
                normalTimer = null;
            }
            if (null == failedTimer) {
                return;
            }
            failedTimer.cancel();
            failedTimer.purge();
            failedTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sender references are dropped without stopping their threads. instance is cleared even if
     * cleanup throws, so the next getInstance builds a fresh manager.
     */
    public void release() {
        try {
            cancelTimers();
            this.reporter = null;
            if (null != normalSender) {
                normalSender = null;
            }
            if (null != failedSender) {
                failedSender = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
    }

    public static void retryFailed(TrackingManager trackingManager) {
        trackingManager.sendFailed();
    }

    public HashSet<String> getPendingKeys() {
        return pendingKeys;
    }

    public void setDebugMode(boolean isDebug) {
        DebugFlags.debug = isDebug;
    }
}
