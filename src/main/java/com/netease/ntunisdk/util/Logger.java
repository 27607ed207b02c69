package com.netease.ntunisdk.util;

import android.util.Log;

/**
 * Debug log output of the SDK utilities.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
