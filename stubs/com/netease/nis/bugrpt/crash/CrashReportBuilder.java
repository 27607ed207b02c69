/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.CrashReportBuilder (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash;

public class CrashReportBuilder {
    private String stackTrace;
    private String platform;
    private String reportType;
    public CrashReportBuilder(String arg0) { this.stackTrace = arg0; }
    public CrashReportBuilder() { }
    public CrashReportBuilder setPlatform(String arg0) { this.platform = arg0; return this; }
    public CrashReportBuilder setReportType(String arg0) { this.reportType = arg0; return this; }
    public String getStackTrace() { return stackTrace; }
    public String getPlatform() { return platform; }
    public String getReportType() { return reportType; }
}
