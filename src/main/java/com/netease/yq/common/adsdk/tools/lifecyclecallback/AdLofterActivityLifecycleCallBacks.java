/*
 * Tracks activities as weak references in a stack, with the oldest at index 0 and the newest on
 * top. onActivityCreated pushes each new activity and onActivityDestroyed removes it, while
 * onActivityResumed records the latest resumed activity in a strong field. Callers can also finish
 * activities through destroyStack or finishActivity, or read and change the live stack directly.
 */
package com.netease.yq.common.adsdk.tools.lifecyclecallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netease.yq.common.adsdk.tools.utils.ToastUtil;

import java.util.Stack;

public class AdLofterActivityLifecycleCallBacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "页面计数";
    /**
     * activity 栈
     */
    private Stack<AdCustomWeakReference<Activity>> stack = new Stack<>();
    /*
    当前resume态的 Activity（可能为null）
     */
    private Activity topResumedActivity;

    /**
     * Pops from the top down, so newer activities are finished first; the stack is empty
     * afterwards.
     */
    public void destroyStack() {
        while (!stack.empty()) {
            AdCustomWeakReference<Activity> ref = stack.pop();
            Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * @param position 要关闭页面在栈中的页码（从1开始），例如，现在有abc三个页面，要关闭b页面，传入2
     */
    public void finishActivity(int position) {
        // Positions count from 1 at the bottom of the stack: with a, b, c, position 2 is index 1,
        // which is b.
        if (position < 1 || position > stack.size()){
            ToastUtil.showToast("无效操作");
            return;
        }
        AdCustomWeakReference<Activity> ref = stack.get(position - 1);
        Activity activity = ref.get();
        if (activity != null) {
            activity.finish();
            // The slot is replaced with an empty reference instead of being removed, so the
            // positions of the other activities stay the same. If the referent was already
            // cleared, the slot is left untouched.
            stack.remove(position - 1);
            stack.add(position - 1, new AdCustomWeakReference<Activity>(null));
        }

    }

    /**
     * 可能会返回一个已经销毁的Activity
     */
    public Activity getTopActivity() {
        if (stack.size() > 0) {
            AdCustomWeakReference<Activity> ref = stack.peek();
            return ref.get();
        }
        return null;
    }

    public void addActivity(Activity activity) {
        stack.push(new AdCustomWeakReference<Activity>(activity));
    }

    /**
     * Stack.remove(Object) drops the first element equal to this new wrapper, so whether anything
     * is removed depends on how AdCustomWeakReference defines equals.
     */
    public void removeActivity(Activity activity) {
        AdCustomWeakReference<Activity> ref = new AdCustomWeakReference<Activity>(activity);
        stack.remove(ref);
    }

    public Stack<AdCustomWeakReference<Activity>> getStack() {
        return stack;
    }

    public Activity getTopResumedActivity() {
        return topResumedActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topResumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
