package com.netease.yq.common.webview.util;

public class YQInstallUtil {
    public static java.lang.Object getMarketIntent(java.lang.Object p0) { return null; }
    public static boolean isIntentAvailable(java.lang.Object p0, java.lang.Object p1) { return false; }
}
