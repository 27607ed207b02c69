/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.CrashReportBuilder (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash;

public class CrashReportBuilder {
    public CrashReportBuilder(String arg0) { }
    public CrashReportBuilder() { }
    public Object setPlatform(String arg0) { return null; }
}
