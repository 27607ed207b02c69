/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.abtest.AbTestConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.abtest;

public class AbTestConfig {
    public static long getWinWindowSeconds() { return 0; }
    public static long getScheduleMaxDelay() { return 0; }
}
