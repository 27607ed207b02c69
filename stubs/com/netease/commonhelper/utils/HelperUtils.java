/*
 * Stand-in for the NetEase common helper library: com.netease.commonhelper.utils.HelperUtils (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.commonhelper.utils;

import android.content.Context;

public class HelperUtils {
    public static String readResponse(Object arg0) { return null; }
    public Object getConnectType(Context arg0) { return null; }
    public static Object getAppVersionName(Context arg0) { return null; }
}
