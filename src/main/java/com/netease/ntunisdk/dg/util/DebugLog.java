package com.netease.ntunisdk.dg.util;

import android.util.Log;

/**
 * Log output of the debug tools, under one tag.
 */
public class DebugLog {
    private static final String TAG = "NoahDebug";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
