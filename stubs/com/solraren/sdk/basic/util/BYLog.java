// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYLog, only the members the app calls.
// Log lines under the debug tag the host set (BYBasicSDK.setDebugTag); d and dev only while debug is on.
package com.solraren.sdk.basic.util;

import android.text.TextUtils;
import android.util.Log;

public class BYLog {
    private static String tag() {
        String tag = avg.e4.c.b().d;
        return TextUtils.isEmpty(tag) ? "BYBasicSDK" : tag;
    }

    public static void d(java.lang.String p0) { if (avg.e4.c.b().c) Log.d(tag(), String.valueOf(p0)); }
    public static void dev(java.lang.String p0) { if (avg.e4.c.b().c && avg.e4.c.b().b) Log.d(tag(), String.valueOf(p0)); }
    public static void e(java.lang.String p0) { Log.e(tag(), String.valueOf(p0)); }
}
