/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.report.ReportHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.report;

import com.netease.nimlib.push.net.lbs.LinkAddress;

public class ReportHelper {
    public static void report(LinkAddress arg0, int arg1) { }
    public static void report(LinkAddress arg0, int arg1, int arg2, String arg3, boolean arg4) { }
}
