/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.anr.AnrMonitor (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash.anr;

import android.os.HandlerThread;

import android.content.Context;

public class AnrMonitor {
    public class AnrHandler extends android.os.Handler {
        public AnrHandler(android.os.Looper looper) { super(looper); }
    }
    public AnrMonitor(Context arg0) { }
    public AnrMonitor() { }
    public AnrWatchDog watchDog;
    public HandlerThread handlerThread;
    public AnrHandler handler;
    public boolean checkThreadEnabled;
    public AnrCheckThread checkThread;
}
