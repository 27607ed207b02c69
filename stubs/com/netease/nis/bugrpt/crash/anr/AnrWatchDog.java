/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.anr.AnrWatchDog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash.anr;

public class AnrWatchDog {
    public void startWatching() { }
    public AnrWatchDog(AnrMonitor arg0, String arg1) { }
    public AnrWatchDog() { }
}
