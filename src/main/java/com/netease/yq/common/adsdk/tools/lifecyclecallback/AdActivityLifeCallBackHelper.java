/*
 * Holds one process-wide instance that owns an AdLofterActivityLifecycleCallBacks and forwards
 * stack queries and edits to it. The callbacks object exists only after
 * registerActivityLifecycleCallbacks has attached it to the application from ContextHelper. Until
 * then every getter returns null and every mutator does nothing. getImageLoaderContext picks an
 * activity from the two tracked references.
 */
package com.netease.yq.common.adsdk.tools.lifecyclecallback;

import android.app.Activity;

import com.netease.yq.common.adsdk.tools.ContextHelper;

import java.util.Stack;

public class AdActivityLifeCallBackHelper {
    private static AdActivityLifeCallBackHelper activityLifeCallBackHelper = null;

    /**
     * Double-checked locking: the synchronized block is entered only while the instance is still
     * null, and the second check stops two threads from each creating one.
     */
    public static AdActivityLifeCallBackHelper getInstance() {
        if (activityLifeCallBackHelper == null) {
            synchronized (AdActivityLifeCallBackHelper.class) {
                if (activityLifeCallBackHelper == null) {
                    activityLifeCallBackHelper = new AdActivityLifeCallBackHelper();
                }
            }
        }
        return activityLifeCallBackHelper;
    }

    private AdLofterActivityLifecycleCallBacks mActivityLifeCallBacks;

    private AdActivityLifeCallBackHelper() {
    }

    /**
     * Should run early, before activities are created, since only activities created after
     * registration are pushed onto the stack.
     */
    public void registerActivityLifecycleCallbacks() {
        mActivityLifeCallBacks = new AdLofterActivityLifecycleCallBacks();
        ContextHelper.getApp().registerActivityLifecycleCallbacks(mActivityLifeCallBacks);
    }

    public Activity getTopActivity() {
        if (mActivityLifeCallBacks != null) {
            return mActivityLifeCallBacks.getTopActivity();
        }
        return null;
    }

    public Activity getTopResumedActivity() {
        if (mActivityLifeCallBacks != null) {
            return mActivityLifeCallBacks.getTopResumedActivity();
        }
        return null;
    }

    public void destroyStack() {
        if (mActivityLifeCallBacks != null) {
            mActivityLifeCallBacks.destroyStack();
        }
    }

    /**
     * @param position 要关闭页面在栈中的页码（从1开始），例如，现在有abc三个页面，要关闭b页面，传入2
     */
    public void finishActivity(int position) {
        if (mActivityLifeCallBacks != null) {
            mActivityLifeCallBacks.finishActivity(position);
        }
    }

    public Stack<AdCustomWeakReference<Activity>> getStack() {
        if (mActivityLifeCallBacks != null) {
            return mActivityLifeCallBacks.getStack();
        }
        return null;
    }

    public void addActivity(Activity activity) {
        if (mActivityLifeCallBacks != null) {
            mActivityLifeCallBacks.addActivity(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (mActivityLifeCallBacks != null) {
            mActivityLifeCallBacks.removeActivity(activity);
        }
    }

    /**
     * Prefers the top of the stack, which may be stopped or null if its reference was cleared.
     * When that activity is finishing it switches to the last resumed one, which may itself be
     * null or the same activity.
     */
    public Activity getImageLoaderContext() {
        // 优先尝试获取顶层Activity（可能是resumed也可能是stopped）
        Activity topActivity = AdActivityLifeCallBackHelper.getInstance().getTopActivity();
        if (topActivity != null && topActivity.isFinishing()) {
            // 当前Activity正在销毁：改用最近resume的Activity
            return AdActivityLifeCallBackHelper.getInstance().getTopResumedActivity();
        }
        return topActivity;
    }
}
