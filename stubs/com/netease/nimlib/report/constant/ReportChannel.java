/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.report.constant.ReportChannel (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.report.constant;

public class ReportChannel {
    public static final int LINK = 0;
}
