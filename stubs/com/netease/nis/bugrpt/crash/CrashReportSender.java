/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.CrashReportSender (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash;

public class CrashReportSender implements java.lang.Runnable {
    public void run() { }
    public void join(Object arg0) { }
    public CrashReportSender(CrashReportBuilder arg0) { }
    public CrashReportSender() { }
    public int async;
    public com.netease.nis.bugrpt.user.UserStrategy userStrategy;
    public int logPath;
    public int context;
    public int extraInfo;
    public void start() { }
    public void send() { }
}
