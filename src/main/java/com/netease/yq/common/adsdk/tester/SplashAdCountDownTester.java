/*
 * Reads and writes one test override for the splash countdown in a private preference file. The
 * store is opened once, in the constructor, so an instance made before the app context exists
 * reports no override and drops every write.
 */
package com.netease.yq.common.adsdk.tester;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yq.common.adsdk.tools.ContextHelper;

/**
 * 开屏倒计时的测试开关：测试面板写入 yq_ad_tester 中的 splash_show_countdown 后，
 * 以该值代替服务端的 showCountdown；未写入时 hasShowCountDown() 为 false。
 */
public class SplashAdCountDownTester {
    /**
     * SplashSlideAnimTester reads this name too, so both test switches share one file.
     */
    static final String PREF_NAME = "yq_ad_tester";
    static final String KEY_SHOW_COUNTDOWN = "splash_show_countdown";

    private final SharedPreferences preferences;

    public SplashAdCountDownTester() {
        Context context = ContextHelper.getAppContext();
        preferences = context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean hasShowCountDown() {
        return preferences != null && preferences.contains(KEY_SHOW_COUNTDOWN);
    }

    public boolean isShowCountDown() {
        return preferences != null && preferences.getBoolean(KEY_SHOW_COUNTDOWN, false);
    }

    public void setShowCountDown(Boolean show) {
        if (preferences == null) {
            return;
        }
        // Null clears the override, so hasShowCountDown turns false again; apply writes in the
        // background.
        if (show == null) {
            preferences.edit().remove(KEY_SHOW_COUNTDOWN).apply();
        } else {
            preferences.edit().putBoolean(KEY_SHOW_COUNTDOWN, show).apply();
        }
    }
}
