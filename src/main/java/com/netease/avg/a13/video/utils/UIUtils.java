package com.netease.avg.a13.video.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.netease.avg.a13.AppConfig;

/**
 * Sizes in pixels from the display of the application.
 */
public class UIUtils {

    private static DisplayMetrics metrics() {
        if (AppConfig.sApplication != null) {
            return AppConfig.sApplication.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2Px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
