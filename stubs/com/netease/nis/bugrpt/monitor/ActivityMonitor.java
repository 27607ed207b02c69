/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.monitor.ActivityMonitor (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.monitor;

import android.content.Context;

public class ActivityMonitor {
    public ActivityMonitor(Context arg0) { }
    public ActivityMonitor() { }
    public void startMonitorActivityLifecycle() { }
}
