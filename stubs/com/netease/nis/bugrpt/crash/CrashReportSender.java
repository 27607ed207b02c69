/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.CrashReportSender (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash;

import android.content.Context;

import org.json.JSONObject;

public class CrashReportSender implements java.lang.Runnable {
    public void run() { }
    public void join(Object arg0) { }
    public CrashReportSender(CrashReportBuilder arg0) { }
    public CrashReportSender() { }
    public boolean async;
    public com.netease.nis.bugrpt.user.UserStrategy userStrategy;
    public String logPath;
    public Context context;
    public JSONObject extraInfo;
    public void start() { }
    public void send() { }
}
