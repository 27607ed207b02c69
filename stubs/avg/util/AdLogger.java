// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.util.AdLogger: only the members the app calls.
// The SDK's log lines, under one tag.
package avg.util;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "MercuryAd";

    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String msg) { debug(msg); }
    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void warn(String msg) { Log.w(TAG, String.valueOf(msg)); }
}
