/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.core.base.CPLogger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log.core.base;

public class CPLogger {
    public static void d(String arg0, String arg1) { }
    public static void e(String arg0, String arg1, Exception arg2) { }
    public static void error(String arg0, String arg1) { }
}
