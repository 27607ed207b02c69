/*
 * init stores the application and registers the lifecycle callbacks once. From then on, the
 * started count and top activity change as the platform reports activity events, and the getters
 * read them. Until init runs, isForeground is false, and getApplication and getTopActivity return
 * null.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the host application's activities: how many are started, and the one in front.
 */
public class RemoteAppHelper {
    private static final RemoteAppHelper INSTANCE = new RemoteAppHelper();

    private Application application;
    private int startedCount;
    private Activity topActivity;

    public static RemoteAppHelper getInstance() {
        return INSTANCE;
    }

    /** Registers once; later calls are ignored. */
    public synchronized void init(Application app) {
        // A null app is ignored and does not use up the single registration.
        if (application != null || app == null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement on stop: with two activities started the count is 2,
                // and it drops to 0 only after both stop.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The last resumed activity; it is not cleared on pause, so it stays set in the
                // background until that activity is destroyed.
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at 0 for a stop with no counted start, such as an activity started
                // before init.
                startedCount = Math.max(0, startedCount - 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the current top is cleared, so destroying another activity leaves
                // topActivity as it is.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public Activity getTopActivity() {
        return topActivity;
    }
}
