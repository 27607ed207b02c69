/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.util.BugrptUtil (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.util;

import android.content.Context;

public class BugrptUtil {
    public static boolean hasNetwork(Context arg0) { return false; }
    public static boolean fileExists(String arg0) { return false; }
    public static String truncate(String arg0, int arg1) { return null; }
    public static String stackTraceToString(Throwable arg0) { return null; }
}
