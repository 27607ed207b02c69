/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.util.CrashLogChecker (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.util;

public class CrashLogChecker {
    public class CheckTask implements Runnable {
    public void run() { }
    public CheckTask(String arg0) { }
    public CheckTask() { }
    }
    private static final CrashLogChecker sInstance = new CrashLogChecker();
    public static CrashLogChecker getInstance() { return sInstance; }
    public int delayMillis;
}
