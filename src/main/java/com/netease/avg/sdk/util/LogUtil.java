package com.netease.avg.sdk.util;

import android.util.Log;

/**
 * Debug logging, printed only while sPrintLog is set.
 */
public class LogUtil {

    private static final String TAG = "A13_LOG";
    public static boolean sPrintLog = false;

    public static void log(String message) {
        if (sPrintLog) {
            Log.i(TAG, message == null ? "null" : message);
        }
    }
}
