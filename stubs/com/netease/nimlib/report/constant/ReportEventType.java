/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.report.constant.ReportEventType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.report.constant;

public class ReportEventType {
    public static final int kWebSocketProbe = 0;
}
