/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.anr.AnrMonitor (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash.anr;

import android.content.Context;

public class AnrMonitor {
    public static class AnrHandler {
    }
    public AnrMonitor(Context arg0) { }
    public AnrMonitor() { }
    public int watchDog;
    public int handlerThread;
    public int handler;
    public int checkThreadEnabled;
    public int checkThread;
}
