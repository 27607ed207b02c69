package com.netease.yq.common.adsdk.tools.utils;

public class DialogUtils {
    public static java.lang.Object showConfirmationDialog(android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, android.content.DialogInterface.OnClickListener p5, android.content.DialogInterface.OnClickListener p6) { return null; }
}
