/*
 * Static helpers for the system navigation bar: reading its height from framework resources,
 * setting its colour and light-style flag on a window, and toggling translucency on an activity
 * window. The two colour setters differ only in taking a colour resource or a raw colour value,
 * and both then apply the light-style flag through setLightNavigationBar.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

public class AdNavigationBarUtil {
    private static final String TAG = "AdNavigationBarUtil";

    /**
     * Returns 0 when the framework does not define config_showNavigationBar or any lookup throws;
     * the boolean's value itself is not read, only whether its id exists.
     */
    public static int getNavigationBarHeight() {
        try {
            Resources resources = ContextHelper.getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id != 0) {
                int resourceId = ContextHelper.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                return ContextHelper.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            AdLog.e(TAG, "getNavigationBarHeight Exception:" + e);
        }
        return 0;
    }

    public static void setLightNavigationBar(Window window, boolean isLightNavBar) {
        if (window == null || window.getDecorView() == null) {
            return;
        }
        int systemUiVis = window.getDecorView().getSystemUiVisibility();

        // A true argument clears SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and false sets it; reading
        // the current value first keeps every other visibility bit.
        if (isLightNavBar) {
            systemUiVis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            systemUiVis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVis);
    }

    public static void setNavBarBackground(Window window, @ColorRes int resId, boolean isLightNavBar) {
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(ContextHelper.getColor(resId));
        setLightNavigationBar(window, isLightNavBar);
    }

    public static void setNavBarBackgroundWithColorValue(Window window, int color, boolean isLightNavBar) {
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
        setLightNavigationBar(window, isLightNavBar);
    }

    /**
     * True on Android 11 (API 30) and above.
     */
    public static boolean adaptNavigationBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * activity must not be null, since unlike the window setters there is no null check here.
     */
    public static void setNavBarTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public static void unsetNavBarTranslucent(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
