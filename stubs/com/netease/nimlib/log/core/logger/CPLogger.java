/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.core.logger.CPLogger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log.core.logger;

public class CPLogger {
    public static void d(String arg0, String arg1) { }
    public static void e(String arg0, String arg1, Throwable arg2) { }
    public static Object e(String arg0, String arg1) { return null; }
    public static void logFailure(String arg0, String arg1) { }
}
