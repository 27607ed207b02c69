/*
 * Reads the gesture-slide test switch from the file that SplashAdCountDownTester names, looking it
 * up again on each call so a change from the test panel is seen at once.
 */
package com.netease.yq.common.adsdk.tester;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yq.common.adsdk.tools.ContextHelper;

/**
 * 开屏上滑引导动画的测试开关：yq_ad_tester 中 splash_gesture_slide 为 true 时用手势版动画（B 版）。
 */
public class SplashSlideAnimTester {
    static final String KEY_GESTURE_SLIDE = "splash_gesture_slide";

    public boolean isShowGestureSlide() {
        Context context = ContextHelper.getAppContext();
        // With no context yet, the plain animation is used.
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(SplashAdCountDownTester.PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_GESTURE_SLIDE, false);
    }
}
