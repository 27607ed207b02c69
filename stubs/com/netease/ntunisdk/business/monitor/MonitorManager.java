/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.monitor.MonitorManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.monitor;

import android.content.Context;

public class MonitorManager {
    public void init(Context arg0) { }
    private static final MonitorManager sInstance = new MonitorManager();
    public static MonitorManager getInstance() { return sInstance; }
}
