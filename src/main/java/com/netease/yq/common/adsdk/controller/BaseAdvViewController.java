/*
 * Base controller for a full-screen ad page that holds the host Activity and two main-thread
 * handlers. autoLogin schedules YQAdSdk.goNext after a delay, a negative delay cancels it, and
 * cancelAutoJump also cancels it. destroy clears both handlers and sets them to null. The null
 * checks in the other methods make any later scheduling call do nothing. Subclasses override
 * showAdv and the lifecycle hooks, which are empty here.
 */
package com.netease.yq.common.adsdk.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.activity.AdWebViewActivity;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.OnClickEventListener;

public class BaseAdvViewController extends AdvViewController {
    public Activity context;
    /**
     * 处理广告逻辑延迟
     */
    public Handler delayExposureHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the automatic jump onward is posted to this handler, so removing all of its callbacks
     * cancels exactly that jump.
     */
    public Handler delayAutoNextHandler = new Handler(Looper.getMainLooper());

    public boolean isBackToFore;

    /**
     * @param delay 延迟多少毫秒后跳转
     */
    public void autoLogin(final int delay) {
        // Nothing is scheduled when there is no Activity or the Activity does not implement
        // YQAdSdk.OnYQAdListener. Only a negative delay also clears a jump that is already
        // pending.
        if (delay < 0 || getContext() == null || (!(getContext() instanceof YQAdSdk.OnYQAdListener))) {
            if (delay < 0) {
                AdLog.d("【广告跳转】BaseAdvViewController 取消自动跳转到主页");
                if (delayAutoNextHandler != null) {
                    delayAutoNextHandler.removeCallbacksAndMessages(null);
                }
            }
            return;
        }
        if (delayAutoNextHandler != null) {
            AdLog.d("【广告跳转】BaseAdvViewController 自动跳转到主页 延迟：" + delay);
            // Earlier posts are cleared first, so repeated calls keep a single pending jump. For
            // example, autoLogin(5000) followed by autoLogin(0) fires once, right away.
            delayAutoNextHandler.removeCallbacksAndMessages(null);
            delayAutoNextHandler.postDelayed(() -> {
                // getContext() is read when the callback runs, not when it is posted. isBackToFore
                // is also read then, so it should be set before the delay ends.
                YQAdSdk.goNext(getContext(), isBackToFore);
            }, delay);
        }
    }

    @Override
    public void cancelAutoJump() {
        if (delayAutoNextHandler != null) {
            AdLog.d("【广告跳转】BaseAdvViewController- cancelAutoJump()");
            delayAutoNextHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showAdv() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void destroy() {
        AdLog.d("【广告跳转】关闭延迟消息 BaseAdvViewController destroy");
        if (delayAutoNextHandler != null) {
            delayAutoNextHandler.removeCallbacksAndMessages(null);
            // After this, autoLogin and cancelAutoJump see null and return quietly, so no jump can
            // fire after the page is destroyed.
            delayAutoNextHandler = null;
        }

        if (delayExposureHandler != null) {
            delayExposureHandler.removeCallbacksAndMessages(null);
            delayExposureHandler = null;
        }
    }

    /**
     * 普通的链接点击监听器
     */
    public static abstract class AdOnClickEventListener extends OnClickEventListener {
        /**
         * The touch-down and touch-up points are both set to the event's raw position, so the
         * slide counts as a tap at that point. The slide-up transition is then applied to whatever
         * Activity change onClick starts.
         */
        public void doClickBySlide(Activity context, View v, MotionEvent event) {
            setDownX(event.getRawX());
            setDownY(event.getRawY());
            setUpX(event.getRawX());
            setUpY(event.getRawY());

            onClick(v, event);

            context.overridePendingTransition(R.anim.yq_ad_slide_from_bottom, R.anim.yq_ad_slide_to_top);
        }
    }

    public void clickActionUrl(String url) {
        // Passes a null bundle, so the web page opens without the ad extras that the click process
        // adds.
        clickActionUrl(url, null);
    }

    public void clickActionUrl(String url, Bundle bundle) {
        AdWebViewActivity.start(getContext(), url, bundle);
    }

    public BaseAdvViewController() {
    }

    public BaseAdvViewController(Activity context) {
        // Goes through the overridable init, so a subclass that overrides init changes how this
        // constructor stores the Activity.
        init(context);
    }

    /**
     * 初始化页面
     */
    public void init(Activity context) {
        setActivity(context);
    }

    public void setActivity(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return this.context;
    }

    public void setBackToFore(boolean fromBackToFore) {
        this.isBackToFore = fromBackToFore;
    }
}
