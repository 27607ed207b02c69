/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.config.LogConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log.config;

public class LogConfig {
    public static boolean isDebug() { return false; }
    public static boolean isEnabled() { return false; }
    public static boolean isLoggable() { return false; }
}
