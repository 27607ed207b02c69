/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.monitor.StartupInfoCollector (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.monitor;

import org.json.JSONObject;

import android.content.Context;

public class StartupInfoCollector implements java.lang.Runnable {
    public void run() { }
    public StartupInfoCollector(Context arg0) { }
    public StartupInfoCollector() { }
    public JSONObject extraInfo;
    public com.netease.nis.bugrpt.user.UserStrategy userStrategy;
}
