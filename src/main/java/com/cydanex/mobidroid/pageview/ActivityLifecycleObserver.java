/*
 * Connects global activity lifecycle events to per-activity page-duration proxies obtained from
 * PageManager. A proxy is stored when an activity is created, started on resume, stopped on pause,
 * and dropped on destroy. PageManager returns null while page tracking is off, so each use checks
 * for null.
 */
package com.cydanex.mobidroid.pageview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cydanex.mobidroid.pageview.pageinterface.IActivityProxy;

import java.util.WeakHashMap;

/**
 * 监听全局 Activity 生命周期，驱动页面停留时长代理
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak keys let an entry vanish once its activity is garbage-collected, even if
     * onActivityDestroyed never runs for it.
     */
    private WeakHashMap<Activity, IActivityProxy> mCache = new WeakHashMap<>();

    private WeakHashMap<Activity, IActivityProxy> getCache() {
        if (mCache == null) {
            mCache = new WeakHashMap<>();
        }
        return mCache;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // A null proxy is stored when page logging is off; onActivityResumed asks again later.
        getCache().put(activity, PageManager.instance().getActivityProxy(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        IActivityProxy iActivityProxy = getCache().get(activity);
        // Null covers both a missing entry, such as an activity created before registration, and a
        // stored null, so enabling page logging later takes effect on the next resume.
        if (iActivityProxy == null) {
            iActivityProxy = PageManager.instance().getActivityProxy(activity);
            getCache().put(activity, iActivityProxy);
        }
        if (iActivityProxy != null) {
            iActivityProxy.onActivityResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        final IActivityProxy iActivityProxy = getCache().get(activity);
        // Pausing an activity without a proxy does nothing.
        if (iActivityProxy != null) {
            iActivityProxy.onActivityPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        getCache().remove(activity);
    }
}
