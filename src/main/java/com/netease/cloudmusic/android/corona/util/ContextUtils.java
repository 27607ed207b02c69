package com.netease.cloudmusic.android.corona.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ContextUtils {

    /**
     * True when the application is built debuggable; false for a null context.
     */
    public static boolean isAppDebug(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
