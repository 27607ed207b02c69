/*
 * Singleton factory for page-duration proxies. init registers an ActivityLifecycleObserver on the
 * Application and sets mTrackPage. After that, both getters return a new PageDurationProxy on each
 * call while DAConfig page logging is on, and null otherwise.
 */
package com.cydanex.mobidroid.pageview;

import android.app.Application;
import android.content.Context;

import com.cydanex.mobidroid.DAConfig;
import com.cydanex.mobidroid.pageview.pageinterface.IActivityProxy;
import com.cydanex.mobidroid.pageview.pageinterface.IFragmentProxy;

/**
 * 页面事件代理管理类
 */
public class PageManager {

    /**
     * False until init, so proxies requested before init are null.
     */
    private boolean mTrackPage;

    public static PageManager instance() {
        return SingletonHolder.getInstance();
    }

    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
        // Each call registers a new observer instance on the Application.
        mTrackPage = true;
    }

    public IActivityProxy getActivityProxy(Object remark) {
        if (mTrackPage && DAConfig.getInstance().isPageLog()) {
            // Nothing is cached here; every call makes a new proxy, and the caller keeps it.
            return new PageDurationProxy(remark);
        }
        return null;
    }

    public IFragmentProxy getFragmentProxy(Object remark) {
        if (mTrackPage && DAConfig.getInstance().isPageLog()) {
            return new PageDurationProxy(remark);
        }
        return null;
    }

    public static class SingletonHolder {
        private static PageManager INSTANCE;

        private SingletonHolder() {
        }

        public static PageManager getInstance() {
            // Created on the first instance() call and returned on every later call.
            if (INSTANCE == null) {
                INSTANCE = new PageManager();
            }
            return INSTANCE;
        }
    }
}
