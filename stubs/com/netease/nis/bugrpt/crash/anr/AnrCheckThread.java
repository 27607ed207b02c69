/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.anr.AnrCheckThread (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash.anr;

public class AnrCheckThread {
    public void start() { }
    public AnrCheckThread(AnrMonitor arg0) { }
    public AnrCheckThread() { }
}
