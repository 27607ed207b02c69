/*
 * Stand-in for the UniSDK NGPush client: com.netease.push.utils.PushLog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.push.utils;

public class PushLog {
    public static void init(android.content.Context arg0) { }
    public static void i(String arg0, String arg1) { }
    public static void d(String arg0, String arg1) { }
    public static boolean isS_bDebug() { return false; }
    public static void e(String arg0, String arg1) { }
}
